/*
 * Holds the font settings of a format as plain fields and acts as a leaf element: it lists no
 * children and builds no child objects. clone copies all four fields into a fresh instance from
 * newInstance; the name is a String and the two flags are Boolean objects, all immutable, so the
 * copy shares nothing that can change.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Font of a format. Size -1 means not set; bold and italic are three-state, null meaning not set.
 */
public class MetaFont extends AbstractMetaObject {
	public static final String TAG_NAME = "Font";

	private String name = "";
	private int size = -1;
	private Boolean bold = null;
	private Boolean italic = null;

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

	public Boolean getBold() {
		return bold;
	}

	public void setBold(Boolean bold) {
		this.bold = bold;
	}

	public Boolean getItalic() {
		return italic;
	}

	public void setItalic(Boolean italic) {
		this.italic = italic;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// No nested tag is recognised, so every call returns null whatever the tag name.
		return null;
	}

	@Override
	public MetaFont clone() {
		MetaFont newObject = newInstance();
		newObject.setName(name);
		newObject.setSize(size);
		newObject.setBold(bold);
		newObject.setItalic(italic);
		return newObject;
	}

	@Override
	public MetaFont newInstance() {
		return new MetaFont();
	}
}
