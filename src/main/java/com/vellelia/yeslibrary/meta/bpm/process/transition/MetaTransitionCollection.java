/*
 * Holds an unkeyed list of process transitions and builds the concrete transition class from a tag
 * name. JSON output wraps each element's own toJSON result in an "items" array. JSON input reads
 * that array back and picks each element's class from its "tag-name" field. The loading path,
 * createChildMetaObject, recognises the same three tag names, case-insensitively. It runs
 * preProcessMetaObject on each new child before adding it.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetaTransitionCollection extends GenericNoKeyCollection<MetaTransition>
{

    /**
     * TransitionCollection TAG
     */
    public static final String TAG_NAME = "TransitionCollection";

    /**
     * 返回当前元素对应的标签名
     * 
     * @return
     */
    public String getTagName()
    {
        return TAG_NAME;
    }

    public AbstractMetaObject newInstance()
    {
        return new MetaTransitionCollection();
    }

    /**
     * Maps SequenceFlow, ExceptionFlow or Association, in any letter case, to a new instance; any
     * other tag yields null.
     */
    private MetaTransition createTransition(String tagName)
    {
        MetaTransition child = null;
        if (tagName.equalsIgnoreCase("SequenceFlow"))
        {
            child = new MetaSequenceFlow();
        }
        else if (tagName.equalsIgnoreCase("ExceptionFlow"))
        {
            child = new MetaExceptionFlow();
        }
        else if (tagName.equalsIgnoreCase(MetaAssociation.TAG_NAME))
        {
            child = new MetaAssociation();
        }
        return child;
    }

    /**
     * Each element adds its own toJSON output to the array. An empty collection still produces an
     * "items" key holding an empty array.
     */
    public JSONObject toJSON() throws JSONException
    {
        JSONObject obj = new JSONObject();
        JSONArray transitionArray = new JSONArray();
        Iterator<MetaTransition> it = this.elementArray.iterator();
        MetaTransition transition = null;
        while (it.hasNext())
        {
            transition = it.next();
            transitionArray.put(transition.toJSON());
        }
        obj.put("items", transitionArray);
        return obj;
    }

    /**
     * A missing "items" key leaves the collection untouched. Existing elements are not cleared
     * first, so the loaded items are added alongside whatever is already held.
     */
    public void fromJSON(JSONObject json) throws JSONException
    {
        if (json.has("items"))
        {
            JSONArray transitionArray = json.getJSONArray("items");
            int size = transitionArray.length();
            for (int i = 0; i < size; i++)
            {
                final JSONObject transitionObj = transitionArray.getJSONObject(i);
                // getString throws JSONException when an item has no "tag-name" key.
                String tagName = transitionObj.getString("tag-name");
                MetaTransition transition = createTransition(tagName);
                transition.fromJSON(transitionObj);
                this.add(transition);
            }
        }
    }

    /**
     * 获取所有下级对象到列表
     * 
     * @param list
     */
    public void getChildMetaObjects(LinkedList<Object> list)
    {
    }

    /**
     * 创建下级对象
     * 
     * @param tagName
     *            下级对象的TAG
     * @param flag
     *            预留参数
     * @return
     */
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException
    {
        AbstractMetaObject amo = null;
        MetaTransition element = null;
        if (tagName.equalsIgnoreCase("SequenceFlow"))
        {
            element = new MetaSequenceFlow();
        }
        else if (tagName.equalsIgnoreCase("ExceptionFlow"))
        {
            element = new MetaExceptionFlow();
        }
        else if (tagName.equalsIgnoreCase(MetaAssociation.TAG_NAME))
        {
            element = new MetaAssociation();
        }
        amo = element;
        // preProcessMetaObject runs only when the tag matched one of the three transition types.
        if (amo != null)
        {
            amo.preProcessMetaObject(env, doc, node, flag, runType);
        }
        this.add(element);
        return amo;
    }

}
