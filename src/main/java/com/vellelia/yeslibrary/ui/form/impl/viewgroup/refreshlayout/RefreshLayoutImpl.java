/*
 * Wraps the standard smooth refresh layout with an optional border helper and otherwise inherits
 * every refresh method IRefreshLayoutImpl requires. getBorderHelper creates the helper on demand.
 * onSizeChanged and drawableStateChanged do the superclass work first and then, if the helper
 * exists, hand it the same event. draw calls the helper both before and after the superclass.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RefreshLayoutImpl extends SmoothRefreshLayout implements IRefreshLayoutImpl {
    /**
     * Stays null until getBorderHelper runs, so a layout that never asks for a border skips every
     * helper call.
     */
    @Nullable
    private BorderHelper borderHelper;

    public RefreshLayoutImpl(Context context) {
        super(context);
    }

    public RefreshLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // Calling the helper before and after super.draw gives it one call ahead of, and one call
        // after, everything the layout itself draws.
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass handles the resize first. The helper then receives the new and old sizes
        // unchanged.
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
