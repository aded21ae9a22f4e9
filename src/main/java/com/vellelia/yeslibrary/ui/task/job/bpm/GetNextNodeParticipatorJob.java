/*
 * Fetches the next node's participators for WID and processKey from the BPM service and returns
 * the service's answer as the job result.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class GetNextNodeParticipatorJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final Long WID;
    private String processKey;

    public GetNextNodeParticipatorJob(IForm form, Long WID, @Nullable String processKey) {
        this.form = form;
        this.WID = WID;
        this.processKey = processKey;
    }

    @Override
    public Object doInBackground() throws Exception {
        // An empty or null processKey short-circuits with Boolean false and no service call, so
        // callers must handle both false and the service's return value.
        if (TextUtils.isEmpty(processKey)) {
            return false;
        }
        IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        return proxy.getNextNodeParticipator(WID,processKey);
    }
}
