/*
 * Holds one workitem's server-side description and the client's commit choices as plain fields,
 * with getters and setters and a JSON form whose keys mirror the field names one to one. toJSON
 * writes every field, turning each MetaBPMOperation into JSON through its own toJSON, and leaves
 * out ignoreFormState only while it is null. fromJSON reads each key with a fallback equal to the
 * field's initial value, clears and refills the operation list in place, and maps an absent
 * ignoreFormState back to null. Numeric IDs and codes use -1 for unset, except
 * attachmentOperateType and operationType, which start at 0.
 */
package com.vellelia.yeslibrary.bpm.meta.transform;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A workitem as the server describes it (LoadWorkitemInfo, or a document's "WorkitemInfo" expand
 * data), plus what the client fills in before committing it: audit result, comment, operation
 * type and the return/transit options. toJSON writes both halves under the keys fromJSON reads,
 * so the object survives the round trip through the document and the commit.
 */
public class WorkitemInfo implements JSONSerializable {
    /**
     * -1 marks an ID not yet known; toJSON still writes it, so -1 travels as a value, not as a
     * missing key.
     */
    private long workitemID = -1;
    private long instanceID = -1;
    private long OID = -1;
    private String formKey = "";
    private int nodeID = -1;
    /**
     * 1 while the workitem is open; the other values mean it can no longer be committed.
     */
    private int state = -1;
    /**
     * An AttachmentType code, or -1 when the workitem shows the instance's own document.
     */
    private int attachmentType = -1;
    private long attachmentOID = -1;
    private String attachmentPara = "";
    /**
     * Starts at 0 rather than -1, and fromJSON falls back to 0 as well, so an absent key and a
     * fresh object agree.
     */
    private int attachmentOperateType = 0;
    /**
     * Three states: null means no choice was made and is the only value toJSON leaves out, while
     * true and false are both written and read back.
     */
    private Boolean ignoreFormState = null;
    /**
     * No setter replaces this list and fromJSON refills this same object, so a list obtained from
     * getOperationList sees the reloaded operations.
     */
    private ArrayList<MetaBPMOperation> operationList = new ArrayList<MetaBPMOperation>();

    /**
     * From here on the fields are the client's commit choices; auditResult stays -1 until one is
     * set.
     */
    private int auditResult = -1;
    private String userInfo = "";
    /**
     * 0 pass, 1 return, 2 transit.
     */
    private int operationType = 0;
    private int backSite = -1;
    private long backSiteOpt = -1;
    private boolean keepParts = false;
    private int status = -1;
    /**
     * allowTransit starts true and keepParts false; fromJSON uses the same fallbacks, so a reply
     * without these keys yields these values.
     */
    private boolean allowTransit = true;
    private long srcOperator = -1;
    private String nextOpStr = "";
    private String operationKey = "";

    public long getWorkitemID() {
        return workitemID;
    }

    public void setWorkitemID(long workitemID) {
        this.workitemID = workitemID;
    }

    public long getInstanceID() {
        return instanceID;
    }

    public void setInstanceID(long instanceID) {
        this.instanceID = instanceID;
    }

    public long getOID() {
        return OID;
    }

