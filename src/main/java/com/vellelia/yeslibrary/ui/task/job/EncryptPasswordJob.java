/*
 * Encrypts a source string with the application's public key and fetches that key from the service
 * first when the caller reports it is not yet known. The fetched key is stored into the
 * application data and then used for the encryption.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class EncryptPasswordJob extends BaseAsyncJob<String> {
    private final IForm form;
    private final IAppData appData;
    private final String src;
    private final boolean hasPublicKey;

    public EncryptPasswordJob(IForm form, IAppData appData, String src, boolean hasPublicKey) {
        this.form = form;
        this.appData = appData;
        this.src = src;
        this.hasPublicKey = hasPublicKey;
    }

    @Override
    public String doInBackground() throws Exception {
        // The key is requested from the server only when the caller says none is held, and
        // otherwise the base class result is used.
        if (!this.hasPublicKey) {
            IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
            return proxy.getPublicKey();
        }
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(String result) throws Exception {
        // A null fetch result leaves the stored key untouched, so the encryption below uses
        // whatever key the app data already has.
        if (!this.hasPublicKey && null != result) {
            this.appData.setPublicKey(result);
        }
        // The encrypted string, not the fetched key, is what this step returns.
        return appData.encryptByPublic(this.src, appData.getPublicKey());
    }
}
