/*
 * Relative layout with an optional border helper, created by the first getBorderHelper call, that
 * paints before and after the normal draw pass and is notified of size and drawable-state changes.
 * It is also the base of RelativeLayoutTouchImpl, which inherits these hooks unchanged.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class RelativeLayoutImpl extends RelativeLayout implements IViewGroupImpl {

    @Nullable
    private BorderHelper borderHelper;

    public RelativeLayoutImpl(Context context) {
        super(context);
    }

    public RelativeLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null != borderHelper) {
            borderHelper.drawBefore(canvas);
        }

        // Placed between the two helper passes, so the border's after step is painted over the
        // children.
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
        // Allocated on the first request only, then kept in the field from then on.
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
