/*
 * Adds two operations to the base node: one for a single document and one for a batch. Both exist
 * from construction and are replaced when an Operation or BatchOperation element, or the matching
 * JSON object, is read. It also holds a link to a state node, which is set only through
 * setStateNode. That link is not listed as a child, not cloned and not written to JSON.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action leaving a state: its operation on one document and its batch operation on many.
 */
public class MetaStateAction extends MetaNode {
    public static final String TAG_NAME = "StateAction";

    /**
     * Both operations are non-null on a fresh node. Only the batch one is built with an explicit
     * tag name.
     */
    private MetaBPMOperation operation = new MetaBPMOperation();
    private MetaBPMOperation batchOperation = new MetaBPMOperation("BatchOperation");

    public MetaBPMOperation getOperation() {
        return operation;
    }

    public void setOperation(MetaBPMOperation operation) {
        this.operation = operation;
    }

    public MetaBPMOperation getBatchOperation() {
        return batchOperation;
    }

    public void setBatchOperation(MetaBPMOperation batchOperation) {
        this.batchOperation = batchOperation;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaStateAction newInstance() {
        return new MetaStateAction();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The base children are listed first, then the operation and the batch operation, each
        // only if non-null.
        super.getChildMetaObjects(list);
        if (operation != null) {
            list.add(operation);
        }
        if (batchOperation != null) {
            list.add(batchOperation);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // A case-insensitive match replaces the default object with a new operation named
        // "Operation".
        if (tagName.equalsIgnoreCase("Operation")) {
            operation = new MetaBPMOperation("Operation");
            child = operation;
        } else if (tagName.equalsIgnoreCase("BatchOperation")) {
            batchOperation = new MetaBPMOperation("BatchOperation");
            child = batchOperation;
        }
        if (child == null) {
            // Other tags go to MetaNode, which returns null when it does not know the tag either.
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        // Pre-processes only the operation built here. MetaNode handles its own children.
        child.preProcessMetaObject(env, doc, node, flag, runType);
        return child;
    }

    @Override
    public MetaStateAction clone() {
        MetaStateAction newObject = (MetaStateAction) super.clone();
        // Both operations are cloned. The state node link is not copied, so the copy's
        // getStateNode() returns null until it is set.
        newObject.setOperation(operation == null ? null : operation.clone());
        newObject.setBatchOperation(batchOperation == null ? null : batchOperation.clone());
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Each operation is written only when non-null. On a fresh node both are written, since
        // both are created up front.
        JSONObject json = super.toJSON();
        if (operation != null) {
            json.put("operation", operation.toJSON());
        }
        if (batchOperation != null) {
            json.put("batch-operation", batchOperation.toJSON());
        }
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        JSONObject operationJSON = json.optJSONObject("operation");
        // A missing "operation" or "batch-operation" object keeps the object already held, which
        // is the default one on a fresh node.
        if (operationJSON != null) {
            operation = new MetaBPMOperation("Operation");
            operation.fromJSON(operationJSON);
        }
        JSONObject batchOperationJSON = json.optJSONObject("batch-operation");
        if (batchOperationJSON != null) {
            batchOperation = new MetaBPMOperation("BatchOperation");
            batchOperation.fromJSON(batchOperationJSON);
        }
    }

    @Override
    public int getNodeType() {
        return NodeType.STATE_ACTION;
    }

    /**
     * Null until setStateNode is called. Reading and fromJSON never set it.
     */
    private MetaState stateNode = null;

    public MetaState getStateNode() {
        return stateNode;
    }

    public void setStateNode(MetaState stateNode) {
        this.stateNode = stateNode;
    }
}
