/*
 * Shows a numeric form value on a progress bar and can animate the bar toward it. dataConvert
 * checks incoming values against the meta's minimum, maximum and step, and setImplValue maps the
 * stored value to a bar position. When the meta is dynamic, a Runnable on a main-thread Handler
 * moves the bar in small steps. The currentRunnable field holds the latest Runnable, so a new
 * value cancels the previous animation.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.ProgressBarStyleType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNullableNum;

import java.math.BigDecimal;

public class ProgressBar extends BaseComponent<MetaProgressBar, IProgressBarImpl, BigDecimal> {
    /**
     * Default gravities for the text, used only when the bar implementation also shows text (see
     * onLoadAttrsMap).
     */
    public static final int NUMBER_DEFAULT_V_GRAVITY = Gravity.CENTER_VERTICAL;
    public static final int NUMBER_DEFAULT_H_GRAVITY = Gravity.START;
    /**
     * Posts to the main looper, so animation ticks update the view on the UI thread whatever
     * thread set the value.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private Runnable currentRunnable;

    public ProgressBar(MetaProgressBar meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        return ControlType.PROGRESSBAR;
    }

    @Override
    protected void setImplValue(@NonNull IProgressBarImpl impl, BigDecimal bigDecimal) {
        // A null value maps to the minimum, which becomes position 0 below for non-number styles;
        // intValue drops any decimals.
        int intValue = bigDecimal == null ? meta.getMinPos() : bigDecimal.intValue();
        int stepValue = meta.getStepValue();

        // For every style except NUMBER, the value becomes a step index counted from the minimum:
        // with min 10, step 5 and value 25 the bar gets (25 - 10) / 5 = 3. Without a positive
        // step, the plain offset from the minimum is used.
        if (meta.getStyle() != ProgressBarStyleType.NUMBER) {
            intValue = intValue - meta.getMinPos();
            if (stepValue > 0) {
                intValue = intValue / meta.getStepValue();
            }
        }

        if (meta.isDynamic()) {
            dynamicProgress(impl, intValue, stepValue);
        } else {
            impl.setProgress(intValue);
        }
    }

    @SuppressWarnings("Duplicates")
    private void dynamicProgress(@NonNull IProgressBarImpl impl, int intValue, int stepValue) {
        // Cancels any pending tick of the previous animation, so only one runnable moves the bar
        // at a time.
        if (currentRunnable != null) {
            handler.removeCallbacks(currentRunnable);
        }
        currentRunnable = new Runnable() {
            // Captured when the runnable is built, so each tick moves a fortieth of the starting
            // distance: going from 0 to 20 adds 0.5 per tick, about 40 ticks 25 ms apart.
            int old = impl.getProgress();
            float current = old;

            @Override
            public void run() {
                if (((int) current) < intValue && stepValue > 0) {
                    current = current + (intValue - old) / 40.0f;
                    // The fractional steps can overshoot, so the value is clamped to the target;
                    // reaching the target also stops the re-posting.
                    if (current >= intValue) {
                        current = intValue;
                    } else {
                        handler.postDelayed(this, 25);
                    }
                    impl.setProgress((int) current);
                } else if (((int) current) > intValue && stepValue > 0) {
                    current = current - (old - intValue) / 40.0f;
                    if (current <= intValue) {
                        current = intValue;
                    } else {
                        handler.postDelayed(this, 25);
                    }
                    impl.setProgress((int) current);
                } else if (stepValue <= 0) {
                    impl.setProgress(intValue);
                }
            }
        };
        handler.post(currentRunnable);
    }

    @Override
    protected BigDecimal dataConvert(Object rawValue) {
        // Null and the empty string mean no value and skip all range checks.
        if (rawValue == null || "".equals(rawValue)) {
            return null;
        }
        BigDecimal newValue = TypeConvertor.toBigDecimal(rawValue);
        // The checks use the truncated integer, but the full BigDecimal is returned.
        int intValue = newValue.intValue();
        if (intValue < meta.getMinPos()) {
            throw new MetaException(MetaException.COMPONENT_VALUE_LESS_THAN_MIN, new ErrorInfo(R.string.ComponentValueLessThanMin, getKey()));
        }
        if (intValue > meta.getMaxPos()) {
            throw new MetaException(MetaException.COMPONENT_VALUE_GREATER_THAN_MAX, new ErrorInfo(R.string.ComponentValueGreaterThanMax, getKey()));
        }
        // With min 0 and step 5, a value of 12 fails here because 12 % 5 is 2; a step of zero or
        // less turns this check off.
        if ((meta.getStepValue() > 0)
                && (intValue - meta.getMinPos()) % meta.getStepValue() != 0) {
            throw new MetaException(MetaException.COMPONENT_VALUE_MINUS_MIN_CAN_NOT_BE_DIVISIBLE_BY_STEP,
                    new ErrorInfo(R.string.ComponentValueMinusMinCanNotBeDivisibleByStep, getKey()));
        }
        return newValue;
    }

    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        return new UnitDataNullableNum();
    }

    @Override
    protected void onLoadAttrsMap(@NonNull IProgressBarImpl impl, @NonNull AttrsMap attrsMap, boolean onRefresh) {
        if (impl instanceof ITextViewImpl) {
            CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(attrsMap, NUMBER_DEFAULT_V_GRAVITY, NUMBER_DEFAULT_H_GRAVITY);
            CSSAttrsHelper.loadTextInfo((ITextViewImpl) impl, textInfo);
        }
    }

}
