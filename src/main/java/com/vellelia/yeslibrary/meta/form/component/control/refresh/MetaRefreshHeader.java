/*
 * A named script for the refresh header that can also hold one MetaFormat child. Parsing a Format
 * tag, calling setFormat, or calling ensureFormat fills it. getChildMetaObjects passes it to
 * addAll, and clone replaces it in the copy with a clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control.refresh;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;

import java.util.LinkedList;

public class MetaRefreshHeader extends MetaBaseScript {
	public static final String TAG_NAME = "RefreshHeader";
	private MetaFormat format = null;

	public MetaRefreshHeader() {
		super("RefreshHeader");
	}

	public MetaFormat getFormat() {
		return this.format;
	}
	
	public void setFormat(MetaFormat format) {
		this.format = format;
	}
	
	/**
	 * Creates the format only when it is still null and returns the same instance afterwards, so
	 * repeated calls never discard settings already written into it.
	 */
	public MetaFormat ensureFormat() {
		if (this.format == null) {
			this.format = new MetaFormat();
		}
		return this.format;
	}

	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll(list, new AbstractMetaObject[]{this.format});
	}

	public String getTagName() {
		return "RefreshHeader";
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object parentNode,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// A case-sensitive match on "Format" makes a new format, replacing any earlier one. Every
		// other tag gives null.
		if ("Format".equals(tagName)) {
			this.format = new MetaFormat();
			resultMetaObject = this.format;
		}
		return resultMetaObject;
	}

	public MetaRefreshHeader clone() {
		MetaRefreshHeader newObject = (MetaRefreshHeader) super.clone();
		// The copy gets its own cloned format, or null when this header has none, so the two
		// headers never share a MetaFormat.
		newObject.setFormat(this.format == null ? null : this.format.clone());
		return newObject;
	}

	public MetaRefreshHeader newInstance() {
		return new MetaRefreshHeader();
	}
}
