/*
 * Builds refresh controls around a root component. Metadata processing runs the base steps,
 * processes the root component through its own builder with this control's metadata as parent, and
 * then registers a behavior. That behavior's progress decides from the header and footer content
 * whether refresh and load-more exist. It also makes a view handler that builds a horizontal or
 * vertical layout with only those directions enabled. Loading the component passes on the handler
 * and the combined refresh flag.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.compat.smoothrefreshlayout.HorizontalClassicFooter;
import com.vellelia.yeslibrary.compat.smoothrefreshlayout.HorizontalClassicHeader;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.HorizontalRefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.IRefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.RefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.RefreshControl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class RefreshControlBuilder
        extends BaseComponentBuilder<RefreshControl, MetaRefreshControl, IRefreshLayoutImpl> {

    @Override
    protected RefreshControl create(MetaRefreshControl meta, IForm form, IListComponent parent) {
        return new RefreshControl(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaRefreshControl meta,
                                     final ComponentMetaData<RefreshControl, IRefreshLayoutImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        // The root component's metadata is processed here, through the builder registered for its
        // type, with this control's metadata as the parent.
        MetaComponent rootComp = meta.getRootComp();
        UIBuilderMap.getBuilder(rootComp).processMetaData(form, meta, rootComp);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<RefreshControl, IRefreshLayoutImpl>() {

            private IViewHandler<IRefreshLayoutImpl, MetaRefreshControl> viewHandler;

            // True when a header or a footer has content. progress sets it and the component load
            // passes it on.
            private boolean hasRefresh;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                MetaRefreshControl meta = (MetaRefreshControl) metadata.getMeta();
                // A header counts only when it exists and TextUtils.isEmpty is false for its
                // content, so null or zero-length content means no header. The footer check below
                // works the same way.
                boolean hasHeader = meta.getHeader() != null && !TextUtils.isEmpty(meta.getHeader().getContent());
                boolean hasFooter = meta.getFooter() != null && !TextUtils.isEmpty(meta.getFooter().getContent());
                // Example: a header with content and no footer give hasHeader true, hasFooter
                // false and hasRefresh true. The layout then enables refresh and disables
                // load-more.
                hasRefresh = hasHeader || hasFooter;
                // The handler captures the local hasHeader and hasFooter of this progress call, so
                // every view it creates later uses those values.
                viewHandler = new IViewHandler<IRefreshLayoutImpl, MetaRefreshControl>() {

                    @Override
                    public IRefreshLayoutImpl createImpl(Context context, MetaRefreshControl meta, ComponentMetaData metaData) {
                        IRefreshLayoutImpl impl;
                        // Orientation Horizontal uses the horizontal layout with the project's
                        // horizontal indicators. Any other value uses the plain layout with the
                        // library's classic ones.
                        if (meta.getOrientation() == OrientationType.Horizontal) {
                            impl = new HorizontalRefreshLayoutImpl(context);
                            if (hasHeader) {
                                impl.setHeaderView(new HorizontalClassicHeader<>(context));
                            }
                            if (hasFooter) {
                                impl.setFooterView(new HorizontalClassicFooter<>(context));
                            }
                        } else {
                            impl = new RefreshLayoutImpl(context);
                            if (hasHeader) {
                                impl.setHeaderView((IRefreshView) new ClassicHeader(context));
                            }
                            if (hasFooter) {
                                impl.setFooterView((IRefreshView) new ClassicFooter(context));
                            }
                        }
                        // Refresh and its perform variant are disabled when there is no header,
                        // and load-more and its perform variant when there is no footer. With
                        // neither, both directions are off.
                        impl.setDisableRefresh(!hasHeader);
                        impl.setDisablePerformRefresh(!hasHeader);
                        impl.setDisableLoadMore(!hasFooter);
                        impl.setDisablePerformLoadMore(!hasFooter);
                        // These two settings apply to both orientations. The layout is set to
                        // disable itself on movement in the other direction, and over-scroll is
                        // turned off.
                        impl.setDisableWhenAnotherDirectionMove(true);
                        impl.setEnableOverScroll(false);
                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metadata, RefreshControl comp) {
                comp.setViewHandler(viewHandler);
                comp.setRefreshControlInfo(hasRefresh);
            }

            // Empty because every layout setting is applied in createImpl.
            @Override
            public void load(ComponentMetaData metadata, IRefreshLayoutImpl impl) {
            }
        });
    }
}
