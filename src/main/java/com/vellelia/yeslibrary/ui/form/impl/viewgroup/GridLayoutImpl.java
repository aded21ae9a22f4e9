/*
 * Puts an optional BorderHelper on the platform GridLayout. Once getBorderHelper has created it,
 * draw wraps super.draw between the helper's before and after calls, and size and drawable state
 * changes reach it after GridLayout has handled them; before that, every override only calls the
 * superclass.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

/**
 * A grid with a fixed number of columns that lays out the tags of a grid-style combo or check list
 * box row by row. (The form's grid panel layout is panel.GridLayoutImpl.)
 */
public class GridLayoutImpl extends GridLayout implements IGridLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    public GridLayoutImpl(Context context) {
        super(context);
    }

    public GridLayoutImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The null check keeps drawing at plain GridLayout cost until a border has been requested.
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
        // Each later call returns this same instance, so settings made on it persist across calls.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
