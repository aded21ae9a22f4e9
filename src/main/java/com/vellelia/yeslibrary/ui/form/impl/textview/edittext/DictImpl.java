/*
 * A compound form field that inflates a layout holding an input box, a lookup icon and a clear
 * icon, and forwards text, style, selection and input settings to the input box. The editable flag
 * ties the parts together: when it is false the container intercepts every touch and the lookup
 * listener moves from the icon to the container itself, and when it is true the icon holds it. The
 * text watcher and the focus callback both drive the clear icon, and each needs enabled, editable
 * and focused state to show it. Watchers added through this class are tracked so that setText can
 * change the text without notifying them.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

import java.util.ArrayList;

public class DictImpl extends LinearLayoutImpl implements IDictImpl, View.OnFocusChangeListener {

    /**
     * Combined with isEnabled: the input box is enabled only when both are true, and the clear
     * icon shows only when both are true.
     */
    private boolean editable = true;
    private EditText inputEt;
    private ImageView lookupIv;
    private ImageView clearIv;
    /**
     * Kept here instead of on the input box, because the input box's own focus listener is this
     * view; onFocusChange forwards to it after updating the clear icon.
     */
    private View.OnFocusChangeListener mFocusChangeListener;
    /**
     * Created on first use; holds only caller-added watchers, not the internal clear-icon watcher,
     * so that watcher still fires during setText.
     */
    private ArrayList<TextWatcher> mListeners;
    /**
     * Remembered so that setEditable can move the listener between the lookup icon and the whole
     * container.
     */
    private View.OnClickListener lookupClickListener;
    @Nullable
    private View.OnClickListener onClearClickListener;

    public DictImpl(Context context) {
        super(context);
        init(context);
    }

    public DictImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DictImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor in all three constructors, so inputEt and the icons
     * stay null until then; setGravity and setContentDescription check for that.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.component_dict, this);
        inputEt = findViewById(R.id.dict_input_et);
        lookupIv = findViewById(R.id.dict_lookup_iv);
        clearIv = findViewById(R.id.dict_clear_iv);

        inputEt.setOnFocusChangeListener(this);

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only update the clear icon while the input is focused and editable
                if (inputEt.isFocused() && isEnabled() && editable) {
                    // Typing the first character makes the length 1 and shows the icon, and
                    // deleting the last one makes it 0 and hides it. Nothing is hidden here when
                    // focus is lost; onFocusChange handles that.
                    clearIv.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the input box directly rather than this.setText, so tracked watchers do
                // see the clear, and the internal watcher hides the icon because the length
                // becomes 0.
                inputEt.setText("");
                if (onClearClickListener != null) {
                    onClearClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // Guards against calls that arrive before init has assigned inputEt, such as one made
        // during the superclass constructor.
        if (inputEt != null) {
            inputEt.setGravity(gravity);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The icons follow enabled alone, but the input box also needs editable, so a read-only
        // field stays untypeable when re-enabled.
        inputEt.setEnabled(enabled && editable);
        lookupIv.setEnabled(enabled);
        clearIv.setEnabled(enabled);
    }

    @Override
    public Editable getText() {
        return inputEt.getText();
    }

    @Override
    public void disableKeyboard() {
        ViewAttrsUtils.hideSystemInput(inputEt);
    }

    @Override
    public void setText(CharSequence text) {
        // Detaching the tracked watchers keeps a programmatic change from reaching them; they are
        // re-added in their original order afterwards.
        if (mListeners != null) {
            for (TextWatcher textWatcher : mListeners) {
                inputEt.removeTextChangedListener(textWatcher);
            }
        }
        inputEt.setText(text);
        if (mListeners != null) {
            for (TextWatcher textWatcher : mListeners) {
                inputEt.addTextChangedListener(textWatcher);
            }
        }
    }

    @Override
    public void setHint(CharSequence hint) {
        inputEt.setHint(hint);
    }

    @Override
    public CharSequence getHint() {
        return inputEt.getHint();
    }

    @Override
    public ColorStateList getTextColors() {
        return inputEt.getTextColors();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        inputEt.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList color) {
        inputEt.setTextColor(color);
    }

    @Override
    public TextPaint getPaint() {
        return inputEt.getPaint();
    }

    @Override
    public void setTextSize(float size) {
        inputEt.setTextSize(size);
    }

    @Override
    public void setTypeface(Typeface tf) {
        inputEt.setTypeface(tf);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        inputEt.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        inputEt.setSingleLine(singleLine);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        inputEt.setEllipsize(where);
    }

    @Override
    public void setSingleLine() {
        inputEt.setSingleLine();
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        inputEt.setOnEditorActionListener(l);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(watcher);
        inputEt.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            // Only the first matching entry is removed, so a watcher added twice stays tracked
            // once.
            int i = mListeners.indexOf(watcher);
            if (i >= 0) {
                mListeners.remove(i);
            }
        }
        inputEt.removeTextChangedListener(watcher);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener f) {
        // Not passed to the superclass, so the listener hears focus changes of the input box, not
        // of this container.
        mFocusChangeListener = f;
    }

    @Override
    public void addBadge(int number) {

    }

    @Override
    public void removeBadge() {

    }

    @Override
    public void setImeOptions(int imeOptions) {
        inputEt.setImeOptions(imeOptions);
    }

    @Override
    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        inputEt.setSelectAllOnFocus(selectAllOnFocus);
    }

    @Override
    public void setInputType(int type) {
        inputEt.setInputType(type);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        inputEt.setFilters(filters);
    }

    @Override
    public void setOnLookupClickListener(@Nullable View.OnClickListener l) {
        this.lookupClickListener = l;
        // When not editable, onInterceptTouchEvent keeps touches from reaching the icon, so the
        // container itself must carry the listener.
        if (editable) {
            lookupIv.setOnClickListener(l);
        } else {
            setOnClickListener(l);
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // The listener is moved only on a real transition, so repeating the current value keeps
        // the wiring that setOnLookupClickListener set up.
        boolean change = this.editable != editable;
        this.editable = editable;

        if (lookupClickListener != null && change) {
            if (editable) {
                setOnClickListener(null);
                lookupIv.setOnClickListener(lookupClickListener);
            } else {
                setOnClickListener(lookupClickListener);
                lookupIv.setOnClickListener(null);
            }
        }
        // While the container is disabled the input box stays disabled; a later setEnabled(true)
        // recomputes it from enabled and editable.
        if (isEnabled()) {
            inputEt.setEnabled(editable);
        }
    }

    @Override
    public void setOnClearClickListener(@Nullable OnClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepted touches go to this container's own touch handling, which is where the lookup
        // listener sits while not editable.
        return !editable // 如果不可编辑，则拦截所有事件
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With focus gained, enabled, editable and text "ab", the length is 2 and the icon shows;
        // losing focus, or empty text, hides it.
        clearIv.setVisibility(isEnabled() && editable && hasFocus && inputEt.getText().length() != 0 ? View.VISIBLE : View.GONE);
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        inputEt.setSelection(start,stop);
    }

    @Override
    public void setSelection(int index) {
        inputEt.setSelection(index);
    }

    @Override
    public void setMaxLines(int maxLines) {
        inputEt.setMaxLines(maxLines);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // The child views don't exist yet when this runs before init, so only the container's own
        // description is set then.
        if (inputEt == null) {
            return;
        }
        // Each child gets a test ID derived from this container plus a fixed suffix, so the three
        // parts can be told apart.
        TestIDUtils.setTestViewID(this, inputEt, "Input");
        TestIDUtils.setTestViewID(this, clearIv, "Clear");
        TestIDUtils.setTestViewID(this, lookupIv, "Lookup");
    }
}
