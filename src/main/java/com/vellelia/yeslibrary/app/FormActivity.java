/*
 * Hosts one form per activity. onCreate reads the form type and animation extras from the
 * launching Intent and sets up the toolbar, progress overlay and back-press timer. onStart
 * resolves the form again and runs login, which attaches a FormFragment tagged with the form key.
 * Key events go first to the form that owns the focused view; a back press only falls through to
 * close() when no form is found. startWithCallback and onActivityResult share callbackMap, which
 * is keyed by request code.
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.app.ActivityProgressImpl;
import com.vellelia.yeslibrary.ui.app.FormFragment;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.util.AnimHelper;
import com.vellelia.yeslibrary.ui.util.TransitionAnimDef;

import java.lang.reflect.Field;

public class FormActivity extends AfterInitActivity {
    public static final String TAG = "FormActivity";
    /**
     * Filled by startWithCallback and keyed by request code. An entry stays until its onResult
     * returns true, so one callback can take several results under the same code.
     */
    private SparseArray<IFormActivityCallback> callbackMap;
    private ActivityProgressImpl progressImpl;
    /**
     * When non-null, this overrides progressImpl in getProgress. When null, the built-in overlay
     * is used.
     */
    private IActivityProgress customProgress;
    private Toolbar toolbar;
    /**
     * Keeps its state across back presses for the whole activity. close() consults it only for
     * start-type forms.
     */
    private DoubleClickTimer close;
    private int formType;
    private String animType;

    static {
        // Runs once when the class loads, so compat vector drawables from resources are enabled
        // before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i(TAG, "onRestart");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate");
        setContentView(R.layout.activity_form);
        Intent intent = getIntent();
        // EXTRA_FORM_TYPE_START needs back pressed twice within 3 seconds to close;
        // EXTRA_FORM_TYPE_COMMON and every other value close on the first press.
        formType = intent.getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_START);
        animType = intent.getStringExtra("act_anim_type");

        LogUtils.i(TAG, "formType=" + formType);
        callbackMap = new SparseArray<>();
        progressImpl = new ActivityProgressImpl(this);
        toolbar = findViewById(R.id.form_toolbar);
        close = new DoubleClickTimer();
        setOverflowMenuVisible();
        setSupportActionBar(toolbar);
        IForm form = getForm();
        // With no resolvable form the app is restarted and onCreate returns early, so the progress
        // view setup below is skipped.
        if (form == null) {
            AppProxyHelper.restartApp(this);
            return;
        }
        View progress = findViewById(R.id.form_progress_layout);

        TestIDUtils.setTestViewID(progress, "$Progress");
        // In preview mode the built-in overlay is dismissed at once instead of waiting.
        if (DefaultApplication.getAppProxy(this).isPreview()) {
            progressImpl.dismiss(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
        final IForm form = getForm();
        if (form == null) {
            AppProxyHelper.restartApp(this);
            return;
        }
        // login runs on every start, including after onRestart. Its success runnable adds a
        // fragment only when none with the form's key exists, so repeated starts do not stack
        // fragments.
        login(form);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses whichever overlay getProgress selects, custom or built-in, without delay.
        getProgress().dismiss(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes that did not come from startWithCallback find no entry and get only the
        // superclass handling.
        IFormActivityCallback callback = callbackMap.get(requestCode);
        if (callback != null) {
            if (callback.onResult(this, requestCode, resultCode, data)) {
                callbackMap.remove(requestCode);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The form's proxy result is returned as is. The back handling below is reached only when
        // neither the focused view nor getForm yields a form.
        IForm form = getCurrentFocusForm();
        if (form != null) {
            return form.getAndroidProxy().getProxy().onKey(this, keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public int startWithCallback(Intent intent, IFormActivityCallback callback) {
        // The callback is stored before startActivityForResult so that onActivityResult can find
        // it. The code is returned so the caller can match it later.
        int requestCode = AppProxyHelper.generateRequestCode();
        callbackMap.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
        return requestCode;
    }

    public interface IFormActivityCallback {
        boolean onResult(FormActivity activity, int requestCode, int resultCode, Intent data);
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect for this exit because it is called right after
        // finish. A null or empty animType keeps the default transition.
        super.finish();
        if (!TextUtils.isEmpty(animType)) {
            TransitionAnimDef anim = AnimHelper.getTransitionAnimDef(animType);
            overridePendingTransition(anim.parentEndAnim, anim.endAnim);
        }
    }

    public IActivityProgress getProgress() {
        return customProgress == null ? progressImpl : customProgress;
    }

    public void setProgress(@Nullable IActivityProgress progress) {
        customProgress = progress;
        // A custom overlay hides the built-in bar. Passing null switches getProgress back to
        // progressImpl but does not make its bar visible again here.
        if (progress != null) {
            progressImpl.setBarVisible(false);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void close() {
        // Back presses are ignored while the active overlay is showing.
        if (getProgress().isShow()) {
            return;
        }
        switch (formType) {
            case AppInnerInterface.EXTRA_FORM_TYPE_START:
                // The first press shows a toast and arms a 3000 ms window, and a second press
                // inside it finishes. For example, presses at 0 s and 2 s finish the activity.
                // Presses at 0 s and 4 s show the toast twice, because the flag resets at 3 s.
                if (close.close()) {
                    finish();
                } else {
                    Toast.makeText(this, R.string.message_double_click_back, Toast.LENGTH_SHORT).show();
                }
                break;
            case AppInnerInterface.EXTRA_FORM_TYPE_COMMON:
                finish();
                break;
            default:
                finish();
        }
    }

    private class DoubleClickTimer {
        /**
         * Set on the first press and cleared by a runnable posted to the main looper. It is
         * volatile so every thread sees the latest value.
         */
        private volatile boolean clickAgain = false;
        private Handler timer;

        public DoubleClickTimer() {
            this.timer = new Handler(Looper.getMainLooper());
        }

        public boolean close() {
            // While armed, further presses return true without posting again. Each call that
            // returns false posts exactly one reset.
            if (clickAgain) {
                return true;
            }
            clickAgain = true;
            timer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickAgain = false;
                }
            }, 3000);
            return false;
        }
    }

    private void gesturesFinish() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // The listener returns true for every event, so it consumes all touches that reach the
        // decor view.
        decor.setOnTouchListener(new View.OnTouchListener() {
            float mPosX;
            float mPosY;
            float mCurPosX;
            float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:

                        // A finish needs the last move's x to be greater than the down x and a
                        // vertical distance over 40 px. For example, down at (100,200) and move to
                        // (150,260) gives dx 50 and dy 60, so the activity finishes.
                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosY - mPosY) > 40)) {
                              finish();
                        }
                        break;
                }

                return true;
            }
        });
    }

    private void setOverflowMenuVisible() {

        // Hide the permanent menu key flag so the overflow menu is shown on API 11-18
        if (android.os.Build.VERSION.SDK_INT < 19 && android.os.Build.VERSION.SDK_INT >= 11) {
            try {

                ViewConfiguration config = ViewConfiguration.get(this);
                // This reflects on the ViewConfiguration singleton. Any exception, such as a
                // missing field, is logged and the menu is left as it was.
                Field menuKeyField = config.getClass().getDeclaredField("sHasPermanentMenuKey");
                if (menuKeyField != null) {
                    menuKeyField.setAccessible(true);
                    menuKeyField.setBoolean(config, false);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    private void login(final IForm form) {
        // The first runnable adds the form's fragment. The second destroys the form only when no
        // fragment with its key is attached, and then always finishes the activity.
        new LoginCallback(this, form, new Runnable() {
            @Override
            public void run() {
                FragmentManager fm = getSupportFragmentManager();
                String tag = form.getKey();
                // The fragment tag is the form key, so an existing fragment for this form is
                // reused and left untouched.
                Fragment fgm = fm.findFragmentByTag(tag);
                if (fgm == null) {
                    fgm = FormFragment.newInstance(form.getId());
                    fm.beginTransaction().add(R.id.form_fragment, fgm, tag).commit();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (getSupportFragmentManager().findFragmentByTag(form.getKey()) == null) {
                    form.destroy();
                }
                finish();
            }
        });
    }

    @Nullable
    private IForm getFormByView(View view) {
        // Walks up the parent chain until some view has an Integer tag under R.id.form_id, then
        // looks up that id in the app proxy. If the proxy returns null for the id, the search
        // stops without checking higher ancestors. It also returns null when it reaches a parent
        // that is not a ViewGroup.
        Object formIdObject = view.getTag(R.id.form_id);
        if (formIdObject instanceof Integer) {
            int formId = (int) formIdObject;
            return DefaultApplication.getAppProxy(this).getForm(formId);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return getFormByView((ViewGroup) parent);
        }
        return null;
    }

    @Nullable
    private IForm getCurrentFocusForm() {
        // Falls back to getForm when nothing has focus or no ancestor carries a form id.
        IForm currentFocusForm = null;
        View focusView = getCurrentFocus();
        if (focusView != null) {
            currentFocusForm = getFormByView(focusView);
        }
        if (currentFocusForm == null) {
            currentFocusForm = getForm();
        }
        return currentFocusForm;
    }

    @Override
    protected boolean isOffLine() {
        // The form's metadata decides offline mode. The superclass answer is used only when no
        // form resolves.
        IForm form = getForm();
        if (form != null) {
            return form.getMetaForm().isOffLine();
        }
        return super.isOffLine();
    }
}
