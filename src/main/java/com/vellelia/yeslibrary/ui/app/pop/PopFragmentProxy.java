/*
 * Chooses the content handler for a pop-up host fragment and passes every lifecycle callback on to
 * it. onCreate reads EXTRA_TYPE from the fragment's arguments (and EXTRA_EDIT_TYPE for
 * TYPE_POP_VIEW) and creates the matching IPopFragmentProxy implementation; each later method
 * forwards its call unchanged. The handler lives in one field that only onCreate assigns, so all
 * other methods depend on onCreate having run. onCreateView also turns off the title bar when the
 * host is a DialogFragment.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.ui.form.internal.component.pop.PopViewFgmProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.DictFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.DictSelectFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.SelectItemFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.toolbar.ToolBarFragmentProxy;

class PopFragmentProxy {
    /**
     * The handler picked in onCreate; a type that matches no case leaves it unassigned.
     */
    private IPopFragmentProxy proxy;

    void onCreate(Fragment fgm, Bundle savedInstanceState) {

        // Arguments must be present; a missing type reads as -1, which matches no case.
        int type = fgm.getArguments().getInt(IPopFragmentProxy.EXTRA_TYPE, -1);
        switch (type) {
            case IPopFragmentProxy.TYPE_DATE:
                proxy = new DatePickerFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_SELECT_ITEM:
                proxy = new SelectItemFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_DICT:
                proxy = new DictFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_DICT_SELECT:
                proxy = new DictSelectFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_STEP_EDIT_SCROLL:
                proxy = new StepEditorScrollFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_TOOLBAR:
                proxy = new ToolBarFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_POP_VIEW: {
                // Only the pop-view handler takes a constructor argument: the edit style stored by
                // PopFragmentProxyHelper, or -1 when it is absent.
                int editType = fgm.getArguments().getInt(IPopFragmentProxy.EXTRA_EDIT_TYPE, -1);
                proxy = new PopViewFgmProxy(editType);
                break;
            }
        }

        // Once chosen, the handler gets the same fragment and saved state for its own setup.
        proxy.onCreate(fgm, savedInstanceState);

    }

    View onCreateView(Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = proxy.onCreateView(fgm, inflater, container, savedInstanceState);
        // requestWindowFeature has to happen before the dialog's content is set. DialogFragment
        // installs the returned view on its dialog only after onCreateView, so this is the last
        // point where the call works.
        if (fgm instanceof DialogFragment) {
            DialogFragment dialogFgm = (DialogFragment) fgm;
            Dialog dialog = dialogFgm.getDialog();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        }
        return view;
    }

    void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState) {
        proxy.onViewCreated(fgm, view, savedInstanceState);
    }

    void onActivityCreated(Fragment fgm, Bundle savedInstanceState) {
        proxy.onActivityCreated(fgm, savedInstanceState);
    }

    void onCancel(Fragment fgm, DialogInterface dialog) {
        proxy.onCancel(fgm, dialog);
    }

    void onCreateOptionsMenu(Fragment fgm, Menu menu, MenuInflater inflater) {
        proxy.onCreateOptionsMenu(fgm, menu, inflater);
    }

    boolean onOptionsItemSelected(Fragment fgm, MenuItem item) {
        return proxy.onOptionsItemSelected(fgm, item);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    void onDismiss(Fragment fgm, DialogInterface dialog) {
        proxy.onDismiss(fgm, dialog);
    }

    void onStart(Fragment fgm) {
        proxy.onStart(fgm);
    }

    void onResume(Fragment fgm) {
        proxy.onResume(fgm);
    }

    void onPause(Fragment fgm) {
        proxy.onPause(fgm);
    }

    void onStop(Fragment fgm) {
        proxy.onStop(fgm);
    }

    void onDestroy(Fragment fgm) {
        proxy.onDestroy(fgm);
    }
}
