/*
 * Start node of a process graph, tagged "Begin", with node type NodeType.BEGIN. It adds a status
 * string on top of MetaNode. clone copies that status onto the superclass copy.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

public class MetaBegin extends MetaNode {

    public static final String TAG_NAME = "Begin";

    public MetaBegin() {

    }

    private String status = "";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getNodeType() {
        return NodeType.BEGIN;
    }

    @Override
    public MetaBegin clone() {
        // The cast requires MetaNode.clone to return an instance of this runtime class.
        MetaBegin newObject = (MetaBegin) super.clone();
        // The status is set again here because it is declared in this class.
        newObject.setStatus(this.status);
        return newObject;
    }

    @Override
    public MetaBegin newInstance() {
        return new MetaBegin();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
