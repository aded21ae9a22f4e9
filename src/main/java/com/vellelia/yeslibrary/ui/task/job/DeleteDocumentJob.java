/*
 * Deletes one stored data object by its object key and OID through the service proxy's batch
 * delete, and reports true once the call returns.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

public class DeleteDocumentJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final long oid;
    private final String objKey;

    public DeleteDocumentJob(IForm form, String objKey, long oid) {
        this.form = form;
        this.objKey = objKey;
        this.oid = oid;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(this.form,
                this.form.getAppProxy());
        // The batch call takes a list, so the single OID is wrapped in a one-element list.
        ArrayList<Long> oidList = new ArrayList<Long>();
        oidList.add(oid);
        proxy.batchDeleteData(objKey, oidList);
        // True is returned only after the proxy call returns, and a failed delete ends the job
        // with its exception instead.
        return true;
    }
}
