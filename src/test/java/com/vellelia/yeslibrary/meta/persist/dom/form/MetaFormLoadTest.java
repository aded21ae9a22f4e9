package com.vellelia.yeslibrary.meta.persist.dom.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.factory.MetaResourceResolver;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaLinearLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A form file read through MetaFormLoad and MetaFormActionMap into the form model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaFormLoadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static final String BODY = "<Body><Block Root=\"true\">"
            + "<LinearLayoutPanel Key=\"Main\" Orientation=\"Vertical\">"
            + " <TextEditor Key=\"Name\" Caption=\"Name\" Height=\"40px\"><DataBinding TableKey=\"Head\" ColumnKey=\"Name\" Required=\"true\"/></TextEditor>"
            + " <NumberEditor Key=\"Qty\" Weight=\"1.5\"><DataBinding TableKey=\"Head\" ColumnKey=\"Qty\"/></NumberEditor>"
            + " <Button Key=\"Save\" Caption=\"Save\"><OnClick><![CDATA[SaveData()]]></OnClick></Button>"
            + " <Grid Key=\"Lines\"><GridColumnCollection><GridColumn Key=\"C1\" Caption=\"Item\"/></GridColumnCollection>"
            + "  <GridRowCollection><GridRow Key=\"Row\" RowType=\"Detail\" TableKey=\"Dtl\">"
            + "   <GridCell Key=\"Item\" CellType=\"TextEditor\"><DataBinding ColumnKey=\"Item\"/></GridCell>"
            + "  </GridRow></GridRowCollection></Grid>"
            + " <ListView Key=\"List\"><ListViewColumnCollection>"
            + "  <ListViewColumn Key=\"LItem\" Caption=\"Item\" ColumnType=\"TextEditor\" DataColumnKey=\"Item\"/>"
            + " </ListViewColumnCollection></ListView>"
            + "%s</LinearLayoutPanel></Block></Body>";

    @Before
    public void setUp() {
        CoreException.context = RuntimeEnvironment.getApplication();
    }

    private MetaForm load(String extra) throws Exception {
        File file = dir.newFile();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Form Key=\"Order\" Caption=\"Order\">"
                + String.format(BODY, extra) + "</Form>";
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        MetaFormLoad load = new MetaFormLoad(1);
        load.load(new MetaResourceResolver(dir.getRoot().getPath()), file.getName());
        return (MetaForm) load.getRootMetaObject();
    }

    @Test
    public void loadsPanelEditorsButtonGridAndListView() throws Exception {
        MetaForm form = load("");
        assertEquals("Order", form.getKey());
        MetaBlock block = (MetaBlock) form.getMetaBody().get(0);
        assertTrue(block.isRoot());
        MetaLinearLayoutPanel panel = (MetaLinearLayoutPanel) block.getRoot();
        assertEquals(14, panel.getControlType());
        assertEquals(5, panel.getComponentCount());

        MetaComponent name = panel.getComponent(0);
        assertEquals("Name", name.getKey());
        assertEquals(215, name.getControlType());
        assertEquals("Head", name.getDataBinding().getTableKey());
        assertEquals("Name", name.getColumnKey());
        assertTrue(name.isRequired());
        assertEquals(210, panel.getComponent(1).getControlType());

        MetaButton save = (MetaButton) panel.getComponent(2);
        assertEquals("SaveData()", save.getOnClick().getContent().trim());

        MetaGrid grid = (MetaGrid) panel.getComponent(3);
        assertEquals(217, grid.getControlType());
        assertEquals(1, grid.getColumnCollection().size());
        MetaGridRow row = grid.getRowCollection().get(0);
        assertEquals(2, row.getRowType());
        MetaGridCell cell = row.get(0);
        assertEquals("Item", cell.getKey());
        assertEquals("Item", cell.getDataBinding().getColumnKey());

        MetaListView list = (MetaListView) panel.getComponent(4);
        assertEquals(216, list.getControlType());
        MetaListViewColumn column = list.getColumnCollection().get(0);
        assertEquals("LItem", column.getKey());
        assertEquals("Item", column.getDataColumnKey());

        // The panel's default layout follows its orientation and carries each child's size.
        MetaLinearLayout layout = panel.newLayout();
        assertEquals(OrientationType.parse("Vertical"), layout.getOrientation());
        assertEquals(5, layout.size());
        assertEquals("40px", layout.get("Name").getHeight().toString());
        assertEquals(1.5f, layout.get("Qty").getWeight(), 0f);
    }

    @Test
    public void unknownComponentTagStopsTheLoad() {
        MetaException e = assertThrows(MetaException.class, () -> load("<Bogus Key=\"X\"/>"));
        // MetaException code 2: unsupported tag name
        assertEquals(2, e.getCode() & 0xFFFF);
    }
}
