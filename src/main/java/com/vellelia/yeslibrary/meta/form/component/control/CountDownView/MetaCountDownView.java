/*
 * Carries the metadata for a countdown control: its tag name, its control type and a properties
 * object with the timer values and scripts. Methods here read or write that object. clone gives
 * the copy its own properties instead of the original's.
 */
package com.vellelia.yeslibrary.meta.form.component.control.CountDownView;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountDownViewProperties;

/**
 * Countdown control metadata. All timer settings live in the properties object, and every accessor
 * delegates to it. After setProperties(null), each getter and setter throws NullPointerException.
 */
public class MetaCountDownView extends MetaComponent {
	public MetaCountDownView() {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaCountDownView newInstance() {
		// Returns a new control with default properties, unlike clone, which keeps the current
		// settings.
		return new MetaCountDownView();
	}

	@Override
	public int getControlType() {
		// Identifies this control by the ControlType.COUNTDOWNVIEW code, separately from its tag
		// name.
		return ControlType.COUNTDOWNVIEW;
	}

	/**
	 * Initialized at construction even though it is declared after the constructor, so a new
	 * instance starts with non-null properties.
	 */
	private MetaCountDownViewProperties properties = new MetaCountDownViewProperties();

	public final static String TAG_NAME = "CountDownView";

	@Override
	public MetaCountDownViewProperties getProperties() {
		return this.properties;
	}

	/**
	 * Accepts null. clone passes null when the source has no properties.
	 */
	public void setProperties(MetaCountDownViewProperties properties) {
		this.properties = properties;
	}

	@Override
	public MetaCountDownView clone() {
		// The cast relies on super.clone returning an object of this runtime class.
		MetaCountDownView newObject = (MetaCountDownView) super.clone();
		// Copies the properties so a clone's timer settings can change without affecting the
		// original.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	public int getMaxTime() {
		return this.properties.getMaxTime();
	}

	public void setMaxTime(int maxTime) {
		this.properties.setMaxTime(maxTime);
	}

	public boolean isRepeat() {
		return this.properties.isRepeat();
	}

	public void setRepeat(boolean repeat) {
		this.properties.setRepeat(repeat);
	}

	public int getStyle() {
		return this.properties.getStyle();
	}

	public void setStyle(int style) {
		this.properties.setStyle(style);
	}

	public int getStepper() {
		return this.properties.getStepper();
	}

	public void setStepper(int stepper) {
		this.properties.setStepper(stepper);
	}

	public MetaBaseScript getOnFinish() {
		return properties.getOnFinish();
	}

	public void setOnFinish(MetaBaseScript onFinish) {
		this.properties.setOnFinish(onFinish);
	}

	public MetaBaseScript getOnClick() {
		return properties.getOnClick();
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.properties.setOnClick(onClick);
	}

	/**
	 * Returns whatever the properties hold. No default is applied here.
	 */
	public String getEndCaption() {
		return properties.getEndCaption();
	}

	public void setEndCaption(String endCaption) {
		this.properties.setEndCaption(endCaption);
	}
}
