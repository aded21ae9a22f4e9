/*
 * Branch-end node of a process graph, tagged "BranchEnd", with node type NodeType.BRANCH_END and
 * no fields of its own.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONObject;

public class MetaBranchEnd extends MetaNode {

    public static final String TAG_NAME = "BranchEnd";

    public MetaBranchEnd() {
    }

    @Override
    public String getTagName() {
        return MetaBranchEnd.TAG_NAME;
    }

    @Override
    public int getNodeType() {
        return NodeType.BRANCH_END;
    }

    @Override
    public MetaBranchEnd clone() {
        // The cast requires MetaNode.clone to return an instance of this runtime class.
        return (MetaBranchEnd) super.clone();
    }

    @Override
    public MetaBranchEnd newInstance() {
        return new MetaBranchEnd();
    }



    @Override
    public JSONObject toJSON() {
        // Produces no JSON object, so callers receive null instead of MetaNode's output.
        return null;
    }

    @Override
    public void fromJSON(JSONObject json) {

    }

}
