/*
 * Pop-up dialog content for a StepEditor in SCROLL mode: a wheel of numbers between the control's
 * min and max at its step, with OK and Cancel buttons. newBundle packs the form id, key and row
 * index so that onCreate can look the StepEditor up again, plus the select listener and the
 * field's current text. onCreate must run before onCreateView, which reads comp, and onCreateView
 * before onResume, which scrolls the wheel it created. OK dismisses the dialog and hands the
 * wheel's selected string to the listener; Cancel only dismisses.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.WheelView;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;

public class StepEditorScrollFragmentProxy implements IPopFragmentProxy {

    /**
     * Resolved in onCreate; onCreateView dereferences it, so it is assumed to be set by then.
     */
    private StepEditor comp;
    private WheelView wheelView;
    private static final String ON_SELECT_LISTENER = "OnSelectListener";
    private static final String CURRENT_NUMBER = "CurrentNumber";
    private String testID;

    /**
     * Called from StepEditor's touch listener; the listener must be Parcelable because it travels
     * in the fragment arguments.
     */
    public static Bundle newBundle(StepEditor comp, OnSelectListener listener, String currentNumber) {
        Bundle bundle = PopFragmentProxyHelper.newBundle(comp.getForm().getId(), comp.getKey(), comp.getRowIndex());
        bundle.putInt("type", 4);
        bundle.putParcelable(ON_SELECT_LISTENER, listener);
        bundle.putString(CURRENT_NUMBER, currentNumber);
        return bundle;
    }

    @Override
    public void onCreate(final Fragment fgm, Bundle savedInstanceState) {
        Bundle bundle = fgm.getArguments();
        comp = (StepEditor) PopFragmentProxyHelper.findComponent(fgm.getContext(), bundle);
    }

    @Override
    public View onCreateView(Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = fgm.getArguments();
        // If the arguments hold no listener, OK only dismisses the dialog.
        final OnSelectListener onSelectListener = (OnSelectListener) bundle .getParcelable(ON_SELECT_LISTENER);

        final Dialog dialog = ((DialogFragment)fgm).getDialog();
        View view = inflater.inflate(R.layout.component_step_editor_scroll, null);

        wheelView = (WheelView) view.findViewById(R.id.step_editor_scroll_wv);
        MetaStepEditor meta = comp.getMetaComp();
        // The wheel takes the same meta step, max and min that StepEditor.dataConvert uses to
        // clamp and check values.
        wheelView.setStep(meta.getStep());
        wheelView.setMax(meta.getMaxValue());
        wheelView.setMin(meta.getMinValue());

        View buttonOk = view.findViewById(R.id.step_editor_scroll_ok);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSelect runs, so the EditText is updated after
                // the popup closes.
                dialog.dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(wheelView.getSelectData());
                }
            }
        });

        View buttonCancel = view.findViewById(R.id.step_editor_scroll_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Tags the dialog view and its parts with test IDs derived from the component.
        TestIDUtils.setTestViewID(view, comp, "Dialog");
        TestIDUtils.setTestViewID(view, wheelView, "Wheel");
        TestIDUtils.setTestViewID(view, buttonCancel, "Cancel");
        TestIDUtils.setTestViewID(view, buttonOk, "OK");
        return view;
    }

    @Override
    public void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState) {
        // Expects the fragment to be a DialogFragment with a live dialog; its window gets a custom
        // background and a light 0.1 dim behind it.
        Window window = ((DialogFragment) fgm).getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.step_editor_scroll);
        }
        if (Build.VERSION.SDK_INT >= 14) {
            if (window != null) {
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * The remaining lifecycle callbacks do nothing; onOptionsItemSelected returns false, so no
     * menu item is consumed.
     */
    @Override
    public void onActivityCreated(Fragment fgm, Bundle savedInstanceState) {

    }

    @Override
    public void onCancel(Fragment fgm, DialogInterface dialog) {

    }

    @Override
    public void onCreateOptionsMenu(Fragment fgm, Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(Fragment fgm, MenuItem item) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDismiss(Fragment fgm, DialogInterface dialog) {

    }

    @Override
    public void onStart(Fragment fgm) {

    }

    @Override
    public void onPause(Fragment fgm) {

    }

    @Override
    public void onStop(Fragment fgm) {

    }

    @Override
    public void onDestroy(Fragment fgm) {

    }

    /**
     * Runs on every resume and repositions the wheel to the text captured when the popup was
     * opened, because the arguments are never updated.
     */
    @Override
    public void onResume(Fragment fgm) {
        Bundle bundle = fgm.getArguments();
        String currentNumber = bundle.getString(CURRENT_NUMBER);
        wheelView.scroll(currentNumber);
    }

    /**
     * Parcelable so that it can be stored in the arguments Bundle; it receives the wheel's
     * selection as text.
     */
    public interface OnSelectListener extends Parcelable {
        void onSelect(String selectData);
    }
}
