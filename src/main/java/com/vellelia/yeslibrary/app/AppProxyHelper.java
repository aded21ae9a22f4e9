/*
 * Static helpers for the app layer: view IDs and request codes, paths under the private MetaPath
 * directory, resource lookups through the proxy's resource manager, and navigation between forms.
 * showNewForm registers a result callback on the current form's Android proxy and uses the
 * returned request code to start a form activity or show a FormDialogFragment. That callback sends
 * RESULT_BACK_TO to onBackToActivityResult and RESULT_LOGIN_OUT to onLogoutActivityResult. Those
 * two pass the same codes upward, either through a dialog's target fragment or by finishing the
 * activity with that result. The remaining helpers cover locale, version code, the debug flag, the
 * process name and Movie decoding.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.app.FormDialogFragment;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.util.AnimHelper;
import com.vellelia.yeslibrary.ui.util.TransitionAnimDef;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppProxyHelper {

    /**
     * Lazily created counter used only below API 17; it holds the next ID to hand out.
     */
    private static AtomicInteger sNextGeneratedId;
    /**
     * On API 17 and later the platform generator is used. Otherwise a compare-and-set loop returns
     * the current value and advances the counter, retrying if another thread moved it first. IDs
     * stay within 1..0x00FFFFFF: when 0x00FFFFFF is returned, the counter resets to 1 for the next
     * call.
     */
    public static int generateId() { // 生成ViewId
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        } else {
            if (sNextGeneratedId == null) {
                sNextGeneratedId = new AtomicInteger(1);
            }
            int result, newValue;
            do {
                result = sNextGeneratedId.get();
                newValue = result + 1;
                if (newValue > 0x00FFFFFF) {
                    newValue = 1;
                }
            } while (!sNextGeneratedId.compareAndSet(result, newValue));
            return result;
        }
    }


    /**
     * Separate counter, so request codes and view IDs advance independently of each other.
     */
    private static AtomicInteger sNextGeneratedRequestCode;
    /**
     * Same compare-and-set scheme as generateId, but the counter resets to 1 as soon as the next
     * value would use the upper 16 bits. Codes therefore cycle through 1..0xFFFF: after 0xFFFF is
     * returned, the next call gets 1.
     */
    public static int generateRequestCode() { // 生成ActivityRequestCode
        if (sNextGeneratedRequestCode == null) {
            sNextGeneratedRequestCode = new AtomicInteger(1);
        }
        int result, newValue;
        do {
            result = sNextGeneratedRequestCode.get();
            newValue = result + 1;
            if ((newValue & 0xFFFF0000) != 0) { // requestCode最大只能用两个字节
                newValue = 1;
            }
        } while (!sNextGeneratedRequestCode.compareAndSet(result, newValue));
        return result;
    }

    @Nullable
    public static Drawable getDrawable(IAppProxy appProxy, @Nullable String drawableName){
        return appProxy.getResourceManager().getDrawable(drawableName);
    }
    /**
     * Context.getDir creates the private MetaPath directory if it is missing, so this call also
     * ensures the directory exists.
     */
    public static File getSolutionPath(Context context) {
        return context.getDir("MetaPath", Context.MODE_PRIVATE);
    }
    /**
     * Only builds a path; the Resource subfolder is not created here.
     */
    public static File getResourcePath(Context context) {
        return new File(getSolutionPath(context), "Resource");
    }

    /**
     * 根据文件相对路径，获取系统文件
     */
    public static File getResourceFile(Context context, String path){
        // path is resolved relative to the Resource folder under MetaPath.
        return new File(getResourcePath(context), path);
    }

    /**
     * 根据文件相对路径，获取系统文件路径
     */
    public static String getResourceFilePath(Context context, String path){
        return getResourceFile(context, path).getPath();
    }
    @Nullable
    public static Bitmap getBitmap(IAppProxy appProxy, @Nullable String bitmapName){
        return appProxy.getResourceManager().getBitmap(bitmapName);
    }

    @Nullable
    public static BitmapDrawable getBitmapDrawable(IAppProxy appProxy, @Nullable String bitmapName){
        return appProxy.getResourceManager().getBitmapDrawable(bitmapName);
    }

    /**
     * Looks up the ApplicationInfo of the proxy's own package and returns its label cast to
     * String.
     */
    public static String getApplicationName(IAppProxy appProxy) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = appProxy.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(appProxy.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Matches this process's pid against the running-process list. Returns an empty string when
     * the ActivityManager is unavailable or no entry matches.
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        //遍历所有应用运行信息
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * For example, package a.b gives authority a.b.fileprovider; it must equal the authority
     * declared for the FileProvider.
     */
    public static String getFileProviderAuthority(Context context){
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Opens newForm from curForm's fragment. Mode SELF starts an activity with the "NULL" animation
     * type, or only refreshes if the form is the same. Mode MODAL shows a dialog fragment in the
     * current activity. Any other mode starts an activity with the form's own animation. Does
     * nothing when the fragment is gone or detached.
     */
    public static void showNewForm(IForm curForm, IForm newForm, int startMode){
        Fragment fgm = curForm.getAndroidProxy().getFragment();
        if (fgm == null || fgm.getContext() == null){
            return;
        }
        // The code returned here is the one passed to startActivityForResult and setTargetFragment
        // below, so child results arrive under this callback's code.
        int requestCode = curForm.getAndroidProxy().addCallback(new IActivityCallback() {
            @Override
            public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
                // RESULT_BACK_TO unwinds toward the form named by "form_key". RESULT_LOGIN_OUT is a
                // logout. Every result is reported as handled, including ignored codes.
                if (resultCode == AppInnerInterface.RESULT_BACK_TO) {
                    if (data != null) {
                        String formKey = data.getStringExtra("form_key");
                        onBackToActivityResult(form, fgm, formKey);
                    }
                } else if (resultCode == AppInnerInterface.RESULT_LOGIN_OUT) {
                    onLogoutActivityResult(fgm);
                }
                return true;
            }
        });
        switch (startMode) {
            case FormTarget.SELF: {
                // Same instance: the current page is refreshed in place, and no activity or dialog
                // is opened.
                if (curForm == newForm) {
                    curForm.getAndroidProxy().getProxy().refreshForm(true); // 刷新当前页面
                    break;
                } else {
                    Intent intent = AppInnerInterface.formIntent(fgm.getContext(), newForm.getId());
                    String actAnimType = "NULL";
                    TransitionAnimDef anim = AnimHelper.getTransitionAnimDef(actAnimType);
                    intent.putExtra("act_anim_type", actAnimType);
                    fgm.startActivityForResult(intent, requestCode); // 新开Activity，childForm Result-Code(parentForm传入requestCode)
                    Activity activity = fgm.getActivity();
                    if (activity != null){
                        // overridePendingTransition has to run right after the start call to
                        // affect this transition.
                        activity.overridePendingTransition(anim.startAnim, anim.parentStartAnim);
                    }
                }
                break;
            }
            case FormTarget.MODAL: { // 在当前Activity中显示新表单
                // A null fragment manager means fgm is not attached, so no dialog is shown.
                FragmentManager fm = fgm.getFragmentManager();
                if (fm == null){
                    break;
                }
                FormDialogFragment newFgm = FormDialogFragment.newInstance(newForm.getId());
                // The target fragment and request code let the dialog send
                // RESULT_BACK_TO/RESULT_LOGIN_OUT results back to fgm through onActivityResult.
                newFgm.setTargetFragment(fgm, requestCode);
                // The form key becomes the fragment tag; onBackToActivityResult searches the
                // activity's fragment manager for that tag.
                newFgm.show(fm, newForm.getKey());
                break;
            }
            default: { // 默认打开表单
                Intent intent = AppInnerInterface.formIntent(fgm.getContext(), newForm.getId());
                // The animation type comes from the new form's metadata. It is also put in the
                // act_anim_type extra so the started activity receives the same type.
                String actAnimType = MetaUtil.getFormAnim(newForm);
                TransitionAnimDef anim = AnimHelper.getTransitionAnimDef(actAnimType);
                intent.putExtra("act_anim_type", actAnimType);
                fgm.startActivityForResult(intent, requestCode); // 新开Activity，childForm Result-Code(parentForm传入requestCode)
                Activity activity = fgm.getActivity();
                if (activity != null){
                    activity.overridePendingTransition(anim.startAnim, anim.parentStartAnim);
                }
            }
        }
    }

    /**
     * Unwinds one level toward targetFormKey and does nothing if this form is the target. A null
     * key never matches. A dialog forwards RESULT_BACK_TO to its target and closes, so the target
     * repeats this check. An activity finishes with RESULT_BACK_TO only when no fragment tagged
     * with the key is inside it.
     */
    public static void onBackToActivityResult(IForm form, Fragment fgm, String targetFormKey) {
        // Example chain: activity A, then activity B, then dialog C shown in B, with target key A.
        // C forwards the result to B's fragment and dismisses. B's key does not match, and no
        // fragment tagged A is in B's activity, so B finishes with RESULT_BACK_TO. A sees its own
        // key and stops.
        if (!form.getKey().equals(targetFormKey)) {  // 如果这个表单的key不等于targetFormKey,1)若是模块窗口，就往上退出;2)若是Activity，则直接返回；
            if (fgm instanceof DialogFragment) {
                Fragment target = fgm.getTargetFragment();
                if (target != null) {
                    // A fresh Intent carries form_key, the same extra that showNewForm's callback
                    // reads.
                    target.onActivityResult(fgm.getTargetRequestCode(), AppInnerInterface.RESULT_BACK_TO, new Intent().putExtra("form_key", targetFormKey));
                    ((DialogFragment) fgm).dismiss();
                }
            } else {
                // Non-dialog case: fgm is a form hosted in an activity. If the target is tagged in
                // this same activity, the activity is not finished.
                FragmentActivity activity = fgm.getActivity();
                if (activity != null) {
                    Fragment targetForm = activity.getSupportFragmentManager().findFragmentByTag(targetFormKey);
                    if (targetForm == null) { // 目标表单不在当前Activity中，才结束当前Activity
                        activity.setResult(AppInnerInterface.RESULT_BACK_TO, new Intent().putExtra("form_key", targetFormKey));
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Logout handling for the form whose id is in the fragment's "form_id" argument. Only forms
     * marked authenticate react. The start form restarts the app; any other form passes
     * RESULT_LOGIN_OUT to its target fragment or its calling activity and closes. Missing
     * arguments, activity or form end the call silently.
     */
    public static void onLogoutActivityResult(@NonNull Fragment fgm) {
        Bundle bundle = fgm.getArguments();
        if (bundle == null) {
            return;
        }
        // getInt yields 0 when form_id is absent, and 0 is then used as the id for the form
        // lookup.
        int formId = bundle.getInt("form_id");
        FragmentActivity activity = fgm.getActivity();
        if (activity == null) {
            return;
        }
        IForm form = DefaultApplication.getAppProxy(activity).getForm(formId);
        if (form == null) {
            return;
        }
        boolean isAuthenticate = form.getMetaForm().isAuthenticate();
        if (isAuthenticate){
            Intent originIntent = activity.getIntent();
            // Without the extra, the form counts as EXTRA_FORM_TYPE_COMMON, meaning it is not the
            // start form.
            int formType = originIntent.getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_COMMON);
            boolean isStart = formType == AppInnerInterface.EXTRA_FORM_TYPE_START;
            if (isStart) {
                restartApp(activity);
            } else {
                if (fgm instanceof DialogFragment) {
                    Fragment target = fgm.getTargetFragment();
                    if (target != null) {
                        // Null data is enough here, because the callback checks only resultCode
                        // for a logout.
                        target.onActivityResult(fgm.getTargetRequestCode(), AppInnerInterface.RESULT_LOGIN_OUT, null);
                        ((DialogFragment) fgm).dismiss();
                    }
                } else {
                    activity.setResult(AppInnerInterface.RESULT_LOGIN_OUT);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Activity-level counterpart: the form comes from getForm(activity) and there is no dialog
     * branch. An authenticated form that is not the start form always finishes its activity with
     * RESULT_LOGIN_OUT.
     */
    public static void onLogoutActivityResult(@NonNull Activity activity) {
        IForm form = getForm(activity);
        if (form == null){
            return;
        }
        boolean isAuthenticate = form.getMetaForm().isAuthenticate();
        if (isAuthenticate){
            Intent originIntent = activity.getIntent();
            int formType = originIntent.getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_COMMON);
            boolean isStart = formType == AppInnerInterface.EXTRA_FORM_TYPE_START;
            if (isStart) {
                restartApp(activity);
            } else {
                activity.setResult(AppInnerInterface.RESULT_LOGIN_OUT);
                activity.finish();
            }
        }
    }

    /**
     * 清理缓存&残留的IForm对象，并重新启动应用程序
     */
    public static void restartApp(Activity activity){
        Intent launcherIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launcherIntent != null) {
            // NEW_TASK with CLEAR_TASK replaces the whole task, so every activity on the back
            // stack is dropped. TASK_ON_HOME places the home screen behind the new task.
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        activity.startActivity(launcherIntent);
        // Proxy state is cleared only after the launcher start has been requested.
        DefaultApplication.getAppProxy(activity).clear();
    }

    @Nullable
    public static View getFragmentRootView(@Nullable View currentView){
        // From Honeycomb on, the view is returned as is. Before that, currentView is cast to
        // FrameLayout and its first child is returned as the root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            return currentView;
        }else{
            if (currentView == null){
                return null;
            }
            FrameLayout layout = (FrameLayout) currentView;
            return layout.getChildAt(0);
        }
    }


    /**
     * Acts only when multi-language is enabled in the meta factory. The locale is applied at once
     * only when the system language is not followed, but it is saved in both cases. Any exception
     * is logged and swallowed.
     */
    public static void setLocale(IAppProxy appProxy, @Nullable String lang_Res){
        IAppData appData = appProxy.getAppData();
        IMetaFactory metaFactory = appData.getMetaFactory();
        try {
            if(MetaUtil.isEnableMultiLang(metaFactory)) {
                boolean bSysLang = MetaUtil.isSysLanguage(metaFactory);
                if(!bSysLang) {
                    appData.setLocale(lang_Res);
                }
                appData.saveLocale(lang_Res);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    @Nullable
    public static IForm getForm(@NonNull Activity activity){
        IForm form = null;
        if (activity instanceof FormActivity) {
            form = ((FormActivity) activity).getForm();
        } else {
            Intent intent = activity.getIntent();
            if (intent != null && intent.hasExtra("form_id")) {
                int formId = intent.getIntExtra("form_id", -1);
                form = DefaultApplication.getAppProxy(activity).getForm(formId);
            }
        }
        return form;
    }

    /**
     * Reads the int versionCode widened to long; the result stays 0 if the lookup throws.
     */
    public static long getVersionCode(Context context){
        long version = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return version;
    }

    /**
     * True only when FLAG_DEBUGGABLE is set; DefaultApplication uses this to set
     * DialogHelper.SHOW_DETAIL.
     */
    public static boolean isDebug(Context context){
        ApplicationInfo applicationInfo= context.getApplicationInfo();
        if(applicationInfo!=null&&(applicationInfo.flags&ApplicationInfo.FLAG_DEBUGGABLE)!=0){
            return true;
        }
        return false;
    }

    @Nullable
    public static Movie decodeMovieFile(String filePath){
        try {
            if (Build.VERSION.SDK_INT >= 19){
                return Movie.decodeFile(filePath);
            }else{
                final InputStream is = new BufferedInputStream(new FileInputStream(filePath), 8192);
                try {
                    is.mark(8192);
                    return Movie.decodeStream(is);
                } finally {
                    is.close();
                }
            }
        }catch (Exception e){
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    public static boolean isLocalPath(@NonNull final String path){
        return path.startsWith("file://") || path.startsWith("content://");
    }

    /**
     * Compares formKey with the solution's configured login form key; exceptions from the meta
     * factory propagate to the caller.
     */
    public static boolean isLoginForm(IAppProxy appProxy, @NonNull final String formKey) throws Exception{
        String loginForm = appProxy.getMetaFactory().getSolution().getLoginForm(appProxy.getContext());
        return formKey.equals(loginForm);
    }

}
