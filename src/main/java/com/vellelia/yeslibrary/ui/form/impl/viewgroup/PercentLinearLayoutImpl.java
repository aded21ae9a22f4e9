/*
 * Percent-based linear layout from the library's compat package with an optional border helper
 * that is created lazily. Draw runs the helper's before pass, the superclass drawing and the
 * helper's after pass in that order. Size and drawable-state changes are passed on after the
 * superclass call, and nothing is forwarded until getBorderHelper has been called once.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.compat.PercentLinearLayout;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class PercentLinearLayoutImpl extends PercentLinearLayout implements IPercentLinearLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    public PercentLinearLayoutImpl(Context context) {
        super(context);
    }

    public PercentLinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The null check is needed on each hook because the helper does not exist until requested.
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
        // Creates the helper for this view once and reuses it on later calls.
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
