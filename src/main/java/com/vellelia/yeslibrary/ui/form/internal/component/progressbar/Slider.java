/*
 * Binds a string form value holding one or two comma-separated integers to a seek bar with a start
 * thumb and an end thumb. dataConvert checks the lowest and highest numbers against the meta's
 * minimum, maximum and step. setImplValue moves the thumbs to those two numbers. When the user
 * finishes moving a thumb, onProgressChanged writes the new value back through the form's task
 * queue; the component listens to the bar only while it is bound.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressbar;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.ISeekBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import java.util.Collections;
import java.util.HashSet;

public class Slider extends BaseComponent<MetaSlider, ISeekBarImpl, String> implements ISeekBarImpl.OnProgressChangedListener {
    public Slider(MetaSlider meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void setImplValue(@NonNull ISeekBarImpl impl, String value) {
        super.setImplValue(impl, value);
        // An empty or null value puts both thumbs at the minimum.
        if (!TextUtils.isEmpty(value)) {
            // For "30,10", toRange gives [10, 30], so the thumbs sit at 10 and 30; a single "20"
            // puts both thumbs at 20.
            Integer[] integers = toRange(value);
            int start = integers[0];
            int end = integers[1];
            impl.setProgress(start, end);
        } else {
            impl.setProgress(meta.getMinPos(), meta.getMinPos());
        }
    }

    @Override
    protected void onBindImpl(@NonNull ISeekBarImpl impl) {
        super.onBindImpl(impl);
        // Changes from the bar come back through onProgressChanged; the listener is cleared on
        // unbind, so a released implementation no longer writes to this component.
        impl.setOnProgressChangedListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull ISeekBarImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnProgressChangedListener(null);
    }

    @Override
    public int getComponentType() {
        return ControlType.SLIDER;
    }

    @Override
    protected String dataConvert(Object rawValue) {
        String newValue = super.dataConvert(rawValue);
        if (!TextUtils.isEmpty(newValue)) {
            // Surrounding whitespace is trimmed before parsing, and the trimmed string is what
            // gets stored.
            newValue = newValue.trim();
            Integer[] integers = toRange(newValue);
            // Only the two ends returned by toRange are checked: with min 0, max 100 and step 10,
            // "10,35" fails the step rule because 35 % 10 is 5.
            for (Integer intValue : integers) {
                if (intValue < meta.getMinPos()) {
                    throw new MetaException(MetaException.COMPONENT_VALUE_LESS_THAN_MIN, new ErrorInfo(R.string.ComponentValueLessThanMin, getKey()));
                }
                if (intValue > meta.getMaxPos()) {
                    throw new MetaException(MetaException.COMPONENT_VALUE_GREATER_THAN_MAX, new ErrorInfo(R.string.ComponentValueGreaterThanMax, getKey()));
                }
                if ((meta.getStepValue() > 0)
                        && (intValue - meta.getMinPos()) % meta.getStepValue() != 0) {
                    throw new MetaException(MetaException.COMPONENT_VALUE_MINUS_MIN_CAN_NOT_BE_DIVISIBLE_BY_STEP,
                            new ErrorInfo(R.string.ComponentValueMinusMinCanNotBeDivisibleByStep, getKey()));
                }
            }
        }
        return newValue;
    }

    /**
     * Splits on commas, drops duplicate pieces and returns the smallest and largest parsed numbers
     * as a two-element array; Integer.parseInt throws if a piece is not an integer.
     */
    private Integer[] toRange(String rawValue) {
        HashSet<String> valueSet = new HashSet<>();
        Collections.addAll(valueSet, rawValue.split(","));
        Integer min = null, max = null;
        for (String s : valueSet) {
            Integer l = Integer.parseInt(s);

            if (min == null || min >= l) {
                min = l;
            }
            if (max == null || max <= l) {
                max = l;
            }
        }
        return new Integer[]{min, max};
    }

    /**
     * Joins the non-null entries with commas, so [10, 30] becomes "10,30" and [10, null] becomes
     * "10", which toRange later reads back as a range from 10 to 10.
     */
    private String toValue(Integer[] dates) {
        StringBuilder value = new StringBuilder();
        for (Integer date : dates) {
            if (!TextUtils.isEmpty(value.toString()) && date != null && !TextUtils.isEmpty(date.toString())) {
                value.append(",");
            }
            if (date != null) {
                value.append(date.toString());
            }
        }
        return value.toString();
    }

    /**
     * Nothing is written while the thumb is moving; only the final position reaches the value.
     */
    @Override
    public void onProgressChanging(ISeekBarImpl view, Float progress, @Nullable Float progress2) {

    }

    @Override
    public void onProgressChanged(ISeekBarImpl view, Float progress, @Nullable Float progress2) {

        // Without a view there is no queue to post to, so the change is dropped.
        if (getView() == null) return;

        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(getView());
        // Float positions are truncated to integers, and a missing second thumb gives a
        // single-number value.
        entry.setValue(this, toValue(new Integer[]{progress.intValue(), progress2 != null ? Integer.valueOf(progress2.intValue()) : null}), true);
        entry.post();
    }


}
