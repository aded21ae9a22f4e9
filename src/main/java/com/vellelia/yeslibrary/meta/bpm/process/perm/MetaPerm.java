/*
 * Groups three optional parts under one key: allowed operations, editable fields and visible
 * fields, each a collection that stays null until its tag or JSON section appears. While reading,
 * createChildMetaObject builds a part for its tag and preprocesses it before handing it back.
 * getChildMetaObjects, clone, toJSON and fromJSON each deal with the parts in the same order,
 * operations, editable, then visible, skipping any that are null. In JSON the parts sit under
 * "opt-perm", "enable-perm" and "visible-perm" beside "key".
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The permissions of one node (or of a process map): operations, editable fields and visible fields.
 */
public class MetaPerm extends KeyPairMetaObject {
	public static final String TAG_NAME = "Perm";

	private String key = "";
	/**
	 * Each part is null when no such section was read or set; every method below checks for null
	 * before using one.
	 */
	private MetaOptPerm optPerm = null;
	private MetaEnablePerm enablePerm = null;
	private MetaVisiblePerm visiblePerm = null;

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public MetaOptPerm getOptPerm() {
		return optPerm;
	}

	public void setOptPerm(MetaOptPerm optPerm) {
		this.optPerm = optPerm;
	}

	public MetaEnablePerm getEnablePerm() {
		return enablePerm;
	}

	public void setEnablePerm(MetaEnablePerm enablePerm) {
		this.enablePerm = enablePerm;
	}

	public MetaVisiblePerm getVisiblePerm() {
		return visiblePerm;
	}

	public void setVisiblePerm(MetaVisiblePerm visiblePerm) {
		this.visiblePerm = visiblePerm;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaPerm newInstance() {
		return new MetaPerm();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		if (optPerm != null) {
			list.add(optPerm);
		}
		if (enablePerm != null) {
			list.add(enablePerm);
		}
		if (visiblePerm != null) {
			list.add(visiblePerm);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tags compare ignoring case, and a second tag of the same name replaces the part built
		// for the first.
		if (tagName.equalsIgnoreCase("OptPerm")) {
			optPerm = new MetaOptPerm();
			child = optPerm;
		} else if (tagName.equalsIgnoreCase("EnablePerm")) {
			enablePerm = new MetaEnablePerm();
			child = enablePerm;
		} else if (tagName.equalsIgnoreCase("VisiblePerm")) {
			visiblePerm = new MetaVisiblePerm();
			child = visiblePerm;
		}
		// Unknown tags give null and are not preprocessed.
		if (child != null) {
			// The new part is preprocessed with the same environment, document, node, flag and run
			// type this call received.
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaPerm clone() {
		MetaPerm newObject = newInstance();
		newObject.setKey(key);
		// Each present part is cloned on its own, so the copy does not hold the same part objects,
		// and a null part stays null.
		newObject.setOptPerm(optPerm == null ? null : optPerm.clone());
		newObject.setEnablePerm(enablePerm == null ? null : enablePerm.clone());
		newObject.setVisiblePerm(visiblePerm == null ? null : visiblePerm.clone());
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		// Absent parts are left out of the JSON rather than written as null, and fromJSON reads a
		// missing section as no part.
		if (optPerm != null) {
			json.put("opt-perm", optPerm.toJSON());
		}
		if (enablePerm != null) {
			json.put("enable-perm", enablePerm.toJSON());
		}
		if (visiblePerm != null) {
			json.put("visible-perm", visiblePerm.toJSON());
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		key = json.optString("key", "");
		// When a section is missing the matching field is left as it was rather than set to null,
		// so parts already held survive a read that lacks them.
		JSONObject optPermJSON = json.optJSONObject("opt-perm");
		if (optPermJSON != null) {
			optPerm = new MetaOptPerm();
			optPerm.fromJSON(optPermJSON);
		}
		JSONObject enablePermJSON = json.optJSONObject("enable-perm");
		if (enablePermJSON != null) {
			enablePerm = new MetaEnablePerm();
			enablePerm.fromJSON(enablePermJSON);
		}
		JSONObject visiblePermJSON = json.optJSONObject("visible-perm");
		if (visiblePermJSON != null) {
			visiblePerm = new MetaVisiblePerm();
			visiblePerm.fromJSON(visiblePermJSON);
		}
	}
}
