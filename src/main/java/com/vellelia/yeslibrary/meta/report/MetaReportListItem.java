/*
 * Holds one value and its caption as two strings, with no children of its own. MetaReportFormat
 * creates one per ListItem tag, and clones each one when the format is cloned. That clone copies
 * both strings into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * One value and its caption, for a cell shown with a List or MultiList format.
 */
public class MetaReportListItem extends AbstractMetaObject {
	public static final String TAG_NAME = "ListItem";

	private String value = "";
	/**
	 * Both value and caption start empty until set.
	 */
	private String caption = "";

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportListItem newInstance() {
		return new MetaReportListItem();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Every child tag yields null, so a ListItem element keeps nothing nested.
		return null;
	}

	@Override
	public MetaReportListItem clone() {
		MetaReportListItem newObject = newInstance();
		newObject.setValue(value);
		newObject.setCaption(caption);
		return newObject;
	}
}
