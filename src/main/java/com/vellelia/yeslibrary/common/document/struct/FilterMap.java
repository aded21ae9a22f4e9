/*
 * Collects what one document load asks for: the OID, a DocumentType code, whether document
 * information is wanted, and one TableFilterDetail per table key. getTableFilterNotNull is the
 * single way to reach a table's filter, and both paging setters go through it, so a table's filter
 * exists once any of them has touched it. clone copies each table filter, and toJSON writes the
 * scalar fields plus the table filters as an array, in the order tables were first requested.
 */
package com.vellelia.yeslibrary.common.document.struct;

import com.vellelia.yeslibrary.common.document.DocumentType;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a form load asks for: the document OID, the document type, whether document information is
 * wanted, and a TableFilterDetail per table.
 */
public class FilterMap {

    /**
     * Stays -1 until setOID is called.
     */
    private long OID = -1L;

    private int type = DocumentType.DATA;

    private boolean needDocInfo = true;

    /**
     * A LinkedHashMap keeps tables in first-request order, which values(), clone and toJSON all
     * follow.
     */
    private LinkedHashMap<String, TableFilterDetail> tableFilters = new LinkedHashMap<String, TableFilterDetail>();

    public long getOID() {
        return OID;
    }

    public void setOID(long OID) {
        this.OID = OID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedDocInfo() {
        return needDocInfo;
    }

    public void setNeedDocInfo(boolean needDocInfo) {
        this.needDocInfo = needDocInfo;
    }

    /**
     * The table's filter, created empty on first request.
     */
    public TableFilterDetail getTableFilterNotNull(String tableKey) {
        TableFilterDetail detail = tableFilters.get(tableKey);
        // Created with the same key it is stored under, so
        // getTableFilterNotNull("T").getTableKey() is "T".
        if (detail == null) {
            detail = new TableFilterDetail(tableKey);
            tableFilters.put(tableKey, detail);
        }
        return detail;
    }

    public void setStartRow(String tableKey, int startRow) {
        getTableFilterNotNull(tableKey).setStartRow(startRow);
    }

    public void setMaxRows(String tableKey, int maxRows) {
        getTableFilterNotNull(tableKey).setMaxRows(maxRows);
    }

    public Collection<TableFilterDetail> values() {
        return tableFilters.values();
    }

    /**
     * A copy whose table filters can be changed without touching this map.
     */
    @Override
    public FilterMap clone() {
        FilterMap clone = new FilterMap();
        clone.OID = OID;
        clone.type = type;
        clone.needDocInfo = needDocInfo;
        // Each detail is cloned and stored under its own table key, which matches its key in this
        // map because getTableFilterNotNull creates it with that key.
        for (TableFilterDetail detail : tableFilters.values()) {
            clone.tableFilters.put(detail.getTableKey(), detail.clone());
        }
        return clone;
    }

    /**
     * {"OID", "type", "needDocInfo", "filterValues": [table filter...]}.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("OID", OID);
        jsonObj.put("type", type);
        jsonObj.put("needDocInfo", needDocInfo);
        JSONArray array = new JSONArray();
        // Array order is the map's insertion order.
        for (TableFilterDetail detail : tableFilters.values()) {
            array.put(detail.toJSON());
        }
        jsonObj.put("filterValues", array);
        return jsonObj;
    }
}
