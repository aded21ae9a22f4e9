/*
 * Turns exceptions into user feedback on Android. The showError overloads for forms and components
 * resolve a Context and lead into showError(Context, Exception, Runnable). That method first lets
 * checkAuthenticate take over network errors that require logout. It then builds a MessageDialog
 * whose expandable detail holds the stack frames, or shows a toast when the context is not an
 * Activity. getErrorMessage maps exception types to localized text. The static SHOW_DETAIL flag,
 * read by both showError and MessageDialog, chooses between raw messages with a detail toggle and
 * friendly text only.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class DialogHelper {


    /**
     * When false, showError uses getErrorMessage's localized text and MessageDialog adds no detail
     * button. It is volatile because any thread may change it and dialogs read it on the UI
     * thread.
     */
    public static volatile boolean SHOW_DETAIL = true;

    public static void showError(Context context, final Exception error) {
        showError(context,error,null);
    }

    /**
     * The checks run in order: authentication handling, then silent NoneMessageException, then
     * progress dismissal and logging, then preview mode. An exception consumed by an earlier step
     * never reaches a later one, so a NoneMessageException is not even logged.
     */
    public static void showError(Context context, final Exception error,@Nullable final Runnable yesClickListener) {
        if (context == null) {
            // Without a context nothing can be shown, so the error is only logged.
            LogUtils.printStackTrace(error);
        } else {
            // A true result means an async relogin or restart flow has been started, and that flow
            // shows its own UI instead of the generic dialog.
            if(context instanceof Activity && DialogHelper.checkAuthenticate((Activity)context,error)){
                return;
            }
            if(error instanceof NoneMessageException){
                return;
            }
            // The progress indicator of a FormActivity is dismissed before the error is presented,
            // so it does not stay up behind the message.
            if (context instanceof FormActivity) {
                ((FormActivity) context).getProgress().dismiss(true);
            }
            LogUtils.printStackTrace(error);
            // In preview mode the error is logged but no dialog or toast appears.
            if(context instanceof AfterInitActivity && DefaultApplication.getAppProxy(context).isPreview()){
                return;
            }
            if (context instanceof Activity) {
                String message;
                // Even with detail enabled, ActivityNotFoundException always goes through
                // getErrorMessage, so it gets the localized "app not found" text.
                if (!SHOW_DETAIL || error instanceof ActivityNotFoundException) {
                    message = getErrorMessage(context, error);
                } else {
                    message = error.getMessage();
                }
                MessageDialog dialog = new MessageDialog((Activity) context,"",message,yesClickListener);
                // Each stack frame becomes one detail line after the message, which MessageDialog
                // keeps at index 0.
                StackTraceElement[] stackTrace = error.getStackTrace();
                for (StackTraceElement el : stackTrace) {
                    dialog.addDetailInfo(el.toString());
                }
                try {
                    // setLimit returns false when it has already shown its own login-limit dialog;
                    // the error dialog is then skipped. If setLimit throws, the exception is
                    // logged and the dialog still shows.
                    if (context instanceof FragmentActivity && !LoginLimitHelper.setLimit((FragmentActivity) context, error)) {
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
                dialog.show();
            } else {
                // MessageDialog needs an Activity, so other contexts, such as the application
                // context chosen by showError(IForm, …), get a short toast with the localized
                // message.
                String message = getErrorMessage(context, error);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * CoreException and NetWorkException texts get a trailing newline, while the other branches
     * return bare text. For example, a FileNotFoundException with a null message formats the
     * FileNotFound resource with "".
     */
    public static String getErrorMessage(Context context, Exception e) {
        String errorMsg = "";
        if (e instanceof CoreException) {
            CoreException coreException = (CoreException) e;
            ErrorInfo errorInfo = coreException.getErrorInfo();
            if(errorInfo != null) {
                errorMsg += errorInfo.getText(context) + "\n";
            }else {
                errorMsg += e.getMessage() + "\n";
            }
        } else if(e instanceof NetWorkException){
            NetWorkException netException = (NetWorkException) e;
            errorMsg += e.getMessage() + "\n";
            // A group code of -1 throws away the exception message appended above and uses only
            // the generic server error text.
            if (netException.groupCode == -1) {
                errorMsg = I18nStringUtil.getString(context, R.string.message_server_error);
            }
        }else if (e instanceof FileNotFoundException) {
            String msg = e.getMessage();
            if (msg == null) {
                msg = "";
            }
            errorMsg = I18nStringUtil.getString(context, R.string.FileNotFound, msg);
        } else if(e instanceof ActivityNotFoundException) {
            errorMsg = I18nStringUtil.getString(context, R.string.message_app_not_found);
        } else {
            errorMsg = e.getMessage();
            // An exception with a null or empty message falls back to the generic application
            // error string.
            if(TextUtils.isEmpty(errorMsg)) {
                errorMsg = I18nStringUtil.getString(context, R.string.message_app_error);
            }
        }
        return errorMsg;
    }

    /**
     * Returns true as soon as the async job is posted, before its result is known, so the caller
     * stops at once. A NetWorkException that does not need logout, or a missing form, returns
     * false, and the normal error path runs.
     */
    private static boolean checkAuthenticate(final Activity context, final Exception error) {
        if(error instanceof NetWorkException){
            if(((NetWorkException) error).needLogout()){
                final IForm form = AppProxyHelper.getForm(context);
                if(form == null){
                    return false;
                }
                AsyncJobUtils.postAsync(context, new BaseAsyncJob<Boolean>() {
                    // Written in doInBackground and read in onPostExecute. It stays null when no
                    // user was logged in, and that selects the toast branch instead of the relogin
                    // dialog.
                    private Long oldUserID;
                    @Override
                    public Boolean doInBackground() throws Exception {
                        IAppProxy appProxy = form.getAppProxy();
                        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, appProxy);
                        IAppData appData = appProxy.getAppData();
                        // The boolean result picks the branch in onPostExecute. On true the app is
                        // logged in again without a check; on false the user is asked to restart
                        // the app.
                        boolean ret = proxy.checkMD5(appData.getMd5(), appData.getAppKey(), form.getMetaForm().isOffLine());
                        if(ret){
                            if(appData.isLogin()) {
                                // The previous user ID is captured before loginWithoutCheck runs,
                                // because the login that follows may change the app data.
                                oldUserID = appData.getUserID();
                            }
                            LoginUtils.loginWithoutCheck(appProxy);
                        }
                        return ret;
                    }

                    @Override
                    public Object onPostExecute(Boolean result) throws Exception {
                        if(result){
                            if(oldUserID != null) {
                                final BaseDialog dialog = getErrorDialog(context);
                                // The dialog is not cancelable, so the user must press OK, which
                                // moves on to the login flow.
                                dialog.setCancelable(false);
                                dialog.setMessage(error.getMessage()).setYesButton(R.string.message_ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A hosting fragment is preferred, and only that path
                                        // passes oldUserID to LoginCallback. A FormActivity gets a
                                        // LoginCallback without it, and any other activity goes
                                        // straight to the logout result handling.
                                        final Fragment fgm = form.getAndroidProxy().getFragment();
                                        if (fgm != null) {
                                            new LoginCallback(fgm,form,null, new Runnable() {
                                                @Override
                                                public void run() {
                                                    AppProxyHelper.onLogoutActivityResult(fgm);
                                                }
                                            },oldUserID);
                                        } else {
                                            if (context instanceof FormActivity) {
                                                new LoginCallback((FormActivity) context, form, null, new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AppProxyHelper.onLogoutActivityResult(context);
                                                    }
                                                });
                                            } else {
                                                AppProxyHelper.onLogoutActivityResult(context);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show(context);
                            }else {
                                Toast.makeText(context,error.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            final BaseDialog dialog = getErrorDialog(context);
                            dialog.setCancelable(false);
                            // The restart prompt is also not cancelable, so the user has no way to
                            // dismiss it without restarting the app.
                            dialog.setMessage(R.string.message_restart).setYesButton(R.string.message_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppProxyHelper.restartApp(context);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show(context);
                        }
                        return super.onPostExecute(result);
                    }
                },null);
                return true;
            }
        }
        return false;
    }

    public static void showError(IForm form, Exception error) {
        // Falls back to the application context when the form has no activity; showError then
        // takes its toast branch.
        Context context = form.getAndroidProxy().getActivity();
        if (context == null) {
            context = form.getAppProxy().getContext();
        }
        showError(context, error);
    }

    public static void showError(IComponent comp, Exception error) {
        showError(comp.getForm(), error);
    }

    public static void showMessage(Activity context, String message) {
        // Uses the localized default title; the three-argument overload skips setTitle for an
        // empty title.
        showMessage(context, I18nStringUtil.getString(context, R.string.message_title), message);
    }

    public static void showMessage(Activity context, String title, String message) {
        MessageDialog dialog = new MessageDialog(context,title,message);
        dialog.show();
    }

    /**
     * Wraps a BaseDialog. detailInfo holds the main message at index 0 and any added stack frames
     * after it, and isDetailShow records which of the two views is showing.
     */
    private static class MessageDialog{
        private boolean isDetailShow = false;
        private final Activity context;
        private final ArrayList<String> detailInfo;
        private final BaseDialog dialog;

        private MessageDialog(Activity context,String title,String message){
            this(context,title,message,null);
        }

        private MessageDialog(Activity context,String title,String message,@Nullable final Runnable yesClickListener){
            this.context = context;
            this.detailInfo = new ArrayList<>();
            dialog = getErrorDialog(context);
            if(!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            // The dialog is dismissed before the optional callback runs, so the callback may open
            // new UI.
            dialog.setYesButton(R.string.message_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if(yesClickListener != null) {
                        yesClickListener.run();
                    }
                }
            });
            detailInfo.add(message);
        }

        private void addDetailInfo(String detailInfo){
            this.detailInfo.add(detailInfo);
        }

        private void show(){
            // BaseDialog.show is only called for an AppCompatActivity host.
            if (context instanceof AppCompatActivity) {
                dialog.show(context);
            }
            if(DialogHelper.SHOW_DETAIL) {
                // toggles between the plain message and the full detail list
                dialog.setCancelButton(R.string.message_detailinfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder msg = new StringBuilder();
                        if (isDetailShow) {
                            // Switching back restores the message at index 0, using "" if it was
                            // null. Switching to detail joins every entry with newlines; for
                            // example, message "X" with two frames becomes "X\nframe1\nframe2\n".
                            msg = new StringBuilder(detailInfo.get(0) == null ? "" : detailInfo.get(0));
                            isDetailShow = false;
                            dialog.cancel.setText(I18nStringUtil.getString(context, R.string.message_detailinfo));
                        } else {
                            for (String detailMsg : detailInfo) {
                                msg.append(detailMsg).append("\n");
                            }
                            isDetailShow = true;
                            dialog.cancel.setText(I18nStringUtil.getString(context, R.string.message_simpleinfo));
                        }
                        dialog.setMessage(msg.toString());
                    }
                });
            }
        }
    }

    /**
     * Each call builds a fresh ERROR-type BaseDialog; both MessageDialog and the relogin and
     * restart prompts use it.
     */
    public static BaseDialog getErrorDialog(Activity activity){
        final BaseDialog dialog = new BaseDialog();
        dialog.build(activity,DialogType.ERROR);
        return dialog;
    }
}
