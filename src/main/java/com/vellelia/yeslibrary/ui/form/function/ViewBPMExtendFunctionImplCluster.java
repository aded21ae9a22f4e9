/*
 * Registers five workflow script functions (TransferTask, EndorseTask, RefuseTask, LaunchTask and
 * BatchEndorseTask). Each one turns the call's arguments into a task job, posts it through
 * AsyncJobUtils with the caller's context and executor, and returns true once the job is posted.
 * Every implementation's checkAsync returns true, so each of these calls is marked asynchronous. A
 * workitem ID of -1 is replaced by the ID in the WorkitemInfo that the form holds as its
 * "WorkitemInfo" system expand value, so a script can act on the form's own workitem without
 * knowing its ID.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchEndorseTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.EndorseTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.LaunchTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RefuseTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.TransferTaskJob;

public class ViewBPMExtendFunctionImplCluster extends BaseFunImplCluster
{
	// 转交任务，返回boolean
	private class TransferTaskImpl extends BaseViewFunctionImpl
	{
		/**
		 * 转交任务
		 * 
		 * @param WID
		 *            必填项,int或long,工作项唯一标识,当WID=-1时，为当前表单的工作项
		 * @param operatorID
		 *            转交目标操作员
		 * @param createRecord
		 *            是否生成处理记录,默认false
		 * @param userInfo
		 *            对应BPMProcessRecord.USERINFO属性
		 * @param auditResult
		 *            参见常用变量AUDITRESULT
		 * @param srcOperator
		 *            源操作员,当WID=-1时，为源操作员
		 * @return
		 */
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			// The first argument is required and is parsed from its string form, so a missing,
			// null or non-numeric first argument throws before any job is built.
			Long WID = Long.parseLong(args[0].toString());
			IForm form = context.getForm();
			// The Long is unboxed for this comparison, so -1 passed as an int or as a long both
			// select the form's own workitem.
			if (WID== -1){
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				WID = info.getWorkitemID();
			}
			Long operatorID = Long.parseLong(args[1].toString());
			boolean createRecord = false;
			// Optional arguments are positional, so a caller who wants userInfo must also pass
			// createRecord. Only index 3 is null-checked, so a null at index 2 throws inside
			// toString.
			if (args.length > 2) {
				createRecord = Boolean.parseBoolean(args[2].toString());
			}
			String userInfo = "";
			if (args.length > 3 && args[3] != null) {
				userInfo = args[3].toString();
			}
			// Indices 4 to 6 are read through the base class helpers with -1 given as the default.
			// transferType at index 6 is not described in the method's doc comment.
			int auditResult = getInt(4, -1);
			long srcOperator = getLong(5, -1);
			int transferType = getInt(6, -1);
			TransferTaskJob job = new TransferTaskJob(form, WID, operatorID, createRecord, userInfo, auditResult, srcOperator, transferType);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		/**
		 * This always returns true, marking every TransferTask call as asynchronous to match the
		 * job posted in evalImpl.
		 */
		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}
	}

	// 拒绝任务
	private class RefuseTaskImpl extends BaseViewFunctionImpl
	{
		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			// The argument order is workitem ID at index 0, audit result at index 1 and user info
			// at index 2. This method reads them through the helpers with 0, -1 and "" as
			// defaults, not by parsing args directly.
			Long workitemID = getLong(0, 0);
			IForm form = context.getForm();
			// As in TransferTask, -1 means the workitem of the current form.
			if (workitemID== -1){
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				workitemID = info.getWorkitemID();
			}
			String userinfo = getString(2, "");
			int auditResult = getInt(1, -1);
			RefuseTaskJob job = new RefuseTaskJob(form, workitemID, auditResult, userinfo);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}
	}

	// 重新指派当前任务，返回boolean
	private class EndorseTaskImpl extends BaseViewFunctionImpl
	{

		/**
		 * 重新指派当前任务 重新指派当前任务
		 * 
		 * @param WID
		 *            工作项唯一标识
		 * @param operatorID
		 *            重新指派的目标操作员
		 * @param userInfo
		 *            对应BPMProcessRecord.USERINFO属性
		 * @return
		 */
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			Long WID = Long.parseLong(args[0].toString());
			IForm form = context.getForm();
			if (WID== -1){
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				WID = info.getWorkitemID();
			}
			Long operatorID = Long.parseLong(args[1].toString());
			// The third argument is optional and may be null. In both of those cases an empty
			// string is passed on.
			String launchInfo = "";
			if (args.length > 2 && args[2] != null) {
				launchInfo = args[2].toString();
			}
			EndorseTaskJob job = new EndorseTaskJob(form, WID, operatorID, launchInfo);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}
	}

	// 启动工作流，返回boolean
	private class LaunchTaskImpl extends BaseViewFunctionImpl
	{
		/**
		 * 启动工作流
		 * 
		 * @param WID
		 *            必填项,int或long,工作项唯一标识,当WID=-1时，为当前表单的工作项
		 * @param nodeKey
		 *            下一环节标识
		 * @param PPObject
		 *            人员岗位集合
		 * @param launchInfo
		 *            流程启动说明
		 * @param hideActiveWorkitem
		 *            是否隐藏当前工作项
		 * @return
		 */
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			Long WID = Long.parseLong(args[0].toString());
			IForm form = context.getForm();
			if (WID== -1){
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				WID = info.getWorkitemID();
			}
			// Indices 1 to 4 are dereferenced directly, so all five arguments are required here
			// and a null at any of these positions throws.
			String nodeKey = args[1].toString();
			// The raw third argument goes straight to the PPObject constructor, which interprets
			// the personnel and post set.
			PPObject ppObject = new PPObject(args[2]);
			String launchInfo = args[3].toString();
			// Boolean.parseBoolean gives true only for the text "true", ignoring case. Any other
			// text makes hideActiveWorkitem false.
			boolean hideActiveWorkitem = Boolean.parseBoolean(args[4].toString());
			LaunchTaskJob job = new LaunchTaskJob(form, WID, nodeKey, ppObject, launchInfo, hideActiveWorkitem);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}
		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}
	}

	// 批量重新指派当前任务,参数：1.工作项ID，2.PPObject，3.USERINFO，4.是否顺序执行，返回boolean
	private class BatchEndorseTaskImpl extends BaseViewFunctionImpl
	{
		/**
		 * 批量重新指派当前任务
		 * 
		 * @param WID
		 *            必填项,int或long,工作项唯一标识,当WID=-1时，为当前表单的工作项
		 * @param ppObject
		 *            人员岗位集合
		 * @param userInfo
		 *            对应BPMProcessRecord.USERINFO属性
		 * @param inOrder
		 *            是否顺序执行
		 * @return
		 */
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			// The ID comes from the helper with default 0, and longValue is used explicitly for
			// the -1 test.
			Long WID = getLong(0, 0);
			IForm form = context.getForm();
			if (WID.longValue() == -1){
				WorkitemInfo info = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
				WID = info.getWorkitemID();
			}
			// Unlike the other arguments, the PPObject source at index 1 is taken from args
			// directly and has no default.
			PPObject ppObject = new PPObject(args[1]);
			String userinfo = getString(2, "");
			boolean inOrder = getBoolean(3, false);
			BatchEndorseTaskJob job = new BatchEndorseTaskJob(form, WID, ppObject, userinfo, inOrder);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}
	}

	@Override
	public Object[][] getImplTable()
	{
		// Each row pairs a script function name with a new implementation instance. The string is
		// the name expressions use to call it.
		return new Object[][] { { "TransferTask", new TransferTaskImpl() }, { "EndorseTask", new EndorseTaskImpl() }, { "RefuseTask", new RefuseTaskImpl() },
				{ "LaunchTask", new LaunchTaskImpl() }, { "BatchEndorseTask", new BatchEndorseTaskImpl() } };
	}
}
