/*
 * Describes a text label control as metadata, with line-break mode, icon, single-line flag,
 * maximum line count and expand caption kept in a MetaLabelProperties object. Each accessor
 * forwards to that object, so setProperties swaps every value together, and clone gives the copy a
 * clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaLabelProperties;

public class MetaLabel extends MetaComponent {
	/**
	 * Starts non-null; the accessors dereference it directly and throw NullPointerException if it
	 * is later set to null.
	 */
	private MetaLabelProperties properties = new MetaLabelProperties();
	public static final String TAG_NAME = "Label";

	public MetaLabel() {
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public int getControlType() {
		return ControlType.LABEL;
	}

	public int getLineBreakMode() {
		return properties.getLineBreakMode();
	}

	public void setLineBreakMode(int lineBreakMode) {
		properties.setLineBreakMode(lineBreakMode);
	}

	public String getIcon() {
		return properties.getIcon();
	}

	public void setIcon(String icon) {
		properties.setIcon(icon);
	}

	public boolean isSingleLine() {
		return properties.isSingleLine();
	}

	public void setSingleLine(boolean singleLine) {
		properties.setSingleLine(singleLine);
	}

	/**
	 * Max lines is stored as given, with no check against the single-line flag.
	 */
	public int getMaxLines() {
		return properties.getMaxLines();
	}

	public void setMaxLines(int maxLines) {
		properties.setMaxLines(maxLines);
	}

	public String getExpandCaption() {
		return properties.getExpandCaption();
	}

	public void setExpandCaption(String expandCaption) {
		properties.setExpandCaption(expandCaption);
	}

	@Override
	public MetaLabel clone() {
		MetaLabel newObject = (MetaLabel) super.clone();
		// A null properties is kept null on the copy.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaLabel newInstance() {
		return new MetaLabel();
	}

	@Override
	public MetaLabelProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaLabelProperties properties) {
		this.properties = properties;
	}
}
