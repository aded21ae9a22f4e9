/*
 * One property entry a grid designer offers, with six fields: key, caption, data type code, editor
 * type, editor implementation and item key. It has no children and reports its own tag name. clone
 * copies all six fields into a new instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One property a grid designer offers: its key and caption, the data type (DataType, -1 when
 * unset), the editor used for it (control tag name, or a custom implementation) and the dictionary
 * item key for dictionary editors.
 */
public class MetaGridDesignerProp extends AbstractMetaObject {

	public static final String TAG_NAME = "GridDesignerProp";

	private String key = "";
	private String caption = "";
	/**
	 * -1 stands for not set; any other value is stored without a check.
	 */
	private int dataType = -1;
	/**
	 * editorType and editorImpl are separate strings; this class keeps both and does not choose
	 * between them.
	 */
	private String editorType = "";
	private String editorImpl = "";
	/**
	 * Empty unless set; nothing here ties it to the editor type.
	 */
	private String itemKey = "";

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getDataType() {
		return this.dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getEditorType() {
		return this.editorType;
	}

	public void setEditorType(String editorType) {
		this.editorType = editorType;
	}

	public String getEditorImpl() {
		return this.editorImpl;
	}

	public void setEditorImpl(String editorImpl) {
		this.editorImpl = editorImpl;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		// Same constant as TAG_NAME, so any code matching the public constant and this method
		// agree.
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// No nested elements; null for every tag.
		return null;
	}

	@Override
	public MetaGridDesignerProp clone() {
		// Only strings and an int, so copying each field gives a copy that shares no changeable
		// state.
		MetaGridDesignerProp newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		newObject.setDataType(this.dataType);
		newObject.setEditorType(this.editorType);
		newObject.setEditorImpl(this.editorImpl);
		newObject.setItemKey(this.itemKey);
		return newObject;
	}

	@Override
	public MetaGridDesignerProp newInstance() {
		return new MetaGridDesignerProp();
	}
}
