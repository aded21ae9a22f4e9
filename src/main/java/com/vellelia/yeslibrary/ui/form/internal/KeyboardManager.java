/*
 * Shows an in-app keyboard in a popup at the bottom of the activity for EditText inputs wired up
 * by bindTextEditor, and types its keys into whichever field is current. A touch-up on a bound
 * field, or that field gaining focus, calls show. show records the field in mCurrentEditText,
 * suppresses the system input and opens the popup on a freshly shuffled letter layout, scrolling
 * the content view up if the field would be covered. Key events from the KeyboardView arrive in
 * onKey or onText and edit the current field. Cancel, done, the back key, focus loss or unbinding
 * call hide. onDismiss then clears the current field and undoes the scroll, so shared state is
 * reset through dismissal.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 软键盘管理类
 */
public class KeyboardManager
    implements KeyboardView.OnKeyboardActionListener, PopupWindow.OnDismissListener, View.OnKeyListener, View.OnTouchListener, View.OnFocusChangeListener {

    /** 键按下时震动时长 */
    private static final int KEY_PRESS_VIBRATE_DURATION = 10;

    /**
     * Each layout is loaded once and reused; randomKeys and shiftKeys rewrite key codes and labels
     * in place, so changes carry over between showings.
     */
    private final Keyboard mLetterKeyboard;
    private final Keyboard mNumberKeyboard;
    private final Keyboard mSymbolKeyboard;

    /** 当前键盘窗口显示的输入框 */
    @Nullable
    private EditText mCurrentEditText;
    /** 当软键盘弹出时，若焦点控件被遮挡则底层界面向上偏移的距离 */
    private int mScrollDistance;
    /**
     * Stays 0 until the first showing measures and caches it, which the <= 0 check in showKeyboard
     * relies on.
     */
    private int mKeyboardWindowHeight;
    private final PopupWindow mKeyboardWindow;
    private final KeyboardView mKeyboardView;
    private final View mKeyboardWindowView;

    /**
     * The content view is what gets scrolled to uncover the field; the decor view only serves as
     * the parent for showAtLocation.
     */
    private final View mContentView;
    private final View mDecorView;

    /** 切换到字母键盘的按钮键值代码 */
    private final int mChangeLetterKeyCode;
    /** 切换到数字键盘的按钮键值代码 */
    private final int mChangeNumberKeyCode;
    /** 切换到符号键盘的按钮键值代码 */
    private final int mChangeSymbolKeyCode;

    /**
     * Reads the three switch key codes from integer resources, inflates the popup layout, and
     * registers this object as both the keyboard action listener and the popup's dismiss listener.
     */
    KeyboardManager(Activity act) {
        Resources res = act.getResources();
        mChangeLetterKeyCode = res.getInteger(R.integer.keyboard_code_change_letter);
        mChangeNumberKeyCode = res.getInteger(R.integer.keyboard_code_change_number);
        mChangeSymbolKeyCode = res.getInteger(R.integer.keyboard_code_change_symbol);

        mLetterKeyboard = new Keyboard(act, R.xml.keyboard_letter);
        mNumberKeyboard = new Keyboard(act, R.xml.keyboard_number);
        mSymbolKeyboard = new Keyboard(act, R.xml.keyboard_symbol);

        mKeyboardWindowView = View.inflate(act, R.layout.keyboard_window, null);
        mKeyboardView = mKeyboardWindowView.findViewById(R.id.keyboard_keyboard);
        ImageView iconIv = mKeyboardWindowView.findViewById(R.id.keyboard_icon_iv);
        // Failing to load the app icon only logs, and the icon view keeps whatever the layout gave
        // it.
        try {
            Drawable drawable = act.getApplicationInfo().loadIcon(act.getPackageManager());
            if (drawable != null)
                iconIv.setImageDrawable(drawable);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        TextView titleTv = mKeyboardWindowView.findViewById(R.id.keyboard_title_tv);
        mKeyboardView.setOnKeyboardActionListener(this);

        // Full width and wrap height, so the popup's real height is only known after showKeyboard
        // measures it.
        mKeyboardWindow = new PopupWindow(mKeyboardWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mKeyboardWindow.setOnDismissListener(this);

        Window window = act.getWindow();
        mDecorView = window.getDecorView();
        mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);

        TestIDUtils.setTestViewID(mKeyboardWindowView, "$SafeInput");
        TestIDUtils.setTestViewID(mKeyboardWindowView, mKeyboardView, "Keyboard");
        TestIDUtils.setTestViewID(mKeyboardWindowView, iconIv, "Icon");
        TestIDUtils.setTestViewID(mKeyboardWindowView, titleTv, "Text");
    }

    /**
     * Only EditText inputs are wired up; any other TextView is ignored. Touch and focus both lead
     * to show, and the system keyboard is suppressed up front.
     */
    public void bindTextEditor(ITextEditorImpl impl) {
        TextView textView = impl.getInputTextTv();
        if (textView instanceof EditText) {
            textView.setOnTouchListener(this);
            impl.addOnFocusChangeListener(this);

            ViewAttrsUtils.hideSystemInput(textView);
        }
    }

    /**
     * If the field being unbound is the one the keyboard is attached to, its key listener is
     * detached and the popup hidden so no further keys reach it.
     */
    public void unbindTextEditor(ITextEditorImpl impl) {
        TextView textView = impl.getInputTextTv();
        if (textView instanceof EditText) {
            textView.setOnTouchListener(null);
            impl.removeOnFocusChangeListener(this);
            if (mCurrentEditText == textView) {
                textView.setOnKeyListener(null);
                // Nulled before hide, so onDismiss skips the listener step but still restores the
                // scroll.
                mCurrentEditText = null;
                hide();
            }
        }
    }

    /**
     * Returns early for the field that is already current, so the focus event that follows a touch
     * does not reshuffle the keys. When the popup is already open, switching fields keeps the
     * layout and the existing scroll offset.
     */
    private synchronized void show(View anchorView, EditText editText) {
        if (mCurrentEditText == editText)
            return;
        if (mCurrentEditText != null)
            mCurrentEditText.setOnKeyListener(null);
        mCurrentEditText = editText;

        ViewAttrsUtils.hideSystemInput(editText);
        // This can fire onFocusChange and reach show again for the same field; that call returns
        // at once because mCurrentEditText was set just above.
        editText.requestFocus();

        if (!mKeyboardWindow.isShowing()) {
            showKeyboard(anchorView);
        }
        editText.setOnKeyListener(this);
    }

    /**
     * Each opening starts from the lower-case letter layout, un-shifting it if it was left
     * shifted, and shuffles it.
     */
    private void showKeyboard(View anchorView) {
        if (mLetterKeyboard.isShifted())
            shiftKeys(mLetterKeyboard);
        randomKeys(mLetterKeyboard);
        mKeyboardView.setKeyboard(mLetterKeyboard);
        mKeyboardWindow.showAtLocation(mDecorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (mKeyboardWindowHeight <= 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The same UNSPECIFIED spec is used for both width and height.
            mKeyboardWindowView.measure(widthSpec, widthSpec);
            mKeyboardWindowHeight = mKeyboardWindowView.getMeasuredHeight();
        }

        //若输入框被软键盘遮挡，则将content向上推
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Activity activity = ViewAttrsUtils.getActivityFromView(anchorView);
        // How far the field's bottom edge falls below the keyboard's top: field top, minus status
        // bar height, plus field height, minus (the getWindowHeight value minus keyboard height).
        // Example: top 1500, status bar 60, field 100, window 1800 and keyboard 600 give
        // 1500-60+100-1200 = 340, so the content scrolls up 340. A result of 0 or less scrolls
        // nothing.
        mScrollDistance = location[1] - ViewAttrsUtils.getStatusBarHeight(activity) + anchorView.getMeasuredHeight()
                - (ViewAttrsUtils.getWindowHeight(activity) - mKeyboardWindowHeight);
        if (mScrollDistance > 0)
            mContentView.scrollBy(0, mScrollDistance);
    }

    /**
     * Returns whether a popup was actually dismissed; the clean-up itself happens in onDismiss.
     */
    public synchronized boolean hide() {
        if (mKeyboardWindow.isShowing()) {
            mKeyboardWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onPress(int primaryCode) {
        //press vibrate
        Vibrator vibrator = (Vibrator) mKeyboardWindowView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // VibrationEffect exists from API 26; older versions use the plain duration overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(KEY_PRESS_VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(KEY_PRESS_VIBRATE_DURATION);
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        //nothing
    }

    /**
     * Edits at the selection start only, ignoring any selection end. Each switch code shuffles the
     * target layout before showing it.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (mCurrentEditText == null)
            return;
        Editable editable = mCurrentEditText.getText();
        int selectionStart = mCurrentEditText.getSelectionStart();

        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hide();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the one character before the cursor; nothing happens at position 0 or on
            // empty text.
            if (editable != null && editable.length() > 0 && selectionStart > 0) {
                editable.delete(selectionStart - 1, selectionStart);
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Shift always toggles the letter layout, whichever layout is showing;
            // invalidateAllKeys redraws the changed labels.
            shiftKeys(mLetterKeyboard);
            mKeyboardView.invalidateAllKeys();
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            EditText editText = mCurrentEditText;
            // Sends an Enter down/up pair so the field's own key handling sees it; this object's
            // key listener only consumes BACK, so Enter passes through.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            hide();
        } else if (primaryCode == mChangeLetterKeyCode) {
            // Switching back to letters keeps the current shift state.
            randomKeys(mLetterKeyboard);
            mKeyboardView.setKeyboard(mLetterKeyboard);
        } else if (primaryCode == mChangeNumberKeyCode) {
            randomKeys(mNumberKeyboard);
            mKeyboardView.setKeyboard(mNumberKeyboard);
        } else if (primaryCode == mChangeSymbolKeyCode) {
            randomKeys(mSymbolKeyboard);
            mKeyboardView.setKeyboard(mSymbolKeyboard);
        } else {
            // Example: a key with code 97 inserts "a" at the cursor.
            editable.insert(selectionStart, Character.toString((char) primaryCode));
        }
    }

    /**
     * Rebuilds the text as prefix, inserted text and suffix, then places the cursor after the
     * insertion. Example: "abcd" with the cursor at 2 and input "XY" gives "abXYcd" with the
     * cursor at 4.
     */
    @Override
    public void onText(CharSequence text) {
        if (mCurrentEditText == null)
            return;
        int start = mCurrentEditText.getSelectionStart();
        Editable editable = mCurrentEditText.getText();
        String newText = editable.subSequence(0, start).toString() + text.toString() + editable.subSequence(start, editable.length());
        mCurrentEditText.setText(newText);
        Selection.setSelection(mCurrentEditText.getText(), start + text.length());
    }

    @Override
    public void swipeLeft() {
        //nothing
    }

    @Override
    public void swipeRight() {
        //nothing
    }

    @Override
    public void swipeDown() {
        //nothing
    }

    @Override
    public void swipeUp() {
        //nothing
    }

    /**
     * Runs however the popup closes, and is where mCurrentEditText is reset and the content scroll
     * undone.
     */
    @Override
    public void onDismiss() {
        if (mCurrentEditText != null)
            mCurrentEditText.setOnKeyListener(null);
        mCurrentEditText = null;
        if (mScrollDistance > 0) {
            int dis = mScrollDistance;
            // Zeroed before scrolling back, so a later dismissal does not scroll again.
            mScrollDistance = 0;
            mContentView.scrollBy(0, -dis);
        }
    }

    /**
     * Installed only on the current field while the keyboard is attached; consumes BACK's down
     * event to close the keyboard and lets every other key through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof EditText && event.getAction() == MotionEvent.ACTION_UP)
            show(v, (EditText) v);
        // Returns false so the EditText still handles the touch itself, such as placing the
        // cursor.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v instanceof EditText)
                show(v, (EditText) v);
        } else {
            if (mCurrentEditText == v) { //当前输入框失去焦点时隐藏软键盘
                hide();
            }
        }
    }

    /**
     * Flips the shifted flag and swaps the case of each key whose label starts with an ASCII
     * letter, moving its first code by 32, the gap between ASCII lower and upper case. Example:
     * label "a" with code 97 becomes "A" with code 65. Other keys are left as they are.
     */
    private void shiftKeys(Keyboard keyboard) {
        keyboard.setShifted(!keyboard.isShifted());
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (!TextUtils.isEmpty(key.label)) {
                char c = key.label.charAt(0);
                if (c >= 'a' && c <= 'z') { //小写字母
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                } else if (c >= 'A' && c <= 'Z') { //大写字母
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        }
    }

    /**
     * Takes every key whose first code is above 32, so space and the negative control codes stay
     * put, and shuffles their code arrays and labels as pairs. Each pair is written back into the
     * same set of positions, so key geometry is unchanged and only what each position types moves.
     */
    private void randomKeys(Keyboard keyboard) {
        List<Keyboard.Key> keys = keyboard.getKeys();
        ArrayList<Integer> shuffleKeyIndexList = new ArrayList<>();
        ArrayList<Pair<int[], CharSequence>> shuffleKeys = new ArrayList<>();

        int size = keys.size();
        for (int i = 0; i < size; i++) {
            Keyboard.Key key = keys.get(i);
            int code = key.codes[0];
            if (code > 32) { //过滤控制按键及空格键
                shuffleKeyIndexList.add(i);
                shuffleKeys.add(new Pair<>(key.codes, key.label));
            }
        }
        Collections.shuffle(shuffleKeys);

        size = shuffleKeyIndexList.size();
        for (int i = 0; i < size; i++) {
            Keyboard.Key key = keys.get(shuffleKeyIndexList.get(i));
            Pair<int[], CharSequence> pair = shuffleKeys.get(i);
            key.codes = pair.first;
            key.label = pair.second;
        }
    }
}
