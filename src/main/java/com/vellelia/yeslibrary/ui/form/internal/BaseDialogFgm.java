/*
 * Hosts the same confirmation layout as a dialog fragment, so it follows the fragment lifecycle
 * instead of explicit build and show calls. onCreate inflates the layout, finds the five text
 * views and reads the dialog type once. onCreateView returns that same view, and onViewCreated
 * applies the type's CSS and the window background. onStart then sizes the window to 70% of the
 * screen width. The protected setters touch the views without null checks, so subclasses may call
 * them only after onCreate has run.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;

public class BaseDialogFgm extends AppCompatDialogFragment {
    public AppCompatTextView title;
    public AppCompatTextView message;
    public AppCompatTextView cancel;
    public AppCompatTextView yes;
    public AppCompatTextView no;

    /**
     * Built in onCreate rather than onCreateView, so the views and setters are ready before the
     * fragment's view is requested.
     */
    private LinearLayoutCompat rootView;
    private DialogType dialogType;

    /**
     * Uses the same selection as BaseDialog: MESSAGE styles all five views and ERROR only the
     * message and the yes button. One exception stops the remaining calls and is logged.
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
     * Uses the host activity as its context, so it must run while the fragment is attached. The
     * styling steps match BaseDialog.loadCss.
     */
    private void loadCss(View view, String tag) throws Exception {
        FragmentActivity activity = getActivity();
        AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(activity, tag);
        CSSViewInfo ViewInfo = CSSAttrsHelper.newBaseViewInfo(DefaultApplication.getAppProxy(activity).getResourceManager(), attrsMap);
        CSSAttrsHelper.loadBaseViewInfo(view, ViewInfo, false);

        if (view instanceof TextView) {
            CSSTextInfo TextInfo = CSSAttrsHelper.newTextInfo(attrsMap, Gravity.TOP, Gravity.START);
            CSSAttrsHelper.loadTextInfo((TextView) view, TextInfo);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; onCreateView later returns it as the fragment's content.
        rootView = (LinearLayoutCompat) LayoutInflater.from(getActivity()).inflate(R.layout.confirm_view, null);
        title = (AppCompatTextView) rootView.findViewById(R.id.confirm_title);
        message = (AppCompatTextView) rootView.findViewById(R.id.confirm_message);
        cancel = (AppCompatTextView) rootView.findViewById(R.id.confirm_cancel);
        yes = (AppCompatTextView) rootView.findViewById(R.id.confirm_yes);
        no = (AppCompatTextView) rootView.findViewById(R.id.confirm_no);
        // The type is read only here, so a subclass's getDialogType override decides the styling
        // for the fragment's lifetime.
        dialogType = getDialogType();
        // Removes the title area; a theme of 0 leaves the fragment's theme unchanged.
        setStyle(STYLE_NO_TITLE, 0);
        TestIDUtils.setTestViewID(rootView, "$Dialog");
        TestIDUtils.setTestViewID(title, "$Dialog", "Title");
        TestIDUtils.setTestViewID(message, "$Dialog", "Message");
        TestIDUtils.setTestViewID(cancel, "$Dialog", "Cancel");
        TestIDUtils.setTestViewID(yes, "$Dialog", "Yes");
        TestIDUtils.setTestViewID(no, "$Dialog", "No");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling runs once the view exists and the dialog has been created, unlike BaseDialog,
        // which styles during build.
        loadItemCss(dialogType);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied on every API level here, whereas BaseDialog applies this background only
            // from API 21.
            window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
        }
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the sizing below changes an existing window. A
        // 1080-pixel display gives a 756-pixel width, and the height wraps the content. If the
        // fragment has no activity, the window keeps its default size.
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WindowManager manager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.width = (int) ((double) width * 0.7);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each setter makes its view visible, sets the text and, for buttons, the click listener, then
     * returns this for chaining. None of them checks for null, so all need onCreate to have run.
     */
    protected BaseDialogFgm setYesButton(String text, View.OnClickListener onClickListener) {
        yes.setVisibility(View.VISIBLE);
        yes.setText(text);
        yes.setOnClickListener(onClickListener);
        return this;
    }

    protected BaseDialogFgm setYesButton(int resid, View.OnClickListener onClickListener) {
        yes.setVisibility(View.VISIBLE);
        yes.setText(resid);
        yes.setOnClickListener(onClickListener);
        return this;
    }

    protected BaseDialogFgm setNoButton(String text, View.OnClickListener onClickListener) {
        no.setVisibility(View.VISIBLE);
        no.setText(text);
        no.setOnClickListener(onClickListener);
        return this;
    }

    protected BaseDialogFgm setNoButton(int resid, View.OnClickListener onClickListener) {
        no.setVisibility(View.VISIBLE);
        no.setText(resid);
        no.setOnClickListener(onClickListener);
        return this;
    }

    protected BaseDialogFgm setCancelButton(String text, View.OnClickListener onClickListener) {
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(text);
        cancel.setOnClickListener(onClickListener);
        return this;
    }

    protected BaseDialogFgm setCancelButton(int resid, View.OnClickListener onClickListener) {
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(resid);
        cancel.setOnClickListener(onClickListener);
        return this;
    }

    protected BaseDialogFgm setTitle(String text) {
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        return this;
    }

    protected BaseDialogFgm setTitle(int resid) {
        title.setVisibility(View.VISIBLE);
        title.setText(resid);
        return this;
    }

    protected BaseDialogFgm setMessage(String text) {
        message.setVisibility(View.VISIBLE);
        message.setText(text);
        return this;
    }

    protected BaseDialogFgm setMessage(int resid) {
        message.setVisibility(View.VISIBLE);
        message.setText(resid);
        return this;
    }

    /**
     * The default type read by onCreate; subclasses override it to switch to ERROR styling.
     */
    public DialogType getDialogType() {
        return DialogType.MESSAGE;
    }
}
