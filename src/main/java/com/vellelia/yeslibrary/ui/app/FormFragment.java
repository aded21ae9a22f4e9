/*
 * Hosts a form inside an androidx Fragment by forwarding each lifecycle, menu, activity-result and
 * permission callback to the FormFragmentProxy of the form whose ID is stored in the arguments.
 * The proxy is looked up lazily and cached. Until the fragment has an activity and arguments
 * naming a form the app proxy knows, the lookup yields null and every forwarded call is skipped.
 * In that case onCreateView still returns an empty focusable FrameLayout, and the options menu is
 * enabled either way.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FormFragment extends Fragment {

    /**
     * The form ID goes into the arguments under the proxy's key; if it names no form known to the
     * hosting activity's app proxy, the fragment shows an empty view and reacts to nothing.
     */
    public static FormFragment newInstance(int formID) {
        return FormFragmentProxy.setArguments(new FormFragment(), formID);
    }

    /**
     * A null value is not remembered as a miss, so each later getProxy call tries the lookup
     * again.
     */
    private @Nullable
    FormFragmentProxy proxy = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is non-null from here on, so this is the earliest point where the lookup can
        // succeed and cache the proxy for later callbacks.
        getProxy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onCreate(this, savedInstanceState);
        }
        // This runs even without a proxy, so the fragment always takes part in the options menu.
        FormFragmentProxy.onCreate(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            view = proxy.onCreateView(inflater, container, savedInstanceState);
        } else {
            // This fallback keeps the fragment supplied with a view when no form can be found.
            view = FormFragmentProxy.newRootView(inflater.getContext());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onViewCreated(this, view, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onActivityCreated(this, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onStart(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onResume(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onHiddenChanged(this, hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onPause(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onDestroy(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onPrepareOptionsMenu(this, menu);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            // Unlike the other forwards, no fragment is passed, because the proxy finds the
            // callback by request code alone.
            proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        FormFragmentProxy proxy = getProxy();
        if (null != proxy) {
            proxy.onStop(this);
        }
    }

    /**
     * Returns the cached proxy, or asks getFragmentProxy, which needs an attached activity, an
     * arguments bundle and a registered form; any missing piece gives null.
     */
    private @Nullable
    FormFragmentProxy getProxy() {
        if (null == proxy) {
            proxy = FormFragmentProxy.getFragmentProxy(this);
        }
        return proxy;
    }
}
