/*
 * A keyed migration extension that holds its group fields in one string. isGroupField answers
 * whether a field key is among them, and clone copies both strings.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMigrationExtension extends KeyPairMetaObject {

	public static final String TAG_NAME = "MigrationExtension";

	private String key = "";
	/**
	 * Kept as the raw separated string; it is split again on each isGroupField call.
	 */
	private String groupFields = "";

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

	public String getGroupFields() {
		return groupFields;
	}

	public void setGroupFields(String groupFields) {
		this.groupFields = groupFields;
	}

	/**
	 * Tells whether key is one of the group fields, which are separated by ';' or ','.
	 */
	public boolean isGroupField(String key) {
		// Splits at every ';' or ',', trims each part and compares ignoring case. For groupFields
		// "A; b,C", a key of "B" matches, and a null key matches nothing because equalsIgnoreCase
		// returns false for null.
		for (String field : groupFields.split("[;,]")) {
			if (field.trim().equalsIgnoreCase(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MetaMigrationExtension clone() {
		MetaMigrationExtension newObject = new MetaMigrationExtension();
		newObject.setKey(key);
		newObject.setGroupFields(groupFields);
		return newObject;
	}

	@Override
	public MetaMigrationExtension newInstance() {
		return new MetaMigrationExtension();
	}
}
