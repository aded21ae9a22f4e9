/*
 * Frame layout with an optional border painted by a helper that getBorderHelper creates lazily.
 * The helper wraps each draw pass, drawing before and after the superclass, and is told about new
 * sizes and drawable states after the framework has processed them. Until the helper exists, the
 * view behaves as a plain frame layout.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class FrameLayoutImpl extends FrameLayout implements IFrameLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    public FrameLayoutImpl(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null != borderHelper) {
            borderHelper.drawBefore(canvas);
        }

        super.draw(canvas);

        // Runs after super.draw, so this pass appears on top of the children.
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
        // Lazy creation; repeated calls return the one helper stored in the field.
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }

}
