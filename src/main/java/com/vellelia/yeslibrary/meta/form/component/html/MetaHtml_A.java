/*
 * Describes an anchor element with a link address and a target mode, stored as one of four int
 * constants and defaulting to blank. parseType maps a target word to its constant and
 * getTargetTypeStr maps a constant back to a capitalised word. clone copies both fields onto the
 * copy.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaHtml_A extends MetaHtmlElement {
	public final static int TARGET_BLANK = 0;
	public final static int TARGET_PARENT = 1;
	public final static int TARGET_SELF = 2;
	public final static int TARGET_TOP = 3;
	
	public final static String TAG_NAME = "a";
	
	private String href = "";
	private int target = TARGET_BLANK;
	
	public void setHrefURL(String url) {
		this.href = url;
	}
	
	public String getHrefURL() {
		return this.href;
	}
	
	public void setTargetType(int targetType) {
		this.target = targetType;
	}
	
	public int getTargetType() {
		return this.target;
	}
	
	@Override
	public int getControlType() {
		return ControlType.HTML_ELEMENT_A;
	}
	
	/**
	 * Matching ignores case, so "self" and "SELF" both give TARGET_SELF (2), and any other word
	 * gives -1. text must not be null, because equalsIgnoreCase is called on it.
	 */
	public int parseType(String text) {
		if (text.equalsIgnoreCase("BLANK")) {
			return MetaHtml_A.TARGET_BLANK;
		} else if (text.equalsIgnoreCase("PARENT")) {
			return MetaHtml_A.TARGET_PARENT;
		} else if (text.equalsIgnoreCase("SELF")) {
			return MetaHtml_A.TARGET_SELF;
		} else if (text.equalsIgnoreCase("TOP")) {
			return MetaHtml_A.TARGET_TOP;
		}
		return -1;
	}
	
	/**
	 * For example, TARGET_PARENT (1) gives "Parent", which parseType reads back as 1; a value
	 * outside 0 to 3, such as -1, gives "".
	 */
	public String getTargetTypeStr() {
		switch (target) {
		case TARGET_BLANK:
			return "Blank";
		case TARGET_PARENT:
			return "Parent";
		case TARGET_SELF:
			return "Self";
		case TARGET_TOP:
			return "Top";
		}
		return "";
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaHtml_A clone() {
		MetaHtml_A newObject = (MetaHtml_A) super.clone();
		newObject.setHrefURL(this.href);
		newObject.setTargetType(this.target);
		return newObject;
	}

	@Override
	public MetaHtml_A newInstance() {
		return new MetaHtml_A();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
