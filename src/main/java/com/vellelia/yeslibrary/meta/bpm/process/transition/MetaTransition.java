/*
 * Base of the transition types: holds the target node key, an optional graphic child and a target
 * node reference that is set separately. getChildMetaObjects and createChildMetaObject deal only
 * with the graphic, which is built and preprocessed when a "TransitionGraphic" tag arrives.
 * Subclasses extend toJSON, fromJSON and clone by calling these first and adding their own fields.
 * The target node is neither written to JSON nor copied by clone, so a copy or a freshly read
 * object holds only the key until the node is set again.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaTransitionGraphic;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A transition out of a node. The target node is resolved from its key by MetaProcess.doPostProcess.
 */
public abstract class MetaTransition extends AbstractMetaObject {
    /**
     * Empty until setTargetNodeKey or fromJSON gives it a value.
     */
    private String targetNodeKey = "";
    private MetaTransitionGraphic transitionGraphic = null;

    public String getTargetNodeKey() {
        return targetNodeKey;
    }

    public void setTargetNodeKey(String targetNodeKey) {
        this.targetNodeKey = targetNodeKey;
    }

    public MetaTransitionGraphic getTransitionGraphic() {
        return transitionGraphic;
    }

    public void setTransitionGraphic(MetaTransitionGraphic transitionGraphic) {
        this.transitionGraphic = transitionGraphic;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        if (transitionGraphic != null) {
            list.add(transitionGraphic);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // Matches ignoring case; any other tag returns null without preprocessing, and a repeated
        // tag replaces the earlier graphic.
        if (tagName.equalsIgnoreCase("TransitionGraphic")) {
            transitionGraphic = new MetaTransitionGraphic();
            child = transitionGraphic;
        }
        if (child != null) {
            // The new graphic is preprocessed with the same environment, document, node, flag and
            // run type this call received.
            child.preProcessMetaObject(env, doc, node, flag, runType);
        }
        return child;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // MetaTransitionCollection.fromJSON picks the transition class by this name.
        json.put("tag-name", getTagName());
        json.put("target-node-key", targetNodeKey);
        if (transitionGraphic != null) {
            json.put("transition-graphic", transitionGraphic.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // The "tag-name" entry written by toJSON is not read here, and a missing
        // "transition-graphic" leaves any graphic already held in place.
        targetNodeKey = json.optString("target-node-key", "");
        JSONObject transitionGraphicJSON = json.optJSONObject("transition-graphic");
        if (transitionGraphicJSON != null) {
            transitionGraphic = new MetaTransitionGraphic();
            transitionGraphic.fromJSON(transitionGraphicJSON);
        }
    }

    /**
     * Null until setTargetNode is called; toJSON and clone both leave it out, so it must be set
     * again after reading or copying.
     */
    private MetaNode targetNode = null;

    public MetaNode getTargetNode() {
        return targetNode;
    }

    public void setTargetNode(MetaNode targetNode) {
        this.targetNode = targetNode;
    }

    @Override
    public AbstractMetaObject clone() {
        // newInstance is overridden by each subclass, so the copy has this object's own class,
        // which the subclass clone casts rely on.
        MetaTransition newObject = (MetaTransition) newInstance();
        newObject.setTargetNodeKey(targetNodeKey);
        // The graphic is cloned rather than shared, and a null graphic stays null.
        newObject.setTransitionGraphic(transitionGraphic == null ? null : (MetaTransitionGraphic) transitionGraphic.clone());
        return newObject;
    }
}
