/*
 * Builds the list of a wizard item. onProcessMetaData adds a behavior whose progress walks the
 * item list's root component depth-first. It processes each component through its builder and
 * gives it a column index. It also builds a row style map from the item list's CSS attributes. The
 * component load hands all of this to the WizardListItemList. Separately, right after the behavior
 * is added, the root is processed once more through its builder with the item list as parent.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardListItemList;

import java.util.ArrayList;
import java.util.HashMap;

public class WizardListItemListBuilder extends BaseComponentBuilder<WizardListItemList, MetaWizardItemList, IRecyclerViewImpl> {

    @Override
    protected WizardListItemList create(MetaWizardItemList meta, IForm form, IListComponent parent) {
        return new WizardListItemList(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaWizardItemList meta,
                                     ComponentMetaData<WizardListItemList, IRecyclerViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<WizardListItemList, IRecyclerViewImpl>() {
           // Filled in by progress on each call; new collections are made each time, so a repeated
           // progress does not add to the previous results.
           private ArrayList<ComponentMetaData> cmdArray;
           // Component key to column index. A duplicate key keeps only its last index.
           private HashMap<String, Integer> columnMap;
           private int columnCount;
           private String[] columnKeys;
           @Nullable
           private AttrsMap rowAttrsMap;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                MetaWizardItemList meta = (MetaWizardItemList) metadata.getMeta();

                cmdArray = new ArrayList<ComponentMetaData>();
                columnMap = new HashMap<String, Integer>();
                columnCount = 0;

                MetaComponent metaComponent = meta.getRoot();
                dealColumnInfo(form, meta, metaComponent);
                // Keys come out in HashMap iteration order, not column-index order.
                columnKeys = columnMap.keySet().toArray(new String[columnMap.size()]);
                // The row style map comes from the item list's own metadata, not from the attrsMap
                // passed in.
                rowAttrsMap = CSSAttrsHelper.newAttrsMap(form, meta);
            }

            @Override
            public void load(ComponentMetaData metadata, WizardListItemList component) {
                component.setColumnInfo(cmdArray, columnMap,columnCount, columnKeys, rowAttrsMap);
            }

            // The recycler view gets no configuration from this behavior.
            @Override
            public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
            }

            // Pre-order: a panel takes its index before its children. Example: a root panel R with
            // children X and Y gives R=0, X=1, Y=2. Every component is processed with the item
            // list as parent.
            private void dealColumnInfo(IForm form, MetaComponent parent, MetaComponent metaComponent) throws Exception{
                ComponentMetaData md = UIBuilderMap.getBuilder(metaComponent).processMetaData(form, parent, metaComponent);

                cmdArray.add(md);
                columnMap.put(metaComponent.getKey(), columnCount);
                columnCount++;

                if (metaComponent instanceof MetaPanel) {
                    MetaPanel panel  = (MetaPanel)metaComponent;
                    for (MetaComponent temp : panel.getComponentArray()) {
                        dealColumnInfo(form, parent, temp);
                    }
                }
            }
        });

        // This runs when onProcessMetaData runs, apart from the behavior's own walk over the same
        // root in progress.
        MetaComponent metaComponent = meta.getRoot();
        UIBuilderMap.getBuilder(metaComponent).processMetaData(form, meta, metaComponent);
    }
}
