package com.vellelia.yeslibrary.bpm.meta.transform;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Participators picked on the client for the next node (launch, endorse, next operators). Each
 * entry is a kind ("Operator" or "Role") and its info, the IDs as text. It is built from a table
 * with Type and Info columns, from its own JSON (object or text), or from plain text, which is taken
 * as operator IDs.
 */
public class PPObject implements JSONSerializable {
    public static final String TYPE_OPERATOR = "Operator";

    private final ArrayList<String[]> items = new ArrayList<String[]>();

    public PPObject() {
    }

    public PPObject(Object source) throws Exception {
        if (source instanceof DataTable) {
            DataTable table = (DataTable) source;
            for (int i = 0; i < table.size(); i++) {
                add(table.getString(i, "Type"), table.getString(i, "Info"));
            }
        } else if (source instanceof JSONObject) {
            fromJSON((JSONObject) source);
        } else if (source != null) {
            String text = source.toString().trim();
            if (text.startsWith("{")) {
                fromJSON(new JSONObject(text));
            } else if (!text.isEmpty()) {
                add(TYPE_OPERATOR, text);
            }
        }
    }

    public void add(String type, String info) {
        items.add(new String[] { type == null ? TYPE_OPERATOR : type, info == null ? "" : info });
    }

    public int size() {
        return items.size();
    }

    public String getType(int index) {
        return items.get(index)[0];
    }

    public String getInfo(int index) {
        return items.get(index)[1];
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        for (String[] item : items) {
            JSONObject itemJSON = new JSONObject();
            itemJSON.put("type", item[0]);
            itemJSON.put("info", item[1]);
            array.put(itemJSON);
        }
        json.put("items", array);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws Exception {
        items.clear();
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemJSON = array.getJSONObject(i);
                add(itemJSON.optString("type", TYPE_OPERATOR), itemJSON.optString("info", ""));
            }
        }
    }
}
