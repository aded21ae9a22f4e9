/*
 * Builds and shows a confirmation dialog from the confirm_view layout: a title, a message and
 * three buttons, styled by CSS keys chosen by dialog type. Calls must follow this order: build,
 * then any chained setters, then show. Before build, every view and the dialog are null and the
 * setters do nothing. A static list records the types of shown dialogs and is shared by all
 * instances. Once an ERROR dialog is recorded, show refuses further dialogs until some dialog is
 * dismissed, which empties the list.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;

import java.util.ArrayList;

public class BaseDialog {
    public AppCompatTextView title;
    public AppCompatTextView message;
    public AppCompatTextView cancel;
    public AppCompatTextView yes;
    public AppCompatTextView no;

    /**
     * Inflated with no parent in build and handed to the AlertDialog builder as its whole content.
     */
    LinearLayoutCompat rootView;
    private AlertDialog alertDialog;
    public Activity context;

    /**
     * Shared by every instance. It collects the type of each dialog passed to show and is cleared
     * entirely when any of them is dismissed.
     */
    private static ArrayList<DialogType> tag = new ArrayList<DialogType>();

    private DialogType dialogType;

    /**
     * Does nothing before build, since the dialog is only created there.
     */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Inflates the layout, finds the five text views and applies the type's styles. It then
     * creates the dialog and tags it and each view with test ids. Styling happens here, so setters
     * chained afterwards act on views that are already styled.
     */
    public BaseDialog build(Activity context, DialogType dialogType) {
        this.context = context;
        rootView = (LinearLayoutCompat) LayoutInflater.from(context).inflate(R.layout.confirm_view, null);
        title = (AppCompatTextView) rootView.findViewById(R.id.confirm_title);
        message = (AppCompatTextView) rootView.findViewById(R.id.confirm_message);
        cancel = (AppCompatTextView) rootView.findViewById(R.id.confirm_cancel);
        yes = (AppCompatTextView) rootView.findViewById(R.id.confirm_yes);
        no = (AppCompatTextView) rootView.findViewById(R.id.confirm_no);

        this.loadItemCss(dialogType);

        this.dialogType = dialogType;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        alertDialog = builder.create();
        TestIDUtils.setTestViewID(alertDialog, "$Dialog");
        TestIDUtils.setTestViewID(title, "$Dialog", "Title");
        TestIDUtils.setTestViewID(message, "$Dialog", "Message");
        TestIDUtils.setTestViewID(cancel, "$Dialog", "Cancel");
        TestIDUtils.setTestViewID(yes, "$Dialog", "Yes");
        TestIDUtils.setTestViewID(no, "$Dialog", "No");
        return this;
    }

    /**
     * Resolves the style entries for the given key and applies the base view part through the
     * app's resource manager. For text views it also applies the text part, with TOP and START as
     * the default gravities.
     */
    private void loadCss(View view, String tag) throws Exception {
        AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(context, tag);
        CSSViewInfo ViewInfo = CSSAttrsHelper.newBaseViewInfo(DefaultApplication.getAppProxy(context).getResourceManager(), attrsMap);
        CSSAttrsHelper.loadBaseViewInfo(view, ViewInfo, false);

        if (view instanceof TextView) {
            CSSTextInfo TextInfo = CSSAttrsHelper.newTextInfo(attrsMap, Gravity.TOP, Gravity.START);
            CSSAttrsHelper.loadTextInfo((TextView) view, TextInfo);
        }
    }

    /**
     * MESSAGE styles all five views; ERROR styles only the message and the yes button; any other
     * type applies nothing. All calls share one try block, so an exception from one view is logged
     * and the views after it stay unstyled. A null type also lands in the catch, because switching
     * on a null enum throws.
     */
    private void loadItemCss(DialogType dialogType) {
        try {
            switch (dialogType) {
                case MESSAGE:
                    loadCss(title, "message-dialog-title");
                    loadCss(message, "message-dialog-message");
                    loadCss(yes, "message-dialog-yes-button");
                    loadCss(no, "message-dialog-no-button");
                    loadCss(cancel, "message-dialog-cancel-button");
                    break;
                case ERROR:
                    loadCss(message, "error-dialog-message");
                    loadCss(yes, "error-dialog-confirm-button");
                    break;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Makes the button visible and sets its text and click listener. The null check turns this
     * into a no-op before build. The other setters below follow the same pattern and return this
     * for chaining.
     */
    public BaseDialog setYesButton(String text, View.OnClickListener onClickListener) {
        if (yes != null) {
            yes.setVisibility(View.VISIBLE);
            yes.setText(text);
            yes.setOnClickListener(onClickListener);
        }
        return this;
    }

    public BaseDialog setYesButton(int resid, View.OnClickListener onClickListener) {
        if (yes != null) {
            yes.setVisibility(View.VISIBLE);
            yes.setText(resid);
            yes.setOnClickListener(onClickListener);
        }
        return this;
    }

    public BaseDialog setNoButton(String text, View.OnClickListener onClickListener) {
        if (no != null) {
            no.setVisibility(View.VISIBLE);
            no.setText(text);
            no.setOnClickListener(onClickListener);
        }
        return this;
    }

    public BaseDialog setNoButton(int resid, View.OnClickListener onClickListener) {
        if (no != null) {
            no.setVisibility(View.VISIBLE);
            no.setText(resid);
            no.setOnClickListener(onClickListener);
        }
        return this;
    }

    public BaseDialog setCancelButton(String text, View.OnClickListener onClickListener) {
        if (cancel != null) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(text);
            cancel.setOnClickListener(onClickListener);
        }
        return this;
    }

    public BaseDialog setCancelButton(int resid, View.OnClickListener onClickListener) {
        if (cancel != null) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(resid);
            cancel.setOnClickListener(onClickListener);
        }
        return this;
    }

    public BaseDialog setTitle(String text) {
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }
        return this;
    }

    public BaseDialog setTitle(int resid) {
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(resid);
        }
        return this;
    }

    public BaseDialog setMessage(String text) {
        if (message != null) {
            message.setVisibility(View.VISIBLE);
            message.setText(text);
        }
        return this;
    }

    public BaseDialog setMessage(int resid) {
        if (message != null) {
            message.setVisibility(View.VISIBLE);
            message.setText(resid);
        }
        return this;
    }

    /**
     * Only takes effect after build; before that the listener is dropped.
     */
    public BaseDialog setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        if (alertDialog != null) {
            alertDialog.setOnCancelListener(listener);
        }
        return this;
    }

    /**
     * Requires build to have run first, because alertDialog is used below without a null check.
     */
    public void show(Activity context) {
        // Skips showing into an activity that is finishing.
        if (context.isFinishing()) {
            return;
        }
        // Locks on Object.class, a monitor shared across the whole process, around the
        // check-then-add on the static list. For example, while an ERROR dialog is recorded, a
        // second show call of any type returns here without showing.
        synchronized (Object.class) {
            if (tag.contains(DialogType.ERROR)) return;
            tag.add(dialogType);
        }
        // Set on every show. Dismissing any dialog clears the list for all types, not just its own
        // entry.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tag.clear();
            }
        });
        // The sizing below happens after show, on the dialog's existing window.
        alertDialog.show();
        WindowManager manager = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The background drawable is applied only on API 21 and later; older devices keep the
            // default dialog background.
            if (Build.VERSION.SDK_INT >= 21) {
                window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 70% of the display width, truncated to an int, so a 1080-pixel-wide
            // display gives 756 pixels. The height wraps the content.
            attributes.width = (int) ((double) width * 0.7);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(attributes);
        }
    }

    /**
     * A no-op before build.
     */
    public BaseDialog setCancelable(boolean b) {
        if (alertDialog != null) {
            alertDialog.setCancelable(b);
        }
        return this;
    }


    /**
     * Returns null until build has run.
     */
    public AlertDialog getDialog() {
        return alertDialog;
    }
}
