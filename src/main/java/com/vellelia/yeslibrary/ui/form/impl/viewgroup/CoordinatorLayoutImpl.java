/*
 * Coordinator layout that can draw a border through a helper created on demand. Drawing wraps the
 * superclass pass between the helper's before and after steps, and size and drawable-state changes
 * are forwarded after the superclass has handled them. All forwarding is skipped while no helper
 * exists.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class CoordinatorLayoutImpl extends CoordinatorLayout implements ICoordinatorLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    public CoordinatorLayoutImpl(Context context) {
        super(context);
    }

    public CoordinatorLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Painted ahead of super.draw, so anything drawn here lies beneath the background and
        // children.
        if (null != borderHelper) {
            borderHelper.drawBefore(canvas);
        }

        super.draw(canvas);

        if (null != borderHelper) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != borderHelper) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (null != borderHelper) {
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        // The first call binds a new helper to this view, and later calls return that same
        // instance.
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
