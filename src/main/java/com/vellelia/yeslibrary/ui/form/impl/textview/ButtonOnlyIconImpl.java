/*
 * An image view that stands in wherever the text-view contract is expected, so an icon-only button
 * can be swapped in for text-based ones. Every text, hint, color, typeface, input and listener
 * method from that contract does nothing, and the text getters return null. Badge and border
 * handling matches the text button: the badge helper exists from construction, the border helper
 * is created lazily, and draw paints the border's before-pass, the image, the badge, then the
 * border's after-pass.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vellelia.yeslibrary.ui.form.impl.BadgeHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;

public class ButtonOnlyIconImpl extends AppCompatImageView implements IButtonImpl, IImageViewImpl {

    private BadgeHelper mBadgeHelper;

    /**
     * 统一添加边框
     */
    @Nullable
    private BorderHelper borderHelper;

    public ButtonOnlyIconImpl(Context context) {
        this(context, null);
    }

    public ButtonOnlyIconImpl(Context context, AttributeSet attrs) {
        // Uses 0 as the default style attribute, so no theme button style is applied by default.
        this(context, attrs, 0);
    }

    public ButtonOnlyIconImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgeHelper = new BadgeHelper(this);
    }

    @Override
    public CharSequence getText() {return null;}

    @Override
    public void setText(CharSequence text) {

    }

    @Override
    public void setHint(CharSequence text) {

    }

    @Override
    public CharSequence getHint() {
        return null;
    }


    @Override
    public ColorStateList getTextColors() {
        // Null here too, as there is no text color state list to report.
        return null;
    }

    @Override
    public void setTextColor(@ColorInt int color) {

    }

    @Override
    public void setTextColor(ColorStateList colors) {

    }

    @Override
    public void setGravity(int gravity) {

    }

    /**
     * Returns null because this view has no text paint, so code that measures text through the
     * interface must check for this.
     */
    @Override
    public TextPaint getPaint() {
        return null;
    }

    @Override
    public void setTextSize(float size) {

    }

    @Override
    public void setTypeface(Typeface tf) {

    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {

    }

    @Override
    public void setSingleLine(boolean singleLine) {

    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    @Override
    public void setSingleLine() {

    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {

    }

    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
    }

    @Override
    public void removeTextChangedListener(TextWatcher textWatcher) {
    }

    @Override
    public void setImeOptions(int imeOptions) {

    }


    @Override
    public void setSelectAllOnFocus(boolean selectAllOnFocus) {

    }

    @Override
    public void setInputType(int v) {

    }

    @Override
    public void setFilters(InputFilter[] filters) {

    }

    @Override
    public void addBadge(int number) {
        mBadgeHelper.addBadge(number);
    }

    @Override
    public void removeBadge() {
        mBadgeHelper.removeBadge();
    }

    @Override
    public void disableKeyboard() {
    }

    @Override
    public void addUploadFailedIcon() {

    }

    @Override
    public void removeUploadFailedIcon() {

    }

    @Override
    public void setMaxLines(int maxLines) {

    }

    @Override
    public void draw(Canvas canvas) {
        // The border helper is null until getBorderHelper is called, so without that call only the
        // image and badge are drawn.
        if (borderHelper != null){
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        mBadgeHelper.draw(canvas);
        if (borderHelper != null){
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null){
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null){
            borderHelper.drawableStateChanged();
        }
    }

    @Override
    @NonNull
    public BorderHelper getBorderHelper() {
        // Created lazily and kept for the life of the view.
        if (this.borderHelper == null){
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
