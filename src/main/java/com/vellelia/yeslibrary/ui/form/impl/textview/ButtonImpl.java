/*
 * A button view that layers an optional border and a badge over the standard button drawing. The
 * badge helper is made in the constructor and is always there, while the border helper stays null
 * until getBorderHelper is first called, and until then the draw, size and drawable-state hooks
 * skip it. In draw, the border's before-pass runs first, then the button itself, then the badge,
 * then the border's after-pass.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.BadgeHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class ButtonImpl extends AppCompatButton implements IButtonImpl {

    private BadgeHelper mBadgeHelper;

    /**
     * 统一添加边框
     */
    @Nullable
    private BorderHelper borderHelper;

    public ButtonImpl(Context context) {
        this(context, null);
    }

    public ButtonImpl(Context context, AttributeSet attrs) {
        // Passes the buttonStyle attribute from the library's own resources as the default style,
        // so both shorter constructors end up here with that style applied.
        this(context, attrs, R.attr.buttonStyle);
    }

    public ButtonImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // Created on first request and then kept, so a caller must fetch the helper here before
        // any border hook takes effect.
        if (this.borderHelper == null){
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
