/*
 * Changes an operator's password through the service proxy. The job first asks the proxy for a
 * public key. When a non-empty key comes back, each password is RSA-encrypted, hex-encoded and
 * then Base64-encoded before being sent. Otherwise both passwords are sent exactly as given.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.encrypt.RSA;
import com.vellelia.yeslibrary.common.util.Base64;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import org.apache.commons.codec.binary.Hex;

public class ChangePWDJob extends BaseAsyncJob {

    private final IForm form;
    private final long operatorID;
    private final String oldPWD;
    private final String newPWD;

    public ChangePWDJob(IForm form, long operatorID, String oldPWD, String newPWD) {
        this.form = form;
        this.operatorID = operatorID;
        this.oldPWD = oldPWD;
        this.newPWD = newPWD;
    }

    @Override
    public Object doInBackground() throws Exception {
        IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(this.form,
                this.form.getAppProxy());
        String publicKey = serviceProxy.getPublicKey();
        // Local copies start as the plain values, so that a missing key leaves them unchanged for
        // the call below.
        String oldPWD = this.oldPWD, newPWD = this.newPWD;

        //encryptPassword
        if (publicKey != null && !publicKey.isEmpty()) {
            // getBytes() with no argument uses the platform default charset.
            byte[] tmpData = this.oldPWD.getBytes();
            tmpData = RSA.encryptByPublic(tmpData, publicKey);
            // The ciphertext is turned into hex text before Base64, so a 128-byte ciphertext
            // becomes 256 hex characters, and those are what get Base64-encoded.
            tmpData = new String(Hex.encodeHex(tmpData)).getBytes();
            oldPWD = new String(Base64.encode(tmpData));

            tmpData = this.newPWD.getBytes();
            tmpData = RSA.encryptByPublic(tmpData, publicKey);
            tmpData = new String(Hex.encodeHex(tmpData)).getBytes();
            newPWD = new String(Base64.encode(tmpData));
        }
        // Any failure from the service comes out of this call as an exception, and the job's own
        // result is left to the base class.
        serviceProxy.changePWD(this.operatorID, oldPWD, newPWD);
        return super.doInBackground();
    }
}
