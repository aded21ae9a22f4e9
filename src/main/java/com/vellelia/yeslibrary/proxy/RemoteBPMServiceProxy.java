/*
 * Client-side implementation of the BPM service interface that turns each workflow operation into
 * key/value pairs and passes them to one shared Request, built from the app URL and the "/servlet"
 * endpoint. Each method that issues a request adds a "service" entry and a "cmd" entry naming the
 * operation. The service is "BPM" everywhere except loadProcessPath, which uses "BPMDefService".
 * Form parameters are attached to the Request once, in the constructor, so every later call on
 * this instance carries the same paras. Most methods ignore the reply, and the few that read it
 * turn a JSONObject or DataTable reply into a WorkitemInfo, a TransBPMPath, a DataTable or a
 * boolean.
 */
package com.vellelia.yeslibrary.proxy;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteBPMServiceProxy implements IBPMServiceProxy {

    /**
     * One Request is reused by every method; it is assigned in the constructor and nowhere else in
     * this class.
     */
    private Request request = null;

    private static final String SERVICE_END = "/servlet";

    /**
     * appProxy must be non-null because the URL is read from it. With a null form, setFormParas is
     * never called.
     */
    public RemoteBPMServiceProxy(IForm form, IAppProxy appProxy) throws Exception {
        this.request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);
        if (form != null) {
            // processPara runs before getParas() is read, so the paras handed to Request are read
            // after the ParameterUtil refresh.
            this.processPara(form);
            this.request.setFormParas(form.getParas());
        }
    }

    /**
     * Repeats the constructor's null check, so it returns without effect when given a null form.
     */
    private void processPara(IForm form) throws Exception {
        if (form != null) {
            ParameterUtil parameterUtil = new ParameterUtil(form);
            parameterUtil.refreshParameter();
        }
    }


    @Override
    public WorkitemInfo downloadWorkitemInfo(long workitemID) throws Exception {
        // The workitem ID goes as a decimal string, for example 42 becomes "42".
        Object result = this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "LoadWorkitemInfo"},
                {"workitemID", Long.toString(workitemID)}
        });

        WorkitemInfo workitemInfo = null;

        // A reply that is not a JSONObject, including null, gives a null WorkitemInfo rather than
        // an exception, so callers must check the result for null.
        if (result instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) result;
            workitemInfo = new WorkitemInfo();
            workitemInfo.fromJSON(jsonObject);
        }
        return workitemInfo;
    }

    @Override
    public void commitWorkitem(String workitemInfo, @Nullable Document document) throws Exception {
        // The "document" key is added only when a document is given, serialized with
        // toJSON().toString(). workitemInfo is already a string and is sent unchanged.
        if (document != null) {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "CommitWorkitem"},
                    {"workitemInfo", workitemInfo},
                    {"document", document.toJSON().toString()}
            });
        } else {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "CommitWorkitem"},
                    {"workitemInfo", workitemInfo}
            });
        }
    }

    @Override
    public void inverseState(long instanceID, int stateIndex) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "InverseState"},
                {"instanceID", Long.toString(instanceID)},
                {"stateIndex", Integer.toString(stateIndex)}
        });

    }

    @Override
    public void rollbackToWorkitem(long workitemID, boolean logicCheck) throws Exception {
        // logicCheck is sent as the text "true" or "false".
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RollbackToWorkitem"},
                {"workitemID", Long.toString(workitemID)},
                {"logicCheck", Boolean.toString(logicCheck)}
        });

    }

    @Override
    public void addDelegateData(int delegateType, long srcOptID, long tgtOptID, int objectType, String objectKey, String nodeKey, Date startTime, boolean alwaysValid, Date endTime) throws Exception {
        // Both dates are sent as epoch milliseconds, for example 1000 ms after the epoch is sent
        // as "1000". getTime() is called on each, so startTime and endTime must be non-null even
        // when alwaysValid is true.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "AddDelegateData"},
                {"delegateType", Integer.toString(delegateType)},
                {"srcOperatorID", Long.toString(srcOptID)},
                {"tgtOperatorID", Long.toString(tgtOptID)},
                {"objectType", Integer.toString(objectType)},
                {"objectKey", objectKey},
                {"nodeKey", nodeKey},
                {"startTime", Long.toString(startTime.getTime())},
                {"alwaysValid", Boolean.toString(alwaysValid)},
                {"endTime", Long.toString(endTime.getTime())}
        });


    }

    @Override
    public void deleteDelegateData(long delegateDataID) throws Exception {
        // The ID goes under the key "delegateID", the same key updateDelegateDataState uses.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "DeleteDelegateData"},
                {"delegateID", Long.toString(delegateDataID)}
        });
    }

    @Override
    public void restartInstance(long instanceID) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RestartInstance"},
                {"instanceID", Long.toString(instanceID)}
        });
    }

    @Override
    public void killInstance(long instanceID, String userInfo) throws Exception {
        // userInfo is passed without a null check, unlike recallInstance and revokeWorkitem, which
        // replace null with an empty string.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "KillInstance"},
                {"instanceID", Long.toString(instanceID)},
                {"userInfo", userInfo}
        });

    }

    @Override
    public void batchCommitWorkitem(List<Long> OIDList, int result, String userInfo) throws Exception {
        // The IDs are packed into one JSON array string, for example [3, 7] becomes "[3,7]" and an
        // empty list becomes "[]". A null list throws NullPointerException in the loop. result
        // goes as a decimal string under "binaryResult".
        JSONArray ja = new JSONArray();
        for (Long oid : OIDList) {
            ja.put(oid);
        }
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "BatchCommitWorkitem"},
                {"OIDListStr", ja.toString()},
                {"binaryResult", Integer.toString(result)},
                {"userInfo", userInfo}
        });
    }

    @Override
    public void batchCommitWorkitemByWID(List<Long> workitemIDList, int result, String userInfo) throws Exception {
        // Uses the same encoding as batchCommitWorkitem, but the array holds workitem IDs and goes
        // under "WIDListStr" with the cmd "BatchCommitWorkitemByWID".
        JSONArray ja = new JSONArray();
        for (Long widStr : workitemIDList) {
            ja.put(widStr);
        }
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "BatchCommitWorkitemByWID"},
                {"WIDListStr", ja.toString()},
                {"binaryResult", Integer.toString(result)},
                {"userInfo", userInfo}
        });

    }

    @Override
    public void updateDelegateDataState(long delegateDataID, boolean onUse) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "UpdateDelegateDataState"},
                {"delegateID", Long.toString(delegateDataID)},
                {"onUse", Boolean.toString(onUse)}
        });
    }

    @Override
    public void restartInstanceByOID(long OID) throws Exception {
        // OID is passed as a long value rather than a string, as it is in restartInstance, so
        // Request decides its text form.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RestartInstanceByOID"},
                {"OID", OID}
        });

    }

    @Override
    public boolean isInstanceStarted(Long OID) throws Exception {
        // The reply is cast to JSONObject without a check. A null reply makes getBoolean throw
        // NullPointerException, another type throws ClassCastException, and a missing "result" key
        // throws JSONException. isTransit falls back to false instead.
        JSONObject result = (JSONObject) (this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "IsInstanceStarted"},
                {"OID", OID}
        }));
        return result.getBoolean("result");
    }

    @Override
    public TransBPMPath loadProcessPath(Long OID) throws Exception {
        TransBPMPath graph = null;
        // This is the only call routed to the "BPMDefService" service rather than "BPM".
        Object result = request.doRequest(
                new Object[][]{
                        {"service", "BPMDefService"},
                        {"cmd", "LoadProcessPath"},
                        {"OID", OID}
                }
        );
        // A null reply gives a null path. A non-null reply that is not a JSONObject throws
        // ClassCastException.
        if (result != null) {
            graph = new TransBPMPath();
            graph.fromJSON((JSONObject) result);
        }
        return graph;
    }

    @Override
    public void batchStateAction(String processKey, String actionNodeKey, List<Long> OIDList, int result, String userInfo) throws Exception {
        // Same JSON array encoding as batchCommitWorkitem.
        JSONArray ja = new JSONArray();
        for (Long oid : OIDList) {
            ja.put(oid);
        }
        // The process key and the action node key go alongside the array, and result goes under
        // "binaryResult" as in the other batch calls.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "BatchStateAction"},
                {"OIDListStr", ja.toString()},
                {"processKey", processKey},
                {"binaryResult", Integer.toString(result)},
                {"userInfo", userInfo},
                {"actionNodeKey", actionNodeKey}
        });

    }

    @Override
    public void registerAttachment(long OID, String AttachmentKey, long AttachmentOID, String AttachmentInfo, String AttachmentPara) throws Exception {
        // The attachment key is sent under the short key "Key", and both IDs are sent as decimal
        // strings.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RegisterAttachment"},
                {"OID", Long.toString(OID)},
                {"Key", AttachmentKey},
                {"AttachmentOID", Long.toString(AttachmentOID)},
                {"AttachmentInfo", AttachmentInfo},
                {"AttachmentPara", AttachmentPara}
        });
    }

    @Override
    public void endInstance(Long instanceID, String userInfo) throws Exception {
        // instanceID is a Long that Long.toString unboxes, so a null ID throws
        // NullPointerException before any request is made.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "EndInstance"},
                {"instanceID", Long.toString(instanceID)},
                {"userInfo", userInfo}
        });
    }

    @Override
    public void reviveInstance(Long instanceID, String userInfo) throws Exception {
        // The ID key here is "InstanceID" with a capital I, unlike the "instanceID" used by
        // endInstance and pauseInstance.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "ReviveInstance"},
                {"InstanceID", Long.toString(instanceID)},
                {"userInfo", userInfo}
        });
    }

    @Override
    public void distributeWorkitem(Long workitemID, Long operatorID) throws Exception {
        // Both Long arguments are unboxed, so neither may be null.
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "DistributeWorkitem"},
                {"workitemID", Long.toString(workitemID)},
                {"operatorID", Long.toString(operatorID)},
        });
    }

    @Override
    public void batchDistributeWorkitem(List<Long> WIDList, Long operatorID) throws Exception {
        // Workitem IDs go as a JSON array string under "WIDListStr", the same key
        // batchCommitWorkitemByWID uses, with one operatorID for all of them.
        JSONArray ja = new JSONArray();
        for (Long wid : WIDList) {
            ja.put(wid);
        }
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "BatchDistributeWorkitem"},
                {"WIDListStr", ja.toString()},
                {"operatorID", Long.toString(operatorID)},
        });
    }

    @Override
    public void cancelDistributeWorkitem(Long workitemID) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "CancelDistributeWorkitem"},
                {"workitemID", Long.toString(workitemID)},
        });
    }

    @Override
    public void pauseInstance(Long instanceID, String userInfo) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "PauseInstance"},
                {"instanceID", Long.toString(instanceID)},
                {"userInfo", userInfo}
        });
    }

    @Override
    public void resume(Long instanceID, String userInfo) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "Resume"},
                {"instanceID", Long.toString(instanceID)},
                {"userInfo", userInfo}
        });
    }

    @Override
    public void transferToNode(String workitemInfo, @Nullable Document doc) throws Exception {
        // The key here is "workiteminfo" in lower case, not the "workitemInfo" that commitWorkitem
        // sends. As there, the document is added only when present.
        if (doc != null) {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "TransferToNode"},
                    {"workiteminfo", workitemInfo},
                    {"document", doc.toJSON().toString()},
            });
        } else {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "TransferToNode"},
                    {"workiteminfo", workitemInfo},
            });
        }
    }

    @Override
    public void updateProcessDefinition(String processKey, int version) throws Exception {

    }

    @Override
    public DataTable getValidNodes(int nodeID, String processKey, long instanceID, boolean ignoreDeep, int version) throws Exception {
        // A null response yields an empty DataTable rather than null. Any other non-DataTable
        // response throws ClassCastException.
        DataTable dt = new DataTable();
        // nodeID, ignoreDeep and version are passed as raw int and boolean values, while
        // instanceID is turned into a string first, so the text form of the former is left to
        // Request.
        Object object = this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "GetValidNodes"},
                {"nodeID", nodeID},
                {"processKey", processKey},
                {"instanceID", Long.toString(instanceID)},
                {"ignoreDeep", ignoreDeep},
                {"version", version}
        });
        if (object != null) {
            dt = (DataTable) object;
        }
        return dt;
    }

    @Override
    public DataTable getNextNodeParticipator(Long workitemID, String processKey) throws Exception {
        // Null handling matches getValidNodes: a null reply leaves the fresh empty DataTable in
        // place.
        DataTable dt = new DataTable();
        Object object = this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "GetNextNodeParticipator"},
                {"workitemID", Long.toString(workitemID)},
                {"processKey", processKey}
        });
        if (object != null) {
            dt = (DataTable) object;
        }
        return dt;
    }

    @Override
    public void dirStartInstance(Long instanceID, Integer auditResult, @Nullable Document doc, boolean keepParts) throws Exception {
        // The document key is left out when doc is null.
        if (doc != null) {
            // instanceID, auditResult and keepParts are passed as objects without string
            // conversion, and null values for the boxed ones are not rejected here.
            this.request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "DirStartInstance"},
                    {"InstanceID", instanceID},
                    {"document", doc.toJSON().toString()},
                    {"auditResult", auditResult},
                    {"keepParts", keepParts}
            });
        } else {
            this.request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "DirStartInstance"},
                    {"InstanceID", instanceID},
                    {"auditResult", auditResult},
                    {"keepParts", keepParts}
            });
        }
    }

    @Override
    public void refuseToOperator(WorkitemInfo workitemInfo, long distributeOperatorID) throws Exception {
        // workitemInfo is serialized with toJSON(), so it must be non-null. The target operator
        // goes under "operatorID".
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RefuseToOperator"},
                {"workitemInfo", workitemInfo.toJSON().toString()},
                {"operatorID", distributeOperatorID}
        });
    }

    @Override
    public void forcibleMove(long instanceID, int sourceNode, int targetNode) throws Exception {
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "ForcibleMove"},
                {"instanceID", instanceID},
                {"sourceNode", sourceNode},
                {"targetNode", targetNode}
        });
    }

    @Override
    public boolean isTransit(Long workitemID) throws Exception {
        // A reply that is not a JSONObject, including null, is read as false. A JSONObject without
        // a boolean "result" still throws from getBoolean.
        Object result = this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "IsTransit"},
                {"workitemID", workitemID}
        });
        if(result instanceof JSONObject){
            return ((JSONObject)result).getBoolean("result");
        }
        return false;
    }

    @Override
    public void recallInstance(long instanceID, String userInfo) throws Exception {
        // Shares the "RecallInstanceJob" cmd with recallInstanceByOID; the two differ only in
        // sending "instanceID" or "OID". A null userInfo is sent as an empty string.
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RecallInstanceJob"},
                {"instanceID", Long.toString(instanceID)},
                {"userInfo", userInfo == null ? "" : userInfo}
        });
    }

    @Override
    public void recallInstanceByOID(long OID, String userInfo) throws Exception {
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RecallInstanceJob"},
                {"OID", Long.toString(OID)},
                {"userInfo", userInfo == null ? "" : userInfo}
        });
    }

    @Override
    public void manualTransferToNode(String info) throws Exception {
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "ManualTransferToNode"},
                {"manualTransferInfo", info}
        });
    }

    @Override
    public void addParticipators(ArrayList<Long> targetOperatorIDList, String nodeKey, Long instanceID,Boolean isInsert) throws Exception {
        // Operator IDs go as a JSON array string.
        JSONArray ja = new JSONArray();
        for(Long op : targetOperatorIDList){
            ja.put(op);
        }
        // instanceID and isInsert are passed as boxed objects, so null values reach Request
        // unchanged.
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "AddParticipators"},
                {"operatorListStr", ja.toString()},
                {"nodeKey", nodeKey},
                {"instanceID", instanceID},
                {"isInsert" ,isInsert}
        });
    }

    @Override
    public void resendMessage(int nodeID, long instanceID, int inlineNodeID) throws Exception {
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "ResendMessage"},
                {"nodeID", nodeID},
                {"instanceID", instanceID},
                {"inlineNOdeID", inlineNodeID}
        });
    }

    @Override
    public void revokeWorkitem(long workitemID, String userInfo) throws Exception {
        // A null userInfo is sent as an empty string, as in the recall methods.
        this.request.doRequest(new Object[][]{
                {"service", "BPM"},
                {"cmd", "RevokeWorkitem"},
                {"workitemID", Long.toString(workitemID)},
                {"userInfo", userInfo == null ? "" : userInfo}
        });
    }

    @Override
    public void rebindInstance(String formKey, Long newOID, String processKey, Document document) throws Exception {
        // newOID is unboxed by Long.toString, so it must be non-null. The ID goes under the
        // lower-case key "oid", as in startInstance.
        if (document != null) {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "RebindInstance"},
                    {"formKey", formKey},
                    {"processKey", processKey},
                    {"oid", Long.toString(newOID)},
                    {"document", document.toJSON().toString()}
            });
        } else {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "RebindInstance"},
                    {"formKey", formKey},
                    {"processKey", processKey},
                    {"oid", Long.toString(newOID)}
            });
        }
    }

    @Override
    public void startInstance(String formKey, long OID, String processKey, @Nullable Document document) throws Exception {
        // Same shape as rebindInstance apart from the cmd: the document is serialized and added
        // only when present, and OID is sent as a decimal string.
        if (document != null) {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "StartInstance"},
                    {"formKey", formKey},
                    {"processKey", processKey},
                    {"oid", Long.toString(OID)},
                    {"document", document.toJSON().toString()}
            });
        } else {
            request.doRequest(new Object[][]{
                    {"service", "BPM"},
                    {"cmd", "StartInstance"},
                    {"formKey", formKey},
                    {"processKey", processKey},
                    {"oid", Long.toString(OID)}
            });
        }
    }
}
