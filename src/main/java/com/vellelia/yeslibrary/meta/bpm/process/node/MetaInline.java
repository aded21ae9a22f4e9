/*
 * Inline node of a process graph, tagged "Inline", that names another process by its key. clone
 * copies the key onto the superclass copy. toJSON and fromJSON write and read the key under
 * "inline-process-key" after the MetaNode fields.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaInline extends MetaNode {
    public static final String TAG_NAME = "Inline";

    public MetaInline() {
    }

    @Override
    public int getNodeType() {
        return NodeType.INLINE;
    }

    @Override
    public String getTagName() {
        return MetaInline.TAG_NAME;
    }

    @Override
    public MetaInline clone() {
        MetaInline newInline = (MetaInline) super.clone();
        // The key is set again here because it is declared in this class.
        newInline.setInlineProcessKey(inlineProcessKey);
        return newInline;
    }

    @Override
    public MetaInline newInstance() {
        return new MetaInline();
    }

    /**
     * Starts empty; fromJSON also leaves it empty when the key is absent.
     */
    private String inlineProcessKey = "";

    public String getInlineProcessKey() {
        return inlineProcessKey;
    }

    public void setInlineProcessKey(String inlineProcessKey) {
        this.inlineProcessKey = inlineProcessKey;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        // The key must match the one fromJSON reads.
        obj.put("inline-process-key", inlineProcessKey);
        return obj;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // optString returns "" instead of throwing when the key is missing, so older JSON without
        // it still loads.
        inlineProcessKey = json.optString("inline-process-key");
    }
}
