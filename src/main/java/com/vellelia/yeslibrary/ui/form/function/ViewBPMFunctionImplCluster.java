/*
 * Exposes business-process operations to form scripts, mapping function names to implementations
 * that run against the current form's evaluation context. Most implementations convert positional
 * arguments and fill defaults. They resolve a -1 ID from the form's "WorkitemInfo" sys-expand
 * value or from the first row of the document's "BPM" expand table, then build a job and hand it
 * to AsyncJobUtils.postAsyncJob, returning true at once; these also answer checkAsync with true.
 * The remaining implementations read the same two sources synchronously and return a value, or
 * change the stored WorkitemInfo in place. commitWorkItem, getActiveWorkitem and getProcessVer are
 * helpers shared by several implementations, and getImplTable builds the name-to-implementation
 * rows.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.BPMException;
import com.vellelia.yeslibrary.bpm.meta.transform.ManualTransFerInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.bpm.AddDelegateDataJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.AddParticipatorsJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchCommitWorkitemByWIDJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchCommitWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchDistributeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchStateActionJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.CancelDistributeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.CommitWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.DeleteDelegateDataJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.DistributeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.EndInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ForcibleMoveJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.GetNextNodeParticipatorJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.GetProcessPathJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.GetValidNodesJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.InverseStateJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.IsInstanceStartedJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.IsTransitJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.KillInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ManualTransferToNodeJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.OpenWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.PauseInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RebindInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RecallInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RefuseToOperatorJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RegisterAttachmentJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ResendMessageJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RestartInstanceByOIDJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RestartInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ResumeJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.ReviveInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RevokeWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RollbackToWorkitemJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.StartInstanceJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.UpdateDelegateDataStateJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.UpdateProcessDefinitionJob;
import com.vellelia.yeslibrary.ui.util.BatchUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Function cluster whose getImplTable rows bind script names to the private inner implementations
 * below; the inner classes are non-static so they can call the outer helpers commitWorkItem and
 * getActiveWorkitem.
 */
