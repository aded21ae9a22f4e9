/*
 * Runs a fingerprint check bound to an AndroidKeyStore AES key, and turns each outcome into a
 * result code that selects a script to run on a form. authenticate stores the form, context and
 * scope, splits the callback string into a map keyed by those codes, and starts a session.
 * startListening checks the API level, a secure lock screen, the hardware and enrolled prints,
 * then prepares the key and cipher before asking the platform to authenticate. Platform callbacks
 * return through a wrapper that drops them unless their session's signal is still current, and
 * performCallback queues the matching script as a ChainEvalTask.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintManager extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Result codes used as keys in callbackMap; each outcome looks up the script stored under its
     * code.
     */
    private static final String SUCCEEDED = "0";
    private static final String ERROR_FAIL = "-1";
    private static final String ERROR_RETRY = "-2";
    private static final String ERROR_LOCK = "-3";
    private static final String ERROR_NO_ENROLLED = "-4";
    private static final String ERROR_NOT_SUPPORT = "-5";
    private static final String ERROR_OTHER = "-6";

    /**
     * Alias of the single key that backs the cipher in every session.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";

    @Nullable
    private KeyStore mKeyStore;
    @Nullable
    private KeyGenerator mKeyGenerator;
    /**
     * Built once and reused by later sessions, because initCrypto builds a new one only while this
     * is null.
     */
    @Nullable
    private FingerprintManagerCompat.CryptoObject mCrypto;
    @Nullable
    private FingerprintManagerCompat mManager;
    @Nullable
    private KeyguardManager mKeyManager;
    /**
     * Signal of the current session; the callback wrapper compares against it to tell current
     * results from stale ones.
     */
    @Nullable
    private CancellationSignal mCancellationSignal;
    /**
     * Set by stopListening so that errors after this object's own cancel are ignored; reset at the
     * start of every session.
     */
    private boolean mSelfCancelled;

    /**
     * Null until authenticate runs, and performCallback does nothing while this or any of the eval
     * fields is null.
     */
    @Nullable
    private Map<String, String> callbackMap;

    @Nullable
    private ViewEvalContext mEvalContext;
    @Nullable
    private EvalScope mEvalScope;
    @Nullable
    private IForm mForm;

    public void authenticate(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, @Nullable String callback) {
        mEvalContext = evalContext;
        mEvalScope = evalScope;
        mForm = form;
        callbackMap = ModalCallbackUtil.split(callback, true);

        // A session that is still running is cancelled first, and its later callbacks are dropped
        // because its signal no longer matches.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }

        startListening(context);
    }

    public void startListening(Context context) {
        mSelfCancelled = false;

        // Fingerprint APIs and KeyGenParameterSpec need API 23, so older devices report not
        // supported at once.
        if (Build.VERSION.SDK_INT < 23) {
            performCallback(ERROR_NOT_SUPPORT);
            return;
        }

        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (mKeyManager == null) {
            mKeyManager = context.getSystemService(KeyguardManager.class);
        }

        // Each check reports one code and stops; a lock screen that is not secure is reported the
        // same way as having no enrolled fingerprints.
        if (mKeyManager == null || !mKeyManager.isKeyguardSecure()) {
            performCallback(ERROR_NO_ENROLLED);
            return;
        }

        if (mManager == null) {
            mManager = FingerprintManagerCompat.from(context);
        }

        if (!mManager.isHardwareDetected()) {
            performCallback(ERROR_NOT_SUPPORT);
            return;
        }

        if (!mManager.hasEnrolledFingerprints()) {
            performCallback(ERROR_NO_ENROLLED);
            return;
        }

        // A keystore or cipher setup failure reports the generic other code.
        if (!initKeyStore()) {
            performCallback(ERROR_OTHER);
            return;
        }

        if (!initCrypto()) {
            performCallback(ERROR_OTHER);
            return;
        }

        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        // The crypto object ties success to the keystore key, which requires user authentication.
        // Results are forwarded only while this session is still the current one.
        mManager.authenticate(mCrypto, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (signal == mCancellationSignal) {
                    FingerprintManager.this.onAuthenticationError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (signal == mCancellationSignal) {
                    FingerprintManager.this.onAuthenticationHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (signal == mCancellationSignal) {
                    FingerprintManager.this.onAuthenticationSucceeded(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (signal == mCancellationSignal) {
                    FingerprintManager.this.onAuthenticationFailed();
                }
            }
        }, null);
    }

    public void cancelAuthenticate() {
        stopListening();
        performCallback("");
    }

    /**
     * Setting mSelfCancelled and clearing the signal keeps any error that follows this cancel from
     * being reported.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // An error ends the session: its code is reported once, then stopListening sets
        // mSelfCancelled so later errors are ignored.
        if (!mSelfCancelled) {
            performCallback(parseErrorCode(errMsgId));
            stopListening();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages are reported with the same code as a failed match, and nothing here stops
        // the session.
        performCallback(ERROR_FAIL);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Success is reported, but nothing here stops the session or clears the signal.
        performCallback(SUCCEEDED);
    }

    @Override
    public void onAuthenticationFailed() {
        performCallback(ERROR_FAIL);
    }

    @RequiresApi(23)
    private boolean initKeyStore() {
        // newKeyStore turns true whenever either object is newly obtained, so a key is generated
        // the first time this instance prepares the keystore, and again if an earlier attempt had
        // left one of them null.
        boolean newKeyStore = false;
        if (mKeyStore == null) {
            try {
                mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                newKeyStore = true;
            } catch (KeyStoreException e) {
                LogUtils.printStackTrace(e);
                mKeyStore = null;
            }
        }
        if (mKeyGenerator == null) {
            try {
                mKeyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                newKeyStore = true;
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                LogUtils.printStackTrace(e);
                mKeyGenerator = null;
            }
        }
        // If either instance is missing, the keystore cannot be used and setup fails.
        if (mKeyStore == null || mKeyGenerator == null) {
            return false;
        }
        if (newKeyStore) {
            return createKey(DEFAULT_KEY_NAME, mKeyStore, mKeyGenerator);
        }
        return true;
    }

    @RequiresApi(23)
    private boolean createKey(String keyName, KeyStore keyStore, KeyGenerator keyGenerator) {
        try {
            // load(null) initialises the AndroidKeyStore before keys are generated in it.
            keyStore.load(null);

            // The key encrypts and decrypts with AES, CBC and PKCS7 padding to match the cipher in
            // initCrypto, and needs user authentication before use.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // From API 24, enrolling a new fingerprint invalidates the key, and initCipher then
            // sees the key as permanently invalidated.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setInvalidatedByBiometricEnrollment(true);
            }

            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            return true;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            LogUtils.printStackTrace(e);
            return false;
        }
    }

    @RequiresApi(23)
    private boolean initCrypto() {
        if (mCrypto == null) {
            Cipher cipher;
            try {
                // The transformation must match the block mode and padding that the key was
                // generated with.
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                LogUtils.printStackTrace(e);
                return false;
            }

            if (!initCipher(cipher, DEFAULT_KEY_NAME, mKeyStore)) {
                return false;
            }

            mCrypto = new FingerprintManagerCompat.CryptoObject(cipher);
        }
        return true;
    }

    @RequiresApi(23)
    private boolean initCipher(Cipher cipher, String keyName, KeyStore keyStore) {
        try {
            keyStore.load(null);
            // The key is fetched by alias with no password.
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            // Raised when the key has been invalidated, for example by a new enrolment; this
            // session then fails with the other code.
            LogUtils.printStackTrace(e);
            // The invalidated key is replaced so that the next session can initialise the cipher.
            if (mKeyGenerator != null) {
                createKey(keyName, keyStore, mKeyGenerator);
            }
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            LogUtils.printStackTrace(e);
            return false;
        }
        return true;
    }

    private void performCallback(String result) {
        // Until authenticate has stored its arguments nothing can run, so results are dropped
        // silently.
        if (mEvalContext == null || mEvalScope == null || mForm == null || callbackMap == null) {
            return;
        }
        String script = callbackMap.get(result);
        // Codes with no script in the map are ignored.
        if (TextUtils.isEmpty(script)) {
            return;
        }
        mForm.getChainQueue().push(new ChainEvalTask(mForm, mEvalContext, mEvalScope, script));
    }

    /**
     * Maps platform error ids to result codes: for example id 7 gives -3 (lock), ids 1, 2, 3 and 5
     * give -2 (retry), and any other id gives -6.
     */
    private String parseErrorCode(int errorCode) {
        // Below API 23 every error counts as not supported.
        if (Build.VERSION.SDK_INT < 23) {
            return ERROR_NOT_SUPPORT;
        }
        String result = ERROR_OTHER;
        // 系统指纹错误码：1 硬件不可用，2 无法处理，3 超时，5 取消，7 锁定
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
            case 5:
                result = ERROR_RETRY;
                break;
            case 7:
                result = ERROR_LOCK;
                break;
        }
        return result;
    }

}
