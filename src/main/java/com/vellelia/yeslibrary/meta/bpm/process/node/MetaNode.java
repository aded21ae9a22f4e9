/*
 * Holds the fields that every process node shares: numeric ID, key, caption, transitions, graphic,
 * permissions and timers. It also holds the depth and mark used while the graph is walked. Reading
 * runs through createChildMetaObject, which subclasses extend by handling their own tags first and
 * passing the rest here. clone and toJSON build on newInstance and getTagName, so each subclass
 * only adds its own fields after calling super. The depth and mark are neither cloned nor written
 * to JSON.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaNodeGraphic;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerItemCollection;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPermCollection;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaTransitionCollection;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Base of every process node. A node is keyed by its Key in the process; its numeric ID is what the
 * server reports (workitem node IDs, path steps). The depth and the mark are set by
 * MetaProcess.doPostProcess and are not part of the definition.
 */
public abstract class MetaNode extends KeyPairMetaObject {
    /**
     * -1 until set, and also the value fromJSON uses when "id" is missing.
     */
    private int ID = -1;
    private String key = "";
    private String caption = "";
    /**
     * This is the only child that is created up front, so getTransitionCollection is non-null on a
     * fresh node. The graphic, permissions and timers stay null until they are read.
     */
    private MetaTransitionCollection transitionCollection = new MetaTransitionCollection();
    private MetaNodeGraphic nodeGraphic = null;
    private MetaPermCollection permCollection = null;
    private MetaTimerItemCollection timerItemCollection = null;

    /**
     * The depth and mark are walk state: each starts at 0 or false and is set by setDeep,
     * setMarked and setUnMarked.
     */
    private int deep = 0;
    private boolean marked = false;

    /**
     * One of the NodeType codes.
     */
    public abstract int getNodeType();

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Read before it is added to its collection, which keys it by the key read here.
     */
    @Override
    public boolean needPreLoad() {
        return true;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public MetaTransitionCollection getTransitionCollection() {
        return transitionCollection;
    }

    public void setTransitionCollection(MetaTransitionCollection transitionCollection) {
        this.transitionCollection = transitionCollection;
    }

    public MetaNodeGraphic getNodeGraphic() {
        return nodeGraphic;
    }

    public void setNodeGraphic(MetaNodeGraphic nodeGraphic) {
        this.nodeGraphic = nodeGraphic;
    }

    public MetaPermCollection getPermCollection() {
        return permCollection;
    }

    public void setPermCollection(MetaPermCollection permCollection) {
        this.permCollection = permCollection;
    }

    public MetaTimerItemCollection getTimerItemCollection() {
        return timerItemCollection;
    }

    public void setTimerItemCollection(MetaTimerItemCollection timerItemCollection) {
        this.timerItemCollection = timerItemCollection;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public boolean isMarked() {
        return marked;
    }

    /**
     * Takes no argument, so marking and clearing are two separate calls, with setUnMarked undoing
     * this.
     */
    public void setMarked() {
        this.marked = true;
    }

    public void setUnMarked() {
        this.marked = false;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Passes the four possibly-null child objects in a fixed order: transitions, graphic,
        // permissions, timers. Subclasses append their own children after this call.
        addAll2(list, transitionCollection, nodeGraphic, permCollection, timerItemCollection);
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // Tags are matched against each child class's TAG_NAME with case ignored. A match replaces
        // the current field with a new, empty object.
        if (tagName.equalsIgnoreCase(MetaTransitionCollection.TAG_NAME)) {
            transitionCollection = new MetaTransitionCollection();
            child = transitionCollection;
        } else if (tagName.equalsIgnoreCase(MetaNodeGraphic.TAG_NAME)) {
            nodeGraphic = new MetaNodeGraphic();
            child = nodeGraphic;
        } else if (tagName.equalsIgnoreCase(MetaPermCollection.TAG_NAME)) {
            permCollection = new MetaPermCollection();
            child = permCollection;
        } else if (tagName.equalsIgnoreCase(MetaTimerItemCollection.TAG_NAME)) {
            timerItemCollection = new MetaTimerItemCollection();
            child = timerItemCollection;
        }
        // Only a matched child is pre-processed, so an unknown tag returns null with no side
        // effects.
        if (child != null) {
            child.preProcessMetaObject(env, doc, node, flag, runType);
        }
        return child;
    }

    /**
     * Copies the definition; the depth and the mark start afresh.
     */
    @Override
    public MetaNode clone() {
        // newInstance keeps the subclass type, which lets subclass clone methods cast
        // super.clone() to themselves. Because the copy is fresh, deep is 0 and marked is false on
        // it.
        MetaNode newObject = (MetaNode) newInstance();
        newObject.setID(ID);
        newObject.setKey(key);
        newObject.setCaption(caption);
        // Every child object is cloned rather than shared, and a null stays null.
        newObject.setTransitionCollection(transitionCollection == null ? null : (MetaTransitionCollection) transitionCollection.clone());
        newObject.setNodeGraphic(nodeGraphic == null ? null : nodeGraphic.clone());
        newObject.setPermCollection(permCollection == null ? null : permCollection.clone());
        newObject.setTimerItemCollection(timerItemCollection == null ? null : (MetaTimerItemCollection) timerItemCollection.clone());
        return newObject;
    }

    /**
     * "tag-name" lets MetaProcess and MetaAssistanceCollection choose the node class again.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // The tag name is stored so the reader can pick the node class again. The node type code
        // is also written, but fromJSON does not read it back.
        json.put("tag-name", getTagName());
        json.put("id", ID);
        json.put("key", key);
        json.put("caption", caption);
        json.put("node-type", getNodeType());
        if (transitionCollection != null) {
            json.put("transitions", transitionCollection.toJSON());
        }
        if (nodeGraphic != null) {
            json.put("graphic", nodeGraphic.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // Missing "id" gives -1. Missing "key" or "caption" gives "", because optString without a
        // default returns the empty string.
        ID = json.optInt("id", -1);
        key = json.optString("key");
        caption = json.optString("caption");
        JSONObject transitions = json.optJSONObject("transitions");
        // When "transitions" is absent, the current collection, which is an empty one on a fresh
        // node, is kept.
        if (transitions != null) {
            transitionCollection = new MetaTransitionCollection();
            transitionCollection.fromJSON(transitions);
        }
        JSONObject graphic = json.optJSONObject("graphic");
        if (graphic != null) {
            nodeGraphic = new MetaNodeGraphic();
            nodeGraphic.fromJSON(graphic);
        }
    }
}
