/*
 * Numeric stepper form control that holds a nullable BigDecimal and parses typed text through
 * dataConvert. dataConvert clamps the value to the meta's min and max, rounds it to the step's
 * scale and rejects values that are not on the step grid. Three paths feed it: the plus/minus
 * buttons (onClick), the keyboard action (onEditorAction) and losing focus (onFocusChange). Each
 * path normalizes the value, rewrites the text with the caret at the end and posts the value
 * through a ChainTaskQueueEntry. In SCROLL edit type, touching the field instead opens a wheel
 * popup built by StepEditorScrollFragmentProxy, and the popup writes its selection back into the
 * EditText.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor;

import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.StepEditorEditType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IStepEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNullableNum;

import java.math.BigDecimal;

public class StepEditor extends BaseTextComponent<MetaStepEditor, IStepEditorImpl, BigDecimal> implements
        IStepEditorImpl.OnStepEditorClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {

    /**
     * Created only in SCROLL mode and kept so that onUnBindImpl can remove the same watcher
     * instance that onBindImpl added.
     */
    @Nullable
    private PopTextWatcher popTextWatcher;
    /** 点击增加或减少数值的步长 */
    private BigDecimal stepValue;

    public StepEditor(MetaStepEditor metaComp, IForm _form, @Nullable IListComponent _listComponent) {
        super(metaComp, _form, _listComponent);
    }

    /**
     * Value storage for this control; dataConvert hands it null for empty, unparsable or off-grid
     * input.
     */
    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        return new UnitDataNullableNum();
    }

    @Override
    protected void onBindImpl(@NonNull IStepEditorImpl impl) {
        super.onBindImpl(impl);
        impl.setOnStepEditorClickListener(this);
        impl.setOnEditorActionListener(this);
        impl.setOnFocusChangeListener(this);

        // Edit type SCROLL is popup mode: touching the field opens the wheel and the caret is kept
        // at the end. onUnBindImpl checks the same condition to detach these.
        if (meta.getEditType() == StepEditorEditType.SCROLL) {
            EditText inputEt = impl.getInputEditText();
            inputEt.setOnTouchListener(new PopOnTouchListener(impl));
            popTextWatcher = new PopTextWatcher(inputEt);
            inputEt.addTextChangedListener(popTextWatcher);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IStepEditorImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnStepEditorClickListener(null);
        impl.setOnEditorActionListener(null);
        impl.setOnFocusChangeListener(null);
        if (meta.getEditType() == StepEditorEditType.SCROLL) {
            EditText inputEt = impl.getInputEditText();
            inputEt.setOnTouchListener(null);
            if (popTextWatcher != null) {
                inputEt.removeTextChangedListener(popTextWatcher);
            }
        }
    }

    /**
     * Writes the value's toString, or empty text for null, then moves the caret past the last
     * character so that further typing appends.
     */
    @Override
    protected void setImplValue(@NonNull IStepEditorImpl impl, BigDecimal value) {
        String oldString = value == null ? "" : value.toString();
        impl.setText(oldString);
        CharSequence text = impl.getText();
        int length = text.length();
        impl.setSelection(length);
    }

    /**
     * Normalizes any input in a fixed order: parse, clamp to min/max, round to the step's scale,
     * then check the grid. With min 0, max 10 and step 0.5, "3.5" is returned as 3.5, "12" becomes
     * 10.0, and "3.26" rounds to 3.3, which leaves remainder 0.3 and is rejected as null with an
     * error dialog.
     */
    @Override
    protected BigDecimal dataConvert(Object value) {
        BigDecimal newBigDecimal = null;
        // Null and the empty string both mean no value and return null without showing an error.
        if (value == null || "".equals(value)) {
            return null;
        }

        try {
            newBigDecimal = TypeConvertor.toBigDecimal(value);
            double tmpDouble = newBigDecimal.doubleValue();

            // Bounds are compared as doubles, but the clamped result is the meta's own BigDecimal
            // min or max.
            if (tmpDouble < meta.getMinValue().doubleValue()) {
                newBigDecimal = meta.getMinValue();
            } else if (tmpDouble > meta.getMaxValue().doubleValue()) {
                newBigDecimal = meta.getMaxValue();
            }

            // Rounds half up to as many decimals as the step has: step 0.5 has scale 1, so both
            // 3.25 and 3.26 become 3.3.
            newBigDecimal = newBigDecimal.setScale(meta.getStep().scale(), BigDecimal.ROUND_HALF_UP);
            FormActivity activity = form.getAndroidProxy().getActivity();
            // 计算是否可以被步长整除
            if (meta.getMinValue().longValue() == Long.MIN_VALUE) {
                if (meta.getMaxValue().doubleValue() > 0) {
                    // [min, 0] [0, max]
                    if (newBigDecimal.divideAndRemainder(meta.getStep())[1].doubleValue() != 0) {
                        if (activity != null) {
                            // The error dialog needs an activity; without one the value is still
                            // rejected, just without a message.
                            DialogHelper.showError(form.getAndroidProxy().getActivity(),
                                    new Exception(activity.getResources().getString(
                                            R.string.ComponentValueMinusZeroCanNotBeDivisibleByStep, meta.getKey())));
                        }
                        return null;
                    }
                } else {
                    // [min, max] [max, 0]
                    if (newBigDecimal.subtract(meta.getMaxValue()).divideAndRemainder(meta.getStep())[1].doubleValue() != 0) {
                        if (activity != null) {
                            DialogHelper.showError(form.getAndroidProxy().getActivity(),
                                    new Exception(activity.getResources().getString(
                                            R.string.MaxMinusComponentValueCanNotBeDivisibleByStep, meta.getKey())));
                        }
                        return null;
                    }
                }
            } else {
                // The distance from min must be a whole number of steps: with min 1 and step 2,
                // the value 4 leaves remainder 1 and is rejected, while 5 passes.
                if (newBigDecimal.subtract(meta.getMinValue()).divideAndRemainder(meta.getStep())[1].doubleValue() != 0) {
                    if (activity != null) {
                        DialogHelper.showError(form.getAndroidProxy().getActivity(),
                                new Exception(activity.getResources().getString(
                                        R.string.ComponentValueMinusMinCanNotBeDivisibleByStep, meta.getKey())));
                    }
                    return null;
                }
            }

        } catch (Exception e) {
            return null;
        }

        return newBigDecimal;
    }

    @Override
    public int getComponentType() {
        return ControlType.STEPEDITOR;
    }

    /**
     * Plus/minus handler. It normalizes the displayed text first; if that gives null (empty or
     * off-grid), counting starts from min, or from zero or max under the same Long.MIN_VALUE rule
     * that dataConvert uses for its anchor. The increment applied is stepValue from setInfo, not
     * meta.getStep().
     */
    @Override
    public void onClick(View view, String value, boolean increase) {
        BigDecimal newBigDecimal = this.dataConvert(value);
        if (newBigDecimal == null) {
            if (meta.getMinValue().longValue() == Long.MIN_VALUE) {
                if (meta.getMaxValue().doubleValue() > 0) {
                    newBigDecimal = new BigDecimal(0);
                } else {
                    newBigDecimal = meta.getMaxValue();
                }
            } else {
                newBigDecimal = meta.getMinValue();
            }
        }

        if (increase) {
            newBigDecimal = newBigDecimal.add(this.stepValue);
        } else {
            newBigDecimal = newBigDecimal.subtract(this.stepValue);
        }

        // A second pass through dataConvert clamps the result: with min 0, max 10, step 1 and text
        // "10", increasing gives 11, which comes back as 10.
        newBigDecimal = this.dataConvert(newBigDecimal);
        setImplValue(newBigDecimal);
        // The text is rewritten before the value is posted, so the field already shows the
        // normalized number when the chain task runs.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
        entry.setValue(this, newBigDecimal,true);
        entry.post();
    }

    /**
     * Keyboard-action handler that normalizes and posts the typed text the same way. Returning
     * false leaves the action unconsumed, so the platform's default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        BigDecimal newBigDecimal = this.dataConvert(v.getText().toString());
        setImplValue(newBigDecimal);
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setValue(this, newBigDecimal,true);
        entry.post();
        return false;
    }

    /**
     * Base focus handling runs on both gain and loss; only on loss is the text normalized and
     * posted.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onBaseFocusChange(v, hasFocus);
        if (!hasFocus) {
            TextView tc = (TextView) v;
            BigDecimal newBigDecimal = this.dataConvert(tc.getText().toString());
            setImplValue(newBigDecimal);
            // The text is normalized even if the component has gone, but the value is posted only
            // while ComponentHelper.isComponentExist still reports this component.
            if (!ComponentHelper.isComponentExist(this)) {
                return;
            }
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setValue(this, newBigDecimal,true);
            entry.post();
        }
    }

    /**
     * Sets the increment used by onClick. It is separate from meta.getStep(), which governs only
     * rounding and the grid check.
     */
    public void setInfo(BigDecimal value) {
        this.stepValue = value;
    }

    /**
     * When no impl is bound, the value is simply not displayed.
     */
    private void setImplValue(BigDecimal value){
        IStepEditorImpl impl = getImpl();
        if(impl != null){
            setImplValue(impl, value);
        }
    }

    /**
     * Attached only in SCROLL mode; after every text change, including text set from the wheel, it
     * moves the caret to the end.
     */
    private static class PopTextWatcher implements TextWatcher {
        private final EditText inputEt;

        private PopTextWatcher(EditText _inputEt) {
            inputEt = _inputEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            inputEt.setSelection(inputEt.length());
        }
    }

    private class PopOnTouchListener implements View.OnTouchListener {
        private final EditText inputEt;
        private final String testID;

        private PopOnTouchListener(@NonNull IStepEditorImpl impl) {
            inputEt = impl.getInputEditText();
            testID = TestIDUtils.getTestViewID((View) impl);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN opens the popup; returning true for every event keeps the EditText
            // from handling moves and releases itself.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                // Switching to TYPE_NULL while the native handler runs lets the touch take focus
                // and place the caret without raising the soft keyboard; the saved type is
                // restored right after.
                int inType = inputEt.getInputType(); // backup the input type
                inputEt.requestFocus();
                inputEt.setInputType(InputType.TYPE_NULL); // disable soft input
                inputEt.onTouchEvent(event); // call native handler
                inputEt.setInputType(inType); // restore input type

                // The listener writes the wheel's choice into the EditText, which goes through the
                // normal text listeners, including PopTextWatcher. It carries no fields, so
                // writeToParcel has nothing to write. The field's current text seeds the wheel's
                // starting position.
                Bundle bundle = StepEditorScrollFragmentProxy.newBundle(StepEditor.this, new StepEditorScrollFragmentProxy.OnSelectListener() {
                    @Override
                    public void onSelect(String currentNumber) {
                        inputEt.setText(currentNumber);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // nothing to do
                    }
                }, String.valueOf(inputEt.getText()));

                // TYPE_STEP_EDIT_SCROLL matches the "type" that
                // StepEditorScrollFragmentProxy.newBundle stores.
                PopFragmentProxyHelper.showPopFragment(IPopFragmentProxy.TYPE_STEP_EDIT_SCROLL, SelectEditType.POP,form ,bundle, null, false);

            }
            return true;
        }

    }
}
