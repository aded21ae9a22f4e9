/*
 * Adds a form key and four optional children to the base node: operations, participators,
 * assistance nodes and a direct-audit condition. Each child is built from a matching child element
 * or JSON object and listed after the base children in a fixed order. Each is deep-copied by clone
 * and written to JSON only when present. MetaAudit and MetaCountersign reuse all of this through
 * super calls.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaAssistanceCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperationCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaDirectAuditCondition;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaParticipatorCollection;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task done by people: its participators, the operations they may choose, assistance nodes and the direct-audit condition.
 */
public class MetaUserTask extends MetaNode {
    public static final String TAG_NAME = "UserTask";

    /**
     * "" until set, and also the fromJSON default.
     */
    private String formKey = "";
    /**
     * The four collections and the condition stay null until their element or JSON object is read.
     */
    private MetaBPMOperationCollection operationCollection = null;
    private MetaParticipatorCollection participatorCollection = null;
    private MetaAssistanceCollection assistanceCollection = null;
    private MetaDirectAuditCondition directAuditCondition = null;

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public MetaBPMOperationCollection getOperationCollection() {
        return operationCollection;
    }

    public void setOperationCollection(MetaBPMOperationCollection operationCollection) {
        this.operationCollection = operationCollection;
    }

    public MetaParticipatorCollection getParticipatorCollection() {
        return participatorCollection;
    }

    public void setParticipatorCollection(MetaParticipatorCollection participatorCollection) {
        this.participatorCollection = participatorCollection;
    }

    public MetaAssistanceCollection getAssistanceCollection() {
        return assistanceCollection;
    }

    public void setAssistanceCollection(MetaAssistanceCollection assistanceCollection) {
        this.assistanceCollection = assistanceCollection;
    }

    public MetaDirectAuditCondition getDirectAuditCondition() {
        return directAuditCondition;
    }

    public void setDirectAuditCondition(MetaDirectAuditCondition directAuditCondition) {
        this.directAuditCondition = directAuditCondition;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaUserTask newInstance() {
        return new MetaUserTask();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The base children are listed first, then operations, participators, assistance and the
        // direct-audit condition, skipping any that are null.
        super.getChildMetaObjects(list);
        if (operationCollection != null) {
            list.add(operationCollection);
        }
        if (participatorCollection != null) {
            list.add(participatorCollection);
        }
        if (assistanceCollection != null) {
            list.add(assistanceCollection);
        }
        if (directAuditCondition != null) {
            list.add(directAuditCondition);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // Tags are matched with case ignored. A match replaces the current field with a new, empty
        // object before it is read.
        if (tagName.equalsIgnoreCase("OperationCollection")) {
            operationCollection = new MetaBPMOperationCollection();
            child = operationCollection;
        } else if (tagName.equalsIgnoreCase("ParticipatorCollection")) {
            participatorCollection = new MetaParticipatorCollection();
            child = participatorCollection;
        } else if (tagName.equalsIgnoreCase("AssistanceCollection")) {
            assistanceCollection = new MetaAssistanceCollection();
            child = assistanceCollection;
        } else if (tagName.equalsIgnoreCase("DirectAuditCondition")) {
            directAuditCondition = new MetaDirectAuditCondition();
            child = directAuditCondition;
        }
        if (child == null) {
            // Tags not handled here go to MetaNode. It builds transitions, graphic, permissions or
            // timers, or returns null.
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        // Pre-processes only the child built here, since MetaNode pre-processes its own.
        child.preProcessMetaObject(env, doc, node, flag, runType);
        return child;
    }

    @Override
    public MetaUserTask clone() {
        // super.clone builds through newInstance, so on a MetaCountersign it yields a
        // MetaCountersign. That makes both this cast and the subclass's own cast hold.
        MetaUserTask newObject = (MetaUserTask) super.clone();
        newObject.setFormKey(formKey);
        // Each child is cloned rather than shared, and a null stays null on the copy.
        newObject.setOperationCollection(operationCollection == null ? null : operationCollection.clone());
        newObject.setParticipatorCollection(participatorCollection == null ? null : (MetaParticipatorCollection) participatorCollection.clone());
        newObject.setAssistanceCollection(assistanceCollection == null ? null : (MetaAssistanceCollection) assistanceCollection.clone());
        newObject.setDirectAuditCondition(directAuditCondition == null ? null : (MetaDirectAuditCondition) directAuditCondition.clone());
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // Always written, even when empty, so "form-key" is present for every user task.
        json.put("form-key", formKey);
        // The four children are written under their own keys, each only when non-null.
        if (operationCollection != null) {
            json.put("operation-collection", operationCollection.toJSON());
        }
        if (participatorCollection != null) {
            json.put("participator-collection", participatorCollection.toJSON());
        }
        if (assistanceCollection != null) {
            json.put("assistance-collection", assistanceCollection.toJSON());
        }
        if (directAuditCondition != null) {
            json.put("direct-audit-condition", directAuditCondition.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // A missing key reads as "", the same as a fresh node.
        formKey = json.optString("form-key", "");
        JSONObject operationCollectionJSON = json.optJSONObject("operation-collection");
        // For each of the four children, a missing JSON object keeps whatever is already held
        // instead of setting it to null.
        if (operationCollectionJSON != null) {
            operationCollection = new MetaBPMOperationCollection();
            operationCollection.fromJSON(operationCollectionJSON);
        }
        JSONObject participatorCollectionJSON = json.optJSONObject("participator-collection");
        if (participatorCollectionJSON != null) {
            participatorCollection = new MetaParticipatorCollection();
            participatorCollection.fromJSON(participatorCollectionJSON);
        }
        JSONObject assistanceCollectionJSON = json.optJSONObject("assistance-collection");
        if (assistanceCollectionJSON != null) {
            assistanceCollection = new MetaAssistanceCollection();
            assistanceCollection.fromJSON(assistanceCollectionJSON);
        }
        JSONObject directAuditConditionJSON = json.optJSONObject("direct-audit-condition");
        if (directAuditConditionJSON != null) {
            directAuditCondition = new MetaDirectAuditCondition();
            directAuditCondition.fromJSON(directAuditConditionJSON);
        }
    }

    @Override
    public int getNodeType() {
        return NodeType.USER_TASK;
    }
}
