/*
 * Runs a success or cancel action either at once or after a login screen returns. The constructor
 * runs onSuccess immediately when no authentication is needed, the user is already logged in, or
 * the current form's app data is in local mode. Otherwise it builds a login intent and starts it,
 * registering this object to receive the result. When the login activity returns, each onResult
 * overload re-applies the locale and checks the login state. It then runs onSuccess or onCancel,
 * or starts the logout flow when the user ID changed.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.LangContextWrapper;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

public class LoginCallback implements IActivityCallback, FormActivity.IFormActivityCallback {

    @Nullable
    private final Runnable onSuccess;
    @Nullable
    private final Runnable onCancel;
    /**
     * Null means no user-change check; only the constructor taking a long sets it.
     */
    @Nullable
    private final Long oldUserID;

    /**
     * 启动登录界面，在登录界面结束后检查是否登录成功
     */
    public LoginCallback(@NonNull Fragment fgm, @NonNull IForm curForm, @Nullable IForm authForm, @Nullable Runnable onSuccess, @Nullable Runnable onCancel) {
        // The fragment's FormActivity is used; authForm, which may differ from curForm, decides
        // whether authentication is needed.
        this(ProxyHelper.getFormActivity(fgm), fgm, curForm, authForm, onSuccess, onCancel, null);
    }

    /**
     * 启动登录界面，在登录界面结束后检查是否登录成功，并检查登录之后是否改变了用户
     */
    public LoginCallback(@NonNull Fragment fgm, @NonNull IForm form, @Nullable Runnable onSuccess, @Nullable Runnable onCancel, long oldUserID) {
        // The same form fills both roles, and oldUserID is boxed so onResult compares user IDs.
        this(ProxyHelper.getFormActivity(fgm), fgm, form, form, onSuccess, onCancel, oldUserID);
    }

    /**
     * 启动登录界面，在登录界面结束后检查是否登录成功
     */
    public LoginCallback(@NonNull FormActivity act, @NonNull IForm form, @Nullable Runnable onSuccess, @Nullable Runnable onCancel) {
        // With no fragment, the login screen is started through the activity's startWithCallback.
        this(act, null, form, form, onSuccess, onCancel, null);
    }

    private LoginCallback(@NonNull FormActivity act, @Nullable Fragment fgm, @NonNull IForm curForm, @Nullable IForm authForm,
                          @Nullable Runnable onSuccess, @Nullable Runnable onCancel, @Nullable Long oldUserID) {
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.oldUserID = oldUserID;
        IAppProxy appProxy = DefaultApplication.getAppProxy(act);
        IAppData appData = appProxy.getAppData();

        boolean bNeedAuthenticate = act.getIntent().getBooleanExtra("EXTRA_AUTHENTICATE", false);
        // A null authForm leaves the intent extra alone to decide; otherwise the form's meta must
        // also require authentication.
        bNeedAuthenticate = bNeedAuthenticate && (authForm == null || authForm.getMetaForm().isAuthenticate());
        if (!bNeedAuthenticate || appData.isLogin() || curForm.getAppProxy().getAppData().isLocalMode()) {
            if (onSuccess != null)
                onSuccess.run();
        } else {
            Intent intent;
            try {
                IMetaFactory metaFactory = appData.getMetaFactory();
                MetaSolution metaSolution = metaFactory.getSolution();
                // 从解决方案元数据中获取自定义登录界面
                String customLoginForm = metaSolution.getLoginForm(act);
                // With no custom login form name the default login intent is used; its flag is
                // true only when multi-language is enabled and MetaUtil.isSysLanguage returns
                // false.
                if (TextUtils.isEmpty(customLoginForm)) {
                    boolean isEnableMultiLang = MetaUtil.isEnableMultiLang(metaFactory) && !MetaUtil.isSysLanguage(appData.getMetaFactory());
                    intent = AppInnerInterface.defaultLoginIntent(act, isEnableMultiLang, curForm);
                } else {
                    // 根据标识创建自定义登录界面
                    IForm loginForm = DefaultApplication.getAppProxy(act).newForm(customLoginForm, null, null);
                    intent = AppInnerInterface.customLoginIntent(act, loginForm.getId());
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                DialogHelper.showError(act, e);
                return;
            }
            // 执行跳转
            if (fgm == null) {
                act.startWithCallback(intent, this);
            } else {
                // The id returned by registering this callback with the form's proxy is used as
                // the request code, so the result can be routed back here.
                int id = curForm.getAndroidProxy().getProxy().addCallback(this);
                fgm.startActivityForResult(intent, id);
            }
        }
    }

    @Override
    public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
        Activity act = fgm.getActivity();
        // The locale is re-applied before any callback runs.
        LangContextWrapper.setLocale(act);
        return onResult(act, fgm);
    }

    @Override
    public boolean onResult(FormActivity act, int requestCode, int resultCode, Intent data) {
        LangContextWrapper.setLocale(act);
        return onResult(act, null);
    }

    /**
     * Returns true on every path, marking the result as handled. Example: oldUserID 7 and a new
     * user ID of 9 start the logout flow and skip onSuccess.
     */
    private boolean onResult(Activity act, @Nullable Fragment fgm) {
        IAppProxy appProxy = DefaultApplication.getAppProxy(act);
        IAppData appData = appProxy.getAppData();
        if (appData.isLogin()) {
            // 检查登录之后是否改变了用户
            if (oldUserID != null) {
                long newUserID = appProxy.getAppData().getUserID();
                // Compares the boxed oldUserID with the new ID by value.
                if (newUserID != oldUserID) {
                    // 退出当前界面
                    if (fgm != null)
                        AppProxyHelper.onLogoutActivityResult(fgm);
                    else
                        AppProxyHelper.onLogoutActivityResult(act);
                    return true;
                }
            }

            if (onSuccess != null)
                onSuccess.run();
        } else {
            if (onCancel != null)
                onCancel.run();
        }
        return true;
    }
}
