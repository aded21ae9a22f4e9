/*
 * Lays out a horizontal editor made of an optional left icon, an optional embedded text, the input
 * TextView and an optional right icon. Text, style, input and listener calls are passed on to the
 * input view. The constructors build only the input, through the overridable newTextView; the
 * other parts are created on demand by the ensure methods and removed again when set to null or
 * empty. Enabled state is pushed to every child, including ones added later. Watchers added
 * through this class are tracked so setText can replace the text without notifying them.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.PasswordTransformationMethodCompat;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

import java.util.ArrayList;

public class TextEditorOnlyShowImpl extends LinearLayoutImpl implements ITextEditorImpl {

    /**
     * Package-visible so the editable subclass can reach the input; created in init and not
     * replaced afterwards.
     */
    TextView inputTv;

    /**
     * Null until a right icon or the visibility toggle is requested, and null again after
     * setRightIcon(null).
     */
    AppCompatImageView rightIconIv;

    private AppCompatTextView embedTextTv;

    private AppCompatImageView leftIconIv;

    /**
     * Whether the toggle currently shows plain text; flipped by each click on the right icon.
     */
    private boolean textVisible = true;

    /**
     * Padding in pixels, 3dp, used between the icons, embedded text and input.
     */
    final int gap = MetricsUtil.dip2px(3);

    private final int inputVerticalMargin = MetricsUtil.dip2px(5);

    /**
     * Watchers added through addTextChangedListener, kept so setText can detach and reattach them;
     * null until the first add.
     */
    private ArrayList<TextWatcher> mListeners;

    public TextEditorOnlyShowImpl(Context context) {
        super(context);
        init(context);
    }

    public TextEditorOnlyShowImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextEditorOnlyShowImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inputTv = newTextView(context);
        // Weight 1 lets the input take all the width the icons and embedded text leave; the top
        // and bottom margins are 5dp each.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f);
        lp.topMargin = inputVerticalMargin;
        lp.bottomMargin = inputVerticalMargin;
        addView(inputTv, lp);
    }

    /**
     * Overridden to supply a different input view; it runs during construction, so overrides must
     * not rely on their own fields.
     */
    TextView newTextView(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // inputTv is null if this runs before init, such as from a superclass constructor.
        if (inputTv != null) {
            inputTv.setGravity(gravity);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Pushes the state to every current child; children added later are handled in addView and
        // addViewInLayout.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A child added while this view is disabled is disabled too, so icons created on demand
        // match the container.
        if (!isEnabled()) {
            child.setEnabled(false);
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean ret = super.addViewInLayout(child, index, params, preventRequestLayout);
        if (ret && !isEnabled()) {
            child.setEnabled(false);
        }
        return ret;
    }

    @Override
    public void addBadge(int number) {
        // 只显示文本控件
    }

    @Override
    public void removeBadge() {
        // 只显示文本控件

    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        inputTv.setOnKeyListener(l);
    }

    @Override
    public void disableKeyboard() {
        ViewAttrsUtils.hideSystemInput(inputTv);
    }

    @Override
    public void setSingleLine(boolean b) {
        inputTv.setSingleLine(b);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    @Override
    public void setSingleLine() {
        inputTv.setSingleLine();
    }

    @Override
    public void setInputType(int type) {
        inputTv.setInputType(type);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        inputTv.setFilters(filters);
    }

    @Override
    public void setEmbedText(String text) {
        // Null or empty removes the view and drops the reference; the next non-empty text builds a
        // fresh view, so any size or color set earlier is lost.
        if (TextUtils.isEmpty(text)) {
            if (embedTextTv != null) {
                removeView(embedTextTv);
                embedTextTv = null;
            }
        } else {
            ensureEmbedTextView();
            embedTextTv.setText(text);
        }
    }

    @Override
    @Nullable
    public View getRightIconView() {
        // Null until a right icon or the visibility toggle has been set up.
        return rightIconIv;
    }

    @Override
    public void setLeftIcon(@Nullable Drawable d) {
        if (d == null) {
            if (leftIconIv != null) {
                removeView(leftIconIv);
                leftIconIv = null;
            }
        } else {
            ensureLeftIcon();
            leftIconIv.setImageDrawable(d);
        }
    }

    @Override
    public void setRightIcon(@Nullable Drawable d) {
        // Removing the icon leaves on the input whatever transformation was last applied.
        if (d == null) {
            if (rightIconIv != null) {
                removeView(rightIconIv);
                rightIconIv = null;
            }
        } else {
            ensureRightIcon();
            rightIconIv.setImageDrawable(d);
        }
    }

    @Override
    public void setRightIconControlTextVisible(int visibleType, final int invisibleType, boolean iShowPlainText) {
        //设置密码框
        ensureRightIcon();
        // Pads both sides here, unlike the left-only padding that ensureRightIcon gives.
        rightIconIv.setPadding(gap, 0, gap, 0);
        this.textVisible = iShowPlainText;
        // The input type is set before the transformation so that the transformation chosen next
        // is the one that stays, since setInputType can change it.
        inputTv.setInputType(invisibleType);
        rightIconIv.setImageResource(this.textVisible ? R.drawable.text_editor_visible : R.drawable.text_editor_invisible);
        inputTv.setTransformationMethod(this.textVisible ? SingleLineTransformationMethod.getInstance() : PasswordTransformationMethodCompat.getInstance());

        rightIconIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between plain and masked text; for example, starting hidden,
                // one click shows the text and the visible icon.
                textVisible = !textVisible;
                rightIconIv.setImageResource(textVisible ? R.drawable.text_editor_visible : R.drawable.text_editor_invisible);
                inputTv.setTransformationMethod(textVisible ? SingleLineTransformationMethod.getInstance() : PasswordTransformationMethodCompat.getInstance());
                // Moves the cursor to the end after the switch; for the text abc the selection
                // becomes 3.
                if (inputTv instanceof EditText) {
                    ((EditText) inputTv).setSelection(inputTv.length());
                }
            }
        });
    }

    @Override
    public void setHint(CharSequence hint) {
        inputTv.setHint(hint);
    }

    @Override
    public CharSequence getHint() {
        return inputTv.getHint();
    }

    @Override
    public CharSequence getText() {
        return inputTv.getText();
    }

    @Override
    public void setText(CharSequence text) {
        // Watchers from addTextChangedListener are detached so a programmatic setText does not
        // notify them; watchers added to inputTv directly, like the clear watcher in the subclass,
        // still fire.
        if (this.mListeners != null) {
            for (TextWatcher textWatcher : this.mListeners) {
                inputTv.removeTextChangedListener(textWatcher);
            }
        }

        inputTv.setText(text);

        // Reattached in the order they were first added.
        if (this.mListeners != null) {
            for (TextWatcher textWatcher : this.mListeners) {
                inputTv.addTextChangedListener(textWatcher);
            }
        }


    }

    @Override
    public ColorStateList getTextColors() {
        return inputTv.getTextColors();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        inputTv.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        inputTv.setTextColor(colors);
    }

    @Override
    public void setTextSize(float size) {
        inputTv.setTextSize(size);
    }

    @Override
    public void setTypeface(Typeface tf) {
        inputTv.setTypeface(tf);
    }

    @Override
    public TextPaint getPaint() {
        return inputTv.getPaint();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        inputTv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        inputTv.setOnEditorActionListener(l);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        // The same watcher added twice is stored and attached twice.
        mListeners.add(watcher);
        inputTv.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            // Only the first matching entry is dropped from the list.
            int i = mListeners.indexOf(watcher);
            if (i >= 0) {
                mListeners.remove(i);
            }
        }
        // Called even when the watcher is not tracked, so one attached directly to inputTv is
        // removed too.
        inputTv.removeTextChangedListener(watcher);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        inputTv.setImeOptions(imeOptions);
    }


    @Override
    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        inputTv.setSelectAllOnFocus(selectAllOnFocus);
    }

    private AppCompatTextView ensureEmbedTextView() {
        if (embedTextTv == null) {
            embedTextTv = new AppCompatTextView(getContext());
            embedTextTv.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            embedTextTv.setPadding(0, 0, gap, 0);
            // Keeps the embedded text right of the left icon when one exists; if the left icon
            // comes later, it is inserted at 0 and pushes this view to index 1, so the order stays
            // the same.
            if (leftIconIv == null) {
                addView(embedTextTv, 0, lp);
            } else {
                addView(embedTextTv, 1, lp);
            }
            TestIDUtils.setTestViewID(this, embedTextTv, "EmbedText");
        }
        return embedTextTv;
    }

    private AppCompatImageView ensureLeftIcon() {
        if (leftIconIv == null) {
            leftIconIv = new AppCompatImageView(getContext());
            // Inserted at index 0, ahead of the embedded text and the input.
            addView(leftIconIv, 0, new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            leftIconIv.setPadding(0, 0, gap, 0);
            TestIDUtils.setTestViewID(this, leftIconIv, "PreIcon");
        }
        return leftIconIv;
    }

    private AppCompatImageView ensureRightIcon() {
        if (rightIconIv == null) {
            rightIconIv = new AppCompatImageView(getContext());
            rightIconIv.setPadding(gap, 0, 0, 0);
            // Appended after every current child, so it sits after the input and after the
            // subclass's clear button.
            addView(rightIconIv, getChildCount(), new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            TestIDUtils.setTestViewID(this, rightIconIv, "Icon");
        }
        return rightIconIv;
    }

    @Override
    public void setEmbedSize(int size) {
        // Does nothing until setEmbedText has created the embedded view, so setEmbedText must be
        // called first.
        if (embedTextTv != null) {
            embedTextTv.setTextSize(size);
        }
    }

    @Override
    public void setEmbedColor(int color) {
        // Like the size, the color is dropped if the embedded view does not exist yet or is
        // recreated later.
        if (embedTextTv != null) {
            embedTextTv.setTextColor(color);
        }
    }

    @Override
    public TextView getEmbedTextTv() {
        return embedTextTv;
    }

    @Override
    public TextView getInputTextTv() {
        return inputTv;
    }

    @Override
    public void addOnFocusChangeListener(OnFocusChangeListener f) {
        // 只显示控件不需要生成方法
    }

    @Override
    public void removeOnFocusChangeListener(OnFocusChangeListener f) {
        // 只显示控件不需要生成方法

    }

    @Override
    public void setTransformationMethod(TransformationMethod transformationMethod) {
        inputTv.setTransformationMethod(transformationMethod);
    }

    @Override
    public void setMaxLines(int maxLines) {
        inputTv.setMaxLines(maxLines);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // Each part is checked for null because it may not exist yet; the ensure methods set the
        // same IDs when they create a part.
        super.setContentDescription(contentDescription);
        if (leftIconIv != null) {
            TestIDUtils.setTestViewID(this, leftIconIv, "PreIcon");
        }
        if (embedTextTv != null) {
            TestIDUtils.setTestViewID(this, embedTextTv, "EmbedText");
        }
        if (inputTv != null) {
            TestIDUtils.setTestViewID(this, inputTv, "Input");
        }
        if (rightIconIv != null) {
            TestIDUtils.setTestViewID(this, rightIconIv, "Icon");
        }
    }
}
