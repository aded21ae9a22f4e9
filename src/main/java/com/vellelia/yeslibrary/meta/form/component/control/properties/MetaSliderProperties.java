/*
 * Holds slider settings as plain fields: integer bounds and step, a bar color and a progress
 * color, and a multi-selection flag, each read and written through its own getter and setter.
 * There is no tag and there are no child objects, so parsing never builds children here, and clone
 * copies every field into a new instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Slider settings. The range defaults to 0..100 with step 0.
 */
public class MetaSliderProperties extends AbstractMetaObject {

	/**
	 * These public defaults also seed the fields below, so a fresh instance starts at these values
	 * until a setter changes them.
	 */
	public static final int DEFAULT_MAX_POS = 100;
	public static final String DEFAULT_BAR_COLOR = "#dddddd";
	public static final String DEFAULT_PROGRESS_COLOR = "#00aaee";

	private int maxPos = DEFAULT_MAX_POS;
	private int minPos = 0;
	private int stepValue = 0;
	private String barColor = DEFAULT_BAR_COLOR;
	private String progressColor = DEFAULT_PROGRESS_COLOR;
	/**
	 * No check that minPos does not exceed maxPos is made here.
	 */
	private boolean isAllowMultiSelection = false;

	public MetaSliderProperties() {
		super();
	}

	public String getBarColor() {
		return barColor;
	}

	/**
	 * Stores the string as given with no format check, so null replaces the default.
	 */
	public void setBarColor(String barColor) {
		this.barColor = barColor;
	}

	public String getProgressColor() {
		return progressColor;
	}

	public void setProgressColor(String progressColor) {
		this.progressColor = progressColor;
	}

	public int getMaxPos() {
		return maxPos;
	}

	public void setMaxPos(int maxPos) {
		this.maxPos = maxPos;
	}

	public int getMinPos() {
		return minPos;
	}

	public void setMinPos(int minPos) {
		this.minPos = minPos;
	}

	public int getStepValue() {
		return stepValue;
	}

	public void setStepValue(int stepValue) {
		this.stepValue = stepValue;
	}

	public boolean isAllowMultiSelection() {
		return isAllowMultiSelection;
	}

	public void setAllowMultiSelection(boolean allowMultiSelection) {
		isAllowMultiSelection = allowMultiSelection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Always null, because the slider has no child elements.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag,
	        int runType) throws MetaException {

		return null;
	}

	@Override
	public MetaSliderProperties clone() {
		// newInstance starts from the defaults, and then each of the six fields is overwritten, so
		// the copy matches the original exactly. Strings and ints can be shared.
		MetaSliderProperties newObject = newInstance();

		newObject.setMaxPos(maxPos);
		newObject.setMinPos(minPos);
		newObject.setStepValue(stepValue);
		newObject.setBarColor(barColor);
		newObject.setProgressColor(progressColor);
		newObject.setAllowMultiSelection(isAllowMultiSelection);

		return newObject;
	}

	@Override
	public MetaSliderProperties newInstance() {
		return new MetaSliderProperties();
	}

}
