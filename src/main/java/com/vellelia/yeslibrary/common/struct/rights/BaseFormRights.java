/*
 * Holds one form's permissions in three sets (operation, visible and enable), each with a flag
 * meaning every key is granted, and converts them to and from JSON. Operation keys form an
 * allow-list: with its flag off, only listed keys pass. The visible and enable lists work the
 * other way: a listed field is the one refused, so adding a key clears the all flag and the
 * matching check then returns false for that key. The getters return the live lists, so callers
 * that change them also change this object.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFormRights implements JSONSerializable {

	protected String formKey = null;

	/**
	 * Consulted by hasOptRights only while hasAllOptRights is false.
	 */
	protected final List<String> optRights = new ArrayList<String>();   // 维护表单ItemKey的权限

	/**
	 * Fields denied visibility; an entry only counts once hasAllVisibleRights is false.
	 */
	protected final List<String> visibleRights = new ArrayList<String>();

	/**
	 * Fields denied enable rights, read the same way as visibleRights.
	 */
	protected final List<String> enableRights = new ArrayList<String>();

	/**
	 * All three flags start true, so a new object grants everything until keys are added.
	 */
	protected boolean hasAllOptRights = true;

	protected boolean hasAllEnableRights = true;

	protected boolean hasAllVisibleRights = true;

	public BaseFormRights() {

	}

	/**
	 * Defaults to true and is written to and read back from the JSON.
	 */
	protected boolean needCache = true;  //是否需要缓存

	public void setFormKey(String str) {
		formKey = str;
	}

	public String getFormKey() {
		return formKey;
	}

	public boolean hasVisibleRights(String fieldKey) {  // 是否拥有该字段的可见权限
		if (hasAllVisibleRights) {
			return true;
		}
		// Example: after addVisibleRights("amount"), hasVisibleRights("amount") is false and
		// hasVisibleRights("name") is true.
		return !visibleRights.contains(fieldKey);
	}

	public void addVisibleRights(String fieldKey) { // 增加visible 权限 每次有一个被视为没有全部权限
		if (hasAllVisibleRights) {
			hasAllVisibleRights = false;
		}
		visibleRights.add(fieldKey);
	}

	public void addVisibleRightsList(List<String> visibleRightsList) {   // 增加列表权限
		if (visibleRightsList != null) {
			visibleRights.addAll(visibleRightsList);
		}
		// The flag is recomputed from the whole list, so a null or empty argument on an empty list
		// sets it back to true; duplicates are kept.
		hasAllVisibleRights = visibleRights.isEmpty();
	}

	public List<String> getVisibleRights() {   // 获取列表权限
		return visibleRights;
	}

	public boolean hasEnableRights(String fieldKey) { 	// 是否包含enable 权限
		if (hasAllEnableRights) {
			return true;
		}
		return !enableRights.contains(fieldKey);
	}

	public void addEnableRights(String fieldKey) {    // 增加一个enable 权限
		if (hasAllEnableRights) {
			hasAllEnableRights = false;
		}

		enableRights.add(fieldKey);
	}

	public void addEnableRightsList(ArrayList<String> enableRightList) {  //增加enable 权限列表
		if (enableRightList != null) {
			enableRights.addAll(enableRightList);
		}
		hasAllEnableRights = enableRights.isEmpty();
	}

	public boolean hasOptRights(String optKey) {     // 是否拥有FieldKey或FormKey或*的权限
		if (hasAllOptRights) {
			return true;
		}
		// Unlike the visible and enable checks, membership here grants the right.
		return optRights.contains(optKey);
	}

	public List<String> getEnableRights() {  // 获取List
		return enableRights;
	}

	/**
	 * Adds without removing duplicates or treating "*" specially, and leaves hasAllOptRights as it
	 * is, so on a new object these keys are not consulted while the flag stays true.
	 */
	public void addOptRights(List<String> optRights) {
		if (optRights != null) {
			this.optRights.addAll(optRights);
		}
	}

	public void addOptRights(String optKey) {  //增加一个opt权限
		// A null key throws NullPointerException here, and adding "*" does not clear keys already
		// listed.
		if (optKey.equalsIgnoreCase("*")) {     // 如果增加的是*说明拥有全部操作权限
			hasAllOptRights = true;
		} else if (!optRights.contains(optKey)) {   // 如果opts 里面不包含该key
			optRights.add(optKey);
		}
	}

	public List<String> getOptRights() {    //获取Opt权限
		return optRights;
	}

	public void setAllVisibleRights() {    // 设置所有可见权限
		hasAllVisibleRights = true;
		visibleRights.clear();
	}

	public void setAllEnableRights() {   // 设置所有可提交权限
		hasAllEnableRights = true;
		enableRights.clear();
	}

	public void setAllOptRights(boolean b) {   // 设置所有可操作权限
		// After setAllOptRights(false) no operation passes until keys are added again; turning the
		// flag on keeps the list.
		if (!b) {        // 如果b为假
			optRights.clear();  // 清空
		}
		hasAllOptRights = b;
	}

	public boolean hasAllVisibleRights() {   // 是否全可见权限
		return hasAllVisibleRights;
	}

	public boolean hasAllEnableRights() {  // 是否全可提交权限
		return hasAllEnableRights;
	}

	public boolean hasAllOptRights() {  // 是否全可操作权限
		return hasAllOptRights;
	}

	public boolean needCache() {
		return needCache;
	}

	public void setNeedCache(boolean needCache) {
		this.needCache = needCache;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {  // 将FormRights序列化为JSON对象
		JSONObject jsonObj = new JSONObject();
		JSONHelper.writeToJSON(jsonObj, RightsJSONConstants.FORMRIGHTS_FORMKEY, formKey, "");
		jsonObj.put(RightsJSONConstants.RIGHTS_NEEDCACHE, needCache);
		// Each flag is always written, while its key array is written only when the flag is false,
		// which is the layout fromJSON reads back.
		if (hasAllOptRights) {
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ALLOPTRIGHTS, true);
		} else {
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ALLOPTRIGHTS, false);
			JSONArray optArray = new JSONArray();
			for (String opt: optRights) {
				optArray.put(opt);
			}
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_OPTRIGHTS, optArray);
		}
		if (hasAllEnableRights) {
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ALLENABLERIGHTS, true);
		} else {
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ALLENABLERIGHTS, false);
			JSONArray enableArray = new JSONArray();
			for (String field: enableRights) {
				enableArray.put(field);
			}
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ENABLERIGHTS, enableArray);
		}
		if (hasAllVisibleRights) {
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ALLVISIBLERIGHTS, true);
		} else {
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_ALLVISIBLERIGHTS, false);
			JSONArray visibleArray = new JSONArray();
			for (String field: visibleRights) {
				visibleArray.put(field);
			}
			jsonObj.put(RightsJSONConstants.FORMRIGHTS_VISIBLERIGHTS, visibleArray);
		}
		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {  //将FormRights反序列化成权限对象
		formKey = JSONHelper.readFromJSON(jsonObj, RightsJSONConstants.FORMRIGHTS_FORMKEY, "");
		// getBoolean throws JSONException when a key is missing, so needCache and all three flags
		// are required in the input.
		needCache = jsonObj.getBoolean(RightsJSONConstants.RIGHTS_NEEDCACHE);
		hasAllOptRights = jsonObj.getBoolean(RightsJSONConstants.FORMRIGHTS_ALLOPTRIGHTS);
		// The list is cleared and refilled only when its flag is false; when the flag is true the
		// current list is left in place.
		if (!hasAllOptRights) {
			JSONArray optArray = jsonObj.getJSONArray(RightsJSONConstants.FORMRIGHTS_OPTRIGHTS);
			optRights.clear();
			for (int i = 0; i < optArray.length(); i++) {
				String opt = optArray.getString(i);
				optRights.add(opt);
			}
		}
		hasAllEnableRights = jsonObj.getBoolean(RightsJSONConstants.FORMRIGHTS_ALLENABLERIGHTS);
		if (!hasAllEnableRights) {
			JSONArray enableArray = jsonObj.getJSONArray(RightsJSONConstants.FORMRIGHTS_ENABLERIGHTS);
			enableRights.clear();
			for (int i = 0; i < enableArray.length(); i++) {
				String field = enableArray.getString(i);
				enableRights.add(field);
			}
		}
		hasAllVisibleRights = jsonObj.getBoolean(RightsJSONConstants.FORMRIGHTS_ALLVISIBLERIGHTS);
		if (!hasAllVisibleRights) {
			JSONArray visibleArray = jsonObj.getJSONArray(RightsJSONConstants.FORMRIGHTS_VISIBLERIGHTS);
			visibleRights.clear();
			for (int i = 0; i < visibleArray.length(); i++) {
				String field = visibleArray.getString(i);
				visibleRights.add(field);
			}
		}
	}

}
