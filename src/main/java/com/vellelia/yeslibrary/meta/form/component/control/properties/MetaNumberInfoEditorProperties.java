/*
 * Keeps a number editor's edit format string, its IME options value and an optional OnFocus
 * script. The script is created empty by createChildMetaObject when an OnFocus tag is met, or is
 * set directly through setOnFocus, and getOnFocus reads it back. clone copies all three fields and
 * gives the copy a clone of the script rather than the same reference.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * Number editor settings based on an edit format string rather than on precision and scale.
 */
public class MetaNumberInfoEditorProperties extends AbstractMetaObject {

	private String format = "";
	
	/**
	 * Stored and copied as a raw int, with no check on its range.
	 */
	private int imeOptions = -1;
	
	private MetaBaseScript onFocus = null;
	
	public int getImeOptions() {
		return imeOptions;
	}

	public void setImeOptions(int imeOptions) {
		this.imeOptions = imeOptions;
	}

	/**
	 * The field named format is exposed under the EditFormat name. The getter and setter pass it
	 * through unchanged, including null.
	 */
	public String getEditFormat() {
		return format;
	}

	public void setEditFormat(String format) {
		this.format = format;
	}

	public MetaBaseScript getOnFocus() {
		return onFocus;
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.onFocus = onFocus;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// A repeated OnFocus element replaces the earlier script, and any other tag returns null.
		if ("OnFocus".equals(tagName)) {
			this.onFocus = new MetaBaseScript("OnFocus");
			resultMetaObject = onFocus;		
		}
		return resultMetaObject;
	}

	@Override
	public MetaNumberInfoEditorProperties newInstance() {
		return new MetaNumberInfoEditorProperties();
	}

	@Override
	public MetaNumberInfoEditorProperties clone() {
		MetaNumberInfoEditorProperties abstractMetaObject = this.newInstance();
		
		abstractMetaObject.setImeOptions(this.imeOptions);
		abstractMetaObject.setEditFormat(this.format);
		abstractMetaObject.setOnFocus(onFocus == null ? null : onFocus.clone());
		
		return abstractMetaObject;
		
	}

}
