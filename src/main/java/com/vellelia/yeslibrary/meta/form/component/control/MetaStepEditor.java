/*
 * Holds the BigDecimal bounds, step and edit type of a StepEditor element, all read through a
 * MetaStepEditorProperties object that the instance owns and clones along with itself. Two static
 * helpers turn the style text into an int code and back. doPostProcess runs the superclass step
 * and then checks four things in order: the maximum exceeds the minimum, the step is positive, the
 * step fits the range, and the step has at least as many decimal places as both bounds.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStepEditorProperties;

import java.math.BigDecimal;

/*
 * <StepEditor/>
 */

public class MetaStepEditor extends MetaComponent {

    /**
     * Style codes returned by parseStyle and read back by getStyleStr.
     */
    public static final int STYLE_RIGHTSIDE = 1;
    public static final int STYLE_BOTHSIDE = 0;
    public static final String TAG_NAME = "StepEditor";

    /**
     * Starts non-null. The getters and doPostProcess dereference it, and use the bounds and step
     * it returns, without null checks.
     */
    private MetaStepEditorProperties properties = new MetaStepEditorProperties();

    public MetaStepEditor() {
    }

    public String getTagName() {
        return TAG_NAME;
    }

    public int getControlType() {
        return ControlType.STEPEDITOR;
    }

    public BigDecimal getMinValue() {
        return this.properties.getMinValue();
    }

    public BigDecimal getMaxValue() {
        return this.properties.getMaxValue();
    }

    public BigDecimal getStep() {
        return this.properties.getStep();
    }

    /**
     * Only "BothSide", in any letter case, maps to STYLE_BOTHSIDE. Any other text, including an
     * empty string, maps to STYLE_RIGHTSIDE. A null argument throws a NullPointerException.
     */
    public static int parseStyle(String style) {
        if (style.equalsIgnoreCase("BothSide")) {
            return STYLE_BOTHSIDE;
        } else {
            return STYLE_RIGHTSIDE;
        }
    }

    /**
     * This is the reverse of parseStyle: STYLE_BOTHSIDE gives "BothSide" and every other code gives
     * "RightSide".
     */
    public static String getStyleStr(int type) {
        return type == STYLE_BOTHSIDE ? "BothSide" : "RightSide";
    }

    public int getEditType() {
        return this.properties.getEditType();
    }

    public void setEditType(int editType) {
        this.properties.setEditType(editType);
    }

    @Override
    public MetaStepEditor clone() {
        MetaStepEditor o = (MetaStepEditor) super.clone();
        o.setProperties(properties == null ? null : properties.clone());
        return o;
    }

    public MetaStepEditor newInstance() {
        return new MetaStepEditor();
    }

    public MetaStepEditorProperties getProperties() {
        return properties;
    }

    public void setProperties(MetaStepEditorProperties properties) {
        this.properties = properties;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject,Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        BigDecimal maxValue = this.properties.getMaxValue();
        BigDecimal minValue = this.properties.getMinValue();
        // Equal bounds are rejected, for example min 1 and max 1. The comparison is made on double
        // values.
        if (maxValue.doubleValue() <= minValue.doubleValue()) {
            throw new MetaException(MetaException.COMPONENT_MAX_NOT_GREATER_THAN_MIN, new ErrorInfo(R.string.ComponentMaxNotGreaterThanMin, this.key));
        }
        BigDecimal step = this.properties.getStep();
        double stepValue = step.doubleValue();
        if (stepValue <= 0) {
            throw new MetaException(MetaException.COMPONENT_STEP_LESS_THAN_ZERO_OR_EQUAL_TO_ZERO,
                new ErrorInfo(R.string.ComponentStepLessThanZeroOrEqualToZero, this.key));
        }
       
        // stepValue is positive here, so only the bound tests below decide whether divisibility is
        // checked.
        if (stepValue > 0) {
        	// A maximum whose long value equals Long.MAX_VALUE skips the divisibility test
        	// entirely.
        	if (maxValue.longValue()!=Long.MAX_VALUE) {
        		// When the minimum's long value equals Long.MIN_VALUE, only a positive maximum is
        		// checked, and it must itself be a multiple of the step. For example, max 10 with
        		// step 2.5 leaves remainder 0 and passes, while max 10 with step 3 leaves
        		// remainder 1 and fails with the step-zero error.
        		if (minValue.longValue()==Long.MIN_VALUE) {
            		if (maxValue.doubleValue()>0) {
            			BigDecimal[] d = maxValue.divideAndRemainder(step);
            	        double c = d[1].doubleValue();
                        if (c != 0) {
                            throw new MetaException(MetaException.COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP_ZERO,
                                new ErrorInfo(R.string.ComponentRangeCanNotBeDivisibleByStepZero, this.key));
                        }
            		}
            	} else {
            		// Otherwise the span max minus min must be a whole number of steps, computed
            		// exactly in BigDecimal. For example, min 0.5, max 2.0 and step 0.5 give a
            		// span of 1.5 with remainder 0, which passes.
            		BigDecimal[] d = maxValue.subtract(minValue).divideAndRemainder(step);
            		double c = d[1].doubleValue();
                    if (c != 0) {
                        throw new MetaException(MetaException.COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP,
                            new ErrorInfo(R.string.ComponentRangeCanNotBeDivisibleByStep, this.key));
                    }        		
            	}
        	}
        }
        // Scale counts decimal places. Step 1 (scale 0) with a minimum of 0.5 (scale 1) fails,
        // while step 0.5 passes. This check runs only after the range checks succeed.
        if (step.scale() < maxValue.scale() || step.scale() < minValue.scale()) {
            throw new MetaException(MetaException.COMPONENT_STEP_VALUE_ACCURACY_IS_LESS, new ErrorInfo(R.string.ComponentStepValueAccuracyIsLess, this.key));
        }
    }
}
