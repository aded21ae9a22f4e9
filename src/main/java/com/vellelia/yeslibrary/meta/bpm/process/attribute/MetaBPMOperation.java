/*
 * Keyed meta object for an operation on a workitem or state action. It holds text settings and an
 * optional Action script, which is its only child. The element's own tag name is fixed when the
 * object is constructed. newInstance passes that tag name on, so clones keep whichever form they
 * were read as. The script is created when an Action child tag is read or when JSON has an
 * "action" name. In JSON the script travels only as its content text.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An operation offered on a workitem or a state action. It is written as Operation or BatchOperation.
 */
public class MetaBPMOperation extends KeyPairMetaObject {
	private String key = "";
	private String caption = "";
	private String icon = "";
	/**
	 * The default enable formula is "ReadOnly()", and fromJSON falls back to the same value when
	 * "enable" is missing.
	 */
	private String enable = "ReadOnly()";
	private String visible = "";
	private String templateKey = "";
	private String customKey = "";
	private String i18nCaption = "";
	/**
	 * Null until an Action tag or an "action" JSON value is read; null means no script is listed,
	 * cloned or written.
	 */
	private MetaBaseScript action = null;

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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getTemplateKey() {
		return templateKey;
	}

	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}

	public String getCustomKey() {
		return customKey;
	}

	public void setCustomKey(String customKey) {
		this.customKey = customKey;
	}

	public String getI18nCaption() {
		return i18nCaption;
	}

	public void setI18nCaption(String i18nCaption) {
		this.i18nCaption = i18nCaption;
	}

	public MetaBaseScript getAction() {
		return action;
	}

	public void setAction(MetaBaseScript action) {
		this.action = action;
	}

	@Override
	public MetaBPMOperation newInstance() {
		// Passing tagName on keeps a BatchOperation a BatchOperation in copies made through
		// newInstance, including clone.
		return new MetaBPMOperation(tagName);
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The action script is the only child this object reports.
		if (action != null) {
			list.add(action);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Any case of "Action" makes a new script, replacing any earlier one. The script is
		// pre-processed at once, and any other tag returns null.
		if (tagName.equalsIgnoreCase("Action")) {
			action = new MetaBaseScript("Action");
			child = action;
		}
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaBPMOperation clone() {
		MetaBPMOperation newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setIcon(icon);
		newObject.setEnable(enable);
		newObject.setVisible(visible);
		newObject.setTemplateKey(templateKey);
		newObject.setCustomKey(customKey);
		newObject.setI18nCaption(i18nCaption);
		// The script is cloned, so editing the copy's action leaves the original untouched.
		newObject.setAction(action == null ? null : action.clone());
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("caption", caption);
		json.put("icon", icon);
		json.put("enable", enable);
		json.put("visible", visible);
		json.put("template-key", templateKey);
		json.put("custom-key", customKey);
		json.put("i18n-caption", i18nCaption);
		// The action goes as its script text.
		if (action != null) {
			// Only the script's content is written, as a plain string under "action".
			json.put("action", action.getContent());
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		key = json.optString("key", "");
		caption = json.optString("caption", "");
		icon = json.optString("icon", "");
		enable = json.optString("enable", "ReadOnly()");
		visible = json.optString("visible", "");
		templateKey = json.optString("template-key", "");
		customKey = json.optString("custom-key", "");
		i18nCaption = json.optString("i18n-caption", "");
		// A fresh script is built only when "action" is present. When it is absent, the action
		// already held is kept, while the text fields are reset to their fallbacks.
		if (json.has("action")) {
			action = new MetaBaseScript("Action");
			action.setContent(json.optString("action"));
		}
	}

	/**
	 * Defaults to "Operation"; only the one-argument constructor changes it, and there is no
	 * setter.
	 */
	private String tagName = "Operation";

	public MetaBPMOperation() {
	}

	public MetaBPMOperation(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public String getTagName() {
		return tagName;
	}
}
