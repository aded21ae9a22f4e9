/*
 * Exercises DataTable through a helper table with ID, Name and Amount columns. The tests cover
 * cursor moves, typed reads that convert between number and string forms, a JSON round trip, deep
 * copies, row states across delete and batchUpdate, and sort and filter that leave the cursor
 * where it was. Column keys match regardless of case, as the helper's setObject on name and the
 * read of id show.
 */
package com.vellelia.yeslibrary.common.datatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellelia.yeslibrary.common.datatable.filter.FilterEval;
import com.vellelia.yeslibrary.common.datatable.filter.FilterRow;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cursor, row states, typed reads, sorting and filtering of a DataTable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataTableTest {

    /**
     * Appends one row per input triple and fills it through the cursor that append leaves on the
     * new row; the ints 1001, 1002 and 1005 are the column data types.
     */
    private static DataTable table(Object[][] rows) {
        DataTable t = new DataTable();
        t.addColumn(new ColumnInfo("ID", 1001));
        t.addColumn(new ColumnInfo("Name", 1002));
        t.addColumn(new ColumnInfo("Amount", 1005));
        for (Object[] r : rows) {
            t.append();
            t.setObject("ID", r[0]);
            t.setObject("name", r[1]);
            t.setObject("Amount", r[2]);
        }
        return t;
    }

    @Test
    public void appendNavigateAndTypedValues() throws Exception {
        // The second row stores ID as the string "2" and a null Amount. getLong still reads it as
        // 2, and getString turns the null into an empty string.
        DataTable t = table(new Object[][] { { 1, "a", new BigDecimal("2.5") }, { "2", "b", null } });
        assertEquals(2, t.size());
        // append returns the new row's index, here 2 for a third row, and moves the cursor onto
        // it.
        assertEquals(2, t.append());
        assertEquals(2, t.getPos());

        // Rows 0, 1 and 2 each make next return true. A fourth next returns false and leaves the
        // cursor after the last row, and previous steps back onto row 2.
        t.beforeFirst();
        assertTrue(t.next());
        assertEquals(Integer.valueOf(1), t.getInt("id"));
        assertEquals(Long.valueOf(2), t.getLong(1, "ID"));
        assertEquals("", t.getString(1, "Amount"));
        assertTrue(t.next());
        assertTrue(t.next());
        assertFalse(t.next());
        assertTrue(t.isAfterLast());
        assertTrue(t.previous());
        assertEquals(2, t.getPos());

        // The JSON form keeps columns, values, bookmarks and states.
        DataTable copy = new DataTable();
        // The copy holds all three rows, including the empty appended one that stays NEW. Its next
        // append gets a bookmark above the ones it copied, so new bookmarks do not collide with
        // copied ones.
        copy.fromJSON(t.toJSON());
        assertEquals(3, copy.size());
        assertEquals(new BigDecimal("2.5"), copy.getObject(0, "Amount"));
        assertEquals(t.getBookmark(1), copy.getBookmark(1));
        assertEquals(RowState.NEW, copy.getState(2));
        assertEquals(3, copy.append());
        assertTrue(copy.getBookmark() > t.getBookmark(2));

        // A deep copy keeps column types and its own key map.
        DataTable clone = table(new Object[][] { { 1, "a", null } }).deepClone();
        assertEquals(1005, clone.getMetaData().getColumnInfo(2).getDataType());
        clone.getMetaData().removeColumn("ID");
        assertEquals(0, clone.getMetaData().findColumnIndexByKey("Name"));
    }

    @Test
    public void deleteAndRowStates() {
        DataTable t = table(new Object[][] { { 1, "a", null }, { 2, "b", null }, { 3, "c", null } });
        // batchUpdate commits the three appended rows. The edit on row 0 then makes it MODIFIED,
        // while getOriginalObject still returns the committed a from column 1, Name.
        t.batchUpdate();
        t.setBookmark(t.getBookmark(0));
        t.setObject("Name", "A");
        assertEquals(RowState.MODIFIED, t.getState());
        assertEquals("a", t.getOriginalObject(1));

        // A saved row is kept as DELETED and hidden; a new row just goes away.
        t.setPos(1);
        // Visible size goes from 3 to 2 after both deletes. Showing deleted rows brings back 3,
        // with the deleted saved row still at index 1.
        t.delete();
        assertEquals(0, t.getPos());
        t.insert(0);
        t.delete();
        assertEquals(2, t.size());
        t.setShowDeleted(true);
        assertEquals(3, t.size());
        assertEquals(RowState.DELETED, t.getState(1));

        // With deleted rows shown, a delete loop over next() visits each row once and ends.
        DataTable shown = table(new Object[][] { { 1, "a", null }, { 2, "b", null } });
        shown.batchUpdate();
        shown.setShowDeleted(true);
        shown.beforeFirst();
        // The counter caps the loop at five passes, so a cursor that fails to advance past a
        // deleted row makes the asserts fail instead of hanging the test.
        for (int n = 0; n < 5 && shown.next(); n++) {
            shown.delete();
        }
        assertTrue(shown.isAfterLast());
        assertEquals(RowState.DELETED, shown.getState(1));

        // Even with deleted rows still shown, size is now 2, so this commit drops the deleted row
        // for good. Row 0 becomes NORMAL, keeping its edited value A.
        t.batchUpdate();
        assertEquals(2, t.size());
        assertEquals(RowState.NORMAL, t.getState(0));
        assertEquals("A", t.getObject(0, "Name"));
    }

    @Test
    public void sortAndFilter() {
        DataTable t = table(new Object[][] { { 1, "a", new BigDecimal(5) }, { 2, "b", new BigDecimal(9) }, { 3, "c", new BigDecimal(5) } });
        // The results below show that false sorts Amount descending and true sorts ID ascending.
        // Amount 9 (ID 2) comes first, then the tie at 5 is broken by ID as 1, 3. The cursor is on
        // row 2 before and after the sort.
        t.setSort(new SortCriteria[] { new SortCriteria("Amount", false), new SortCriteria("ID", true) });
        t.setPos(2);
        t.sort();
        assertEquals(Integer.valueOf(2), t.getInt(0, "ID"));
        assertEquals(Integer.valueOf(1), t.getInt(1, "ID"));
        assertEquals(Integer.valueOf(3), t.getInt(2, "ID"));
        assertEquals(2, t.getPos());

        // The filter rejects the row whose Name is b (ID 2), so filter leaves two visible rows.
        t.setFilterEval(new FilterEval() {
            public void init(DataTable table) {
            }

            public boolean filterCheck(FilterRow row) throws Exception {
                return !"b".equals(row.getObject("Name"));
            }

            public boolean needCheck() {
                return true;
            }
        });
        t.filter();
        assertEquals(2, t.size());
        // With the criteria cleared, sort leaves the filtered rows as IDs 1 then 3.
        t.setSort(null);
        t.sort();
        assertEquals(Integer.valueOf(1), t.getInt(0, "ID"));
        assertEquals(Integer.valueOf(3), t.getInt(1, "ID"));
    }
}
