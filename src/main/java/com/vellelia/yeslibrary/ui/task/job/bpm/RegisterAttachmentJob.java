/*
 * Registers an attachment with the BPM service. OID and key identify the owning object;
 * attachmentOID, attachmentInfo and attachmentPara describe the attachment. The result is the base
 * job's default.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class RegisterAttachmentJob extends BaseAsyncJob<Boolean> {
    
    private final IForm form;
    private final long OID;
    private final String key;
    private final long attachmentOID;
    private final String attachmentInfo;
    private final String attachmentPara;

    public RegisterAttachmentJob(IForm form, long OID, String key, long attachmentOID, String attachmentInfo, String attachmentPara) {
        this.form = form;
        this.OID = OID;
        this.key = key;
        this.attachmentOID = attachmentOID;
        this.attachmentInfo = attachmentInfo;
        this.attachmentPara = attachmentPara;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        // All five values go to the service unchanged, with no checks here. A negative
        // attachmentOID, for instance, is passed through as is.
        proxy.registerAttachment(this.OID, this.key, this.attachmentOID, this.attachmentInfo, this.attachmentPara);
        return super.doInBackground();
    }
}
