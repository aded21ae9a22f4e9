/*
 * Shows a dialog of share targets for a form link. newInstance packs the form id and share values
 * into the fragment arguments; onCreate reads them back, finds the form through the app proxy and
 * builds the link once; onCreateDialog then adds one clickable row per target. Each target sends a
 * text intent through start, which dismisses the dialog only when the launch succeeds.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

/**
 * The ShareForm dialog: lets the user share a link to a form (shareFormKey, document shareOid) to
 * WeChat, when installed, or to any app that takes text. The link is the server address with the
 * form key and oid as query parameters. Choosing a target does not close the dialog by itself; a
 * target closes it once its share was handed on.
 */
public class ShareFormSelectDialogFragment extends DialogFragment {
    /**
     * These argument keys are written by newBundle and read back in onCreate, so a key changed in
     * one place must change in the other.
     */
    private static final String ARG_FORM_ID = "form_id";
    private static final String ARG_FORM_KEY = "share_form_key";
    private static final String ARG_OID = "share_oid";
    private static final String ARG_ONLY_TEXT = "only_text";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_THUMB_IMAGE = "thumb_image";
    /**
     * The share activity named next is inside this package and is addressed by class name, so the
     * intent skips the system chooser.
     */
    private static final String WEI_XIN_PACKAGE = "com.tencent.mm";
    private static final String WEI_XIN_SHARE_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    protected IForm form;
    protected String shareFormKey;
    protected long shareOid;
    protected boolean onlyText;
    protected String title;
    protected String description;
    protected String thumbImage;
    protected String shareFormUrl;

    /**
     * Fragment arguments are kept when the system re-creates the fragment, so the values travel in
     * a Bundle rather than through fields set here.
     */
    public static ShareFormSelectDialogFragment newInstance(IForm form, String shareFormKey, long shareOid, boolean onlyText, String title, String description, String thumbImage) {
        ShareFormSelectDialogFragment fragment = new ShareFormSelectDialogFragment();
        fragment.setArguments(newBundle(form, shareFormKey, shareOid, onlyText, title, description, thumbImage));
        return fragment;
    }

    protected static Bundle newBundle(IForm form, String shareFormKey, long shareOid, boolean onlyText, String title, String description, String thumbImage) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_FORM_ID, form.getId());
        bundle.putString(ARG_FORM_KEY, shareFormKey);
        bundle.putLong(ARG_OID, shareOid);
        bundle.putBoolean(ARG_ONLY_TEXT, onlyText);
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_DESCRIPTION, description);
        bundle.putString(ARG_THUMB_IMAGE, thumbImage);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        IAppProxy appProxy = DefaultApplication.getAppProxy(requireContext());
        form = appProxy.getForm(args.getInt(ARG_FORM_ID));
        shareFormKey = args.getString(ARG_FORM_KEY);
        // newBundle always writes this key, so the -1 fallback applies only to arguments built
        // some other way.
        shareOid = args.getLong(ARG_OID, -1L);
        onlyText = args.getBoolean(ARG_ONLY_TEXT);
        title = args.getString(ARG_TITLE);
        description = args.getString(ARG_DESCRIPTION);
        thumbImage = args.getString(ARG_THUMB_IMAGE);
        // Uri.Builder encodes each value and adds it after any query the server address already
        // has; a key of A&B is written as A%26B, and oid 7 as 7.
        shareFormUrl = Uri.parse(appProxy.getAppData().getUrl()).buildUpon()
                .appendQueryParameter("formKey", shareFormKey)
                .appendQueryParameter("oid", String.valueOf(shareOid)).build().toString();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels: at density 2.0 it gives 32, and the cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        // The WeChat row is listed only when the package lookup succeeds, and this is checked each
        // time the dialog is built.
        if (supportWeiXinShare(context)) {
            addTarget(layout, padding, R.string.share_form_weixin, "WeiXin", () -> shareWeiXin(context, onlyText));
        }
        // This row is added without a condition, so the dialog always offers at least one target.
        addTarget(layout, padding, R.string.share_form_other, "Other", () -> shareOther(context));
        return new AlertDialog.Builder(context).setTitle(R.string.share_form_title).setView(layout)
                .setNegativeButton(R.string.cancel, null).create();
    }

    private void addTarget(LinearLayout layout, int padding, int text, String testID, Runnable action) {
        TextView tv = new TextView(layout.getContext());
        tv.setText(text);
        tv.setPadding(padding, padding, padding, padding);
        // Clicking only runs the action; the dialog stays open unless start later dismisses it.
        tv.setOnClickListener(v -> action.run());
        TestIDUtils.setTestViewID(tv, "ShareForm", testID);
        layout.addView(tv);
    }

    /**
     * The text of a share: title, description and (unless text only) the link, one per line,
     * empty parts left out.
     */
    protected String shareText(boolean onlyText) {
        StringBuilder sb = new StringBuilder();
        // Null and empty parts are dropped, and a newline goes only between kept parts: title T,
        // an empty description and link L give T and L on two lines, and with onlyText just T.
        for (String part : new String[]{title, description, onlyText ? null : shareFormUrl}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() == 0 ? "" : "\n").append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Hands the share text to WeChat's own share screen.
     */
    protected void shareWeiXin(Context context, boolean onlyText) {
        // The fixed class name means only that activity can receive the intent; if it cannot be
        // found, startActivity throws ActivityNotFoundException, which start catches.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareText(onlyText))
                .setClassName(WEI_XIN_PACKAGE, WEI_XIN_SHARE_UI);
        start(context, intent);
    }

    /**
     * True when WeChat is installed.
     */
    protected boolean supportWeiXinShare(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEI_XIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void shareOther(Context context) {
        // This reads the onlyText field, the same value the WeChat row passes in as an argument.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareText(onlyText));
        start(context, Intent.createChooser(intent, context.getString(R.string.share_form_title)));
    }

    private void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            // This runs only after startActivity returns, so a failed launch leaves the dialog
            // open for another choice.
            dismiss();
        } catch (ActivityNotFoundException e) {
            DialogHelper.showError(getActivity(), e);
        }
    }
}
