/*
 * Describes a count-up control whose rolling type and rolling line count live in a properties
 * object rather than in its own fields; the getters and setters pass straight through to it, and
 * getProperties hands out that same object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountUpProperties;

public class MetaCountUp extends MetaComponent {
	public static final String TAG_NAME = "CountUp";

	/**
	 * Package-private and created once per instance; every rolling accessor reads or writes this
	 * object.
	 */
	MetaCountUpProperties properties = new MetaCountUpProperties();

	public int getRollingType() {
		return this.properties.getRollingType();
	}

	public void setRollingType(int rollingType) {
		this.properties.setRollingType(rollingType);
	}

	public int getRollingLines() {
		return this.properties.getRollingLines();
	}

	public void setRollingLines(int rollingLines) {
		this.properties.setRollingLines(rollingLines);
	}

	@Override
	public int getControlType() {
		return ControlType.COUNTUP;
	}

	@Override
	public MetaCountUpProperties getProperties() {
		return properties;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaCountUp newInstance() {
		return new MetaCountUp();
	}

}
