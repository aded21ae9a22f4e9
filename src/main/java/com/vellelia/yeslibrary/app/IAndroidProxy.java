/*
 * Links a form to the Android fragment and FormActivity that show it. bind and unbind methods set
 * and clear each side, and the getters are nullable. It also routes progress, permission checks,
 * activity-result callbacks, activity starts and finish through the proxy. FormActivity forwards
 * key events to getProxy().
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.ui.app.FormFragmentProxy;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.app.IPermissionsCallback;

public interface IAndroidProxy {
    @Nullable
    Fragment getFragment();

    @Nullable
    FormActivity getActivity();

    void bindFragment(Fragment fragment);

    void unbindFragment();

    void bindActivity(FormActivity activity);

    void unbindActivity();

    @Nullable
    IActivityProgress getProgress();

    void setProgress(@Nullable IActivityProgress progress);

    int addPermissionsCallback(IPermissionsCallback callback);

    void checkPermission(Runnable runnable, IOnError onError, String... permission);

    int addCallback(IActivityCallback callback);

    FormFragmentProxy getProxy();

    void startActivity(Intent intent);

    boolean finish();
}
