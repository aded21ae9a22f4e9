/*
 * Shows a prompt dialog whose buttons are picked by bit flags, and runs a script for the button
 * pressed. onCreate reads the message, the flag set and the callback string from the arguments,
 * and splits the callback string into a map keyed by option name. onViewCreated builds the buttons
 * from the flags, and onStart sizes the window. A button click or a cancel looks up the matching
 * script and pushes it onto the form's chain queue as a ChainEvalTask, using the stored evaluation
 * context and scope. Those three references are instance fields, and they must be set before
 * onCreate or the dialog dismisses itself.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.anim.PopAnim;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.util.HashMap;
import java.util.Map;

public class ConfirmDialogFgm extends BaseDialogFgm implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Argument keys that onCreate reads back: the message text, the flag set and the callback
     * string.
     */
    public static final String EXTRA_MSG = "ConfirmMessage";
    public static final String EXTRA_TYPE = "ConfirmType";
    public static final String EXTRA_CALL_BACK = "ConfirmCallBack";

    /**
     * Bit flags combined with OR into the type argument, where each set bit adds one button; for
     * example 2|4|8 = 14 shows No, Cancel and Yes.
     */
    public static final int DIALOG_OK = 2;
    public static final int DIALOG_NO = 4;
    public static final int DIALOG_CANCEL = 8;

    /**
     * Keys looked up in the split callback map; OPT_OK is used for the confirming button only when
     * there is no OPT_YES script.
     */
    public static final String OPT_CANCEL = "CANCEL";
    public static final String OPT_YES = "YES";
    public static final String OPT_NO = "NO";
    public static final String OPT_OK = "OK";

    /**
     * Context, scope and form used to run callback scripts; onCreate dismisses the dialog if any
     * of them is null.
     */
    private ViewEvalContext evalContext;
    private EvalScope evalScope;
    private IForm form;

    /**
     * Stays null when the fragment has no arguments, and then clicks and cancels run nothing; it
     * is an empty map when no callback string was given.
     */
    private Map<String, String> callBackMap = null;
    /**
     * Defaults to OK only, so a dialog with no type argument shows a single OK button.
     */
    private int type = DIALOG_OK;
    private String msg;

    public ConfirmDialogFgm newInstance(ViewEvalContext evalContext, EvalScope evalScope, IForm form, String message,
                                        int dialogType, String strCallback, String popAnim) {
        ConfirmDialogFgm fragment = new ConfirmDialogFgm();
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, message);
        args.putInt(EXTRA_TYPE, dialogType);
        args.putString(EXTRA_CALL_BACK, strCallback);
        // onViewCreated reads this back under the same key to pick the pop animation.
        args.putString("PopAnim", popAnim);
        setArguments(args);
        this.evalContext = evalContext;
        this.evalScope = evalScope;
        this.form = form;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any script is looked up, so it closes even when no script
        // matches the button.
        this.dismiss();

        if (callBackMap == null) {
            return;
        }
        String script = null;
        int id = v.getId();
        if (id == R.id.confirm_cancel) {
            script = callBackMap.get(OPT_CANCEL);
        } else if (id == R.id.confirm_no) {
            script = callBackMap.get(OPT_NO);
        } else if (id == R.id.confirm_yes) {
            script = callBackMap.get(OPT_YES);
            if (script == null) {
                //没有YES时使用OK
                script = callBackMap.get(OPT_OK);
            }
        }
        // A blank or whitespace-only script counts as no callback.
        if (script == null || TextUtils.isEmpty(script.trim())) {
            return;
        }
        // The script is queued on the form's chain queue rather than evaluated here.
        form.getChainQueue().push(new ChainEvalTask(
                form,
                this.evalContext,
                this.evalScope,
                script));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.prompt);
        setMessage(msg);
        // Tracks whether No or Cancel is present, so the confirming button reads yes next to them
        // and ok when it stands alone.
        boolean hasNotOkButton = false;
        // Mask tests: with type 6 (OK|NO), 4 & 6 is non-zero so No is added, while 8 & 6 is zero
        // so Cancel is not.
        if ((DIALOG_NO & this.type) > 0) {
            setNoButton(R.string.message_no, this);
            hasNotOkButton = true;
        }
        if ((DIALOG_CANCEL & this.type) > 0) {
            setCancelButton(R.string.message_cancel, this);
            hasNotOkButton = true;
        }
        if ((DIALOG_OK & this.type) > 0) {
            setYesButton(hasNotOkButton ? R.string.yes : R.string.ok, this);
        }
        Bundle bundle = getArguments();
        if(bundle != null) {
            PopAnim.setPopAnim(bundle.getString("PopAnim"),getDialog());
        }
        // Back presses or outside touches that cancel the dialog then reach onCancel and its
        // CANCEL script.
        getDialog().setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callBackMap == null) {
            return;
        }
        String script = null;
        // A cancel that comes without a button uses the same CANCEL script as the Cancel button.
        script = callBackMap.get(OPT_CANCEL);
        if (script == null || TextUtils.isEmpty(script.trim())) {
            return;
        }
        form.getChainQueue().push(new ChainEvalTask(
                form,
                this.evalContext,
                this.evalScope,
                script));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without these the callbacks could not run a script, so the dialog closes at once and
        // reads no arguments.
        if (evalContext == null || evalScope == null || form == null) {
            this.dismiss();
            return;
        }
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.type = bundle.getInt(EXTRA_TYPE, DIALOG_OK);
                this.msg = bundle.getString(EXTRA_MSG);
                if (bundle.containsKey(EXTRA_CALL_BACK)) {
                    String strCallBack = bundle.getString(EXTRA_CALL_BACK);
                    // The callback string becomes a map that onClick and onCancel query with the
                    // OPT_ keys.
                    callBackMap = ModalCallbackUtil.split(strCallBack, true);
                } else {
                    callBackMap = new HashMap<>();
                }
            }
        } catch (Exception e) {
            // A failure while reading the arguments is shown to the user as an error and does not
            // propagate out of onCreate.
            DialogHelper.showError(getActivity(), e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        Activity act = getActivity();
        if (act != null) {
            WindowManager manager = act.getWindowManager();
            manager.getDefaultDisplay().getMetrics(dm);
        }
        // The window is set to 70% of the screen width; a display 1080 px wide gives (int)(1080 *
        // 0.7) = 756 px.
        int width = dm.widthPixels;
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            double dwidth = 0.7;
            params.width = (int) (width * dwidth);
            window.setAttributes(params);
        }
    }

    @Override
    public DialogType getDialogType() {
        // Reports this as a message dialog rather than an error dialog.
        return DialogType.MESSAGE;
    }
}