public class ViewBPMFunctionImplCluster extends BaseFunImplCluster {
	/**
	 * Posts a RebindInstanceJob for the current form; both arguments are optional, so a call with
	 * none passes an empty opState and canCancelBind false.
	 */
	private class RebindInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			String opState = "";
			boolean canCancelBind = false;
			if (args.length > 0) {
				opState = TypeConvertor.toString(args[0]);
			}
			if (args.length > 1) {
				canCancelBind = TypeConvertor.toBoolean(args[1]);
			}
			IForm form = ctx.getForm();
			AsyncJobUtils.postAsyncJob(ctx, new RebindInstanceJob(form, opState, canCancelBind), executor);
			return true;
		}

		/**
		 * Returning true marks the call as asynchronous to whoever asks checkAsync; every
		 * job-posting implementation in this class has the same override, while the synchronous
		 * getters keep the inherited behaviour.
		 */
		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Starts a process instance for the form. Argument 0 is the process key and argument 1 a
	 * parameter string that ModalCallbackUtil.split turns into a key/value map; only the keys
	 * pattern, saveDoc, auditResult and keepParts are read from it.
	 */
	private class StartInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			String processKey = "";
			HashMap<String, String> paras = new HashMap<String, String>();

			if (args.length > 0) {
				processKey = TypeConvertor.toString(args[0]);
			}
			if (args.length > 1) {
				String transmitParas = TypeConvertor.toString(args[1]);
				paras = ModalCallbackUtil.split(transmitParas);
			}

			// Defaults used when the map lacks a key: empty pattern, no save, audit action 1 and
			// lock on. For example a map holding only saveDoc=true yields pattern "", saveDoc
			// true, audit 1, lock true.
			String pattern = "";
			boolean saveDoc = false;
			int auditAction = 1;
			boolean lockFirstParticipator = true;
			// A null or empty map skips the whole block, so every default above stays.
			if ((paras != null) && (!paras.isEmpty())) {
				if (paras.get("pattern") != null) {
					pattern = paras.get("pattern");
				}
				if (paras.get("saveDoc") != null) {
					saveDoc = TypeConvertor.toBoolean(paras.get("saveDoc"));
				}
				if (paras.get("auditResult") != null) {
					auditAction = TypeConvertor.toInteger(paras.get("auditResult"));
				}
				// The keepParts key feeds lockFirstParticipator, so the map key and the job
				// parameter carry different names.
				if (paras.get("keepParts") != null) {
					lockFirstParticipator = TypeConvertor
							.toBoolean(paras.get("keepParts"));
				}
			}

			StartInstanceJob job = new StartInstanceJob(form, processKey, pattern, saveDoc, auditAction,
					lockFirstParticipator);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);

			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Opens a workitem by ID. Argument 0 is read without a length check, so it is required;
	 * onlyOpen defaults to false and loadInfo to true.
	 */
	private class OpenWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long WID = TypeConvertor.toLong(args[0]);

			boolean onlyOpen = false;
			boolean loadInfo = true;
			if (args.length > 1) {
				onlyOpen = TypeConvertor.toBoolean(args[1]);
			}
			if (args.length > 2) {
				loadInfo = TypeConvertor.toBoolean(args[2]);
			}
			// The context and executor go into the job as well as into postAsyncJob, and a fourth
			// value is taken through the inherited getString(3) helper instead of from args
			// directly.
			OpenWorkitemJob job = new OpenWorkitemJob(form, WID, onlyOpen, loadInfo, ctx, executor, this.getString(3));
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Behaves exactly like CommitWorkitem; both delegate to commitWorkItem, so a change there
	 * affects both script names.
	 */
	private class AuditWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			commitWorkItem(ctx, args, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	private class CommitWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			commitWorkItem(ctx, args, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Builds a WorkitemInfo plus commit options from args and posts a CommitWorkitemJob. Arguments
	 * 0 to 2 are required: workitem ID, audit result and user info; argument 3 is an optional
	 * parameter string. A workitem ID of -1 means the form's current workitem, and the stored
	 * WorkitemInfo object is then reused and modified in place, so its audit result and user info
	 * change on the form itself. Any other ID gets a fresh WorkitemInfo carrying only that ID.
	 */
	private void commitWorkItem(ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
		IForm form = ctx.getForm();
		long WID = TypeConvertor.toLong(args[0]);
		WorkitemInfo info = null;
		if (WID == -1) {
			info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			// Without an active workitem there is nothing to commit, so evaluation stops with
			// NO_ACTIVE_WORKITEM before any job is posted.
			if (info == null) {
				throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
			}
		} else {
			info = new WorkitemInfo();
			info.setWorkitemID(WID);
		}
		info.setAuditResult(TypeConvertor.toInteger(args[1]));
		info.setUserInfo(TypeConvertor.toString(args[2]));

		HashMap<String, String> paras = null;
		if (args.length > 3) {
			String transmitParas = TypeConvertor.toString(args[3]);
			// An empty parameter string leaves paras null, which skips the whole options block
			// below and keeps every default.
			if (!TextUtils.isEmpty(transmitParas))
				paras = ModalCallbackUtil.split(transmitParas);
		}

		// Defaults: -1 for backSite, backSiteOpt, status and srcOperator stands for not given;
		// saveDoc and keepParts off; transit allowed.
		String pattern = "";
		int backSite = -1;
		long backSiteOpt = -1L;
		boolean saveDoc = false;
		boolean keepParts = false;
		int status = -1;
		long srcOperator = -1L;
		boolean allowTransit = true;
		if (paras != null) {
			if (paras.get("pattern") != null) {
				pattern = paras.get("pattern");
			}
			// backSite, backSiteOpt and srcOpt are not plain values: each is an expression
			// evaluated by form.eval in the current context and executor scope, so a formula over
			// form fields can pick the target. The other keys are converted directly from their
			// text.
			if (paras.get("backSite") != null) {
				backSite = TypeConvertor.toInteger(
						form.eval(0, paras.get("backSite"), ctx, null, null, executor.getEvalScope()));
			}
			if (paras.get("backSiteOpt") != null) {
				backSiteOpt = TypeConvertor.toLong(form.eval(0, paras.get("backSiteOpt"), ctx,
						null, null, executor.getEvalScope()));
			}
			if (paras.get("saveDoc") != null) {
				saveDoc = TypeConvertor.toBoolean(paras.get("saveDoc"));
			}
			if (paras.get("keepParts") != null) {
				keepParts = TypeConvertor.toBoolean(paras.get("keepParts"));
			}
			if (paras.get("status") != null) {
				status = TypeConvertor.toInteger(paras.get("status"));
			}
			if (paras.get("srcOpt") != null) {
				srcOperator = TypeConvertor
						.toLong(form.eval(0, paras.get("srcOpt"), ctx, null, null, executor.getEvalScope()));
			}
			if (paras.get("allowTransit") != null) {
				allowTransit = TypeConvertor.toBoolean(paras.get("allowTransit"));
			}
		}
		// Only a positive source operator overrides the WorkitemInfo; the default -1 and zero
		// leave what the info already held, e.g. srcOpt evaluating to 0 changes nothing.
		if(srcOperator > 0){
			info.setSrcOperator(srcOperator);
		}
		CommitWorkitemJob job = new CommitWorkitemJob(form, info, pattern, backSite, backSiteOpt, saveDoc, keepParts,
				status, allowTransit);

		AsyncJobUtils.postAsyncJob(ctx, job, executor);
	}

	/**
	 * Commits many workitems chosen by document OID. With exactly three arguments the first is
	 * either a comma-separated string or a LinkedList of IDs. With any other count the OIDs come
	 * from BatchUtil.getSelectOIDS over the table and OID field named by args[0] and args[1],
	 * followed by result and user info.
	 */
	private class BatchCommitWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			int result = 0;
			String userInfo = "";
			List<Long> OIDList = null;

			if (args.length == 3) {
				OIDList = new ArrayList<Long>();
				Object obj = args[0];
				boolean isString = obj instanceof String;
				if (isString) {
					String str = TypeConvertor.toString(obj);
					// Each comma-separated piece is converted on its own, so "101,102" yields
					// [101, 102]; pieces reach TypeConvertor.toLong exactly as split leaves them,
					// spaces included.
					String[] oids = str.split(",");
					for (String oid : oids) {
						OIDList.add(TypeConvertor.toLong(oid));
					}
				} else {
					// Any first argument that is not a String is cast to LinkedList, so other
					// collection types throw ClassCastException here.
					@SuppressWarnings("unchecked")
					LinkedList<Object> list = (LinkedList<Object>) args[0];
					for (Object o : list) {
						OIDList.add(TypeConvertor.toLong(o));
					}
				}

				// In the three-argument form result and user info come from the inherited
				// getInt(1, 1) and getString(2, "") helpers, while BatchCommitWorkitemByWID
				// converts args[1] and args[2] directly.
				result = getInt(1, 1);
				userInfo = getString(2, "");
			} else {
				// This branch reads args[3], so the table form needs four arguments.
				String tableKey = TypeConvertor.toString(args[0]);
				String OIDFieldKey = TypeConvertor.toString(args[1]);

				OIDList = BatchUtil.getSelectOIDS(form, tableKey, OIDFieldKey, true);

				result = TypeConvertor.toInteger(args[2]);
				userInfo = TypeConvertor.toString(args[3]);
			}

			BatchCommitWorkitemJob job = new BatchCommitWorkitemJob(form, OIDList, result, userInfo);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Mirrors BatchCommitWorkitem but collects workitem IDs and posts BatchCommitWorkitemByWIDJob;
	 * in the table form the IDs come from the column named by args[1], although the local variable
	 * calls it an OID field.
	 */
	private class BatchCommitWorkitemByWIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			int result = 0;
			String userInfo = "";
			List<Long> WIDList = null;

			if (args.length == 3) {
				WIDList = new ArrayList<Long>();
				Object obj = args[0];
				boolean isString = obj instanceof String;
				if (isString) {
					String str = TypeConvertor.toString(obj);
					String[] oids = str.split(",");
					for (String oid : oids) {
						WIDList.add(TypeConvertor.toLong(oid));
					}
				} else {
					@SuppressWarnings("unchecked")
					LinkedList<Object> list = (LinkedList<Object>) args[0];
					for (Object o : list) {
						WIDList.add(TypeConvertor.toLong(o));
					}
				}

				result = TypeConvertor.toInteger(args[1]);
				userInfo = TypeConvertor.toString(args[2]);
			} else {
				String tableKey = TypeConvertor.toString(args[0]);
				String OIDFieldKey = TypeConvertor.toString(args[1]);

				WIDList = BatchUtil.getSelectOIDS(form, tableKey, OIDFieldKey, true);

				result = TypeConvertor.toInteger(args[2]);
				userInfo = TypeConvertor.toString(args[3]);
			}

			BatchCommitWorkitemByWIDJob job = new BatchCommitWorkitemByWIDJob(form, WIDList, result, userInfo);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Argument 0 is a workitem ID where -1 stands for the form's current workitem; the second
	 * value reaches the job through getLong(1).
	 */
	private class DistributeWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long WID = TypeConvertor.toLong(args[0]);

			IForm form = ctx.getForm();
			if (WID.longValue() == -1) {

				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				WID = info.getWorkitemID();
			}

			DistributeWorkitemJob job = new DistributeWorkitemJob(form, WID, getLong(1));

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Argument 0 is a comma-separated ID string; a null string becomes an empty array, so the job
	 * then receives an empty list.
	 */
	private class BatchDistributeWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			ArrayList<Long> WIDList = new ArrayList<Long>();
			String[] oids = null;

			String str = getString(0);
			if (str != null) {
				oids = str.split(",");
			} else {
				oids = new String[] {};
			}
			for (String oid : oids) {
				WIDList.add(TypeConvertor.toLong(oid));
			}

			IForm form = ctx.getForm();
			BatchDistributeWorkitemJob job = new BatchDistributeWorkitemJob(form, WIDList, this.getLong(1));

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Same -1 resolution as DistributeWorkitem, but the job takes only the workitem ID.
	 */
	private class CancelDistributeWorkitemImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long WID = TypeConvertor.toLong(args[0]);
			IForm form = ctx.getForm();
			if (WID.longValue() == -1) {

				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				WID = info.getWorkitemID();
			}

			CancelDistributeWorkitemJob job = new CancelDistributeWorkitemJob(form, WID);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Synchronous getter: returns the ProcessKey column of the first row of the document's "BPM"
	 * expand table, or empty text when the table is absent or has no rows.
	 */
	private class GetProcessKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			String processKey = "";
			IForm form = ctx.getForm();
			Document doc = form.getDocument();
			DataTable table = (DataTable) doc.getExpandData("BPM");
			if ((table != null) && (table.size() > 0)) {
				// first() moves the shared table's cursor to row 0 before reading, so the result
				// does not depend on where earlier code left the cursor.
				table.first();
				processKey = table.getString("ProcessKey");
			}
			return processKey;
		}
	}

	/**
	 * Returns the State column of the first BPM row, or -1 when there is no BPM table or it has no
	 * rows.
	 */
	private class GetInstanceStateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			int state = -1;
			IForm form = ctx.getForm();
			Document doc = form.getDocument();
			DataTable table = (DataTable) doc.getExpandData("BPM");
			if ((table != null) && (table.size() > 0)) {
				table.first();
				state = table.getInt("State");
			}
			return state;
		}
	}

	/**
	 * Same lookup as the static getProcessVer helper: the Version cell is cast to Integer, so it
	 * must hold an Integer or null, and null gives -1.
	 */
	private class GetProcessVerImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			int processVer = -1;
			IForm form = ctx.getForm();
			Document doc = form.getDocument();
			DataTable table = (DataTable) doc.getExpandData("BPM");
			if ((table != null) && (table.size() > 0)) {
				table.first();
				Integer tmpVer = (Integer) table.getObject("Version");
				if (tmpVer != null) {
					processVer = tmpVer.intValue();
				}
			}
			return processVer;
		}
	}

	/**
	 * Mind the argument order: version comes first via getInt(0, -1) and key second, while the job
	 * constructor takes key before version.
	 */
	private class UpdateProcessDefinitionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			int processVer = getInt(0, -1);
			String processKey = getString(1, "");
			UpdateProcessDefinitionJob job = new UpdateProcessDefinitionJob(ctx.getForm(), processKey, processVer);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Both arguments are required: instance ID and state index, passed unchanged to
	 * InverseStateJob.
	 */
	private class InverseStateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long instanceID = TypeConvertor.toLong(args[0]);
			int stateIndex = TypeConvertor.toInteger(args[1]);
			InverseStateJob job = new InverseStateJob(form, instanceID, stateIndex);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Unlike most functions here it checks the argument count itself and throws a RuntimeException
	 * whose localized message names the called function; user info is optional and defaults to
	 * empty text.
	 */
	private class RevokeWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			if (args.length < 1) {
				throw new RuntimeException(ctx.getAppContext().getString(R.string.exc_fun_param_num_unequal, name));
			}
			long WID = TypeConvertor.toLong(args[0]);

			String userInfo = "";
			if (args.length > 1) {
				userInfo = TypeConvertor.toString(args[1]);
			}

			RevokeWorkitemJob job = new RevokeWorkitemJob(form, WID, userInfo);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * The workitem ID is required and goes to the job as given, with no -1 resolution; logicCheck
	 * is optional and false by default.
	 */
	private class RollbackToWorkitemImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			long WID = TypeConvertor.toLong(args[0]);

			boolean logicCheck = false;
			if (args.length > 1) {
				logicCheck = TypeConvertor.toBoolean(args[1]);
			}

			RollbackToWorkitemJob job = new RollbackToWorkitemJob(form, WID, logicCheck);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Nine positional arguments: delegate type, source and target operator IDs, object type,
	 * object key, node key, start time, alwaysValid flag and end time.
	 */
	private class AddDelegateDataImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			int delegateType = TypeConvertor.toInteger(args[0]);
			long srcOperatorID = TypeConvertor.toLong(args[1]);
			long tgtOperatorID = TypeConvertor.toLong(args[2]);
			int objectType = TypeConvertor.toInteger(args[3]);
			String objectKey = TypeConvertor.toString(args[4]);
			String nodeKey = TypeConvertor.toString(args[5]);
			Date startTime = TypeConvertor.toDate(args[6]);
			boolean alwaysValid = TypeConvertor.toBoolean(args[7]);

			// When alwaysValid is true both dates become Date(0L), the zero millisecond value, and
			// args[6] is ignored; args[8] is then never read, so eight arguments suffice.
			if (alwaysValid) {
				startTime = new Date(0L);
			}
			Date endTime = alwaysValid ? new Date(0L) : TypeConvertor.toDate(args[8]);

			AddDelegateDataJob job = new AddDelegateDataJob(form, delegateType, srcOperatorID, tgtOperatorID,
					objectType, objectKey, nodeKey, startTime, alwaysValid, endTime);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Argument 0 is the instance ID; -1 means take it from a form's WorkitemInfo, where argument 1
	 * chooses the parent form over the current one, and that chosen form is also the one handed to
	 * the job. Resolving from the form turns reload on.
	 */
	private class PauseInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long instanceID = TypeConvertor.toLong(args[0]);
			// User info is argument 2 and is read before the -1 check, so it applies in both
			// cases.
			String userInfo = getString(2, "");
			IForm form = ctx.getForm();
			boolean reload = false;
			if (instanceID.longValue() == -1) {
				boolean fromParent = getBoolean(1, false);
				if (fromParent) {
					form = form.getParentForm();
				}
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				// If the chosen form has no WorkitemInfo, the instance ID stays -1 and the job is
				// still posted with reload on.
				if (info != null) {
					instanceID = info.getInstanceID();
				}
				reload = true;
			}
			PauseInstanceJob job = new PauseInstanceJob(form, instanceID, userInfo, reload);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Same argument layout as PauseInstance, but a -1 instance ID is taken from the InstanceID
	 * column of the first row of the chosen form's BPM table instead of from WorkitemInfo.
	 */
	private class ResumeImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long instanceID = TypeConvertor.toLong(args[0]);
			String userInfo = getString(2, "");
			IForm form = ctx.getForm();
			boolean reload = false;
			if (instanceID.longValue() == -1) {
				boolean fromParent = getBoolean(1, false);
				if (fromParent) {
					form = form.getParentForm();
				}
				DataTable table = (DataTable) form.getDocument().getExpandData("BPM");
				// first() both positions the cursor on row 0 and serves as the emptiness test; an
				// empty table leaves the ID at -1.
				if (table != null && table.first()) {
					instanceID = table.getLong("InstanceID");
				}
				reload = true;
			}
			ResumeJob job = new ResumeJob(form, instanceID, userInfo, reload);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Passes the form's stored WorkitemInfo object, as it is, together with the operator ID from
	 * getLong(0) to the job; no arguments beyond the first are used.
	 */
	private class RefuseToOperatorImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long operatorID = getLong(0);
			IForm form = ctx.getForm();
			WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			RefuseToOperatorJob job = new RefuseToOperatorJob(form, info, operatorID);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Deletes one delegation entry identified by the required ID in argument 0.
	 */
	private class DeleteDelegateDataImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long delegateID = TypeConvertor.toLong(args[0]);
			DeleteDelegateDataJob job = new DeleteDelegateDataJob(form, delegateID);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * A -1 instance ID is taken from the current form's WorkitemInfo and turns reload on; an
	 * explicit ID restarts without reload.
	 */
	private class RestartInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long instanceID = TypeConvertor.toLong(args[0]);
			boolean reload = false;
			if (instanceID == -1) {
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				instanceID = info.getInstanceID();
				reload = true;
			}

			RestartInstanceJob job = new RestartInstanceJob(form, instanceID, reload);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Both arguments are optional, and the fallback given to getLong is -1L, so an omitted
	 * instance ID resolves from WorkitemInfo. The last constructor argument is false here and true
	 * in RecallInstanceByOID, the only difference between the jobs the two functions post.
	 */
	private class RecallInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long instanceID = getLong(0, -1L);
			String userInfo = getString(1, "");
			boolean reload = false;
			if (instanceID == -1) {
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				instanceID = info.getInstanceID();
				reload = true;
			}
			RecallInstanceJob job = new RecallInstanceJob(form, instanceID, userInfo, reload, false);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Any OID of zero or below, not only -1, falls back to the form document's OID and turns
	 * reload on; with no document the OID stays as given, yet reload is still set.
	 */
	private class RecallInstanceByOIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long OID = getLong(0, -1L);
			String userInfo = getString(1, "");
			boolean reload = false;
			if (OID <= 0) {
				Document document = form.getDocument();
				if (document != null)
					OID = document.getOID();
				reload = true;
			}
			RecallInstanceJob job = new RecallInstanceJob(form, OID, userInfo, reload, true);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Same layout as PauseInstance: -1 resolves from the WorkitemInfo of the current or, with
	 * argument 1 true, the parent form, which then also becomes the job's form.
	 */
	private class KillInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long instanceID = TypeConvertor.toLong(args[0]);
			String userInfo = getString(2, "");
			boolean reload = false;
			if (instanceID == -1) {
				boolean fromParent = getBoolean(1, false);
				if (fromParent) {
					form = form.getParentForm();
				}

				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				instanceID = info.getInstanceID();
				reload = true;
			}
			KillInstanceJob job = new KillInstanceJob(form, instanceID, userInfo, reload);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Enabling and disabling share UpdateDelegateDataStateJob and differ only in the boolean it
	 * receives: true here, false in DisableDelegateData.
	 */
	private class SetDelegateDataInUseImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long delegateID = TypeConvertor.toLong(args[0]);
			UpdateDelegateDataStateJob job = new UpdateDelegateDataStateJob(ctx.getForm(), delegateID, true);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	private class DisableDelegateDataImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long delegateID = TypeConvertor.toLong(args[0]);
			UpdateDelegateDataStateJob job = new UpdateDelegateDataStateJob(ctx.getForm(), delegateID, false);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Chooses by argument presence rather than by a -1 value: any argument, even -1, is used as
	 * the OID without reload; with none, the document's OID is used and reload is set.
	 */
	private class RestartInstanceByOIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long OID = -1L;
			boolean reload = false;
			if (args.length > 0) {
				OID = TypeConvertor.toLong(args[0]);
			} else {
				Document doc = form.getDocument();
				if (doc != null)
					OID = doc.getOID();
				reload = true;
			}
			RestartInstanceByOIDJob job = new RestartInstanceByOIDJob(form, OID, reload);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * The value from getLong(0) is kept as a boxed Long; when it is null evaluation stops with
	 * NO_ACTIVE_WORKITEM before posting. Argument 1 goes to the job as fromParent without
	 * switching forms here.
	 */
	private class IsTransitImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			Long wid = getLong(0);
			if (wid == null) {
				throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
			}
			boolean fromParent = getBoolean(1, false);
			IsTransitJob job = new IsTransitJob(ctx.getForm(), wid, fromParent);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * The OID comes from argument 0 when present, else from the form document; with no document
	 * the job gets a null OID.
	 */
	private class IsInstanceStartedImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			Long OID = null;
			if (args.length > 0) {
				OID = TypeConvertor.toLong(args[0]);
			} else {
				Document doc = form.getDocument();
				if (doc != null) {
					OID = doc.getOID();
				}
			}
			IsInstanceStartedJob job = new IsInstanceStartedJob(form, OID);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Runs synchronously and posts no job. Through getActiveWorkitem argument 0 is the fromParent
	 * flag; argument 1 is the participator text and argument 2 says whether it names a role. A
	 * one-row table with Type and Info columns is wrapped in PPObject and its JSON text is stored
	 * on the live WorkitemInfo as the next-operator string, replacing any earlier value.
	 */
	private class AssignNextNodeParticipatorImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			WorkitemInfo info = getActiveWorkitem(ctx, args);

			boolean role = getBoolean(2, false);
			DataTable table = new DataTable();
			table.addColumn(new ColumnInfo("Type", DataType.VARCHAR));
			table.addColumn(new ColumnInfo("Info", DataType.VARCHAR));
			PPObject pp = new PPObject(table);

			String opStr = TypeConvertor.toString(args[1]);
			table.append();
			// For example args (false, "12,15", true) produce Type "Role" and Info "12,15"; a
			// false or missing third argument writes "Operator".
			table.setString("Type", role ? "Role" : "Operator");
			table.setString("Info", opStr);

			info.setNextOpStr(pp.toJSON().toString());
			return true;
		}
	}

	/**
	 * Reads the process key the same way as GetProcessKey and takes the workitem ID from the
	 * form's stored WorkitemInfo; arguments are ignored.
	 */
	private class GetNextNodeParticipatorImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			String processKey = "";
			IForm form = ctx.getForm();
			WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			Document doc = form.getDocument();
			DataTable table = (DataTable) doc.getExpandData("BPM");
			if ((table != null) && (table.size() > 0)) {
				table.first();
				processKey = table.getString("ProcessKey");
			}
			GetNextNodeParticipatorJob job = new GetNextNodeParticipatorJob(form, info.getWorkitemID(), processKey);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * The OID comes from getLong(0) when an argument exists, else from the document, and may
	 * therefore reach the job as null.
	 */
	private class GetProcessPathImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			Long OID = null;
			if (args.length > 0) {
				OID = getLong(0);
			} else {
				Document doc = form.getDocument();
				if (doc != null) {
					OID = doc.getOID();
				}
			}
			GetProcessPathJob job = new GetProcessPathJob(form, OID);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Process key and action node key come from the form parameters BPM_PROCESS_KEY and
	 * BPM_ACTION_NODE_KEY and the OIDs from BatchUtil.getSelectOIDS(form, true); the arguments
	 * supply only result and user info, both required.
	 */
	private class BatchStateActionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			String processKey = TypeConvertor.toString(form.getParameter("BPM_PROCESS_KEY"));
			String actionNodeKey = TypeConvertor.toString(form.getParameter("BPM_ACTION_NODE_KEY"));
			ArrayList<Long> OIDList = BatchUtil.getSelectOIDS(form, true);
			int result = TypeConvertor.toInteger(args[0]);
			String userInfo = TypeConvertor.toString(args[1]);

			BatchStateActionJob job = new BatchStateActionJob(form, processKey, actionNodeKey, OIDList, result, userInfo);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Synchronous: writes argument 0 as the operation key on the form's WorkitemInfo, does nothing
	 * when there is none, and returns true either way.
	 */
	private class SetCustomKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			String customKey = TypeConvertor.toString(args[0]);
			IForm form = ctx.getForm();
			Object o = form.getSysExpandValue("WorkitemInfo");
			if (o != null) {
				WorkitemInfo info = (WorkitemInfo) o;
				info.setOperationKey(customKey);
			}
			return true;
		}
	}

	/**
	 * Opens the form with key WorkflowAudit modally from the current form, after checking that its
	 * metadata exists; a missing definition raises BPMException with code 6 and the NoStandardForm
	 * message.
	 */
	private class WorkflowAuditImpl extends BaseViewFunctionImpl {
		private static final String FORM_KEY = "WorkflowAudit";

		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			MetaForm metaForm = ctx.getAppContext().getMetaFactory().getMetaForm(FORM_KEY);
			if (metaForm == null) {
				throw new BPMException(6, new ErrorInfo(R.string.NoStandardForm));
			}
			// The new form is created in the container chosen by
			// FormBuilderHelper.getActiveContainer and is given the current form's ID as an
			// Integer.
			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(FORM_KEY, container, Integer.valueOf(form.getId()));
			AppProxyHelper.showNewForm(form, newForm, FormTarget.MODAL);
			return true;
		}
	}

	/**
	 * Arguments 0 to 2 are required. The optional argument 3 is the attachment parameter and
	 * argument 4 the attachment info, while the job constructor takes info before parameter.
	 */
	private class RegisterAttachmentImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			long OID = TypeConvertor.toLong(args[0]);
			String key = TypeConvertor.toString(args[1]);
			long attachmentOID = TypeConvertor.toLong(args[2]);

			String attachmentPara = "";
			if (args.length > 3) {
				attachmentPara = TypeConvertor.toString(args[3]);
			}
			String attachmentInfo = "";
			if (args.length > 4) {
				attachmentInfo = TypeConvertor.toString(args[4]);
			}
			RegisterAttachmentJob job = new RegisterAttachmentJob(form, OID, key, attachmentOID, attachmentInfo,
					attachmentPara);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Same layout as KillInstance: -1 resolves from the WorkitemInfo of the current or parent form
	 * and turns reload on.
	 */
	private class EndInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long instanceID = TypeConvertor.toLong(args[0]);
			String userInfo = getString(2, "");

			boolean reload = false;
			if (instanceID == -1) {
				boolean fromParent = getBoolean(1, false);
				if (fromParent) {
					form = form.getParentForm();
				}
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				instanceID = info.getInstanceID();
				reload = true;
			}

			EndInstanceJob job = new EndInstanceJob(form, instanceID, userInfo, reload);

			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Same layout as ResumeImpl: -1 resolves from the InstanceID of the first BPM row of the
	 * current or parent form.
	 */
	private class ReviveInstanceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			long instanceID = TypeConvertor.toLong(args[0]);
			String userInfo = getString(2, "");
			boolean reload = false;
			if (instanceID == -1) {
				boolean fromParent = getBoolean(1, false);
				if (fromParent) {
					form = form.getParentForm();
				}

				DataTable table = (DataTable) form.getDocument().getExpandData("BPM");
				if (table != null && table.first()) {
					instanceID = table.getLong("InstanceID");
				}
				reload = true;
			}
			ReviveInstanceJob job = new ReviveInstanceJob(form, instanceID, userInfo, reload);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Returns the active workitem's ID; argument 0 may select the parent form, and a missing
	 * workitem throws inside getActiveWorkitem.
	 */
	private class GetActiveWorkitemIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			return getActiveWorkitem(ctx, args).getWorkitemID();
		}
	}

	/**
	 * Returns the instance ID of the active workitem, found the same way as in
	 * GetActiveWorkitemID.
	 */
	private class GetActiveInstanceIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			return getActiveWorkitem(ctx, args).getInstanceID();
		}
	}

	/**
	 * Returns the form key stored on the active workitem.
	 */
	private class GetActiveWorkitemFormKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			return getActiveWorkitem(ctx, args).getFormKey();
		}
	}

	/**
	 * Returns the node ID stored on the active workitem.
	 */
	private class GetActiveNodeIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			return getActiveWorkitem(ctx, args).getNodeID();
		}
	}

	/**
	 * Shared lookup for the GetActive* functions and AssignNextNodeParticipator. A true args[0]
	 * switches to the parent form. The result is the live stored object, so callers that set
	 * fields change that form's state, and it is never null because absence raises BPMException
	 * NO_ACTIVE_WORKITEM.
	 */
	private WorkitemInfo getActiveWorkitem(ViewEvalContext ctx, Object[] args) {
		boolean fromParent = false;
		if (args.length > 0) {
			fromParent = TypeConvertor.toBoolean(args[0]);
		}

		IForm form = ctx.getForm();
		if (fromParent) {
			form = form.getParentForm();
		}
		WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
		if (info == null) {
			throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
		}
		return info;
	}

	/**
	 * Node ID and process key are required; ignoreDeep and version are optional.
	 */
	private class GetValidNodesImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			int nodeID = TypeConvertor.toInteger(args[0]);
			String processKey = TypeConvertor.toString(args[1]);
			boolean ignoreDeep = false;
			if (args.length > 2) {
				ignoreDeep = TypeConvertor.toBoolean(args[2]);
			}
			int version = -1;
			if (args.length > 3) {
				version = TypeConvertor.toInteger(args[3]);
			}

			// A version of -1, given or defaulted, is replaced by getProcessVer, which itself
			// yields -1 when the document holds no BPM version.
			if (version == -1) {
				version = getProcessVer(ctx);
			}
			// The instance ID is looked up first on the current form's WorkitemInfo and then on
			// the parent's, staying -1 if neither has one; e.g. a form without a workitem whose
			// parent holds instance 42 sends 42.
			long instanceID = -1L;

			IForm form = ctx.getForm();
			WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			if (info != null) {
				instanceID = info.getInstanceID();
			}
			if (instanceID == -1L) {
				IForm parentForm = form.getParentForm();
				if (parentForm != null) {
					info = (WorkitemInfo) parentForm.getSysExpandValue("WorkitemInfo");
					if (info != null) {
						instanceID = info.getInstanceID();
					}
				}
			}
			GetValidNodesJob job = new GetValidNodesJob(form, nodeID, processKey, instanceID, ignoreDeep, version);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Source and target nodes come from getInt(0, 0) and getInt(1, 0); the instance always comes
	 * from the current form's WorkitemInfo, and its absence throws before posting.
	 */
	private class ForcibleMoveImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			int srcNode = getInt(0, 0);
			int tgtNode = getInt(1, 0);
			IForm form = ctx.getForm();
			WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
			if (info == null) {
				throw new BPMException(BPMException.NO_ACTIVE_WORKITEM, new ErrorInfo(R.string.NoActiveWorkItem));
			}
			long instanceID = info.getInstanceID();
			ForcibleMoveJob job = new ForcibleMoveJob(form, instanceID, srcNode, tgtNode);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Static helper used by GetValidNodes; reads Version from the first BPM row and returns -1
	 * when the table, the row or the value is missing.
	 */
	private static int getProcessVer(ViewEvalContext ctx) {
		int processVer = -1;
		IForm form = ctx.getForm();
		Document doc = form.getDocument();
		DataTable table = (DataTable) doc.getExpandData("BPM");
		if ((table != null) && (table.size() > 0)) {
			table.first();
			Integer tmpVer = (Integer) table.getObject("Version");
			if (tmpVer != null) {
				processVer = tmpVer.intValue();
			}
		}
		return processVer;
	}

	/**
	 * Moves a workitem to a target node. A -1 workitem ID resolves from the current WorkitemInfo
	 * and stays -1 when there is none; the fallback given to getLong is 0L, which is not resolved.
	 * Other fallbacks: target node 0, audit result -1, empty user info, lock true.
	 */
	private class ManualTransferByWIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			long workitemID = getLong(0, 0L);
			IForm form = ctx.getForm();
			if (workitemID == -1) {
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				workitemID = info == null ? -1L : info.getWorkitemID();
			}
			int tgtNodeID = getInt(1, 0);
			int auditResult = getInt(2, -1);
			String userInfo = getString(3, "");
			boolean lock = getBoolean(4, true);

			ManualTransFerInfo manualTransFerInfo = new ManualTransFerInfo();
			manualTransFerInfo.setWorkitemID(workitemID);
			manualTransFerInfo.setTransferTo(tgtNodeID);
			manualTransFerInfo.setAuditResult(auditResult);
			manualTransFerInfo.setUserInfo(userInfo);
			manualTransFerInfo.setLock(lock);

			ManualTransferToNodeJob job = new ManualTransferToNodeJob(form, manualTransFerInfo);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Identifies the workitem by instance and node instead, so ManualTransFerInfo receives
	 * InstanceID and NodeID rather than WorkitemID; both variants post the same job type.
	 */
	private class ManualTransferByNodeIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			long instanceID = getLong(0, 0L);
			IForm form = ctx.getForm();
			if (instanceID == -1) {
				Document document = form.getDocument();
				DataTable table = (DataTable) document.getExpandData("BPM");
				// A -1 instance resolves from the first BPM row's InstanceID through
				// TypeConvertor.toLong; first() also tests that a row exists, and without one the
				// ID stays -1.
				if (table != null && table.first()) {
					instanceID = TypeConvertor.toLong(table.getObject("InstanceID"));
				}
			}
			int nodeID = getInt(1, 0);
			int tgtNodeID = getInt(2, 0);
			int auditResult = getInt(3, -1);
			String userInfo = getString(4, "");
			boolean lock = getBoolean(5, true);

			ManualTransFerInfo manualTransFerInfo = new ManualTransFerInfo();
			manualTransFerInfo.setInstanceID(instanceID);
			manualTransFerInfo.setNodeID(nodeID);
			manualTransFerInfo.setTransferTo(tgtNodeID);
			manualTransFerInfo.setAuditResult(auditResult);
			manualTransFerInfo.setUserInfo(userInfo);
			manualTransFerInfo.setLock(lock);

			ManualTransferToNodeJob job = new ManualTransferToNodeJob(form, manualTransFerInfo);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Argument 0 is a comma-separated operator list, 1 the node key, 2 the instance ID, where -1
	 * resolves from the BPM table, and 3 whether to insert.
	 */
	private class AddParticipatorsImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();
			ArrayList<Long> operatorList = new ArrayList<Long>();
			String nodeKey = getString(1, "");
			Long instanceID = getLong(2, -1L);
			Boolean isInsert = getBoolean(3, false);

			String opList = getString(0, "");
			if (!TextUtils.isEmpty(opList)) {
				// The text is split and converted to Long objects in one call, then each is
				// converted again and copied into operatorList; e.g. "7,9" gives [7, 9], and empty
				// text leaves the list empty.
				Long[] list = TypeConvertor.toLongArray(opList.split(","));
				if (list.length > 0) {
					for (Long op : list) {
						operatorList.add(TypeConvertor.toLong(op));
					}
				}
			}

			if (instanceID == -1) {
				Document document = form.getDocument();
				DataTable table = (DataTable) document.getExpandData("BPM");
				if (table != null && table.first()) {
					instanceID = TypeConvertor.toLong(table.getObject("InstanceID"));
				}
			}

			AddParticipatorsJob job = new AddParticipatorsJob(form, operatorList, nodeKey, instanceID, isInsert);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Checks for at least two arguments itself, then reads node ID and instance ID, where -1
	 * resolves from the first BPM row; the inline node ID is optional and -1 when absent.
	 */
	private class ResendMessageImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
			IForm form = ctx.getForm();

			if (args.length < 2) {
				throw new RuntimeException(ctx.getAppContext().getString(R.string.exc_fun_param_num_unequal, name));
			}
			int nodeID = TypeConvertor.toInteger(args[0]);
			long instanceID = TypeConvertor.toLong(args[1]);
			if (instanceID == -1) {
				Document doc = form.getDocument();
				DataTable table = (DataTable) doc.getExpandData("BPM");
				if (table != null && table.first()) {
					instanceID = TypeConvertor.toLong(table.getObject("InstanceID"));
				}
			}
			int inlineNodeID = -1;
			if (args.length > 2) {
				inlineNodeID = TypeConvertor.toInteger(args[2]);
			}

			ResendMessageJob job = new ResendMessageJob(form, nodeID, instanceID, inlineNodeID);
			AsyncJobUtils.postAsyncJob(ctx, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
			return true;
		}
	}

	/**
	 * Rows pair a script function name with an implementation instance, built fresh on every call.
	 * One row lists SetDelegateDataInUse and EnableDelegateData ahead of a single instance, so it
	 * has three elements, and BaseFunImplCluster decides how such rows are read.
	 */
	@Override
	public Object[][] getImplTable() {
		return new Object[][] { { "StartInstance", new StartInstanceImpl() },
				{ "OpenWorkitem", new OpenWorkitemImpl() }, { "AuditWorkitem", new AuditWorkitemImpl() },
				{ "CommitWorkitem", new CommitWorkitemImpl() }, { "GetProcessKey", new GetProcessKeyImpl() },
				{ "GetProcessVer", new GetProcessVerImpl() }, { "InverseState", new InverseStateImpl() },
				{ "RollbackToWorkitem", new RollbackToWorkitemImpl() },
				{ "AddDelegateData", new AddDelegateDataImpl() },
				{ "DeleteDelegateData", new DeleteDelegateDataImpl() },
				{ "RestartInstance", new RestartInstanceImpl() },
				{ "BatchCommitWorkitem", new BatchCommitWorkitemImpl() },
				{ "BatchCommitWorkitemByWID", new BatchCommitWorkitemByWIDImpl() },
				{ "KillInstance", new KillInstanceImpl() },
				{ "GetActiveWorkitemID", new GetActiveWorkitemIDImpl() },
				{ "GetActiveInstanceID", new GetActiveInstanceIDImpl() },
				{ "GetActiveWorkitemFormKey", new GetActiveWorkitemFormKeyImpl() },
				{ "SetDelegateDataInUse", "EnableDelegateData", new SetDelegateDataInUseImpl() },
				{ "DisableDelegateData", new DisableDelegateDataImpl() },
				{ "RestartInstanceByOID", new RestartInstanceByOIDImpl() },
				{ "IsInstanceStarted", new IsInstanceStartedImpl() },
				{ "AssignNextNodeParticipator", new AssignNextNodeParticipatorImpl() },
				{ "GetProcessPath", new GetProcessPathImpl() }, { "BatchStateAction", new BatchStateActionImpl() },
				{ "SetCustomKey", new SetCustomKeyImpl() }, { "WorkflowAudit", new WorkflowAuditImpl() },
				{ "RegisterAttachment", new RegisterAttachmentImpl() }, { "EndInstance", new EndInstanceImpl() },
				{ "DistributeWorkitem", new DistributeWorkitemImpl() },
				{ "BatchDistributeWorkitem", new BatchDistributeWorkitemImpl() },
				{ "CancelDistributeWorkitem", new CancelDistributeWorkitemImpl() },
				{ "PauseInstance", new PauseInstanceImpl() }, { "Resume", new ResumeImpl() },
				{ "GetValidNodes", new GetValidNodesImpl() },
				{ "GetNextNodeParticipator", new GetNextNodeParticipatorImpl() },
				{ "ReviveInstance", new ReviveInstanceImpl() }, { "GetInstanceState", new GetInstanceStateImpl() },
				{ "RefuseToOperator", new RefuseToOperatorImpl() }, { "ForcibleMove", new ForcibleMoveImpl() },
				{ "IsTransit", new IsTransitImpl() }, { "GetActiveNodeID", new GetActiveNodeIDImpl() },
				{ "ManualTransferByWID", new ManualTransferByWIDImpl() },
				{ "ManualTransferByNodeID", new ManualTransferByNodeIDImpl() },
				{ "RecallInstance", new RecallInstanceImpl() },
				{ "RecallInstanceByOID", new RecallInstanceByOIDImpl() },
				{ "AddParticipators", new AddParticipatorsImpl() },
				{ "UpdateProcessDefinition", new UpdateProcessDefinitionImpl() },
				{ "RevokeWorkitem", new RevokeWorkitemImpl() }, { "RebindInstance", new RebindInstanceImpl() }, 
				{ "ResendMessage", new ResendMessageImpl() }, };
	}
}
