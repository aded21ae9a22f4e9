/*
 * Holds the settings of a Slider element and checks them once loading is done. Every getter and
 * setter forwards to a MetaSliderProperties object that the instance owns. clone gives the copy
 * its own cloned properties, so the two sliders do not share settings. doPostProcess first runs
 * the superclass step. It then rejects a range whose maximum is not above its minimum, a negative
 * step, and a positive step that does not divide the range evenly.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSliderProperties;

/**
 * <Slider>
 */
public class MetaSlider extends MetaComponent implements IMetaProgressBar {
	public static final String TAG_NAME = "Slider";

    /**
     * Starts non-null. setProperties may replace it, and the forwarding methods and doPostProcess
     * dereference it without a null check.
     */
    private MetaSliderProperties properties = new MetaSliderProperties();

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

    @Override
    public String getBarColor() {
        return this.properties.getBarColor();
    }

    public void setBarColor(String barColor) {
        this.properties.setBarColor(barColor);
    }

    @Override
    public String getProgressColor() {
        return this.properties.getProgressColor();
    }

    public void setProgressColor(String progressColor) {
        this.properties.setProgressColor(progressColor);
    }

    public void setMaxPos(int maxPos) {
        this.properties.setMaxPos(maxPos);
    }

	@Override
	public int getMaxPos() {
		return properties.getMaxPos();
	}

    public void setMinPos(int minPos) {
        this.properties.setMinPos(minPos);
    }

	@Override
	public int getMinPos() {
		return properties.getMinPos();
	}

	@Override
	public int getStepValue() {
		return properties.getStepValue();
	}

    public void setStepValue(int stepValue) {
        this.properties.setStepValue(stepValue);
    }

    public boolean isAllowMultiSelection() {
        return this.properties.isAllowMultiSelection();
    }

    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.properties.setAllowMultiSelection(allowMultiSelection);
    }

	@Override
	public MetaComponent clone() {
        MetaSlider newObject = (MetaSlider) super.clone();
        // Gives the copy a clone of this slider's properties, or null when this one has none, so
        // later edits to one slider do not reach the other.
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaSlider newInstance() {
		return new MetaSlider();
	}

    @Override
    public int getControlType() {
        return ControlType.SLIDER;
    }

    public void setProperties(MetaSliderProperties properties) {
        this.properties = properties;
    }

    @Override
    public MetaSliderProperties getProperties() {
        return properties;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
		int maxValue = this.properties.getMaxPos();
		int minValue = this.properties.getMinPos();
		// Equal bounds fail as well; for example, min 5 and max 5 is rejected because the range
		// would hold no steps.
		if (maxValue <= minValue) {
			throw new MetaException(MetaException.COMPONENT_MAX_NOT_GREATER_THAN_MIN, new ErrorInfo(R.string.ComponentMaxNotGreaterThanMin, this.key));
		}
		int step = this.properties.getStepValue();
		// A step of zero passes here and also skips the divisibility check below.
		if (step < 0) {
			throw new MetaException(MetaException.COMPONENT_STEP_LESS_THAN_ZERO, new ErrorInfo(R.string.ComponentStepLessThanZero, this.key));
		}
		// The range must be a whole number of steps. With min 0 and max 100, step 10 passes
		// because 100 % 10 is 0, while step 30 fails because 100 % 30 is 10.
		if (step > 0 && (maxValue - minValue) % step != 0) {
			throw new MetaException(MetaException.COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP, new ErrorInfo(R.string.ComponentRangeCanNotBeDivisibleByStep, this.key));
		}
    }

}
