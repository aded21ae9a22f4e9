/*
 * Describes a web browser control as form metadata. It keeps its URL prefix and source type in
 * plain fields instead of a properties object, and clone copies both fields onto the copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaWebBrowser extends MetaComponent {
	/**
	 * Empty by default, not null.
	 */
	private String urlPrefix = "";
	/**
	 * Defaults to 1 when no source type is set.
	 */
	private int sourceType = 1;

	public String getUrlPrefix() {
		return urlPrefix;
	}

	public void setUrlPrefix(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	@Override
	public int getControlType() {
		return ControlType.WEBBROWSER;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaWebBrowser clone() {
		MetaWebBrowser newObject = (MetaWebBrowser) super.clone();
		// Both values are a String and an int, which cannot be changed in place, so assigning them
		// leaves the clone independent of the original.
		newObject.setUrlPrefix(this.urlPrefix);
		newObject.setSourceType(this.sourceType);
		return newObject;
	}

	@Override
	public MetaWebBrowser newInstance() {
		return new MetaWebBrowser();
	}

	public final static String TAG_NAME = "WebBrowser";

	@Override
	public AbstractMetaObject getProperties() {
		// Has no properties object, so this returns null.
		return null;
	}
}
