/*
 * Adds an optional join condition script to the base node. The script is built either from a
 * "JoinCondition" child element or from a "join-condition" JSON object. It is listed as a child
 * after the base node's children, deep-copied by clone and written to JSON only when present.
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
 * A join that goes on when its join condition holds.
 */
public class MetaComplexJoin extends MetaNode {
    public static final String TAG_NAME = "ComplexJoin";

    /**
     * Null until a JoinCondition element or a join-condition JSON object is read.
     */
    private MetaBaseScript joinCondition = null;

    public MetaBaseScript getJoinCondition() {
        return joinCondition;
    }

    public void setJoinCondition(MetaBaseScript joinCondition) {
        this.joinCondition = joinCondition;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaComplexJoin newInstance() {
        return new MetaComplexJoin();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The base children come first, so the join condition is appended after the transitions,
        // graphic, permissions and timers.
        super.getChildMetaObjects(list);
        if (joinCondition != null) {
            list.add(joinCondition);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // The case-insensitive match replaces any condition read earlier with a new, empty script.
        if (tagName.equalsIgnoreCase("JoinCondition")) {
            joinCondition = new MetaBaseScript("JoinCondition");
            child = joinCondition;
        }
        if (child == null) {
            // Tags this class does not know go to MetaNode, which returns null for any tag it does
            // not know either.
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        // Only the join condition is pre-processed here, because MetaNode pre-processes the
        // children it creates itself.
        child.preProcessMetaObject(env, doc, node, flag, runType);
        return child;
    }

    @Override
    public MetaComplexJoin clone() {
        MetaComplexJoin newObject = (MetaComplexJoin) super.clone();
        // The script is cloned, so editing the copy's condition leaves the original unchanged.
        newObject.setJoinCondition(joinCondition == null ? null : joinCondition.clone());
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        if (joinCondition != null) {
            json.put("join-condition", joinCondition.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        JSONObject joinConditionJSON = json.optJSONObject("join-condition");
        // When the key is absent, the existing joinCondition is kept, not set back to null.
        if (joinConditionJSON != null) {
            joinCondition = new MetaBaseScript("JoinCondition");
            joinCondition.fromJSON(joinConditionJSON);
        }
    }

    @Override
    public int getNodeType() {
        return NodeType.COMPLEX_JOIN;
    }
}
