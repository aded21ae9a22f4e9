/*
 * Builds toolbar components in one of two forms, chosen by the metadata's default flag. A default
 * toolbar is a DefaultToolBar shown in a horizontal RecyclerViewImpl. Any other toolbar is a
 * ToolBar shown in a HorizontalScrollViewImpl, and its item metadata is processed by each item's
 * own builder. The same flag is read in create, in onProcessMetaData and in the view handler,
 * which keeps the component class, the child processing and the view type matched. The behavior
 * only passes the handler to the component and applies nothing to the view itself.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.HorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.toolbar.DefaultToolBar;
import com.vellelia.yeslibrary.ui.form.internal.component.toolbar.ToolBar;

/**
 * The component type is a wildcard BaseComponent because create returns one of two different
 * toolbar classes.
 */
public class ToolBarBuilder extends BaseComponentBuilder<BaseComponent<MetaToolBar, IComponentImpl, ?>, MetaToolBar, IComponentImpl> {

    @Override
    protected BaseComponent create(@NonNull MetaToolBar meta, @NonNull IForm form, @Nullable IListComponent parent) {
        // A set default flag yields DefaultToolBar; otherwise the result is the ToolBar whose
        // items come from the metadata.
        if (meta.getIsDefault()) {
            return new DefaultToolBar(meta, form, parent);
        } else {
            return new ToolBar(meta, form, parent);
        }
    }

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, @NonNull MetaToolBar meta, @NonNull ComponentMetaData<BaseComponent<MetaToolBar, IComponentImpl, ?>, IComponentImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        // Only non-default toolbars have their items processed, each one with this toolbar's meta
        // as its parent; default toolbars skip the item collection entirely.
        if (!meta.getIsDefault()) {
            for (MetaComponent subMeta : meta.getItemCollection()) {
                UIBuilderMap.getBuilder(subMeta).processMetaData(form, meta, subMeta);
            }
        }
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaToolBar, IComponentImpl, ?>, IComponentImpl>() {
            private IViewHandler<IComponentImpl, MetaToolBar> viewHandler;

            @Override
            public void progress(@NonNull ComponentMetaData metadata, @NonNull IForm form, @NonNull AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IComponentImpl, MetaToolBar>()
                {
                    @NonNull
                    @Override
                    public IComponentImpl createImpl(@NonNull Context context, @NonNull MetaToolBar meta, @NonNull ComponentMetaData metaData) {
                        // This branch must agree with create: a DefaultToolBar gets the
                        // RecyclerView, and a ToolBar gets the scroll container.
                        if (meta.getIsDefault()) {
                            RecyclerViewImpl recyclerView = new RecyclerViewImpl(context);
                            // The layout is horizontal, and passing false for reverseLayout keeps
                            // the items in order from start to end.
                            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                            return recyclerView;
                        } else {
                            return new HorizontalScrollViewImpl(context);
                        }
                    }
                };
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull BaseComponent<MetaToolBar, IComponentImpl, ?> comp) {
                comp.setViewHandler(viewHandler);
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull IComponentImpl impl) {
            }
        });
    }
}
