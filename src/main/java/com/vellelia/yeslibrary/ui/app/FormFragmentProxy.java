/*
 * Carries the per-form behaviour behind FormFragment. It builds a root frame around the form's own
 * view and loads the form meta once the view exists. It binds the form to the fragment while
 * started and visible, and unbinds it when hidden or stopped. It also keeps request-code maps for
 * activity and permission results, a newest-first list of dismissable windows keyed by string, a
 * popup size read once from the form's meta body, and back-key handling with a double-press guard.
 * The instance onCreate must run before results, callbacks or windows are handled, since it
 * creates those collections and the timer.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.app.IDismissWindow;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandler;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandlerCollection;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FormFragmentProxy {
    private static final String KEY_FORM_ID = "form_id";

    /**
     * Bound to the main looper, so permission callbacks run in a later main-thread message rather
     * than inside the fragment callback.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Replaces any existing arguments with a bundle holding only the form ID; it is generic so
     * other fragment types can share the same key.
     */
    static <F extends Fragment> F setArguments(F fgm, int formID) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FORM_ID, formID);
        fgm.setArguments(bundle);
        return fgm;
    }

    /**
     * Bundle.getInt yields 0 when the key is absent, so a bundle without the form ID looks up form
     * 0.
     */
    static @Nullable
    FormFragmentProxy getFragmentProxy(Fragment fgm) {
        Activity act = fgm.getActivity();
        if (null == act)
            return null;

        Bundle bundle = fgm.getArguments();
        if (null == bundle)
            return null;

        int formID = bundle.getInt(KEY_FORM_ID);
        IForm form = DefaultApplication.getAppProxy(act).getForm(formID);
        if (null == form)
            return null;

        return form.getAndroidProxy().getProxy();
    }

    /**
     * Match-parent size plus focusability, including in touch mode, lets the root frame take
     * focus.
     */
    static FrameLayout newRootView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        getMatchParentView(layout);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        return layout;
    }

    /**
     * The flag guards popWidth and popHeight so they are read from meta only once; a null size
     * leaves the caller's default.
     */
    private boolean initPopSize = false;
    private Integer popWidth;
    private Integer popHeight;

    private final IForm form;
    /**
     * Entries stay until their callback returns true, so one callback can receive several results
     * with the same code.
     */
    private SparseArray<IActivityCallback> callbackMap;
    private SparseArray<IPermissionsCallback> permissionsMap;
    private List<IDismissWindow> windows;

    /**
     * Stays null for dialog fragments, because onCreate reads it only from the activity intent of
     * other fragments.
     */
    private Integer formType;
    private DoubleClickTimer close;
    /**
     * While this proxy dismisses windows itself, unregisterWindow returns at once, so the list
     * being iterated is never changed under the loop.
     */
    private boolean ignoreUnregisterWindow;

    public FormFragmentProxy(IForm form) {
        this.form = form;
    }

    /**
     * Must precede addCallback, addPermissionsCallback and window registration, which use the
     * collections created here.
     */
    void onCreate(Fragment fgm, Bundle savedInstanceState) {
        ProxyHelper.getFormActivity(fgm);
        this.callbackMap = new SparseArray<>();
        this.permissionsMap = new SparseArray<>();
        this.windows = new ArrayList<>();
        this.close = new DoubleClickTimer();
        // When the intent carries no form type, the start type is assumed, which enables the
        // double back press to close.
        if (!(fgm instanceof DialogFragment)) {
            this.formType = fgm.getActivity().getIntent().getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_START);
        }
    }

    static void onCreate(Fragment fgm) {
        fgm.setHasOptionsMenu(true);
    }

    /**
     * Errors from the form's createView are shown in a dialog and the empty root is still
     * returned, so the fragment always gets a view.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();

        FrameLayout layout = newRootView(context);
        TestIDUtils.setTestViewID(layout, form);

        try {
            View formView = this.form.createView(context);
            if (null != formView) {
                layout.addView(getMatchParentView(formView));
            }
        } catch (Exception e) {
            DialogHelper.showError(context, e);
        }
        return layout;
    }

    /**
     * Expects the form view as the first child of the frame built in onCreateView; loadMeta runs
     * only when that child exists.
     */
    void onViewCreated(final Fragment fgm, View view, Bundle savedInstanceState) {
        try {
            View rootView = AppProxyHelper.getFragmentRootView(view);
            if (rootView instanceof FrameLayout) {
                FrameLayout layout = (FrameLayout) rootView;
                View formView = layout.getChildAt(0);
                if (null != formView) {
                    this.form.loadMeta(formView);
                }
            }
        } catch (Exception e) {
            DialogHelper.showError(fgm.getContext(), e);
        }
    }

    void onActivityCreated(Fragment fgm, Bundle savedInstanceState) {

    }

    /**
     * A fragment started while hidden stays unbound until onHiddenChanged shows it.
     */
    void onStart(Fragment fgm) {
        if (!ViewAttrsUtils.isFragmentHidden(fgm)) {
            bindForm(this.form, fgm);
        }
    }

    void onResume(Fragment fgm) {

    }

    /**
     * Visible child fragments get the same hidden flag, so nested forms bind and unbind with their
     * parent; hidden children are left alone.
     */
    void onHiddenChanged(Fragment fgm, boolean hidden) {
        if (hidden) {
            unbindForm(this.form, fgm);
        } else {
            bindForm(this.form, fgm);
        }

        List<Fragment> fragments = fgm.getChildFragmentManager().getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (null != fragment &&
                        !fragment.isHidden()) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    void onPause(Fragment fgm) {

    }

    void onStop(Fragment fgm) {
        unbindForm(this.form, fgm);
    }

    /**
     * Each window still added is dismissed, newest first, before the list is cleared and the form
     * is destroyed.
     */
    void onDestroy(Fragment fgm) {
        this.ignoreUnregisterWindow = true;
        for (IDismissWindow w : windows) {
            if (w.isAdded())
                w.dismiss();
        }
        this.windows.clear();
        this.ignoreUnregisterWindow = false;

        this.form.destroy();
    }

    void onPrepareOptionsMenu(Fragment fgm, Menu menu) {
        NavigationBarHelper.refreshMenu(ProxyHelper.getFormActivity(fgm), this.form);
    }

    /**
     * The form is rebound on every result. The dialog-dismiss code is handled first, so it never
     * reaches callbackMap. A callback returning false stays registered.
     */
    void onActivityResult(Fragment fgm, int requestCode, int resultCode, Intent data) {
        if (IActivityCallback.REQUEST_DIALOG_FRAGMENT_DISMISS == requestCode) {
            bindForm(this.form, fgm);
            return;
        }

        bindForm(this.form, fgm);

        IActivityCallback callback = this.callbackMap.get(requestCode);
        if (null != callback) {
            if (callback.onResult(this.form, fgm, requestCode, resultCode, data)) {
                this.callbackMap.remove(requestCode);
            }
        }
    }

    /**
     * Tells the target fragment that the dialog has closed by sending a result with code -1, which
     * the target's proxy turns into rebinding its form.
     */
    void dismiss(DialogFragment fgm) {
        Fragment target = fgm.getTargetFragment();
        if (null != target) {
            target.onActivityResult(IActivityCallback.REQUEST_DIALOG_FRAGMENT_DISMISS, Activity.RESULT_OK, null);
        }
    }

    /**
     * The callback is removed before it runs and is then posted to the main handler; a code with
     * no callback is ignored.
     */
    void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        final IPermissionsCallback callback = this.permissionsMap.get(requestCode);
        if (null != callback) {
            this.permissionsMap.remove(requestCode);
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRequestPermissionsResult(permissions, grantResults);
                }
            });
        }
    }

    /**
     * Returns the code under which the callback waits; a result carrying that code reaches it
     * through onActivityResult.
     */
    public int addCallback(IActivityCallback callback) {
        int newRequestCode = AppProxyHelper.generateRequestCode();
        this.callbackMap.put(newRequestCode, callback);
        return newRequestCode;
    }

    public int addPermissionsCallback(IPermissionsCallback callback) {
        int newRequestCode = AppProxyHelper.generateRequestCode();
        this.permissionsMap.put(newRequestCode, callback);
        return newRequestCode;
    }

    /**
     * Only sizes given in meta are applied; the other dimension keeps whatever the layout params
     * already hold.
     */
    void loadWidthHeight(ViewGroup.LayoutParams lp) {
        initPopSize(this.form);

        if (null != this.popWidth) {
            lp.width = this.popWidth;
        }
        if (null != this.popHeight) {
            lp.height = this.popHeight;
        }
    }

    /**
     * Both sizes default to WRAP_CONTENT; for example, a meta width with no height gives
     * setLayout(popWidth, WRAP_CONTENT). The title is set whenever getCaption calls the consumer.
     */
    void refreshDialog(final Dialog dialog) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        initPopSize(this.form);
        if (null != this.popWidth) {
            width = this.popWidth;
        }
        if (null != this.popHeight) {
            height = this.popHeight;
        }

        Window window = dialog.getWindow();
        if (null != window) {
            window.setLayout(width, height);
        }

        this.form.getCaption(new Consumer<String>() {
            @Override
            public void accept(String s) {
                dialog.setTitle(s);
            }
        });
    }

    /**
     * Only ACTION_DOWN is handled. While a progress indicator shows, false is returned so the key
     * passes on. A back press is always consumed, whether or not the form closes.
     */
    public boolean onKey(Context context, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        IActivityProgress progress = this.form.getAndroidProxy().getProgress();
        if (null != progress && progress.isShow()) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MetaKeyHandlerCollection keyHandlerCollection = this.form.getMetaForm().getKeyHandlerCollection();
                boolean hasEvent = false;
                if (null != keyHandlerCollection) {
                    // Each back-key handler is queued as its own chain task; if any script was
                    // added, the default close below is skipped.
                    for (MetaKeyHandler keyHandler : keyHandlerCollection) {
                        // key handler type 4: back key
                        if (keyHandler.getType() == 4) {
                            ChainTaskQueueEntry task = ChainTaskQueueEntry.newInstance(this.form.getView());
                            task.setForm(this.form);

                            if (task.addBaseScript(keyHandler, null, null)) {
                                hasEvent = true;
                            }

                            task.post();
                        }
                    }
                }
                // For example, a start-type form with no handler closes only on a second press
                // within 3000 ms; the first press shows a toast instead.
                if (!hasEvent) {
                    // form type EXTRA_FORM_TYPE_START requires a second back press within the
                    // timeout to close
                    if (null != this.formType && this.formType == AppInnerInterface.EXTRA_FORM_TYPE_START) {
                        if (this.close.close()) {
                            this.form.fireClose();
                        } else {
                            Toast.makeText(context, R.string.message_double_click_back, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        this.form.fireClose();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Any window with the same key is dismissed first, and the new one goes to the front, so
     * dismissal runs newest first.
     */
    public void registerWindow(String key, IDismissWindow window) {
        this.dismissWindow(key);
        this.windows.add(0, window);
    }

    /**
     * Removes only the first window with a matching key and does not dismiss it.
     */
    public void unregisterWindow(String key) {
        if (this.ignoreUnregisterWindow)
            return;

        Iterator<IDismissWindow> it = this.windows.iterator();
        for (; it.hasNext(); ) {
            IDismissWindow window = it.next();
            if (window.getKey().equals(key)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * Dismisses and removes only the first match; the flag stays set during dismiss so
     * unregisterWindow leaves the list alone.
     */
    public void dismissWindow(String key) {
        this.ignoreUnregisterWindow = true;
        Iterator<IDismissWindow> it = this.windows.iterator();
        for (; it.hasNext(); ) {
            IDismissWindow window = it.next();
            if (window.getKey().equals(key)) {
                window.dismiss();
                it.remove();
                break;
            }
        }
        this.ignoreUnregisterWindow = false;
    }

    /**
     * Unlike onDestroy, this dismisses each window without checking isAdded.
     */
    public void dismissAllWindows() {
        this.ignoreUnregisterWindow = true;
        Iterator<IDismissWindow> it = this.windows.iterator();
        for (; it.hasNext(); ) {
            IDismissWindow window = it.next();
            window.dismiss();
            it.remove();
        }
        this.ignoreUnregisterWindow = false;
    }

    /**
     * Returns the live list, so changes made by the caller affect the proxy.
     */
    public List<IDismissWindow> getWindows() {
        return this.windows;
    }

    /**
     * Does nothing unless the form currently holds a fragment; the repeat flag is set on the form
     * before it is rebound.
     */
    public void refreshForm(boolean repeatDoOnLoad) {
        Fragment fgm = form.getAndroidProxy().getFragment();
        if (null != fgm) {
            if (repeatDoOnLoad) {
                form.needRepeatDoOnLoad();
            }
            bindForm(form, fgm);
        }
    }

    /**
     * Meta is read only once per proxy, so later changes to the meta body's popup sizes are not
     * seen.
     */
    private void initPopSize(IForm form) {
        if (this.initPopSize)
            return;

        MetaBody body = form.getMetaForm().getMetaBody();
        this.popWidth = ViewAttrsUtils.getSize(body.getPopWidth());
        this.popHeight = ViewAttrsUtils.getSize(body.getPopHeight());
        this.initPopSize = true;
    }

    /**
     * An existing params object, including any subclass fields such as margins, is kept, and only
     * its width and height are changed.
     */
    private static View getMatchParentView(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        v.setLayoutParams(lp);

        return v;
    }

    private void bindForm(IForm form, Fragment fgm) {
        form.bindFragment(fgm);
    }

    private void unbindForm(IForm form, Fragment fgm) {
        form.unBindFragment(fgm);
    }

    /**
     * The first close() call arms the flag for 3000 ms and returns false; any call within that
     * time returns true. Since true does not clear the flag, later presses also return true until
     * the timeout.
     */
    private class DoubleClickTimer {
        private volatile boolean clickAgain = false;
        private Handler timer = new Handler(Looper.getMainLooper());

        public boolean close() {
            if (this.clickAgain) {
                return true;
            }

            this.clickAgain = true;
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DoubleClickTimer.this.clickAgain = false;
                }
            }, 3000);

            return false;
        }
    }
}
