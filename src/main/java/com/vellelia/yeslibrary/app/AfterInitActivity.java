/*
 * Applies per-form window styling when the activity starts and re-checks the app when it restarts
 * in the background. On creation it reads the form id from the launching intent, looks the form up
 * through the app proxy and sets fullscreen or translucent-status mode and a status bar color,
 * both resolved by MetaUtil from the app proxy and the form's metadata. On restart, unless the app
 * proxy reports the app in the foreground, a background job records the single-login state and
 * asks a service proxy to verify the app data's MD5 and app key. A failed check shows a restart
 * dialog. A passed check with single login set runs the logout handling.
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.FullscreenType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class AfterInitActivity extends BaseActivity {
    /**
     * Form id taken from the "form_id" extra; it stays 0 when the activity has no intent, and
     * getForm then looks up id 0.
     */
    private int formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            formId = intent.getIntExtra("form_id", 0);
        }
        IForm form = getForm();
        try {
            // A styling failure is only logged, so onCreate still completes and the activity opens
            // with default window settings.
            initForm(form);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IAppProxy appProxy = DefaultApplication.getAppProxy(this);
        // The check runs only when the proxy says the app is not in the foreground; a restart
        // while in the foreground skips it.
        if (appProxy.isForeground()) {
            return;
        }
        AsyncJobUtils.postAsync(this, new BaseAsyncJob<Boolean>() {
            // Written on the worker in doInBackground and read in onPostExecute, carrying the
            // LoginUtils.singleLogin result from the background step to the result handler.
            private boolean singleLogin;

            @Override
            public Boolean doInBackground() throws Exception {
                IAppProxy appProxy = DefaultApplication.getAppProxy(AfterInitActivity.this);
                singleLogin = LoginUtils.singleLogin(appProxy);

                IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
                IAppData appData = appProxy.getAppData();
                // The returned flag picks the branch below: false shows the restart dialog, true
                // runs logout handling only if singleLogin was set.
                return service.checkMD5(appData.getMd5(), appData.getAppKey(), AfterInitActivity.this.isOffLine());
            }

            @Override
            public Object onPostExecute(Boolean result) throws Exception {
                if (!result) {
                    final BaseDialog cf = DialogHelper.getErrorDialog(AfterInitActivity.this);
                    // The dialog cannot be cancelled, so OK is the only way out; it restarts the
                    // app before dismissing the dialog.
                    cf.setCancelable(false).setMessage(R.string.message_restart).setYesButton(R.string.message_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppProxyHelper.restartApp(AfterInitActivity.this);
                            cf.dismiss();
                        }
                    }).show(AfterInitActivity.this);
                } else {
                    if (singleLogin)
                        AppProxyHelper.onLogoutActivityResult(AfterInitActivity.this);
                }
                return super.onPostExecute(result);
            }
        }, null);
    }

    /**
     * Offline flag passed to checkMD5; subclasses override it to report offline use.
     */
    protected boolean isOffLine() {
        return false;
    }

    @Nullable
    public IForm getForm() {
        // Returns null when the proxy has no form for formId; initForm accepts a null form.
        return DefaultApplication.getAppProxy(this).getForm(formId);
    }

    private void initForm(@Nullable IForm form) throws Exception {
        IAppProxy appProxy = DefaultApplication.getAppProxy(this);
        // With no form, MetaUtil is given null metadata for both the fullscreen type and the
        // status bar color.
        MetaForm metaForm = form == null ? null : form.getMetaForm();
        int fullscreenType = MetaUtil.getFullscreenType(appProxy, metaForm);
        switch (fullscreenType) {
            // 不使用标题全屏尺寸
            case FullscreenType.FULLSCREEN: {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
            // 使用标题全屏尺寸
            case FullscreenType.IMMERSIVE: {
                // Translucent status needs KITKAT or later; on older versions immersive mode
                // leaves the window as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
                    // Turning off fitsSystemWindows on the content view's first child lets the
                    // layout extend under the translucent status bar instead of being padded below
                    // it.
                    contentView.getChildAt(0).setFitsSystemWindows(false);
                }
                break;
            }
            // 使用状态栏全屏尺寸
            default:
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String statusBarColor = MetaUtil.getStatusBarColor(appProxy, metaForm);
            // setStatusBarColor exists only from LOLLIPOP; when parseColor returns null the status
            // bar keeps its current color.
            Integer color = ViewAttrsUtils.parseColor(statusBarColor);
            if (color != null) {
                Window window = getWindow();
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(color);
            }
        }
    }
}
