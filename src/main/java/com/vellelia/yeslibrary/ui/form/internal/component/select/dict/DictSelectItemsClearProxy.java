/*
 * Wraps a message dialog that asks whether to clear the selected items. It is built once in the
 * constructor, with cancel and OK buttons whose click handlers come from the listener. show
 * displays it against the stored activity, and dismiss closes it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;

public class DictSelectItemsClearProxy {
    AppCompatActivity activity;
    private final BaseDialog BaseDialog;

    public DictSelectItemsClearProxy(OnDialogClickListener mOnDialogClickListener, AppCompatActivity context) {
        this.activity = context;
        BaseDialog = new BaseDialog();
        // The listener's handler methods are called here, during construction, before the caller
        // can have stored this proxy; the handlers must therefore look the proxy up only when
        // clicked.
        BaseDialog.build(context, DialogType.MESSAGE)
                .setMessage(R.string.dict_select_items_clear_dialog_text)
                .setCancelButton(R.string.select_pop_cancel, mOnDialogClickListener.onCancelClick())
                .setYesButton(R.string.select_pop_ok, mOnDialogClickListener.onOkClick());
    }

    public void dismiss() {
        BaseDialog.dismiss();
    }

    public void show() {
        BaseDialog.show(activity);
    }

    interface OnDialogClickListener {
        View.OnClickListener onOkClick();

        View.OnClickListener onCancelClick();
    }
}
