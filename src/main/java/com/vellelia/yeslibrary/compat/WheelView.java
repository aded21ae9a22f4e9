package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A wheel of the numbers min, min+step, ... up to max, for the step editor's scroll pop-up. The
 * wheel holds only the index of each number; the text is worked out when it is shown.
 */
public class WheelView extends NumberPicker implements NumberPicker.Formatter {

    private BigDecimal min = BigDecimal.ZERO;
    private BigDecimal max = BigDecimal.ZERO;
    private BigDecimal step = BigDecimal.ONE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(this);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setStep(BigDecimal step) {
        if (step != null && step.signum() > 0) {
            this.step = step;
        }
        update();
    }

    public void setMax(BigDecimal max) {
        if (max != null) {
            this.max = max;
        }
        update();
    }

    public void setMin(BigDecimal min) {
        if (min != null) {
            this.min = min;
        }
        update();
    }

    private void update() {
        int count = max.compareTo(min) <= 0 ? 0
                : max.subtract(min).divide(step, 0, RoundingMode.DOWN).intValue();
        setMinValue(0);
        setMaxValue(Math.max(0, count));
        invalidate();
    }

    @Override
    public String format(int value) {
        return min.add(step.multiply(BigDecimal.valueOf(value))).stripTrailingZeros().toPlainString();
    }

    /**
     * The number under the wheel's centre, as text.
     */
    public String getSelectData() {
        return format(getValue());
    }

    /**
     * Turns the wheel to the number nearest to value; empty or unreadable text turns it to min.
     */
    public void scroll(String value) {
        int index = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                BigDecimal v = new BigDecimal(value.trim());
                index = v.subtract(min).divide(step, 0, RoundingMode.HALF_UP).intValue();
            } catch (NumberFormatException e) {
                index = 0;
            }
        }
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
    }
}
