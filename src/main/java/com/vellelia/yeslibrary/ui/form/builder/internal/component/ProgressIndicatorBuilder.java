/*
 * Builds progress indicators shown as step views. The behavior's progress resolves three icons
 * through the app proxy and parses four colors from the metadata into fields. It also makes a view
 * handler that picks a horizontal or vertical step view by orientation. Loading the component only
 * attaches that handler. Loading each step view applies the cached icons, the scroll and
 * reverse-draw flags read from the metadata, and whichever colors parsed.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.StepView.HorizontalStepView;
import com.vellelia.yeslibrary.ui.form.impl.StepView.IStepsView;
import com.vellelia.yeslibrary.ui.form.impl.StepView.VerticalStepView;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.progressindicator.ProgressIndicator;

public class ProgressIndicatorBuilder
        extends BaseComponentBuilder<ProgressIndicator, MetaProgressIndicator, IStepsView> {
    @Override
    protected ProgressIndicator create(MetaProgressIndicator meta, IForm form, IListComponent parent) {
        return new ProgressIndicator(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaProgressIndicator meta,
                                     final ComponentMetaData<ProgressIndicator, IStepsView> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ProgressIndicator, IStepsView>() {

            // Created in progress and handed to the component in load. It is null until progress
            // has run.
            private IViewHandler<IStepsView, MetaProgressIndicator> viewHandler;

            // The three icons are set on the view unconditionally, so whatever getDrawable
            // returned, null included, is passed through.
            private Drawable attentionDrawable;
            private Drawable completeDrawable;
            private Drawable defaultDrawable;

            // The four colors are boxed so that null can mean not given or not parsed. load skips
            // a null color, and the view keeps the color it already has.
            @Nullable
            private Integer unCompletedLineColor;
            @Nullable
            private Integer completedLineColor;
            @Nullable
            private Integer completedTextColor;
            @Nullable
            private Integer unCompletedTextColor;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IStepsView, MetaProgressIndicator>() {

                    @Override
                    public IStepsView createImpl(Context context, MetaProgressIndicator meta, ComponentMetaData metaData) {
                        IStepsView stepsView;
                        // Orientation Horizontal selects the horizontal view; every other value
                        // selects the vertical one.
                        if (meta.getOrientation() == OrientationType.Horizontal) {
                            stepsView = new HorizontalStepView(context);
                        } else {
                            stepsView = new VerticalStepView(context);
                        }
                        return stepsView;
                    }
                };

                // Icons and colors are resolved once per progress call. Every step view this
                // behavior later loads reads the same values instead of parsing them again.
                IAppProxy appProxy = metadata.getAppProxy();
                MetaProgressIndicator meta = (MetaProgressIndicator) metadata.getMeta();
                attentionDrawable = AppProxyHelper.getDrawable(appProxy, meta.getAttentionIcon());
                defaultDrawable = AppProxyHelper.getDrawable(appProxy, meta.getDefaultIcon());
                completeDrawable = AppProxyHelper.getDrawable(appProxy, meta.getCompletedIcon());

                unCompletedLineColor = ViewAttrsUtils.parseColor(meta.getUnCompletedLineColor());
                completedLineColor = ViewAttrsUtils.parseColor(meta.getCompletedLineColor());
                completedTextColor = ViewAttrsUtils.parseColor(meta.getCompletedTextColor());
                unCompletedTextColor = ViewAttrsUtils.parseColor(meta.getUnCompletedTextColor());
            }

            @Override
            public void load(ComponentMetaData metadata, ProgressIndicator comp) {
                // Only the handler goes to the component. All visual settings go to the step view
                // in the other load.
                comp.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metadata, IStepsView impl) {
                // The scroll and reverse-draw flags are read from the metadata on every load,
                // unlike the icons and colors cached in progress.
                MetaProgressIndicator meta = (MetaProgressIndicator) metadata.getMeta();
                impl.setStepsViewIndicatorAttentionIcon(attentionDrawable)
                        .setStepsViewIndicatorCompleteIcon(completeDrawable)
                        .setStepsViewIndicatorDefaultIcon(defaultDrawable)
                        .setScroll(meta.isScroll())
                        .reverseDraw(meta.isReverseDraw());
                // For example, if only the completed line color parsed, only
                // setStepsViewIndicatorCompletedLineColor runs. The other three colors stay as the
                // view had them.
                if (unCompletedLineColor != null) {
                    impl.setStepsViewIndicatorUnCompletedLineColor(unCompletedLineColor);
                }
                if (completedLineColor != null) {
                    impl.setStepsViewIndicatorCompletedLineColor(completedLineColor);
                }
                if (completedTextColor != null) {
                    impl.setStepViewComplectedTextColor(completedTextColor);
                }
                if (unCompletedTextColor != null) {
                    impl.setStepViewUnComplectedTextColor(unCompletedTextColor);
                }
            }
        });
    }
}
