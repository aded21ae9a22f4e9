/*
 * Keeps a label's display settings as plain fields with getters and setters, each stored on its
 * own with no checks between them; for example, maxLines is kept whether or not singleLine is
 * true. createChildMetaObject receives each nested tag's name and returns null for every one, and
 * getChildMetaObjects adds nothing, so the object stays a leaf. clone builds a fresh instance
 * through newInstance and then copies each of the five fields through its setter.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Label display settings with no child elements. The defaults are single-line text and a maxLines
 * of -1.
 */
public class MetaLabelProperties extends AbstractMetaObject {
	
	private String icon = "";
	private boolean singleLine = true;
	private int lineBreakMode = 5;
	private int maxLines = -1;
	private String expandCaption = "";

	public int getLineBreakMode() {
		return lineBreakMode;
	}

	public void setLineBreakMode(int lineBreakMode) {
		this.lineBreakMode = lineBreakMode;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * 获取是否为单行显示
	 */
	public boolean isSingleLine() {
		return singleLine;
	}

	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}

	/**
	 * 获取最大行数
	 */
	public int getMaxLines() {
		return maxLines;
	}

	/**
	 * 设置最大行数,默认为-1
	 */
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public String getExpandCaption() {
		return expandCaption;
	}

	public void setExpandCaption(String expandCaption) {
		this.expandCaption = expandCaption;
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
		// Every nested tag is ignored, so child elements under a label produce nothing.
		return null;
	}

	@Override
	public MetaLabelProperties newInstance() {
		return new MetaLabelProperties();
	}

	@Override
	public MetaLabelProperties clone() {
		// Strings are immutable, so sharing icon and expandCaption with the copy is harmless, and
		// a later setter call on either object leaves the other unchanged.
		MetaLabelProperties newObject = this.newInstance();
		
		newObject.setIcon(this.icon);
		newObject.setSingleLine(this.singleLine);
		newObject.setLineBreakMode(this.lineBreakMode);
		newObject.setMaxLines(this.maxLines);
		newObject.setExpandCaption(this.expandCaption);
		return newObject; 		
	}
}
