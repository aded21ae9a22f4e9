/*
 * Builds the component for the meta type that BaseRecyclerViewBuilder wraps around a list's item
 * collection when the list has no columns and no bound table. Its behavior only prepares a view
 * handler that creates a ListViewItemImpl as the view, and gives that handler to the component on
 * load.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ListViewItemImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.ListViewItemComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.MetaListViewItemComponent;

/**
 * 列表ListView的item的布局builder<br/>
 */
public class ListViewItemComponentBuilder extends BaseComponentBuilder<ListViewItemComponent, MetaListViewItemComponent, ILinearLayoutImpl>{
    @Override
    protected ListViewItemComponent create(MetaListViewItemComponent meta, IForm form, IListComponent parent) {
        return new ListViewItemComponent(meta, form, parent);
    }


    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaListViewItemComponent meta, ComponentMetaData<ListViewItemComponent, ILinearLayoutImpl> cmd) throws Exception {
        // Base component processing runs before this behavior is added.
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ListViewItemComponent, ILinearLayoutImpl>() {

            // Set in progress and read in the component load, so progress has to run first.
            private IViewHandler<ILinearLayoutImpl, MetaListViewItemComponent> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                // Each createImpl call returns a new ListViewItemImpl for the given context; the
                // meta and component metadata are not used.
                viewHandler = new IViewHandler<ILinearLayoutImpl, MetaListViewItemComponent>() {
                    @Override
                    public ILinearLayoutImpl createImpl(Context context, MetaListViewItemComponent meta, ComponentMetaData componentMetaData) {
                        return new ListViewItemImpl(context);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metadata, ListViewItemComponent component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metadata, ILinearLayoutImpl impl) {}
        });
    }

}
