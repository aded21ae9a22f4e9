package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user task whose participators pass or deny the workitem.
 */
public class MetaAudit extends MetaUserTask {
	public static final String TAG_NAME = "Audit";


	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaAudit newInstance() {
		return new MetaAudit();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (child == null) {
			return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaAudit clone() {
		MetaAudit newObject = (MetaAudit) super.clone();
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
	}

	@Override
	public int getNodeType() {
		return NodeType.AUDIT;
	}

}
