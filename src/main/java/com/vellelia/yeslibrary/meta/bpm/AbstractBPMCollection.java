package com.vellelia.yeslibrary.meta.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Keyed BPM collection. A subclass only says which element a tag makes; the element is
 * pre-processed and added under its key here. In JSON the elements go as an "items" array, each
 * carrying its "tag-name".
 */
public abstract class AbstractBPMCollection<T extends KeyPairMetaObject> extends GenericKeyCollection<T> {
    /**
     * Returns null for a tag this collection does not hold.
     */
    protected abstract T createChildMetaElement(String tagName);

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        T child = createChildMetaElement(tagName);
        if (child != null) {
            child.preProcessMetaObject(env, doc, node, flag, runType);
            add(child);
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray items = new JSONArray();
        for (T item : this) {
            JSONObject itemJSON = item.toJSON();
            if (itemJSON != null) {
                itemJSON.put("tag-name", item.getTagName());
                items.put(itemJSON);
            }
        }
        json.put("items", items);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        JSONArray items = json.optJSONArray("items");
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemJSON = items.getJSONObject(i);
            T item = createChildMetaElement(itemJSON.optString("tag-name"));
            if (item != null) {
                item.fromJSON(itemJSON);
                add(item);
            }
        }
    }
}
