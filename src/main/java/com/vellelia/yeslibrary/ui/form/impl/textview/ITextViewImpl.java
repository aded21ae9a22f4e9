/*
 * Contract of TextView-style setters and getters plus badge and keyboard hooks, so that text
 * views, buttons and icon-only buttons can be used in place of each other. The icon-only button
 * makes every text method a no-op, so callers may get null back from its getters.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ITextViewImpl extends IComponentImpl {
    public CharSequence getText();

    public void setText(CharSequence text);

    public void setHint(CharSequence text);

    public CharSequence getHint();

    public ColorStateList getTextColors();

    public void setTextColor(@ColorInt int color);

    public void setTextColor(ColorStateList colors);

    public void setGravity(int gravity);

    /**
     * Implementations may return null, as the icon-only button does.
     */
    public TextPaint getPaint();

    public void setTextSize(float size);

    public void setTypeface(Typeface tf);

    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom);

    public void setSingleLine(boolean singleLine);

    public void setEllipsize(TextUtils.TruncateAt where);

    public void setSingleLine();

    public void setOnEditorActionListener(TextView.OnEditorActionListener l);

    public void addTextChangedListener(final TextWatcher textWatcher);

    public void removeTextChangedListener(final TextWatcher textWatcher);

    public void setImeOptions(int imeOptions);

    public  void setSelectAllOnFocus(boolean mSelectAllOnFocus);

    public void  setInputType(int v);

    public void setFilters(InputFilter[] filters);

    /**
     * The shown implementations pass the number to a badge helper, except the counting view, which
     * ignores it.
     */
    public void addBadge(int number);

    public void removeBadge();

    /**
     * Every implementation shown leaves this empty.
     */
    public void disableKeyboard();

    /**
     * Declared without the public modifier, but interface methods are public anyway.
     */
    void setMaxLines(int maxLines);
}
