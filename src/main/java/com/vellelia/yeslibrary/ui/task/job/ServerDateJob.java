/*
 * Asks the service for a date using the given command and wraps the returned number as a
 * java.util.Date.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.Date;

public class ServerDateJob extends BaseAsyncJob<Date> {

    private final IForm form;
    private final String cmd;

    public ServerDateJob(IForm form, String cmd) {
        this.form = form;
        this.cmd = cmd;
    }

    @Override
    public Date doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        long dateNum = proxy.getDate(cmd);
        // Date(long) reads the number as milliseconds since the epoch, so the service value is
        // used with that meaning.
        return new Date(dateNum);
    }
}
