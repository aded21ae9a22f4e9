/*
 * Adds an optional action script to the base node. The script is built from an "Action" child
 * element or from JSON, listed after the base children, deep-copied by clone and written to JSON
 * only when present.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A node that runs its action without people.
 */
public class MetaServiceTask extends MetaNode {
    public static final String TAG_NAME = "ServiceTask";

    /**
     * Null until an Action element or action JSON object is read.
     */
    private MetaBaseScript action = null;

    public MetaBaseScript getAction() {
        return action;
    }

    public void setAction(MetaBaseScript action) {
        this.action = action;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaServiceTask newInstance() {
        return new MetaServiceTask();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The base children come first, then the action script if there is one.
        super.getChildMetaObjects(list);
        if (action != null) {
            list.add(action);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // A case-insensitive match replaces any action read earlier with a new script named
        // "Action".
        if (tagName.equalsIgnoreCase("Action")) {
            action = new MetaBaseScript("Action");
            child = action;
        }
        if (child == null) {
            // Tags other than Action go to MetaNode, which returns null when it does not know the
            // tag either.
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        // Pre-processes only the action built here, because MetaNode pre-processes its own
        // children.
        child.preProcessMetaObject(env, doc, node, flag, runType);
        return child;
    }

    @Override
    public MetaServiceTask clone() {
        MetaServiceTask newObject = (MetaServiceTask) super.clone();
        // The script is cloned, so the copy's action can be changed without touching this node.
        newObject.setAction(action == null ? null : action.clone());
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        if (action != null) {
            json.put("action", action.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        JSONObject actionJSON = json.optJSONObject("action");
        // With no "action" object, an action already held is kept rather than cleared.
        if (actionJSON != null) {
            action = new MetaBaseScript("Action");
            action.fromJSON(actionJSON);
        }
    }

    @Override
    public int getNodeType() {
        return NodeType.SERVICE_TASK;
    }
}
