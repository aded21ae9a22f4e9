/*
 * Builds the row components of a table view. create picks the row class from the row type.
 * onProcessMetaData adds a behavior that prepares the row's cell metadata. When the row's metadata
 * is a list, progress walks the row's root component depth-first, processes each component through
 * its builder and gives it a column index. Otherwise the root is processed once, with no column
 * bookkeeping. load then passes the column data to list-type row components and the prompt image
 * to detail rows.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewDetailRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewFixRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewGroupRow;

import java.util.ArrayList;
import java.util.HashMap;

public class TableViewRowBuilder extends BaseComponentBuilder<BaseComponent<MetaTableRow, IComponentImpl, Void>, MetaTableRow, IComponentImpl> {

    @Override
    protected BaseComponent<MetaTableRow, IComponentImpl, Void> create(MetaTableRow meta, IForm form, IListComponent parent) {
        // Types Group and GroupTail (group head and tail) share one class and Detail is the detail
        // row. Any other value gives a fixed row.
        switch (meta.getRowType()) {
            case TableViewRowType.Group:
            case TableViewRowType.GroupTail:
                return new TableViewGroupRow(meta, form, parent);
            case TableViewRowType.Detail:
                return new TableViewDetailRow(meta, form, parent);
            default:
                return new TableViewFixRow(meta,form,parent);
        }
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, final MetaTableRow metaTableRow,
                                     final ComponentMetaData<BaseComponent<MetaTableRow, IComponentImpl, Void>, IComponentImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, metaTableRow, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaTableRow, IComponentImpl, Void>, IComponentImpl>() {
           // These are set only on the list branch of progress and stay null otherwise.
           private ArrayList<ComponentMetaData> cmdArray;
           // Maps a component key to its column index. A duplicate key overwrites the earlier
           // index, so the map can be smaller than columnCount.
           private HashMap<String, Integer> columnMap;
           private int columnCount;
           private String[] columnKeys;
           @Nullable
           private Drawable promptImage;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                MetaTableRow meta = (MetaTableRow) metadata.getMeta();
                MetaComponent metaComponent = meta.getRoot();
                // List rows need per-column metadata for each cell, so the whole tree is flattened
                // here. Other rows only process the root through its builder.
                if (metadata.isList()) {
                    cmdArray = new ArrayList<ComponentMetaData>();
                    columnMap = new HashMap<String, Integer>();
                    columnCount = 0;
                    dealColumnInfo(form, meta, metaComponent);
                    // Key order follows HashMap iteration, not column index, so columnKeys[i] is
                    // not necessarily the key of column i.
                    columnKeys = columnMap.keySet().toArray(new String[columnMap.size()]);
                } else {
                    UIBuilderMap.getBuilder(metaComponent).processMetaData(form, meta, metaComponent);
                }
                // Only detail rows with a positive prompt row count load an image; for every other
                // row promptImage stays null.
                if (meta.getRowType() == TableViewRowType.Detail && meta.getPromptRowCount() > 0) {
                    promptImage = AppProxyHelper.getDrawable(metadata.getAppProxy(), meta.getPromptImage());
                }
            }

            @Override
            public void load(ComponentMetaData metadata, BaseComponent<MetaTableRow, IComponentImpl, Void> component) {
                // Components that are not BaseListComponent receive nothing, so null column fields
                // from a non-list row are never passed on.
                if (component instanceof BaseListComponent) {
                    ((BaseListComponent)component).setColumnInfo(cmdArray, columnMap,columnCount, columnKeys, metadata.getAttrsMap());
                    if (component instanceof TableViewDetailRow) {
                        ((TableViewDetailRow)component).setPromptImage(promptImage);
                    }
                }
            }

            // The row's view needs no extra setup from this behavior.
            @Override
            public void load(ComponentMetaData metadata, IComponentImpl impl) {
            }

            // Pre-order walk: each component takes the next index before its children. Example: a
            // root panel P holding A and B gives P=0, A=1, B=2. Every component is processed with
            // the row as parent, however deep it sits.
            private void dealColumnInfo(IForm form, MetaComponent row, MetaComponent metaComponent) throws Exception{
                ComponentMetaData md = UIBuilderMap.getBuilder(metaComponent).processMetaData(form,row,metaComponent);

                cmdArray.add(md);
                columnMap.put(metaComponent.getKey(), columnCount);
                columnCount++;

                if (metaComponent instanceof MetaPanel) {
                    MetaPanel panel  = (MetaPanel)metaComponent;
                    for (MetaComponent temp : panel.getComponentArray()) {
                        dealColumnInfo(form, row, temp);
                    }
                }
            }
        });
    }
}
