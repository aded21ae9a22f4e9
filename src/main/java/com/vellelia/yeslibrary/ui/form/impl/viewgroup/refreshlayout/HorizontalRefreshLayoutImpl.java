/*
 * Adds an optional border helper to the horizontal smooth refresh layout and otherwise inherits
 * every refresh method that IRefreshLayoutImpl requires. getBorderHelper creates the helper
 * lazily. Until it exists, the draw, size and drawable-state overrides only call the superclass.
 * Once it exists, each override passes the same event on to it, around or after the superclass
 * work.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;

public class HorizontalRefreshLayoutImpl extends HorizontalSmoothRefreshLayout implements IRefreshLayoutImpl {
    /**
     * Null until getBorderHelper is first called, which is why every override checks it before
     * use.
     */
    @Nullable
    private BorderHelper borderHelper;

    public HorizontalRefreshLayoutImpl(Context context) {
        super(context);
    }

    public HorizontalRefreshLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRefreshLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // The helper receives the canvas once before and once after the superclass draws this
        // layout and its children. Swapping these calls would change which of them sees the
        // content already drawn.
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
        // Creates the helper on the first request and returns that same instance afterwards, so
        // the hooks above stay active from then on.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
