/*
 * Describes a fluid table layout. Its items are MetaLayoutRowIndex children, its columns come from
 * a separate MetaLayoutColumnCollection, and integer settings control repetition, gaps and row
 * height. During parsing, createChildMetaObject either appends a preprocessed row item or installs
 * a new, empty column collection. After parsing, doPostProcess rejects a layout whose column
 * collection is missing or has fewer than two entries. clone copies every setting and clones the
 * column collection.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaFluidTableLayout extends MetaComponentLayout<MetaLayoutRowIndex> {
    
    /**
     * Null until a LayoutColumnCollection tag is parsed or setColumnCollection is called. While it
     * is null, doPostProcess fails.
     */
    private MetaLayoutColumnCollection columnCollection = null;

    /**
     * One repeat, and zero for both gaps and for row height, until the matching setters change
     * them.
     */
    private int repeatCount = 1;

    private int repeatGap = 0;

    private int rowGap = 0;

    private int columnGap = 0;

    private int rowHeight = 0;

    public int getLayoutType() {
        return LayoutType.LAYOUT_FLUIDTABLE;
    }

    public static final String TAG_NAME = "FluidTableLayout";

    public String getTagName() {
        return TAG_NAME;
    }

    public void setColumnCollection(MetaLayoutColumnCollection value) {
        columnCollection = value;
    }

    public MetaLayoutColumnCollection getColumnCollection() {
        return columnCollection;
    }

    public void setRepeatCount(int value) {
        repeatCount = value;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatGap(int value) {
        repeatGap = value;
    }

    public int getRepeatGap() {
        return repeatGap;
    }

    public void setRowGap(int value) {
        rowGap = value;
    }

    public int getRowGap() {
        return rowGap;
    }

    public void setColumnGap(int value) {
        columnGap = value;
    }

    public int getColumnGap() {
        return columnGap;
    }

    public void setRowHeight(int value) {
        rowHeight = value;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // The row item is preprocessed before it is appended, so a MetaException while reading its
        // node leaves the layout without that row.
        if (MetaLayoutRowIndex.TAG_NAME.equals(tagName)) {
            MetaLayoutRowIndex metaLayoutRowIndex = new MetaLayoutRowIndex();
            metaLayoutRowIndex.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(metaLayoutRowIndex);
            resultMetaObject = metaLayoutRowIndex;
            return resultMetaObject;
        } else if (MetaLayoutColumnCollection.TAG_NAME.equals(tagName)) {
            // The collection is created empty and returned. Its columns arrive when LayoutColumn
            // tags reach the collection's own createChildMetaObject. A second
            // LayoutColumnCollection tag replaces the first collection instead of merging with it.
            columnCollection = new MetaLayoutColumnCollection();
            resultMetaObject = columnCollection;
            return resultMetaObject;
        }

        // Any tag other than the two above returns null and changes nothing.
        return resultMetaObject;
    }

    public MetaFluidTableLayout clone() {
        // The base clone runs first, then each field of this class is copied explicitly. The
        // column collection is cloned rather than shared, and a null collection stays null.
        MetaFluidTableLayout result = (MetaFluidTableLayout) super.clone();
        result.setRepeatCount(this.repeatCount);
        result.setRepeatGap(this.repeatGap);
        result.setRowGap(this.rowGap);
        result.setColumnGap(this.columnGap);
        result.setRowHeight(this.rowHeight);
        result.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
        return result;
    }
    
    public MetaFluidTableLayout newInstance() {
        return new MetaFluidTableLayout();
    }
    
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Base post-processing runs first, so its errors surface before the column check. Example:
        // a layout with a single LayoutColumn passes the base step, then size() is 1, which is
        // less than 2, so MISSING_COLUMN_DEFINITION is thrown carrying this layout's key.
        super.doPostProcess(flag, callback);
        // a fluid table layout needs at least two column definitions
        if (this.columnCollection == null || this.columnCollection.size() < 2) {
            throw new MetaException(MetaException.MISSING_COLUMN_DEFINITION, new ErrorInfo(R.string.MissingColumnDefinition,this.getKey()));
        } 
    }
}
