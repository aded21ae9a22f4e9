/*
 * Holds the style of one navigation list row: background, foreground and highlight colors, a font
 * size, and padding kept as strings. It reads no child tags and reports no children, so every
 * value arrives through its setters. clone copies each field into a fresh instance made by
 * newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaNavigationListRow extends AbstractMetaObject {
	public static final String TAG_NAME = "NavigationListRow";
	
	private String backColor = "";
	private String foreColor = "";
	/**
	 * Starts at -1 rather than 0, while every other field starts as an empty string.
	 */
	private int fontSize = -1;
	private String highlightColor = "";
	/**
	 * General padding. The four side paddings below are stored separately, and nothing here
	 * derives one from the other.
	 */
	private String padding = "";
	private String leftPadding = "";
	private String rightPadding = "";
	private String topPadding = "";
	private String bottomPadding = "";
	
	public String getBackColor() {
		return backColor;
	}
	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}
	public String getForeColor() {
		return foreColor;
	}
	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}
	
	public int getFontSize() {
		return fontSize;
	}
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}
	
	public String getHighlightColor() {
		return highlightColor;
	}
	public void setHighlightColor(String highlightColor) {
		this.highlightColor = highlightColor;
	}
	
	public void setPadding(String padding) {
		this.padding = padding;
	}
	public String getPadding() {
		return padding;
	}
	public void setTopPadding(String topPadding) {
		this.topPadding = topPadding;
	}
	public String getTopPadding() {
		return topPadding;
	}
	public void setRightPadding(String rightPadding) {
		this.rightPadding = rightPadding;
	}
	public String getRightPadding() {
		return rightPadding;
	}
	public void setBottomPadding(String bottomPadding) {
		this.bottomPadding = bottomPadding;
	}
	public String getBottomPadding() {
		return bottomPadding;
	}
	public void setLeftPadding(String leftPadding) {
		this.leftPadding = leftPadding;
	}
	public String getLeftPadding() {
		return leftPadding;
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * A row has no child tags, so every tag returns null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * Builds the copy field by field through setters rather than through super.clone(). Any new
	 * field must also be copied here, or clones will carry that field's starting value instead.
	 */
	@Override
	public MetaNavigationListRow clone() {
		MetaNavigationListRow metaRow = this.newInstance();
		metaRow.setBackColor(this.backColor);
		metaRow.setForeColor(this.foreColor);
		metaRow.setFontSize(this.fontSize);
		metaRow.setHighlightColor(this.highlightColor);
		metaRow.setPadding(this.padding);
		metaRow.setLeftPadding(this.leftPadding);
		metaRow.setRightPadding(this.rightPadding);
		metaRow.setTopPadding(this.topPadding);
		metaRow.setBottomPadding(this.bottomPadding);
		return metaRow;
	}

	@Override
	public MetaNavigationListRow newInstance() {
		return new MetaNavigationListRow();
	}
}
