package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;

/**
 * 流程扩展服务代理接口
 */
public interface IBPMExtendServiceProxy {
	/**
	 * 功能：转交任务
	 * 功能描述：转交指定编号的ID对应的任务给其他人
	 * @param workItemID（目标工作项ID）
	 * @param newUserID
	 * @param permissionType（权限类型）
	 * @param comment（表述）
	 * @param evaluate（评价）
	 * @param updateTime
	 * @param updateCount
	 * @throws Exception
	 */
	public void transferTask(Long workItemID,Long newUserID, boolean permissionType, String comment, int evaluate, long updateTime, int updateCount) throws Exception;
	
	/**
	 * 功能：处理任务
	 * 功能描述：处理指定编号的任务
	 * @param workItemID
	 * @param transitionIndex
	 * @param comment
	 * @throws Exception
	 */
	public void endorseTask(Long workItemID,Long transitionIndex,String comment)throws Exception;
	
	/**
	 * 功能：启动任务
	 * 功能描述：启动指定编号的任务
	 * @param processID
	 * @param formKey
	 * @param pp
	 * @param comment
	 * @param isRunning
	 * @throws Exception
	 */
	public void launchTask(Long processID,String formKey,PPObject pp,String comment,boolean isRunning)throws Exception;
	
	/**
	 * 功能：拒绝任务
	 * 功能描述：拒绝指定编号的任务
	 * @param workItemID
	 * @param evaluate
	 * @param comment
	 * @throws Exception
	 */
	public void refuseTask(Long workItemID,int evaluate,String comment)throws Exception;

	/**
	 * 批量处理任务
	 *
	 * @param workItemIDs 多个任务
	 * @param mapVal      参数集合
	 * @throws Exception
	 */
	void BatchEndorseTask(long transition, PPObject mapVal, String workItemIDs, boolean saveapply) throws Exception;


}
