/*
 * Switch that brackets its SwitchCompat drawing with a BorderHelper's before and after passes, and
 * passes size and drawable-state changes on to that helper. The helper exists only once
 * getBorderHelper has been called, and until then every hook acts as a plain SwitchCompat.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

/**
 * Switch that can paint an optional border through a BorderHelper around the normal SwitchCompat
 * drawing.
 */
public class SwitchImpl extends SwitchCompat implements ISwitchImpl {
    public SwitchImpl(Context context) {
        super(context);
    }

    public SwitchImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addBadge(int number) {

    }


    @Override
    public void removeBadge() {

    }

    @Override
    public void disableKeyboard() {

    }
    /**
     * Null until getBorderHelper first runs, and each hook below checks it before use.
     */
    @Nullable
    private BorderHelper borderHelper;

    @Override
    public void draw(Canvas canvas) {
        if (this.borderHelper != null) {
            // Painted before super.draw, so it lies beneath the background, track, thumb and text.
            this.borderHelper.drawBefore(canvas);
        }

        super.draw(canvas);

        if (this.borderHelper != null) {
            // Painted after super.draw, so it lies over the finished switch.
            this.borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.borderHelper != null) {
            // The helper gets the same new and old sizes after the view has handled them.
            this.borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.borderHelper != null) {
            // The helper is told only after the switch has refreshed its own drawables.
            this.borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        // Created on first request and reused afterwards, so only widgets that ask for a border
        // pay for one.
        if (this.borderHelper == null) {
            this.borderHelper = new BorderHelper(this);
        }
        return this.borderHelper;
    }
}
