package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A state of a state machine process. It uses state tasks when every sequence flow out of it leads to a StateAction.
 */
public class MetaState extends MetaNode {
	public static final String TAG_NAME = "State";


	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaState newInstance() {
		return new MetaState();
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
	public MetaState clone() {
		MetaState newObject = (MetaState) super.clone();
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
		return NodeType.STATE;
	}

	private boolean useStateTask = false;

	public boolean isUseStateTask() {
		return useStateTask;
	}

	public void setUseStateTask(boolean useStateTask) {
		this.useStateTask = useStateTask;
	}

}
