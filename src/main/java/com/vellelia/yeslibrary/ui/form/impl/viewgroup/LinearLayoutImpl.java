/*
 * Compat linear layout whose only addition is an optional border, supplied by a helper built on
 * the first getBorderHelper call. Each draw is bracketed by the helper's before and after passes,
 * and size and drawable-state callbacks reach it once the superclass has run. While the field is
 * null these hooks do nothing, and ListViewItemImpl builds on this class.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class LinearLayoutImpl extends LinearLayoutCompat implements ILinearLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    public LinearLayoutImpl(Context context) {
        super(context);
    }

    public LinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public LinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null != borderHelper) {
            borderHelper.drawBefore(canvas);
        }

        // Background and children are drawn between the two border passes.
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
        // Only the first call allocates; afterwards the same helper is returned.
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
