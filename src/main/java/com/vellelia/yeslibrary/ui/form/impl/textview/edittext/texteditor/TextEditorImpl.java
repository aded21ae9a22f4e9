/*
 * Turns the display-only editor into an editable one. The input view is inflated from a layout
 * instead of created in code, and a clear button sits after it. Focus changes of the input go to
 * one settable listener and then to any number of added ones. The clear button shows only while
 * the editor is enabled, the input has focus and holds text; the focus listener and
 * ClearTextWatcher both update it, and clicking it empties the input. Selection calls reach the
 * input only when it is an EditText.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;

import java.util.ArrayList;
import java.util.List;

public class TextEditorImpl extends TextEditorOnlyShowImpl implements IEditTextImpl {

    /**
     * Single listener set through setOnFocusChangeListener; it is notified before the added ones,
     * with the input view as the source view.
     */
    @Nullable
    private View.OnFocusChangeListener mFocusChangeListener;

    /**
     * Listeners from addOnFocusChangeListener, created on first add; duplicates are kept and each
     * copy is notified.
     */
    @Nullable
    private List<View.OnFocusChangeListener> mFocusChangeListeners;
    private AppCompatImageView clearIv;
    public TextEditorImpl(Context context) {
        super(context);
        init(context);
    }

    public TextEditorImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextEditorImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs after the superclass constructor has created inputTv through the overridden
     * newTextView, so the clear button follows the input, and a right icon created later through
     * ensureRightIcon is appended after it.
     */
    private void init(Context context) {
        this.clearIv = new AppCompatImageView(context);
        this.clearIv.setImageResource(R.drawable.text_editor_clear);
        this.clearIv.setVisibility(GONE);
        this.clearIv.setPadding(gap, 0, 0, 0);
        addView(this.clearIv, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        inputTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // All three conditions must hold; for example, gaining focus on an empty input
                // keeps the button GONE, and losing focus hides it whatever the text is.
                clearIv.setVisibility(isEnabled() && hasFocus && inputTv.getText().length() != 0 ? View.VISIBLE : View.GONE);
                if (mFocusChangeListener != null) {
                    mFocusChangeListener.onFocusChange(v, hasFocus);
                }
                if (mFocusChangeListeners != null) {
                    for (OnFocusChangeListener listener : mFocusChangeListeners) {
                        listener.onFocusChange(v, hasFocus);
                    }
                }
            }
        });

        // Added straight to inputTv rather than through addTextChangedListener, so it is not in
        // the tracked list and still fires during setText.
        inputTv.addTextChangedListener(new ClearTextWatcher());

        clearIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the text on inputTv directly, so tracked watchers are notified and, if the
                // input still has focus, ClearTextWatcher hides the button.
                inputTv.setText("");
            }
        });
    }



    @Override
    public Editable getText() {
        // The cast holds only when the inflated input keeps its text as an Editable, as an
        // EditText does.
        return (Editable) super.getText();
    }

    @Override
    TextView newTextView(Context context) {
        return (TextView)View.inflate(context, R.layout.component_texteditor, null);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener f) {
        // Replaces the one stored listener instead of registering on the container, so it hears
        // focus changes of the input, not of this view.
        this.mFocusChangeListener = f;
    }

    @Override
    public void addOnFocusChangeListener(OnFocusChangeListener f) {
        // A null listener is ignored.
        if (f != null) {
            if (this.mFocusChangeListeners == null) {
                this.mFocusChangeListeners = new ArrayList<>();
            }
            this.mFocusChangeListeners.add(f);
        }
    }

    @Override
    public void removeOnFocusChangeListener(OnFocusChangeListener f) {
        if (this.mFocusChangeListeners != null) {
            // Removes only the first matching entry; a listener that was never added is ignored.
            this.mFocusChangeListeners.remove(f);
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        // Selection is skipped silently when the inflated input is not an EditText.
        if (inputTv instanceof EditText) {
            ((EditText)inputTv).setSelection(start, stop);
        }
    }

    @Override
    public void setSelection(int index) {
        if (inputTv instanceof EditText) {
            ((EditText)inputTv).setSelection(index);
        }
    }


    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // clearIv is still null if this runs before init, such as during a superclass constructor.
        if (clearIv != null) {
            TestIDUtils.setTestViewID(this, clearIv, "Clear");
        }
    }

    private class ClearTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When unfocused or disabled, the visibility is left as the focus listener set it, so
            // changing the text of an unfocused input does not change the button.
            if (inputTv.isFocused() && isEnabled()) {
                clearIv.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
