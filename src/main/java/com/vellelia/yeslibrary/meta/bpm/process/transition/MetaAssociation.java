/*
 * Represents an Association transition. It reports the "Association" tag and creates new instances
 * of itself. It hands JSON reading and writing straight to MetaTransition and adds no fields of
 * its own.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaAssociation extends MetaTransition
{

    /**
     * Association标签名
     */
    public static final String TAG_NAME = "Association";

    /**
     * 返回当前元素对应的标签名
     * 
     * @return
     */
    public String getTagName()
    {
        return MetaAssociation.TAG_NAME;
    }

    /**
     * Returns a new empty object, not a copy of this one's state.
     */
    public AbstractMetaObject newInstance()
    {
        return new MetaAssociation();
    }

    public JSONObject toJSON() throws JSONException
    {
        return super.toJSON();
    }

    public void fromJSON(JSONObject json) throws JSONException
    {
        super.fromJSON(json);
    }
}
