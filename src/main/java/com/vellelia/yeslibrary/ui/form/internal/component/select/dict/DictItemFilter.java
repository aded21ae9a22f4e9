/*
 * Describes a dictionary item filter: item, form and field keys, a filter index, source and
 * type-def keys, and a list of filter values. toJSON and fromJSON turn it into a JSONObject and
 * back. Getters expose the fields, and getFilterValues returns the live list.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DictItemFilter implements IItemFilter {

    private static final long serialVersionUID = 1L;

    String itemKey;
    String formKey;
    String fieldKey;
    int filterIndex;
    String sourceKey;
    String typeDefKey;
    /**
     * Final and filled in place: fromJSON clears and refills it, and getFilterValues hands out
     * this same list.
     */
    final ArrayList<Object> values = new ArrayList<>();

    @Override
    public String getItemKey() {
        return this.itemKey;
    }

    @Override
    public String getFormKey() {
        return this.formKey;
    }

    @Override
    public String getFieldKey() {
        return this.fieldKey;
    }

    @Override
    public int getFilterIndex() {
        return this.filterIndex;
    }

    @Override
    public List<Object> getFilterValues() {
        return this.values;
    }

    @Override
    public String getSourceKey() {
        return this.sourceKey;
    }

    @Override
    public String getTypeDefKey() {
        return this.typeDefKey;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("itemKey", this.itemKey);
        jsonObj.put("formKey", this.formKey);
        jsonObj.put("fieldKey", this.fieldKey);
        jsonObj.put("filterIndex", this.filterIndex);
        jsonObj.put("typeDefKey", this.typeDefKey);
        jsonObj.put("sourceKey", this.sourceKey);
        JSONArray valuesJSON = new JSONArray();
        for (Object value : this.values) {
            if (value == null) {
                valuesJSON.put(JSONObject.NULL);
            } else if (value instanceof Date) {
                valuesJSON.put(((Date) value).getTime());
            } else {
                valuesJSON.put(value);
            }
        }
        jsonObj.put("values", valuesJSON);
        return jsonObj;
    }

    @Override
    public void fromJSON(JSONObject jsonObj) throws Exception {
        // itemKey, formKey and fieldKey are required: getString throws JSONException when any of
        // them is missing.
        this.itemKey = jsonObj.getString("itemKey");
        this.formKey = jsonObj.getString("formKey");
        this.fieldKey = jsonObj.getString("fieldKey");
        // filterIndex, typeDefKey and sourceKey are optional and keep their current values when
        // absent; a new filter then has index 0 and null keys.
        if (jsonObj.has("filterIndex")) {
            this.filterIndex = jsonObj.getInt("filterIndex");
        }
        if (jsonObj.has("typeDefKey")) {
            this.typeDefKey = jsonObj.getString("typeDefKey");
        }
        if (jsonObj.has("sourceKey")) {
            this.sourceKey = jsonObj.getString("sourceKey");
        }
        JSONArray jsonArray = jsonObj.getJSONArray("values");
        // Cleared first, so calling fromJSON again replaces the values instead of appending to
        // them.
        this.values.clear();
        for (int i = 0; i < jsonArray.length(); ++i) {
            Object value = jsonArray.get(i);
            if (JSONObject.NULL.equals(value)) {
                this.values.add(null);
            } else {
                this.values.add(value);
            }
        }
    }
}
