/*
 * Links one form to the fragment and FormActivity currently showing it, holding each through a
 * soft reference so this object does not keep them alive. Binding replaces any earlier reference
 * and unbinding clears it. Once a reference is cleared or collected the getters return null, so
 * startActivity and setProgress do nothing, getProgress returns null and finish returns false.
 * Callback registration goes to one FormFragmentProxy built for the same form, and each permission
 * check runs a new CheckPermissionTask for that form.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.ui.app.FormFragmentProxy;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.app.IPermissionsCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.CheckPermissionTask;

import java.lang.ref.SoftReference;

public class AndroidProxy implements IAndroidProxy {
    private SoftReference<Fragment> fgm;
    private SoftReference<FormActivity> act;
    /**
     * Created once in the constructor and kept for the proxy's lifetime, so every callback added
     * through addCallback or addPermissionsCallback goes to the same FormFragmentProxy.
     */
    private final FormFragmentProxy proxy;
    private IForm form;

    public AndroidProxy(IForm form) {
        this.form = form;
        proxy = new FormFragmentProxy(form);
    }

    @Override
    @Nullable
    public Fragment getFragment() {
        return fgm == null ? null : fgm.get();
    }

    @Override
    @Nullable
    public FormActivity getActivity() {
        return act == null ? null : act.get();
    }

    @Override
    public void bindFragment(Fragment fgm) {
        // The old soft reference is cleared before it is replaced, so it no longer points at the
        // previous fragment.
        if (this.fgm != null) {
            this.fgm.clear();
        }
        this.fgm = new SoftReference<>(fgm);
    }

    @Override
    public void unbindFragment() {
        if (fgm != null) {
            fgm.clear();
            fgm = null;
        }
    }

    @Override
    public void bindActivity(FormActivity act) {
        if (this.act != null) {
            this.act.clear();
        }
        this.act = new SoftReference<>(act);
    }

    @Override
    public void unbindActivity() {
        if (act != null) {
            FormActivity activity = act.get();
            // A progress indicator still held by the activity is dismissed before the activity is
            // unbound, so it is not left on screen after this proxy loses its handle to it.
            IActivityProgress progress = activity == null ? null : activity.getProgress();
            if (progress != null) {
                progress.dismiss(true);
            }
            act.clear();
            act = null;
        }
    }

    @Override
    public IActivityProgress getProgress() {
        FormActivity act = getActivity();
        return act == null ? null : act.getProgress();
    }

    @Override
    public void setProgress(@Nullable IActivityProgress progress) {
        FormActivity act = getActivity();
        if (act != null) {
            act.setProgress(progress);
        }
    }

    @Override
    public int addPermissionsCallback(IPermissionsCallback callback) {
        return proxy.addPermissionsCallback(callback);
    }

    @Override
    public void checkPermission(Runnable onSuccess, IOnError onFiled, String... permissions) {
        // Builds and runs a new task on each call; the form and the success and error callbacks
        // are handed to it unchanged.
        new CheckPermissionTask(form, onSuccess, onFiled, permissions).run();
    }

    @Override
    public int addCallback(IActivityCallback callback) {
        return proxy.addCallback(callback);
    }

    @Override
    public FormFragmentProxy getProxy() {
        return proxy;
    }

    @Override
    public void startActivity(Intent intent) {
        Activity a = getActivity();
        if (a != null) {
            a.startActivity(intent);
        }
    }

    @Override
    public boolean finish() {
        Fragment fgm = getFragment();
        // A bound DialogFragment takes priority: dismissing it counts as finishing and leaves the
        // activity behind it open. False is returned only when there is neither such a fragment
        // nor a live activity.
        if (fgm != null && fgm instanceof DialogFragment) {
            ((DialogFragment) fgm).dismiss();
            return true;
        }
        Activity act = getActivity();
        if (act != null) {
            act.finish();
            return true;
        }
        return false;
    }
}
