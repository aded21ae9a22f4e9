package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;

/**
 * 流程扩展服务代理接口
 */
public interface IBPMExtendServiceProxy {
	/**
	 * 功能：转交任务
	 * 功能描述：转交指定编号的ID对应的任务给其他人
	 * @param WID（目标工作项ID）
	 * @param operatorID
	 * @param createRecord
	 * @param userInfo（表述）
	 * @param auditResult（评价）
	 * @param srcOperator
	 * @param transferType
	 * @throws Exception
	 */
	public void transferTask(Long WID,Long operatorID, boolean createRecord, String userInfo, int auditResult, long srcOperator, int transferType) throws Exception;
	
	/**
	 * 功能：处理任务
	 * 功能描述：处理指定编号的任务
	 * @param WID
	 * @param operatorID
	 * @param launchInfo
	 * @throws Exception
	 */
	public void endorseTask(Long WID,Long operatorID,String launchInfo)throws Exception;
	
	/**
	 * 功能：启动任务
	 * 功能描述：启动指定编号的任务
	 * @param WID
	 * @param nodeKey
	 * @param ppObject
	 * @param launchInfo
	 * @param hideActiveWorkitem
	 * @throws Exception
	 */
	public void launchTask(Long WID,String nodeKey,PPObject ppObject,String launchInfo,boolean hideActiveWorkitem)throws Exception;
	
	/**
	 * 功能：拒绝任务
	 * 功能描述：拒绝指定编号的任务
	 * @param workItemID
	 * @param auditResult
	 * @param userInfo
	 * @throws Exception
	 */
	public void refuseTask(Long workItemID,int auditResult,String userInfo)throws Exception;

	/**
	 * 批量处理任务
	 *
	 * @param workitemID
	 * @param pbObj       参数集合
	 * @param launchInfo
	 * @param inOrder
	 * @throws Exception
	 */
	void BatchEndorseTask(long workitemID, PPObject pbObj, String launchInfo, boolean inOrder) throws Exception;


}
