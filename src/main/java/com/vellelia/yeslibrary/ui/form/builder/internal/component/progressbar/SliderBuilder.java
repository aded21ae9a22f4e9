/*
 * Builds a slider component and registers a metadata behavior. In progress, the behavior only
 * creates a view handler. The first load hands that handler to the Slider. The handler inflates a
 * single-thumb or a range layout by isAllowMultiSelection and applies colors. The second load
 * passes min, max and step unchanged to the impl's setRules. Unlike the progress bar, no
 * range-to-step conversion happens here.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.ISeekBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.progressbar.Slider;

public class SliderBuilder extends BaseComponentBuilder<Slider, MetaSlider, ISeekBarImpl> {
    @Override
    protected Slider create(MetaSlider meta, IForm form, IListComponent parent) {
        return new Slider(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaSlider meta, ComponentMetaData<Slider, ISeekBarImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Slider, ISeekBarImpl>() {

            // Assigned in progress; if load ran first, the Slider would get the field's default of
            // null.
            private IViewHandler<ISeekBarImpl, MetaSlider> viewHandler;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrs) {
                viewHandler = new IViewHandler<ISeekBarImpl, MetaSlider>() {
                    @Override
                    public ISeekBarImpl createImpl(Context context, MetaSlider meta, ComponentMetaData cmd) {
                        int layoutRes;
                        // Multi-selection chooses the range layout, and otherwise the single-value
                        // layout is used.
                        if(!meta.isAllowMultiSelection()) {
                            layoutRes = R.layout.component_slider_single;
                        } else {
                            layoutRes = R.layout.component_slider_range;
                        }
                        // The inflated layout's root must implement ISeekBarImpl for this cast to
                        // succeed.
                        ISeekBarImpl seekBar = (ISeekBarImpl) View.inflate(context, layoutRes, null);
                        Integer barColor = ViewAttrsUtils.parseColor(meta.getBarColor());
                        Integer progressColor = ViewAttrsUtils.parseColor(meta.getProgressColor());
                        // Both colors must parse; if either is missing, neither is applied and the
                        // layout's colors stay.
                        if (barColor != null && progressColor != null) {
                            seekBar.setColors(barColor, progressColor);
                        }
                        return seekBar;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData cmd, Slider comp) {
                comp.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData cmd, ISeekBarImpl impl) {
                MetaSlider metaSlider = (MetaSlider) cmd.getMeta();
                // Raw positions and step go through as they are, and any validation or step
                // rounding is left to setRules.
                impl.setRules(metaSlider.getMinPos(), metaSlider.getMaxPos(), metaSlider.getStepValue());
            }
        });
    }
}
