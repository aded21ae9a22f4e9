/*
 * End node of a process graph, tagged "End", with node type NodeType.END and its own status
 * string. clone copies the status onto the superclass copy. The JSON methods only call MetaNode,
 * so status is not part of the JSON.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaEnd extends MetaNode {
	public static final String TAG_NAME = "End";

	public MetaEnd() {
	}

	private String status = "";

	@Override
	public String getTagName() {
		return MetaEnd.TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.END;
	}

	@Override
	public MetaEnd clone() {
		// The cast requires MetaNode.clone to return an instance of this runtime class.
		MetaEnd newObject = (MetaEnd) super.clone();
		// The status is set again here because it is declared in this class.
		newObject.setStatus(this.status);
		return newObject;
	}

	@Override
	public MetaEnd newInstance() {
		return new MetaEnd();
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		return super.toJSON();
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
