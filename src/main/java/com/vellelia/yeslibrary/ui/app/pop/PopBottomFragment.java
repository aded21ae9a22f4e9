/*
 * Shows pop-up content as a Material bottom sheet by forwarding each fragment callback to a
 * PopFragmentProxy, which picks the content handler from the EXTRA_TYPE argument. The proxy is
 * only created in onCreate, so every later callback relies on onCreate having run first. After the
 * handler has seen the created view, the sheet's dialog gets the animation named by
 * EXTRA_POP_ANIM.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.anim.PopAnim;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PopBottomFragment extends BottomSheetDialogFragment {
    /**
     * Created in onCreate and kept for the fragment's lifetime; it holds the handler chosen from
     * the arguments.
     */
    private PopFragmentProxy proxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new PopFragmentProxy();
        proxy.onCreate(this, savedInstanceState);
    }

    /**
     * The proxy builds the handler's view and, because this is a DialogFragment, also asks the
     * dialog for no title bar.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        proxy.onViewCreated(this, view, savedInstanceState);

        // Arguments are read without a null check, so this host needs them set before it is shown,
        // as PopFragmentProxyHelper does.
        String popAnim = getArguments().getString(IPopFragmentProxy.EXTRA_POP_ANIM);
        PopAnim.setPopAnim(popAnim, getDialog());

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler sees the result before the superclass does; PopDropDownFragment uses the
        // opposite order.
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
