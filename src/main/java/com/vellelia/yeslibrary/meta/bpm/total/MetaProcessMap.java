/*
 * Binds one key to a process. It holds a type number, the process key, a formula and a
 * dynamic-binding flag, a start caption and action, an init date and an optional MetaPerm child.
 * The permission is its only child element: it is built and preprocessed on a "Perm" tag and
 * listed by getChildMetaObjects when present. Clone copies every field and clones the permission.
 * toJSON and fromJSON map each field to a hyphenated JSON name, and a missing entry reads back as
 * the field's initial value.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPerm;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a form or a data object (type, see ProcessMapType) to the process that starts for it.
 */
public class MetaProcessMap extends KeyPairMetaObject {
	public static final String TAG_NAME = "ProcessMap";

	/**
	 * Starts at 1, and fromJSON uses the same 1 when "type" is absent.
	 */
	private int type = 1;
	private String key = "";
	private String initDate = "";
	private String startCaption = "";
	private String processKey = "";
	private String startAction = "";
	/**
	 * False until set; fromJSON also takes false when "dynamic-binding" is missing.
	 */
	private boolean dynamicBinding = false;
	private String processKeyFormula = "";
	/**
	 * Null until a "Perm" tag or a "perm" JSON section supplies one, or setPerm is called.
	 */
	private MetaPerm perm = null;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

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

	public String getInitDate() {
		return initDate;
	}

	public void setInitDate(String initDate) {
		this.initDate = initDate;
	}

	public String getStartCaption() {
		return startCaption;
	}

	public void setStartCaption(String startCaption) {
		this.startCaption = startCaption;
	}

	public String getProcessKey() {
		return processKey;
	}

	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}

	public String getStartAction() {
		return startAction;
	}

	public void setStartAction(String startAction) {
		this.startAction = startAction;
	}

	public boolean isDynamicBinding() {
		return dynamicBinding;
	}

	public void setDynamicBinding(boolean dynamicBinding) {
		this.dynamicBinding = dynamicBinding;
	}

	public String getProcessKeyFormula() {
		return processKeyFormula;
	}

	public void setProcessKeyFormula(String processKeyFormula) {
		this.processKeyFormula = processKeyFormula;
	}

	public MetaPerm getPerm() {
		return perm;
	}

	public void setPerm(MetaPerm perm) {
		this.perm = perm;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaProcessMap newInstance() {
		return new MetaProcessMap();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The permission is the only child listed, and only when present.
		if (perm != null) {
			list.add(perm);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Matches "Perm" ignoring case; a repeated tag replaces the earlier permission, and any
		// other tag returns null without preprocessing.
		if (tagName.equalsIgnoreCase("Perm")) {
			perm = new MetaPerm();
			child = perm;
		}
		if (child != null) {
			// The new permission is preprocessed with the same environment, document, node, flag
			// and run type this call received.
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaProcessMap clone() {
		MetaProcessMap newObject = newInstance();
		newObject.setType(type);
		newObject.setKey(key);
		newObject.setInitDate(initDate);
		newObject.setStartCaption(startCaption);
		newObject.setProcessKey(processKey);
		newObject.setStartAction(startAction);
		newObject.setDynamicBinding(dynamicBinding);
		newObject.setProcessKeyFormula(processKeyFormula);
		// The permission is cloned rather than shared, and a null permission stays null.
		newObject.setPerm(perm == null ? null : perm.clone());
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("type", type);
		json.put("key", key);
		json.put("init-date", initDate);
		json.put("start-caption", startCaption);
		json.put("process-key", processKey);
		json.put("start-action", startAction);
		// Written as a JSON boolean, which optBoolean reads back.
		json.put("dynamic-binding", dynamicBinding);
		json.put("process-key-formula", processKeyFormula);
		// An absent permission is left out of the JSON rather than written as null.
		if (perm != null) {
			json.put("perm", perm.toJSON());
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		type = json.optInt("type", 1);
		key = json.optString("key", "");
		initDate = json.optString("init-date", "");
		startCaption = json.optString("start-caption", "");
		processKey = json.optString("process-key", "");
		startAction = json.optString("start-action", "");
		dynamicBinding = json.optBoolean("dynamic-binding", false);
		processKeyFormula = json.optString("process-key-formula", "");
		// A missing "perm" section leaves any permission already held in place rather than
		// clearing it.
		JSONObject permJSON = json.optJSONObject("perm");
		if (permJSON != null) {
			perm = new MetaPerm();
			perm.fromJSON(permJSON);
		}
	}
}
