/*
 * Gives IBPMServiceProxy a local-mode implementation that reads and writes no workflow data. No
 * method keeps or changes state, so calls may come in any order and any number of times with the
 * same outcome. The bodies never throw, but callers still have to handle Exception because the
 * interface signature declares it.
 */
package com.vellelia.yeslibrary.proxy.local;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * In local mode every workflow action returns without effect. Every query answers null or false,
 * so callers must accept null tables, paths and workitem infos and treat instances as not started.
 */
public class LocalBPMServiceProxy implements IBPMServiceProxy {

	/**
	 * Set once in the constructor; the form argument is not kept.
	 */
	private final IAppProxy proxy;
    public LocalBPMServiceProxy(IForm form, IAppProxy proxy){
        this.proxy = proxy;
    }
	
	/**
	 * The document, which may be null, is neither read nor saved, so isInstanceStarted still
	 * answers false for this OID afterwards.
	 */
	@Override
	public void startInstance(String formKey, long OID, String processKey, @Nullable Document doc) throws Exception {

	}

	@Override
	public WorkitemInfo downloadWorkitemInfo(long WID) throws Exception {
		// Null, not an empty WorkitemInfo.
		return null;
	}

	/**
	 * Null, empty and full lists all behave alike, since the list is never read.
	 */
	@Override
	public void batchCommitWorkitem(List<Long> OIDList, int result, String userInfo) throws Exception {

	}

	@Override
	public void batchCommitWorkitemByWID(List<Long> WIDList, int result, String userInfo) throws Exception {

	}

	/**
	 * The workitem info string is not parsed, so malformed text raises no error here.
	 */
	@Override
	public void commitWorkitem(String workitemInfo, @Nullable Document doc) throws Exception {
	}

	@Override
	public void inverseState(long instanceID, int stateIndex) throws Exception {

	}

	/**
	 * The logicCheck flag changes nothing here, because no rollback is attempted either way.
	 */
	@Override
	public void rollbackToWorkitem(long WID, boolean logicCheck) throws Exception {
	}
	
	/**
	 * No delegation is recorded, so no delegateID comes into being for deleteDelegateData or
	 * updateDelegateDataState to act on later.
	 */
	@Override
	public void addDelegateData(int delegateType, long srcOperatorID, long tgtOperatorID, int objectType,
			String objectKey, String nodeKey, Date startTime, boolean alwaysValid, Date endTime) throws Exception {

	}

	@Override
	public void deleteDelegateData(long delegateID) throws Exception {

	}

	@Override
	public void updateDelegateDataState(long delegateID, boolean onUse) throws Exception {

	}

	@Override
	public void restartInstance(long instanceID) throws Exception {

	}

	/**
	 * The instance is not ended here, so later calls such as restartInstance or reviveInstance for
	 * the same ID see no changed state.
	 */
	@Override
	public void killInstance(long instanceID, String userInfo) throws Exception {

	}

	@Override
	public void restartInstanceByOID(long OID) throws Exception {

	}

	@Override
	public boolean isInstanceStarted(Long OID) throws Exception {
		// Always false here, whatever the OID.
		return false;
	}

	@Override
	public TransBPMPath loadProcessPath(Long OID) throws Exception {
		// Null, not an empty path.
		return null;
	}

	@Override
	public void batchStateAction(String processKey, String actionNodeKey, List<Long> OIDList, int result,
			String userInfo) throws Exception {

	}

	@Override
	public void registerAttachment(long OID, String key, long attachmentOID, String attachmentInfo,
			String attachmentPara) throws Exception {

	}

	@Override
	public void endInstance(Long instanceID, String userInfo) throws Exception {

	}

	@Override
	public void reviveInstance(Long instanceID, String userInfo) throws Exception {

	}

	/**
	 * The ignoreDeep flag and the version number have no effect on the result.
	 */
	@Override
	public DataTable getValidNodes(int nodeID, String processKey, long instanceID, boolean ignoreDeep, int version)
			throws Exception {
		// Null table, not an empty one.
		return null;
	}

	@Override
	public void forcibleMove(long instanceID, int srcNode, int tgtNode) throws Exception {

	}

	/**
	 * The boxed IDs are never unboxed, so null WID or optID raises no NullPointerException here.
	 */
	@Override
	public void distributeWorkitem(Long WID, Long optID) throws Exception {

	}

	@Override
	public void batchDistributeWorkitem(List<Long> WIDList, Long optID) throws Exception {

	}

	@Override
	public void cancelDistributeWorkitem(Long WID) throws Exception {

	}

	@Override
	public void pauseInstance(Long instanceID, String userInfo) throws Exception {

	}

	@Override
	public void resume(Long instanceID, String userInfo) throws Exception {

	}

	/**
	 * Like commitWorkitem, this leaves the document unread and the workitem info string unparsed.
	 */
	@Override
	public void transferToNode(String workitemInfo, @Nullable Document doc) throws Exception {

	}

	@Override
	public void updateProcessDefinition(String processKey, int verID) throws Exception {

	}

	@Override
	public DataTable getNextNodeParticipator(Long workitemID, String processKey) throws Exception {
		// Null table, not an empty one.
		return null;
	}

	/**
	 * A null auditResult is never unboxed, and keepParts has no effect.
	 */
	@Override
	public void dirStartInstance(Long instanceID, Integer auditResult, @Nullable Document doc, boolean keepParts) throws Exception {

	}

	/**
	 * The workitemInfo object is never dereferenced, so passing null is accepted here.
	 */
	@Override
	public void refuseToOperator(WorkitemInfo workitemInfo, long operator) throws Exception {

	}

	@Override
	public boolean isTransit(Long WID) throws Exception {
		// Always false here, whatever the WID.
		return false;
	}

	@Override
	public void recallInstance(long instanceID, String userInfo) throws Exception {

	}

	@Override
	public void recallInstanceByOID(long OID, String userInfo) throws Exception {

	}

	@Override
	public void manualTransferToNode(String info) throws Exception {

	}

	/**
	 * The operator list is not iterated, and isInsert is never unboxed, so a null list or a null
	 * flag both return normally.
	 */
	@Override
	public void addParticipators(
			ArrayList<Long> operatorList,
			String nodeKey,
			Long instanceID,
			Boolean isInsert
	) throws Exception {

	}

	@Override
	public void resendMessage(
			int nodeID,
			long instanceID,
			int inlineNodeID
	) throws Exception {

	}

	@Override
	public void revokeWorkitem(long workitemID, String userInfo) throws Exception {

	}

	/**
	 * No binding between the form key, OID and process key is stored. A following loadProcessPath
	 * call for that OID still returns null.
	 */
	@Override
	public void rebindInstance(
			String formKey, Long oid, String processKey, Document body
	) throws Exception {

	}
}
