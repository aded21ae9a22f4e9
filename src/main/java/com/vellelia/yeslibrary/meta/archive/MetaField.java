/*
 * Leaf meta object for an archive Field element with a key and an integer condition type, which
 * start as an empty string and 0. It has no children, so every child tag gives null. clone copies
 * both values into a new object, and newInstance returns one still holding the defaults.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaField extends KeyPairMetaObject {

	public static final String TAG_NAME = "Field";

	private String key = "";
	/**
	 * Starts at 0 and changes only through setConditionType.
	 */
	private int conditionType = 0;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getConditionType() {
		return conditionType;
	}

	public void setConditionType(int conditionType) {
		this.conditionType = conditionType;
	}

	@Override
	public MetaField clone() {
		MetaField newObject = new MetaField();
		newObject.setKey(key);
		// Both fields must be copied here; a field added later and left out of this step would
		// revert to its default in clones.
		newObject.setConditionType(conditionType);
		return newObject;
	}

	@Override
	public MetaField newInstance() {
		return new MetaField();
	}
}
