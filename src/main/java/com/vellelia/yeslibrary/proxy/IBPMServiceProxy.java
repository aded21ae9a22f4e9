/*
 * Declares the calls a client makes to drive business process instances and their work items:
 * starting, committing, transferring, revoking, rolling back, pausing, resuming, ending and
 * killing instances. It also manages delegation records and participators, and queries nodes and
 * process paths. Instances are named either by instance ID or by a document OID, and several
 * operations come in both forms. Every method throws Exception, so a failed call reaches the
 * caller as an exception rather than as a return value.
 */
package com.vellelia.yeslibrary.proxy;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface IBPMServiceProxy {
	/**
	 * The document may be null. The form key, OID and process key choose what gets started.
	 */
	public void startInstance(String formKey, long oid, String processKey, @Nullable Document document)
			throws Exception;

	/**
	 * Returns the work item as a WorkitemInfo object, while commitWorkitem and transferToNode take
	 * work item info as a String.
	 */
	public WorkitemInfo downloadWorkitemInfo(long workitemID) throws Exception;

	/**
	 * Commits many items at once with one audit result and one user info string; this variant
	 * takes document OIDs, and the next takes work item IDs.
	 */
	public void batchCommitWorkitem(List<Long> oidList, int auditResult, String userInfo) throws Exception;

	public void batchCommitWorkitemByWID(List<Long> workitemIDs, int auditResult, String userInfo) throws Exception;

	/**
	 * realDoc may be null; transferToNode takes the same two arguments.
	 */
	public void commitWorkitem(String workitemInfo, @Nullable Document realDoc) throws Exception;

	public void inverseState(long instanceID, int stateIndex) throws Exception;

	public void revokeWorkitem(long workitemID, String userInfo) throws Exception;

	public void rollbackToWorkitem(long workitemID, boolean logicCheck) throws Exception;

	/**
	 * A delegation record joins a source and a target operator for one object type and object key,
	 * names a node key, and carries a start time, an end time and the alwaysValid flag.
	 */
	public void addDelegateData(int delegateType, long srcOperatorID, long tgtOperatorID, int objectType,
			String objectKey, String nodeKey, Date startTime, boolean alwaysValid, Date endTime)
			throws Exception;

	/**
	 * Delegation records are addressed by the ID passed here; updateDelegateDataState sets the
	 * onUse flag of the same record.
	 */
	public void deleteDelegateData(long delegateDataID) throws Exception;

	public void updateDelegateDataState(long delegateDataID, boolean onUse) throws Exception;

	/**
	 * restartInstance takes an instance ID and restartInstanceByOID takes a document OID;
	 * recallInstance and recallInstanceByOID split the same way.
	 */
	public void restartInstance(long instanceID) throws Exception;

	public void killInstance(long instanceID, String userInfo) throws Exception;

	public void restartInstanceByOID(long oid) throws Exception;

	public boolean isInstanceStarted(Long oid) throws Exception;

	public TransBPMPath loadProcessPath(Long oid) throws Exception;

	public void batchStateAction(String processKey, String actionNodeKey, List<Long> oids, int auditResult, String userInfo)
			throws Exception;

	public void registerAttachment(long oid, String attachmentKey, long attachmentOID, String attachmentInfo, String attachmentPara)
			throws Exception;

	public void endInstance(Long instanceID, String userInfo) throws Exception;

	public void reviveInstance(Long instanceID, String userInfo) throws Exception;

	public void distributeWorkitem(Long workitemID, Long operatorID) throws Exception;

	/**
	 * Gives a whole list of work items to one operator, where distributeWorkitem takes a single
	 * work item.
	 */
	public void batchDistributeWorkitem(List<Long> workitemIDList, Long operatorID) throws Exception;

	public void cancelDistributeWorkitem(Long workitemID) throws Exception;

	public void pauseInstance(Long instanceID, String userInfo) throws Exception;

	public void resume(Long instanceID, String userInfo) throws Exception;

	public void transferToNode(String workitemInfo, @Nullable Document realDoc) throws Exception;

	public void updateProcessDefinition(String processKey, int version) throws Exception;

	/**
	 * Returns the nodes as a DataTable, chosen from the node ID, process key, version and instance
	 * ID, with ignoreDeep passed along.
	 */
	public DataTable getValidNodes(int nodeID, String processKey, long instanceID, boolean ignoreDeep,
			int version) throws Exception;

	public DataTable getNextNodeParticipator(Long workitemID, String processKey) throws Exception;

	/**
	 * realDoc may be null. keepParts is passed along with the audit result chosen by the caller.
	 */
	public void dirStartInstance(Long instanceID, Integer auditResult, @Nullable Document realDoc, boolean keepParts)
			throws Exception;

	/**
	 * Takes the old work item as a WorkitemInfo object rather than by ID.
	 */
	public void refuseToOperator(WorkitemInfo oldWorkitem, long operatorID) throws Exception;

	public void forcibleMove(long instanceID, int sourceNode, int targetNode) throws Exception;

	public boolean isTransit(Long workitemID) throws Exception;

	public void recallInstance(long processInstanceID, String userInfo) throws Exception;

	public void recallInstanceByOID(long oid, String userInfo) throws Exception;

	public void manualTransferToNode(String info) throws Exception;

	public void addParticipators(ArrayList<Long> operatorList, String nodeKey, Long instanceID, Boolean isInsert)
			throws Exception;

	/**
	 * The node IDs here are int, while the other methods take long IDs.
	 */
	public void resendMessage(int nodeID, long instanceID, int inlineNodeID) throws Exception;

	/**
	 * Takes the same arguments as startInstance, but here the document is not marked nullable.
	 */
	public void rebindInstance(String formKey, Long oid, String processKey, Document document) throws Exception;
}
