/*
 * Builds a wizard list. onProcessMetaData first sends each wizard item and its item list through
 * their own builders, with the wizard list as parent. It then adds a behavior: progress creates a
 * view handler that makes a LinearLayoutImpl, and the component load hands that handler to the
 * WizardList. The impl load does nothing, so the linear layout gets no further setup here.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardList;

public class WizardListBuilder extends BaseComponentBuilder<WizardList, MetaWizardList, ILinearLayoutImpl> {

    @Override
    protected WizardList create(MetaWizardList meta, IForm form, IListComponent parent) {
        return new WizardList(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaWizardList meta, ComponentMetaData<WizardList, ILinearLayoutImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        // Children are processed in collection order and before the list's own behavior is added.
        // For each item, the item comes first and then its item list.
        for (MetaWizardItem item : meta.getItemCollection()) {
            UIBuilderMap.getBuilder(item).processMetaData(form, meta, item);
            MetaWizardItemList itemList = item.getItemList();
            UIBuilderMap.getBuilder(itemList).processMetaData(form, meta, itemList);
        }

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<WizardList, ILinearLayoutImpl>() {

            private IViewHandler<ILinearLayoutImpl, MetaWizardList> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                // Only the factory is built here; the layout itself is made when the component
                // calls createImpl with a Context.
                viewHandler = new IViewHandler<ILinearLayoutImpl, MetaWizardList>() {

                    @Override
                    public ILinearLayoutImpl createImpl(Context context, MetaWizardList meta, ComponentMetaData metaData) {
                        return new LinearLayoutImpl(context);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metadata, WizardList component) {
                // viewHandler is only set once progress has run, so this load depends on progress
                // having been called first.
                component.setViewHandler(viewHandler);
            }

            // The linear layout needs no configuration beyond what createImpl does.
            @Override
            public void load(ComponentMetaData metadata, ILinearLayoutImpl impl) {

            }
        });
    }
}
