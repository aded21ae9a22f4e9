/*
 * Builds ShrinkView components: a coordinator-layout container made of a root body plus an
 * optional collapse view, collapse toolbar, expand toolbar and operation bar. onProcessMetaData
 * first processes each of those child roots through the builder that UIBuilderMap returns for it,
 * passing the shrink-view metadata as their parent. It then adds a behavior. The behavior's
 * progress creates a handler that builds a CoordinatorLayoutImpl and resolves the toolbar height
 * and background color, falling back to resources. Its component load passes the handler and both
 * values to the ShrinkView, and the implementation load does nothing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.CoordinatorLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ICoordinatorLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.shrinkview.ShrinkView;

public class ShrinkViewBuilder extends BaseComponentBuilder<ShrinkView, MetaShrinkView, ICoordinatorLayoutImpl>
{
    @NonNull
    protected ShrinkView create(@NonNull MetaShrinkView meta, @NonNull IForm form, @Nullable IListComponent parent) {
        return new ShrinkView(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, @NonNull MetaShrinkView meta, @NonNull ComponentMetaData<ShrinkView, ICoordinatorLayoutImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        // The root section has no null check, unlike the optional sections below, so it is always
        // handed to UIBuilderMap.getBuilder.
        MetaComponent root = meta.getRoot();
        // Each child is processed with this shrink view's meta as its parent, not with the outer
        // parent argument.
        UIBuilderMap.getBuilder(root).processMetaData(form, meta, root);
        MetaCollapseView collapseView = meta.getCollapseView();
        // Each optional section is skipped when either the section itself or its root is null; the
        // same rule repeats for both toolbars and the operation bar.
        if (collapseView != null) {
            MetaComponent collapseViewMeta = collapseView.getRoot();
            if (collapseViewMeta != null) {
                UIBuilderMap.getBuilder(collapseViewMeta).processMetaData(form, meta, collapseViewMeta);
            }
        }
        MetaToolBarCollapse toolBarCollapse = meta.getToolBarCollapse();
        if (toolBarCollapse != null) {
            MetaComponent toolBarCollapseMeta = toolBarCollapse.getRoot();
            if (toolBarCollapseMeta != null) {
                UIBuilderMap.getBuilder(toolBarCollapseMeta).processMetaData(form, meta, toolBarCollapseMeta);
            }
        }
        MetaToolBarExpand toolBarExpand = meta.getToolBarExpand();
        if (toolBarExpand != null) {
            MetaComponent toolBarExpandMeta = toolBarExpand.getRoot();
            if (toolBarExpandMeta != null) {
                UIBuilderMap.getBuilder(toolBarExpandMeta).processMetaData(form, meta, toolBarExpandMeta);
            }
        }

        MetaOperationBar operationBar = meta.getOperationBar();
        if (operationBar != null) {
            MetaComponent operationBarMeta = operationBar.getRoot();
            if (operationBarMeta != null) {
                UIBuilderMap.getBuilder(operationBarMeta).processMetaData(form, meta, operationBarMeta);
            }
        }

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ShrinkView, ICoordinatorLayoutImpl>() {

            // Null until progress runs; the component load passes it on as is.
            private IViewHandler<ICoordinatorLayoutImpl, MetaShrinkView> viewHandler;
            // Pixel height and color are resolved in progress, already with their defaults
            // applied, and then read in the component load.
            private int toolBarHeight;
            private int toolBarBackColor;

            @Override
            public void progress(@NonNull ComponentMetaData metadata, @NonNull IForm form, @NonNull AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ICoordinatorLayoutImpl, MetaShrinkView>() {
                    @NonNull
                    @Override
                    public ICoordinatorLayoutImpl createImpl(@NonNull Context context, @NonNull MetaShrinkView meta, @NonNull ComponentMetaData metaData) {
                        // The container is created in code rather than inflated, so no layout
                        // resource is involved.
                        return new CoordinatorLayoutImpl(context);
                    }
                };
                MetaShrinkView meta = (MetaShrinkView) metadata.getMeta();
                // A null result from getFixSize falls back to the shrink_view_toolbar_height
                // dimension. getDimension returns pixels as a float, and the int cast truncates
                // it, so 56.5 becomes 56.
                Integer toolBarHeight = ViewAttrsUtils.getFixSize(meta.getToolBarHeight());
                if (toolBarHeight == null) {
                    toolBarHeight = (int) metadata.getAppProxy().getResources().getDimension(R.dimen.shrink_view_toolbar_height);
                }
                this.toolBarHeight = toolBarHeight;

                // The color falls back in the same way: a null parse result uses the toolbar_bg
                // color resource, read through the app proxy's context.
                Integer toolBarBackColor = ViewAttrsUtils.parseColor(meta.getToolBarBackColor());
                if (toolBarBackColor == null) {
                    toolBarBackColor = ContextCompat.getColor(metadata.getAppProxy().getContext(), R.color.toolbar_bg);
                }
                this.toolBarBackColor = toolBarBackColor;
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull ShrinkView comp) {
                comp.setViewHandler(viewHandler);
                // Both values are always concrete here, because progress replaces each null with a
                // resource default.
                comp.setShrinkViewInfo(toolBarHeight, toolBarBackColor);
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull ICoordinatorLayoutImpl impl) {
            }
        });
    }
}
