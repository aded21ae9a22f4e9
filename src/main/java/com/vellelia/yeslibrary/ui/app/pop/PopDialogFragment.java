/*
 * Shows pop-up content as a centered dialog, forwarding each fragment callback to a
 * PopFragmentProxy that picks the content handler from the EXTRA_TYPE argument. onCreate must run
 * first because it creates the proxy. In onViewCreated the dialog gets its animation and
 * background before the handler's own onViewCreated runs, so the handler can still change either
 * one. The class also serves as a key listener that consumes Back.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.anim.PopAnim;

public class PopDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    private PopFragmentProxy proxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new PopFragmentProxy();
        proxy.onCreate(this, savedInstanceState);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();


        //动画
        Bundle bundle = getArguments();
        // Without arguments the animation step is skipped, but the window background below is
        // still applied.
        if (bundle != null) {
            String popAnim = bundle.getString(IPopFragmentProxy.EXTRA_POP_ANIM);
            PopAnim.setPopAnim(popAnim, dialog);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default window background with the library's pop_dialog_bg drawable.
            window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
        }

        // Runs last, so the handler sees a window that has already been styled.
        proxy.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        proxy.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        proxy.onCancel(this, dialog);
    }

    /**
     * Returning true for Back consumes the key, so Back does not close the dialog. Every other key
     * returns false and gets default handling. This only takes effect where the fragment is
     * registered as the dialog's OnKeyListener.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        proxy.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        proxy.onDismiss(this, dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        proxy.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        proxy.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        proxy.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        proxy.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        proxy.onDestroy(this);
    }
}
