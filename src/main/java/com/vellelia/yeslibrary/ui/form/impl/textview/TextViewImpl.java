/*
 * A plain text view with a badge that is always there and an optional border, and the base the
 * marquee view builds on. In draw, the border's before-pass runs first, then the text, the badge
 * and the border's after-pass. The border helper is null until getBorderHelper creates it, and the
 * size and drawable-state hooks forward to it only after that.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.ui.form.impl.BadgeHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class TextViewImpl extends AppCompatTextView implements ITextViewImpl {

    private BadgeHelper mBadgeHelper;

    /**
     * 统一添加边框
     */
    @Nullable
    private BorderHelper borderHelper;


    public TextViewImpl(Context context) {
        this(context, null);
    }

    public TextViewImpl(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle attribute as the default style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBadgeHelper = new BadgeHelper(this);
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
    public void draw(Canvas canvas) {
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
        // Created once on demand, so border drawing starts only after a caller asks for the
        // helper.
        if (this.borderHelper == null){
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
