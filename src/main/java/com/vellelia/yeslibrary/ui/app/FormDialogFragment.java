/*
 * Hosts a form in a DialogFragment by forwarding lifecycle, menu, permission, activity-result,
 * dismiss and key callbacks to a FormFragmentProxy found for this fragment. The proxy is looked up
 * lazily and cached once found. Each forwarding callback checks it for null and otherwise does
 * only the standard DialogFragment work. Without a proxy the dialog shows an empty root view and
 * closes on the back key.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vellelia.yeslibrary.R;

public class FormDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Cached result of getProxy; while it is null, each access looks it up again through
     * FormFragmentProxy.getFragmentProxy.
     */
    @Nullable
    private FormFragmentProxy proxy = null;

    public static FormDialogFragment newInstance(int id) {
        FormDialogFragment fragment = FormFragmentProxy.setArguments(new FormDialogFragment(), id);
        // Non-cancelable means back presses and outside touches don't close the dialog on their
        // own; back is handled in onKey instead.
        fragment.setCancelable(false);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolves the proxy as soon as the fragment is attached, so a found proxy is cached
        // before onCreate runs.
        getProxy();
    }

    //生命周期的第二步
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onCreate(this, savedInstanceState);
        }
        // This static hook runs even when no proxy was found.
        FormFragmentProxy.onCreate(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            view = proxy.onCreateView(inflater, container, savedInstanceState);
            // The layout params of the proxy's view are passed to loadWidthHeight before the view
            // is returned to the framework.
            proxy.loadWidthHeight(view.getLayoutParams());
        } else {
            // Fallback so the dialog still has a content view when no proxy exists.
            view = FormFragmentProxy.newRootView(inflater.getContext());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onViewCreated(this, view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onStart(this);
        }
    }

    //被关联的activity的onCreate 方法执行完后执行该方法
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onActivityCreated(this, savedInstanceState);
        }
    }

    //fragment第四步，在activity onResume()方法之后去执行 控制fragment的展示
    @Override
    public void onResume() {
        super.onResume();
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onResume(this);
            // refreshDialog receives the live Dialog only after the proxy has handled onResume.
            proxy.refreshDialog(getDialog());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onHiddenChanged(this, hidden);
        }
    }

    //fragment第五步,在activity onPause()方法之后去执行
    @Override
    public void onPause() {
        super.onPause();
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onPause(this);
        }
    }

    //fragment第6步，在activity onStop()方法之后去执行
    @Override
    public void onStop() {
        super.onStop();
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onStop(this);
        }
    }

    //fragment第7步，在activity onDestroy()方法之后去执行
    @Override
    public void onDestroy() {
        super.onDestroy();
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onDestroy(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onPrepareOptionsMenu(this, menu);
        }
    }

    //权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature must be requested before the dialog's content is set, which happens later
        // when the fragment attaches its view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
        }
        // Routes every key event to onKey, including the back key that the non-cancelable setting
        // no longer handles.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void dismiss() {
        // The dialog is closed first and the proxy is told afterwards.
        super.dismiss();
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            proxy.dismiss(this);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        FormFragmentProxy proxy = getProxy();
        if (proxy != null) {
            // With a proxy, its result alone decides whether the key is consumed, and the back-key
            // fallback below does not run.
            return proxy.onKey(getContext(), keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Without a proxy, back closes the dialog and is reported as handled; other keys
                // pass through.
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Nullable
    private FormFragmentProxy getProxy() {
        if (proxy == null) {
            proxy = FormFragmentProxy.getFragmentProxy(this);
        }
        return proxy;
    }
}
