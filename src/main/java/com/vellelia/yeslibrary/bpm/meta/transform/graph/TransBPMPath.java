package com.vellelia.yeslibrary.bpm.meta.transform.graph;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The path an instance has taken through its process, as LoadProcessPath returns it: the process
 * key and version, and the steps in order, each from a source node ID to a target node ID.
 */
public class TransBPMPath implements JSONSerializable {
    private String processKey = "";
    private int version = -1;
    private final ArrayList<TransBPMPathNode> nodes = new ArrayList<TransBPMPathNode>();

    public String getProcessKey() {
        return processKey;
    }

    public int getVersion() {
        return version;
    }

    public ArrayList<TransBPMPathNode> getNodes() {
        return nodes;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject json = new JSONObject();
        json.put("processKey", processKey);
        json.put("version", version);
        JSONArray array = new JSONArray();
        for (TransBPMPathNode node : nodes) {
            array.put(node.toJSON());
        }
        json.put("nodes", array);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws Exception {
        processKey = json.optString("processKey", "");
        version = json.optInt("version", -1);
        nodes.clear();
        JSONArray array = json.optJSONArray("nodes");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                TransBPMPathNode node = new TransBPMPathNode();
                node.fromJSON(array.getJSONObject(i));
                nodes.add(node);
            }
        }
    }
}
