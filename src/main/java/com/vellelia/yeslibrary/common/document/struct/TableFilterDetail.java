/*
 * Holds the load settings for one table: the first row of the page, the row count, a source key
 * and field=value conditions. Until changed, startRow is 0, maxRows -1 and sourceKey "". FilterMap
 * creates one per table key, clones it and embeds its toJSON output in its own.
 */
package com.vellelia.yeslibrary.common.document.struct;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paging and filter values for loading one table: the first row and row count of the page, the
 * source key, and field=value conditions.
 */
public class TableFilterDetail {

    private String tableKey;

    private int startRow = 0;

    /**
     * Stays -1 until setMaxRows is called.
     */
    private int maxRows = -1;

    private String sourceKey = "";

    /**
     * Insertion-ordered; adding a field again replaces its value but keeps its first position.
     */
    private LinkedHashMap<String, Object> fieldValues = new LinkedHashMap<String, Object>();

    public TableFilterDetail(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getTableKey() {
        return tableKey;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void addFieldValueCondition(String fieldKey, Object value) {
        fieldValues.put(fieldKey, value);
    }

    public void clearFieldValueCondition() {
        fieldValues.clear();
    }

    @Override
    public TableFilterDetail clone() {
        TableFilterDetail clone = new TableFilterDetail(tableKey);
        clone.startRow = startRow;
        clone.maxRows = maxRows;
        clone.sourceKey = sourceKey;
        // putAll copies the entries, so conditions added or cleared later on either object do not
        // affect the other; the value objects themselves are shared.
        clone.fieldValues.putAll(fieldValues);
        return clone;
    }

    /**
     * {"tableKey", "startRow", "maxRows", "sourceKey", "fieldValues": {field: value}}.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("tableKey", tableKey);
        jsonObj.put("startRow", startRow);
        jsonObj.put("maxRows", maxRows);
        jsonObj.put("sourceKey", sourceKey);
        JSONObject values = new JSONObject();
        for (Map.Entry<String, Object> entry : fieldValues.entrySet()) {
            // A null value is written as JSONObject.NULL because org.json's put with null removes
            // the key, so the field would vanish from the output.
            values.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
        }
        jsonObj.put("fieldValues", values);
        return jsonObj;
    }
}
