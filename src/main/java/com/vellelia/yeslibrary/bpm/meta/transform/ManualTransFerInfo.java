/*
 * Carries one manual-transfer request as seven plain fields with getters and setters, and converts
 * it to and from a flat JSON object whose keys match the field names. The numeric fields use -1
 * for unset, userInfo starts empty and lock starts true. fromJSON falls back to exactly these
 * values for missing keys, so a reloaded object differs from a fresh one only in the keys that
 * were present.
 */
package com.vellelia.yeslibrary.bpm.meta.transform;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * What ManualTransferToNode sends: either a workitem, or an instance and the node it stands at,
 * and the node to move to, with the audit result, the comment and whether the target is locked.
 */
public class ManualTransFerInfo implements JSONSerializable {
    /**
     * The IDs and codes stay -1 until set, and toJSON writes them anyway, so a reader sees -1
     * rather than a missing key.
     */
    private long workitemID = -1;
    private long instanceID = -1;
    private int nodeID = -1;
    private int transferTo = -1;
    private int auditResult = -1;
    private String userInfo = "";
    private boolean lock = true;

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

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public int getTransferTo() {
        return transferTo;
    }

    public void setTransferTo(int transferTo) {
        this.transferTo = transferTo;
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

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject json = new JSONObject();
        // If userInfo was set to null, put removes the key instead of writing it, and fromJSON
        // then reads it back as the empty string.
        json.put("workitemID", workitemID);
        json.put("instanceID", instanceID);
        json.put("nodeID", nodeID);
        json.put("transferTo", transferTo);
        json.put("auditResult", auditResult);
        json.put("userInfo", userInfo);
        json.put("lock", lock);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws Exception {
        // An empty object resets every field: {} gives -1 for all numbers, an empty userInfo and
        // lock true.
        workitemID = json.optLong("workitemID", -1);
        instanceID = json.optLong("instanceID", -1);
        nodeID = json.optInt("nodeID", -1);
        transferTo = json.optInt("transferTo", -1);
        auditResult = json.optInt("auditResult", -1);
        userInfo = json.optString("userInfo", "");
        lock = json.optBoolean("lock", true);
    }
}
