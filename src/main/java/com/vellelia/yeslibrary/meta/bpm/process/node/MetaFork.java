/*
 * Fork node of a process graph, tagged "Fork", with node type NodeType.FORK and no fields of its
 * own. clone and the JSON methods pass straight through to MetaNode, and MetaExclusiveFork
 * inherits all three.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaFork extends MetaNode {
    public static final String TAG_NAME = "Fork";

    public MetaFork() {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getNodeType() {
        return NodeType.FORK;
    }

    @Override
    public MetaFork clone() {
        // The cast requires MetaNode.clone to return an instance of the runtime class, which
        // includes MetaExclusiveFork.
        return (MetaFork) super.clone();
    }

    @Override
    public MetaFork newInstance() {
        return new MetaFork();
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return super.toJSON();
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
    }
}
