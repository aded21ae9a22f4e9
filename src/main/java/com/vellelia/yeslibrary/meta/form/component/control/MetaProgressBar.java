/*
 * Progress-bar settings live in one MetaProgressBarProperties object, and every accessor reads or
 * writes that object. clone gives each copy its own properties object. doPostProcess runs the
 * inherited step first, then validates the minimum, maximum and step read from properties. Each
 * failed check throws a MetaException whose ErrorInfo carries this component's key.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressBarProperties;

/**
 * Progress bar metadata. The range, step and display settings are delegated to
 * MetaProgressBarProperties.
 */
public class MetaProgressBar extends MetaComponent implements IMetaProgressBar {
	
	public static final String TAG_NAME = "ProgressBar";
	/**
	 * Neither the accessors nor doPostProcess null-check this field, so after setProperties(null)
	 * they throw NullPointerException. clone does accept null.
	 */
	private MetaProgressBarProperties properties = new MetaProgressBarProperties();

	public String getBarColor() {
		return properties.getBarColor();
	}

	public void setBarColor(String barColor) {
		properties.setBarColor(barColor);
	}

	public String getProgressColor() {
		return properties.getProgressColor();
	}

	public void setProgressColor(String progressColor) {
		properties.setProgressColor(progressColor);
	}

	public boolean isDynamic() {
		return properties.isDynamic();
	}

	public void setDynamic(boolean dynamic) {
		properties.setDynamic(dynamic);
	}

	public void setMaxPos(int maxPos) {
		properties.setMaxPos(maxPos);
	}

	public int getMaxPos() {
		return properties.getMaxPos();
	}

	public void setMinPos(int minPos) {
		properties.setMinPos(minPos);
	}

	public int getMinPos() {
		return properties.getMinPos();
	}

	public int getStepValue() {
		return properties.getStepValue();
	}

	public void setStepValue(int stepValue) {
		properties.setStepValue(stepValue);
	}

	public int getStyle() {
		return properties.getStyle();
	}

	public void setStyle(int style) {
		properties.setStyle(style);
	}

	public boolean isRepeat() {
		return properties.isRepeat();
	}

	public void setRepeat(boolean repeat) {
		properties.setRepeat(repeat);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.PROGRESSBAR;
	}

	@Override
	public MetaProgressBar clone() {
		MetaProgressBar newObject = (MetaProgressBar) super.clone();
		// Without its own cloned properties, the copy would share this object, and changing its
		// range or colours would also change the original.
		newObject.setProperties(properties == null ? null : properties.clone());
		return newObject;
	}

	@Override
	public MetaProgressBar newInstance() {
		return new MetaProgressBar();
	}

	/**
	 * The reference is stored as given, with no copy or check. Later changes to the passed object
	 * show through this component.
	 */
	public void setProperties(MetaProgressBarProperties props) {
		this.properties = props;
	}

	@Override
	public MetaProgressBarProperties getProperties() {
		return properties;
	}

	/**
	 * Validates the range after the inherited post-processing.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The inherited step runs before any range check, so its errors surface first. A range
		// error is thrown only after it has completed.
		super.doPostProcess(flag, callback);
		int maxPos = properties.getMaxPos();
		// Both bounds are read once here and reused below. For example, min 10 and max 10 stops at
		// the first check.
		int minPos = properties.getMinPos();
		// An empty or inverted range is rejected (error 80). Equal min and max fail too.
		if (maxPos <= minPos) {
			throw new MetaException(MetaException.COMPONENT_MAX_NOT_GREATER_THAN_MIN, new ErrorInfo(R.string.ComponentMaxNotGreaterThanMin, key));
		}
		int stepValue = properties.getStepValue();
		// A negative step is rejected (error 81). A step of 0 is allowed and skips the
		// divisibility check below.
		if (stepValue < 0) {
			throw new MetaException(MetaException.COMPONENT_STEP_LESS_THAN_ZERO, new ErrorInfo(R.string.ComponentStepLessThanZero, key));
		}
		// The guard also keeps the modulo below from dividing by zero, which for int would throw
		// ArithmeticException.
		if (stepValue > 0) {
			// A positive step must divide the range exactly (error 82). Example: min 0, max 100,
			// step 30 gives 100 % 30 = 10 and is rejected, while step 25 passes.
			if ((maxPos - minPos) % stepValue != 0) {
				throw new MetaException(MetaException.COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP, new ErrorInfo(R.string.ComponentRangeCanNotBeDivisibleByStep, key));
			}
		}
	}
}
