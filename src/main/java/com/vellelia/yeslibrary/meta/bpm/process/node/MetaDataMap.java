/*
 * Adds a trigger code and an optional collection of bill data map entries to the base node. The
 * collection is built from a "BillDataMapInfoCollection" child element or from JSON and is listed
 * after the base children. The trigger is always written to JSON, while the collection is written
 * only when present, and clone deep-copies the collection.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBillDataMapInfoCollection;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs data maps; syncTrigger (SyncTriggerType) says when.
 */
public class MetaDataMap extends MetaNode {
    public static final String TAG_NAME = "DataMap";

    /**
     * -1 means no trigger has been set, and fromJSON uses the same default.
     */
    private int syncTrigger = -1;
    /**
     * Null until a BillDataMapInfoCollection element or JSON object is read.
     */
    private MetaBillDataMapInfoCollection billDataMapInfoCollection = null;

    public int getSyncTrigger() {
        return syncTrigger;
    }

    public void setSyncTrigger(int syncTrigger) {
        this.syncTrigger = syncTrigger;
    }

    public MetaBillDataMapInfoCollection getBillDataMapInfoCollection() {
        return billDataMapInfoCollection;
    }

    public void setBillDataMapInfoCollection(MetaBillDataMapInfoCollection billDataMapInfoCollection) {
        this.billDataMapInfoCollection = billDataMapInfoCollection;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaDataMap newInstance() {
        return new MetaDataMap();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The base children are listed first, then the map collection if there is one.
        super.getChildMetaObjects(list);
        if (billDataMapInfoCollection != null) {
            list.add(billDataMapInfoCollection);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // A case-insensitive match replaces any collection read earlier with a new, empty one.
        if (tagName.equalsIgnoreCase("BillDataMapInfoCollection")) {
            billDataMapInfoCollection = new MetaBillDataMapInfoCollection();
            child = billDataMapInfoCollection;
        }
        if (child == null) {
            // Tags other than the map collection go to MetaNode, which builds transitions,
            // graphic, permissions or timers, or returns null.
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        // Pre-processes only the collection built here, since MetaNode handles its own children.
        child.preProcessMetaObject(env, doc, node, flag, runType);
        return child;
    }

    @Override
    public MetaDataMap clone() {
        MetaDataMap newObject = (MetaDataMap) super.clone();
        newObject.setSyncTrigger(syncTrigger);
        // The collection is cloned, so the copy and the original never share one list of map
        // entries.
        newObject.setBillDataMapInfoCollection(billDataMapInfoCollection == null ? null : billDataMapInfoCollection.clone());
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Written even when it is -1, so the JSON always has "sync-trigger".
        json.put("sync-trigger", syncTrigger);
        if (billDataMapInfoCollection != null) {
            json.put("bill-data-map-info-collection", billDataMapInfoCollection.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // A missing key reads as -1, which matches a node whose trigger was never set.
        syncTrigger = json.optInt("sync-trigger", -1);
        JSONObject billDataMapInfoCollectionJSON = json.optJSONObject("bill-data-map-info-collection");
        // If the JSON has no collection object, any collection already held is kept rather than
        // cleared.
        if (billDataMapInfoCollectionJSON != null) {
            billDataMapInfoCollection = new MetaBillDataMapInfoCollection();
            billDataMapInfoCollection.fromJSON(billDataMapInfoCollectionJSON);
        }
    }

    @Override
    public int getNodeType() {
        return NodeType.DATAMAP;
    }
}
