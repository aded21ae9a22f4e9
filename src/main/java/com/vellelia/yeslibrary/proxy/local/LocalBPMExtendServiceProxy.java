/*
 * Implements the BPM task operations for local use; every method here, whether endorsing,
 * launching, refusing, transferring or batch endorsing, has an empty body, so calls return
 * normally without any effect. The constructor keeps the app proxy and does not keep the form.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.proxy.IBPMExtendServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class LocalBPMExtendServiceProxy implements IBPMExtendServiceProxy {

	private final IAppProxy proxy;
    public LocalBPMExtendServiceProxy(IForm form, IAppProxy proxy){
        this.proxy = proxy;
    }
	
	/**
	 * Returns at once without reading its arguments; the same holds for each task method below.
	 */
	@Override
	public void endorseTask(Long WID, Long operatorID, String launchInfo) throws Exception {

	}

	@Override
	public void launchTask(Long WID, String nodeKey, PPObject ppObject, String launchInfo, boolean hideActiveWorkitem) throws Exception {

	}

	@Override
	public void refuseTask(Long workitemID, int auditResult, String userInfo) throws Exception {

	}

	@Override
	public void transferTask(Long WID, Long operatorID, boolean createRecord, String userInfo, int auditResult, long srcOperator, int transferType) throws Exception {

	}

	@Override
	public void BatchEndorseTask(long workitemID, PPObject pb, String launchInfo, boolean isSync) throws Exception {

	}
}
