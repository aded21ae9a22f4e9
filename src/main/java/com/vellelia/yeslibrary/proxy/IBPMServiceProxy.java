package com.vellelia.yeslibrary.proxy;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Workflow operations behind one interface. Every method may throw, so callers must handle failure
 * on each call, including each batch call.
 */
public interface IBPMServiceProxy {
	/**
	 * The document may be null. The process key and expandOID choose what gets started.
	 */
	public void startInstance(String processKey, long expandOID, String paraString, @Nullable Document document)
			throws Exception;

	public WorkitemInfo downloadWorkitemInfo(long workitemID) throws Exception;

	public void batchCommitWorkitem(List<Long> workitemIDs, int auditResult, String userInfo) throws Exception;

	/**
	 * This has the same signature as batchCommitWorkitem, so swapping the two still compiles. Pick
	 * the one that matches what the listed IDs are.
	 */
	public void batchCommitWorkitemByWID(List<Long> workitemIDs, int auditResult, String userInfo) throws Exception;

	public void commitWorkitem(String userInfo, @Nullable Document realDoc) throws Exception;

	public void inverseState(long oid, int state) throws Exception;

	public void revokeWorkitem(long workitemID, String userInfo) throws Exception;

	public void rollbackToWorkitem(long workitemID, boolean includeSrcOperator) throws Exception;

	public void addDelegateData(int operatorType, long operatorID, long substitute, int substituteType,
			String endDateFormula, String testObjectKey, Date startDate, boolean isInverseDate, Date endDate)
			throws Exception;

	public void deleteDelegateData(long delegateDataID) throws Exception;

	public void updateDelegateDataState(long delegateDataID, boolean isDisable) throws Exception;

	public void restartInstance(long oid) throws Exception;

	public void killInstance(long oid, String userInfo) throws Exception;

	/**
	 * This has the same signature as restartInstance, so a swap would not be caught at compile
	 * time.
	 */
	public void restartInstanceByOID(long oid) throws Exception;

	/**
	 * The boxed Long parameters here and below accept null, unlike the primitive long ones.
	 */
	public boolean isInstanceStarted(Long oid) throws Exception;

	public TransBPMPath loadProcessPath(Long oid) throws Exception;

	public void batchStateAction(String type, String operator, List<Long> oids, int auditResult, String userInfo)
			throws Exception;

	public void registerAttachment(long oid, String attachmentKey, long fileID, String filePath, String fileName)
			throws Exception;

	public void endInstance(Long oid, String userInfo) throws Exception;

	public void reviveInstance(Long oid, String userInfo) throws Exception;

	public void distributeWorkitem(Long workitemID, Long operatorID) throws Exception;

	public void batchDistributeWorkitem(List<Long> workitemIDList, Long operatorID) throws Exception;

	public void cancelDistributeWorkitem(Long workitemID) throws Exception;

	public void pauseInstance(Long oid, String userInfo) throws Exception;

	public void resume(Long oid, String userInfo) throws Exception;

	public void transferToNode(String nodeKey, @Nullable Document realDoc) throws Exception;

	public void updateProcessDefinition(String processKey, int version) throws Exception;

	public DataTable getValidNodes(int containingCurrentNode, String nodeKey, long oid, boolean isBatch,
			int refresh_strategy) throws Exception;

	public DataTable getNextNodeParticipator(Long woid, String nodeKey) throws Exception;

	/**
	 * realDoc may be null. startImmediately is passed along with the version chosen by the caller.
	 */
	public void dirStartInstance(Long processID, Integer version, @Nullable Document realDoc, boolean startImmediately)
			throws Exception;

	public void refuseToOperator(WorkitemInfo oldWorkitem, long operatorID) throws Exception;

	public void forcibleMove(long workitemID, int action, int descriptionActionID) throws Exception;

	public boolean isTransit(Long workitemID) throws Exception;

	/**
	 * This takes a process instance ID, while recallInstanceByOID takes a document OID. Both are
	 * long, so mixing them up still compiles.
	 */
	public void recallInstance(long processInstanceID, String userInfo) throws Exception;

	public void recallInstanceByOID(long oid, String userInfo) throws Exception;

	public void manualTransferToNode(String nodeKey) throws Exception;

	public void addParticipators(ArrayList<Long> newOperatorList, String userInfo, Long workitemID, Boolean useOneRecord)
			throws Exception;

	/**
	 * The IDs here are int, while the other methods take long.
	 */
	public void resendMessage(int processInstanceID, long oid, int workitemID) throws Exception;

	public void rebindInstance(String processKey, Long oid, String expression, Document oldDoc) throws Exception;
}
