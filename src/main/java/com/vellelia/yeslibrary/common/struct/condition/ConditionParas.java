/*
 * Holds a form key and an ordered list of condition items, and converts the whole set to and from
 * a JSON object with a "condFormKey" string and a "condParas" array. toJSON asks each item for its
 * own JSON in list order. fromJSON replaces the list with ConditionItem objects built from each
 * array element. get upgrades a plain TranformConditionItem to a ConditionItem on first access and
 * stores the result back in the same slot, so later calls return that same object.
 */
package com.vellelia.yeslibrary.common.struct.condition;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

///条件集合的格式化后的数据结构参数，包括内容及数据结构的序列化
public class ConditionParas implements JSONSerializable {
    //条件中要查询的表单标识
    private String conditionFormKey = "";
    //条件项集合
    private ArrayList<TranformConditionItem> condItems = new ArrayList<TranformConditionItem>();

    public void setConditionFormKey(String key) {
        this.conditionFormKey = key;
    }

    public String getConditionFormKey() {
        return this.conditionFormKey;
    }

    public void add(TranformConditionItem condItem) {
        condItems.add(condItem);
    }

    /**
     * Any failure, including an index outside 0..size()-1 or a conversion error, is logged and
     * yields null instead of an exception.
     */
    public ConditionItem get(int index) {
        try {
            TranformConditionItem condItem = condItems.get(index);
            if (condItem instanceof ConditionItem) {
                return (ConditionItem) condItem;
            }
            // Round-trips the item through its own JSON into the ConditionItem constructor.
            // Writing the result back with set means this conversion runs at most once per index.
            ConditionItem item = new ConditionItem(condItem.toJSON());
            condItems.set(index, item);
            return item;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    public int size() {
        return condItems.size();
    }

    public void clear() {
        condItems.clear();
    }

    /**
     * A StructException from toJSON is logged and turns into an empty string.
     * SerializationException and JSONException still reach the caller.
     */
    public String toJSONString() throws SerializationException, JSONException {
        try {
            JSONObject json = toJSON();
            if (json == null) {
                return "";
            }
            return json.toString();
        } catch (StructException e) {
            LogUtils.printStackTrace(e);
        }
        return "";
    }

    @Override
    public JSONObject toJSON() throws SerializationException, StructException, JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tableArray = new JSONArray();
        // The form key is written even when it is empty.
        jsonObj.put(ConditionJSONConstants.CONDPARAS_CONDFOMRKEY, this.conditionFormKey);
        for (TranformConditionItem item : condItems) {
            tableArray.put(item.toJSON());
        }
        jsonObj.put(ConditionJSONConstants.CONDPARAS_ITEMS, tableArray);
        return jsonObj;
    }


    @Override
    public void fromJSON(JSONObject json) throws SerializationException, JSONException {
        // optString yields an empty string when the key is absent, so a missing form key resets
        // any earlier value.
        conditionFormKey = json.optString(ConditionJSONConstants.CONDPARAS_CONDFOMRKEY);
        JSONArray tableArray = json.has(ConditionJSONConstants.CONDPARAS_ITEMS)
                ? json.getJSONArray(ConditionJSONConstants.CONDPARAS_ITEMS)
                : new JSONArray();
        // The list is cleared only after the array has been obtained, then rebuilt, so fromJSON
        // replaces the items rather than merging them. If getJSONObject fails partway, the items
        // read so far stay in the list.
        condItems.clear();
        for (int i = 0; i < tableArray.length(); i++) {
            JSONObject itemObj = tableArray.getJSONObject(i);
            ConditionItem item = new ConditionItem(itemObj);
            condItems.add(item);
        }
    }
}
