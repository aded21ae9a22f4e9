/*
 * Builds a progress bar component and registers a metadata behavior that turns a MetaProgressBar
 * into view settings. In progress, the behavior computes the step count, prepares text styling for
 * the NUMBER style and makes a view handler. The first load gives that handler to the component.
 * The handler inflates one of three layouts by style, then sets indeterminate mode and colors. The
 * second load sets max, and for NUMBER also min, on the impl. The behavior's fields are filled in
 * progress and read by both loads, so progress must run first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ProgressBarStyleType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.INumberProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.progressbar.ProgressBar;

public class ProgressBarBuilder extends BaseComponentBuilder<ProgressBar, MetaProgressBar, IProgressBarImpl> {

    @Override
    protected ProgressBar create(MetaProgressBar meta, IForm form, IListComponent parent) {
        return new ProgressBar(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaProgressBar meta, ComponentMetaData<ProgressBar, IProgressBarImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ProgressBar, IProgressBarImpl>() {

            // Count of steps across the range, computed in progress and used as the impl max for
            // every style except NUMBER.
            private int max;

            @Nullable
            private CSSTextInfo textInfo;
            private IViewHandler<IProgressBarImpl, MetaProgressBar> viewHandler;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrs) {
                MetaProgressBar meta = (MetaProgressBar) cmd.getMeta();
                // Example: min 0, max 100 and step 5 give 20. With a step of 0 or less the raw
                // range of 100 is kept. Division truncates, so a range of 10 with step 3 gives 3.
                max = meta.getMaxPos() - meta.getMinPos();
                int stepValue = meta.getStepValue();
                if (stepValue > 0) {
                    max /= stepValue;
                }
                // style NUMBER: number progress
                if (meta.getStyle() == ProgressBarStyleType.NUMBER) {
                    // This stays null for other styles, and it is read only in load's NUMBER
                    // branch.
                    textInfo = CSSAttrsHelper.newTextInfo(attrs, 16, Gravity.START);
                }
                viewHandler = new IViewHandler<IProgressBarImpl, MetaProgressBar>() {
                    @Override
                    public IProgressBarImpl createImpl(Context context, MetaProgressBar meta, ComponentMetaData cmd) {
                        IProgressBarImpl impl;
                        // style CIRCLE: circle, style NUMBER: number, otherwise a plain bar
                        if (meta.getStyle() == ProgressBarStyleType.CIRCLE) {
                            // Each layout is inflated with no parent, and the cast relies on its
                            // root view implementing IProgressBarImpl.
                            impl = (IProgressBarImpl) View.inflate(context, R.layout.component_progress_bar_circle, null);
                        } else if (meta.getStyle() == ProgressBarStyleType.NUMBER) {
                            impl = (IProgressBarImpl) View.inflate(context, R.layout.component_progress_bar_number, null);
                        } else {
                            impl = (IProgressBarImpl) View.inflate(context, R.layout.component_progress_bar, null);
                        }
                        // Repeat mode turns the bar indeterminate, so it animates without showing
                        // a position.
                        impl.setIndeterminate(meta.isRepeat());
                        setColors(impl, meta.getBarColor(), meta.getProgressColor());
                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData cmd, ProgressBar comp) {
                // Hands over the handler built in progress; the component creates its impl through
                // it.
                comp.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData cmd, IProgressBarImpl impl) {
                MetaProgressBar metaPb = (MetaProgressBar) cmd.getMeta();
                // NUMBER uses the raw positions instead of the step count: min 10 and max 50 give
                // max 50 and min 10 here, but max 40 for other styles with no step.
                if (metaPb.getStyle() == ProgressBarStyleType.NUMBER) {
                    impl.setMax(metaPb.getMaxPos());
                    ((INumberProgressImpl) impl).setMin(metaPb.getMinPos());
                    // These casts rely on the NUMBER layout's root implementing both
                    // INumberProgressImpl and ITextViewImpl.
                    CSSAttrsHelper.loadTextInfo((ITextViewImpl) impl, textInfo);
                } else {
                    impl.setMax(max);
                }
            }
        });
    }

    /**
     * Nothing changes unless the bar color parses, and a progress color alone is ignored, so the
     * layout's own drawables remain.
     */
    private void setColors(IProgressBarImpl impl, String barColorStr, String progressColorStr) {
        Integer barColor = ViewAttrsUtils.parseColor(barColorStr);
        if (barColor != null) {
            Drawable drawable;
            Integer progressColor = ViewAttrsUtils.parseColor(progressColorStr);
            if (progressColor != null) {
                // The ScaleDrawable is anchored left, with horizontal scale 1 and vertical scale
                // -1, which means no vertical scaling. Its drawn width follows its level, so the
                // progress color covers a share of the bar color from the left.
                Drawable[] colorDraws = {
                        new ColorDrawable(barColor),
                        new ScaleDrawable(new ColorDrawable(progressColor), Gravity.LEFT, 1f, -1)
                };
                drawable = new LayerDrawable(colorDraws);
            } else {
                drawable = new ColorDrawable(barColor);
            }
            impl.setProgressDrawable(drawable);
            // The same drawable is used for indeterminate mode, so repeat bars show these colors
            // too.
            impl.setIndeterminateDrawable(drawable);
        }
    }
}
