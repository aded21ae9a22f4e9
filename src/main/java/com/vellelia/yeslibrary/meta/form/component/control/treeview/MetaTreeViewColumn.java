/*
 * Holds one tree view column's metadata as four plain values: key, caption, data column key and
 * column type. A column has no child elements, so getChildMetaObjects adds nothing and
 * createChildMetaObject returns null for every tag. clone builds the copy through newInstance and
 * the setters rather than through a parent clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One column of a tree view (TreeViewColumn): key, caption, the data column shown and the control
 * type of its cells (ControlType, Label by default).
 */
public class MetaTreeViewColumn extends AbstractMetaObject {

	public static final String TAG_NAME = "TreeViewColumn";

	private String key = "";
	private String caption = "";
	private String dataColumnKey = "";
	/**
	 * Holds a ControlType code; setColumnType stores any int without checking it against those
	 * codes.
	 */
	private int columnType = ControlType.LABEL;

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

	public String getDataColumnKey() {
		return this.dataColumnKey;
	}

	public void setDataColumnKey(String dataColumnKey) {
		this.dataColumnKey = dataColumnKey;
	}

	public int getColumnType() {
		return this.columnType;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Returns null whatever the tag name, since a column holds no child objects.
		return null;
	}

	@Override
	public MetaTreeViewColumn clone() {
		// Only the four fields set below reach the copy; the strings are immutable, so sharing
		// them with the original is enough.
		MetaTreeViewColumn newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		newObject.setDataColumnKey(this.dataColumnKey);
		newObject.setColumnType(this.columnType);
		return newObject;
	}

	@Override
	public MetaTreeViewColumn newInstance() {
		return new MetaTreeViewColumn();
	}
}
