/*
 * Holds the checks for one data object, keyed by its data object key, with a blacklist flag.
 * Service and Script child elements become MetaService and MetaScript checks, kept in document
 * order in one list, and any other tag is ignored. The checks are not filled when they are
 * created, so the loader's action fills each one after createChildMetaObject returns.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The checks run before a data object is changed, in order; a blacklisted data object is refused outright.
 */
public class MetaDataObject extends KeyPairMetaObject {
	public static final String TAG_NAME = "DataObject";

	private String dataObjectKey = "";
	private boolean blacklist = false;

	public String getDataObjectKey() {
		return dataObjectKey;
	}

	public void setDataObjectKey(String dataObjectKey) {
		this.dataObjectKey = dataObjectKey;
	}

	public boolean isBlacklist() {
		return blacklist;
	}

	public void setBlacklist(boolean blacklist) {
		this.blacklist = blacklist;
	}

	@Override
	public String getKey() {
		// The collection keys this object by its data object key, which stays at its initial value
		// until the attributes are read.
		return dataObjectKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaDataObject newInstance() {
		return new MetaDataObject();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		list.addAll(checks);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject check = null;
		// A Service element before a Script element gives checks in that order, so the list keeps
		// the document's sequence.
		if (MetaService.TAG_NAME.equals(tagName)) {
			check = new MetaService();
		} else if (MetaScript.TAG_NAME.equals(tagName)) {
			check = new MetaScript();
		}
		if (check != null) {
			checks.add(check);
		}
		return check;
	}

	@Override
	public MetaDataObject clone() {
		MetaDataObject newObject = newInstance();
		newObject.setDataObjectKey(dataObjectKey);
		newObject.setBlacklist(blacklist);
		// Each check is cloned, so the copy never shares check objects with this one.
		for (AbstractMetaObject check : checks) {
			newObject.getChecks().add(check.clone());
		}
		return newObject;
	}

	/**
	 * The getter returns this live list, not a copy; clone adds to the new object's list through
	 * it.
	 */
	private final ArrayList<AbstractMetaObject> checks = new ArrayList<AbstractMetaObject>();

	public ArrayList<AbstractMetaObject> getChecks() {
		return checks;
	}

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}
}