    public void setOID(long OID) {
        this.OID = OID;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public long getAttachmentOID() {
        return attachmentOID;
    }

    public void setAttachmentOID(long attachmentOID) {
        this.attachmentOID = attachmentOID;
    }

    public String getAttachmentPara() {
        return attachmentPara;
    }

    public void setAttachmentPara(String attachmentPara) {
        this.attachmentPara = attachmentPara;
    }

    public int getAttachmentOperateType() {
        return attachmentOperateType;
    }

    public void setAttachmentOperateType(int attachmentOperateType) {
        this.attachmentOperateType = attachmentOperateType;
    }

    public Boolean getIgnoreFormState() {
        return ignoreFormState;
    }

    public void setIgnoreFormState(Boolean ignoreFormState) {
        this.ignoreFormState = ignoreFormState;
    }

    /**
     * Returns the live list, not a copy: adding to it changes what toJSON writes.
     */
    public ArrayList<MetaBPMOperation> getOperationList() {
        return operationList;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getBackSite() {
        return backSite;
    }

    public void setBackSite(int backSite) {
        this.backSite = backSite;
    }

    public long getBackSiteOpt() {
        return backSiteOpt;
    }

    public void setBackSiteOpt(long backSiteOpt) {
        this.backSiteOpt = backSiteOpt;
    }

    public boolean isKeepParts() {
        return keepParts;
    }

    public void setKeepParts(boolean keepParts) {
        this.keepParts = keepParts;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAllowTransit() {
        return allowTransit;
    }

    public void setAllowTransit(boolean allowTransit) {
        this.allowTransit = allowTransit;
    }

    public long getSrcOperator() {
        return srcOperator;
    }

    public void setSrcOperator(long srcOperator) {
        this.srcOperator = srcOperator;
    }

    public String getNextOpStr() {
        return nextOpStr;
    }

    public void setNextOpStr(String nextOpStr) {
        this.nextOpStr = nextOpStr;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public void setOperationKey(String operationKey) {
        this.operationKey = operationKey;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject json = new JSONObject();
        // Both halves go into one flat object; each key here must match the one fromJSON reads, or
        // a round trip quietly turns that value into its default.
        json.put("workitemID", workitemID);
        json.put("instanceID", instanceID);
        json.put("OID", OID);
        json.put("formKey", formKey);
        json.put("nodeID", nodeID);
        json.put("state", state);
        json.put("attachmentType", attachmentType);
        json.put("attachmentOID", attachmentOID);
        json.put("attachmentPara", attachmentPara);
        json.put("attachmentOperateType", attachmentOperateType);
        // Skipping the key for null is what lets fromJSON's has() check restore null; writing
        // false here would come back as FALSE.
        if (ignoreFormState != null) {
            json.put("ignoreFormState", ignoreFormState.booleanValue());
        }
        // An empty list still writes an empty array, so operationList is always present in the
        // output.
        JSONArray operations = new JSONArray();
        for (MetaBPMOperation operation : operationList) {
            operations.put(operation.toJSON());
        }
        json.put("operationList", operations);
        json.put("auditResult", auditResult);
        json.put("userInfo", userInfo);
        json.put("operationType", operationType);
        json.put("backSite", backSite);
        json.put("backSiteOpt", backSiteOpt);
        json.put("keepParts", keepParts);
        json.put("status", status);
        json.put("allowTransit", allowTransit);
        json.put("srcOperator", srcOperator);
        json.put("nextOpStr", nextOpStr);
        json.put("operationKey", operationKey);
        return json;
    }

    /**
     * Missing keys keep their defaults, so a bare server reply with only the workitem part loads.
     */
    @Override
    public void fromJSON(JSONObject json) throws Exception {
        workitemID = json.optLong("workitemID", -1);
        instanceID = json.optLong("instanceID", -1);
        OID = json.optLong("OID", -1);
        formKey = json.optString("formKey", "");
        nodeID = json.optInt("nodeID", -1);
        state = json.optInt("state", -1);
        attachmentType = json.optInt("attachmentType", -1);
        attachmentOID = json.optLong("attachmentOID", -1);
        attachmentPara = json.optString("attachmentPara", "");
        attachmentOperateType = json.optInt("attachmentOperateType", 0);
        // has() tells an absent key from a false one: {} gives null, while
        // {"ignoreFormState":false} gives FALSE. A present key always yields a non-null Boolean,
        // since optBoolean falls back to false.
        ignoreFormState = json.has("ignoreFormState") ? Boolean.valueOf(json.optBoolean("ignoreFormState")) : null;
        // Clearing first keeps repeated loads from piling up operations; a missing or non-array
        // operationList leaves the list empty.
        operationList.clear();
        JSONArray operations = json.optJSONArray("operationList");
        if (operations != null) {
            for (int i = 0; i < operations.length(); i++) {
                MetaBPMOperation operation = new MetaBPMOperation();
                // getJSONObject throws for an element that is not an object, and by then the
                // fields read above are already replaced.
                operation.fromJSON(operations.getJSONObject(i));
                operationList.add(operation);
            }
        }
        // Loading an object without these keys resets the client choices, e.g. auditResult -1,
        // operationType 0 and an empty userInfo.
        auditResult = json.optInt("auditResult", -1);
        userInfo = json.optString("userInfo", "");
        operationType = json.optInt("operationType", 0);
        backSite = json.optInt("backSite", -1);
        backSiteOpt = json.optLong("backSiteOpt", -1);
        keepParts = json.optBoolean("keepParts", false);
        status = json.optInt("status", -1);
        allowTransit = json.optBoolean("allowTransit", true);
        srcOperator = json.optLong("srcOperator", -1);
        nextOpStr = json.optString("nextOpStr", "");
        operationKey = json.optString("operationKey", "");
    }
}
