/*
 * Holds the name, size and style flags of a report cell font as plain values with no nested
 * elements. clone makes a new font through newInstance and copies all four values, so later
 * changes to the copy do not reach the original.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Font of a report cell; size -1 means the default size.
 */
public class MetaReportFont extends AbstractMetaObject {
	public static final String TAG_NAME = "Font";

	/**
	 * The name starts empty, and both style flags start false, until their setters are called.
	 */
	private String name = "";
	private int size = -1;
	private boolean bold = false;
	private boolean italic = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportFont newInstance() {
		return new MetaReportFont();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any child tag of a Font element gives null, so nothing nested is kept.
		return null;
	}

	@Override
	public MetaReportFont clone() {
		// Copies each field by value; there are no child objects to clone.
		MetaReportFont newObject = newInstance();
		newObject.setName(name);
		newObject.setSize(size);
		newObject.setBold(bold);
		newObject.setItalic(italic);
		return newObject;
	}
}
