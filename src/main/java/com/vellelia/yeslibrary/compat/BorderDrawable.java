/*
 * Wraps another drawable and, depending on drawable state, draws a coloured border stroke around
 * it and can erase the wrapped content outside rounded corners. Borders are registered with
 * addBorder before a callback is attached. setState then selects the first border whose state
 * matches, unless a no-border state matches first, and sizes that border's shapes to the current
 * bounds. draw renders the wrapped drawable, erases its corners in an offscreen layer, then paints
 * the border clipped to its visible area. The selected border's widths also feed getPadding and
 * can be pushed into a registered view's padding.
 */
package com.vellelia.yeslibrary.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.StateSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class BorderDrawable extends DrawableWrapper {
    @NonNull
    private final ArrayList<Border> mBorders = new ArrayList<>();
    @Nullable
    private int[][] mNoBorderStates;
    private final Paint mBorderPaint = new Paint();
    private final Xfermode mClearOutBorderXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    @Nullable
    private Border mCurrentBorder;
    /**
     * Result of isStateful, computed on the first query and not reset afterwards.
     */
    @Nullable
    private Boolean mStateful;
    @Nullable
    private WeakReference<View> mVariablePaddingView;

    public BorderDrawable(Drawable drawable) {
        super(drawable);

        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setAntiAlias(true);
    }

    /**
     * The wrapped drawable and each Border's shapes are cloned, but the no-border array is the
     * same reference as orig's. No border is selected until setState runs.
     */
    public BorderDrawable(BorderDrawable orig) {
        this(orig.getWrappedDrawable() == null ? null : ViewAttrsUtils.cloneDrawable(orig.getWrappedDrawable()));

        for (Border border : orig.mBorders) {
            mBorders.add(new Border(border));
        }

        mNoBorderStates = orig.mNoBorderStates;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mCurrentBorder == null) {
            super.draw(canvas);

            return;
        }

        Shape borderShape = mCurrentBorder.borderShape;
        Shape wrapperNotShowShape = mCurrentBorder.wrapperNotShowShape;
        if (borderShape == null && wrapperNotShowShape == null) {
            super.draw(canvas);

            return;
        }

        Rect bounds = getBounds();
        // Border rect is the bounds pushed outward on the sides without a border; both shapes were
        // resized to this rect.
        RectF borderRectF = new RectF(getBorderBounds(mCurrentBorder, bounds));
        int count;
        if (wrapperNotShowShape == null) {
            count = canvas.save();
        } else {
            // An offscreen layer is used only when corners are erased, so DST_OUT clears wrapped
            // pixels rather than whatever was already drawn on the canvas beneath.
            count = canvas.saveLayer(borderRectF, null, Canvas.ALL_SAVE_FLAG);
        }

        super.draw(canvas);

        if (wrapperNotShowShape != null) {
            mBorderPaint.setXfermode(mClearOutBorderXfermode);
            // The shapes draw from 0,0, so the canvas is moved to the border rect's origin for the
            // erase and moved back afterwards.
            canvas.translate(borderRectF.left, borderRectF.top);
            wrapperNotShowShape.draw(canvas, mBorderPaint);
            canvas.translate(-borderRectF.left, -borderRectF.top);
            // Cleared so that the border stroke below paints normally with the border colour.
            mBorderPaint.setXfermode(null);
        }

        if (borderShape != null) {
            Rect borderShowBounds = getBorderShowBounds(mCurrentBorder, bounds);
            // Stroke parts pushed outside the bounds by boundsBias, and any inset, are cut off
            // here. The clip and translate are undone by restoreToCount.
            canvas.clipRect(borderShowBounds);

            canvas.translate(borderRectF.left, borderRectF.top);
            borderShape.draw(canvas, mBorderPaint);
        }

        canvas.restoreToCount(count);
    }

    @Override
    public boolean isStateful() {
        if (mStateful == null) {
            int size = mBorders.size();
            // A single wildcard border applies in every state, so it is selected at once and does
            // not by itself make the drawable stateful. With no borders, the wrapped drawable
            // decides.
            if (size > 1) {
                mStateful = true;
            } else if (size == 1) {
                Border border = mBorders.get(0);
                if (Arrays.equals(border.state, StateSet.WILD_CARD)) {
                    setCurrentBorder(border);
                } else {
                    mStateful = true;
                }
            }

            if (mStateful == null) {
                mStateful = super.isStateful();
            }
        }

        return mStateful;
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean ret = super.setState(stateSet);

        if (mNoBorderStates != null) {
            for (int[] state : mNoBorderStates) {
                if (StateSet.stateSetMatches(state, stateSet)) {
                    // The non-short-circuit | ensures the border is cleared even when the wrapped
                    // drawable already reported a change.
                    return setCurrentBorder(null) | ret;
                }
            }
        }

        // When nothing matches, border stays null and the current border is removed.
        Border border = null;
        for (Border child : mBorders) {
            if (StateSet.stateSetMatches(child.state, stateSet)) {
                border = child;
                break;
            }
        }
        return setCurrentBorder(border) | ret;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Only the selected border is resized here; other borders get resized when
        // setCurrentBorder selects them.
        if (mCurrentBorder != null) {
            resizeBorderShape(mCurrentBorder, bounds);
        }
    }

    /**
     * Returns true only when the selection changes. It then updates the paint colour and shape
     * sizes, redraws, and syncs the view padding.
     */
    private boolean setCurrentBorder(@Nullable Border border) {
        if (border == mCurrentBorder) {
            return false;
        }

        mCurrentBorder = border;

        if (border != null) {
            mBorderPaint.setColor(border.color);
            resizeBorderShape(border, getBounds());
        }

        invalidateSelf();

        View view = getVariablePaddingView();
        if (view != null) {
            final Rect padding = new Rect();
            getPadding(padding);

            final Rect viewPadding = new Rect();
            ViewAttrsUtils.getPadding(view, viewPadding);
            // setPadding is called only when the padding actually differs.
            if (!padding.equals(viewPadding)) {
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
        }

        return true;
    }

    private void resizeBorderShape(@NonNull Border border, @NonNull Rect bounds) {
        Rect rect = getBorderBounds(border, bounds);
        int width = rect.width();
        int height = rect.height();

        if (border.borderShape != null) {
            border.borderShape.resize(width, height);
        }

        if (border.wrapperNotShowShape != null) {
            border.wrapperNotShowShape.resize(width, height);
        }
    }

    /**
     * Example: width 4 with style {true,true,true,false} gives bias (0,0,0,4), so bounds
     * (0,0,100,50) become (0,0,100,54). The bottom stroke then lies below the bounds and is
     * clipped away in draw.
     */
    private Rect getBorderBounds(@NonNull Border border, @NonNull Rect bounds) {
        Rect bias = border.boundsBias;
        if (bias == null) {
            return bounds;
        }

        Rect ret = new Rect(bounds);
        ret.left += bias.left;
        ret.top += bias.top;
        ret.right += bias.right;
        ret.bottom += bias.bottom;

        return ret;
    }

    /**
     * Positive inset values shrink the bounds. For example, inset {2,0,0,0} turns (0,0,100,50)
     * into (2,0,100,50), hiding 2 px of the left stroke.
     */
    private Rect getBorderShowBounds(@NonNull Border border, @NonNull Rect bounds) {
        Rect bias = border.borderShowBoundsBias;
        if (bias == null) {
            return bounds;
        }

        Rect ret = new Rect(bounds);
        ret.left += bias.left;
        ret.top += bias.top;
        ret.right += bias.right;
        ret.bottom += bias.bottom;

        return ret;
    }

    @Override
    public boolean getPadding(Rect padding) {
        boolean ret = super.getPadding(padding);

        if (mCurrentBorder == null) {
            return ret;
        }

        Rect borderPadding = mCurrentBorder.padding;
        if (borderPadding == null) {
            return ret;
        }

        // Takes the larger of the wrapped padding and the border width on each side, so content
        // clears both.
        padding.left = Math.max(borderPadding.left, padding.left);
        padding.top = Math.max(borderPadding.top, padding.top);
        padding.right = Math.max(borderPadding.right, padding.right);
        padding.bottom = Math.max(borderPadding.bottom, padding.bottom);
        return true;
    }

    public void addBorder(int[] state, @Nullable boolean[] style, int width, @ColorInt int color, float radius,
                          @Nullable int[] inset) {
        // Throws once a callback is attached, and also when the border would draw nothing, meaning
        // it has neither a stroke (style plus positive width) nor rounded corners.
        if (getCallback() != null || (style == null || width <= 0) && radius <= 0) {
            throw new UnsupportedOperationException();
        }

        mBorders.add(new Border(state, style, width, color, radius, inset));
    }

    public void setNoBorderStates(@Nullable int[][] noBorderStates) {
        if (getCallback() != null) {
            throw new UnsupportedOperationException();
        }

        mNoBorderStates = noBorderStates;
    }

    @Nullable
    private View getVariablePaddingView() {
        return mVariablePaddingView == null ? null : mVariablePaddingView.get();
    }

    public void setVariablePaddingView(@NonNull View variablePaddingView) {
        mVariablePaddingView = new WeakReference<>(variablePaddingView);
    }

    /**
     * Per-state border description; its shapes are resized in place whenever the border is
     * selected.
     */
    private class Border {
        private final int[] state;

        @ColorInt
        private final int color;

        @Nullable
        private final RoundRectShape borderShape;

        @Nullable
        private final RoundRectOutShape wrapperNotShowShape;

        @Nullable
        private final Rect boundsBias;

        @Nullable
        private final Rect borderShowBoundsBias;

        @Nullable
        private final Rect padding;

        private Border(int[] state, @Nullable boolean[] style, int width, @ColorInt int color, float radius,
                       @Nullable int[] inset) {
            this.state = state;
            this.color = color;

            float[] radii = null;
            float[] innerRadii = null;
            // All eight corner radii are equal. The inner radius is radius minus width, so radius
            // 10 with width 4 gives 6, while radius 3 leaves square inner corners (innerRadii
            // stays null).
            if (radius > 0) {
                radii = new float[8];
                Arrays.fill(radii, radius);

                if (width > 0 && style != null) {
                    float innerRadius = Math.max(radius - width, 0);
                    if (innerRadius > 0) {
                        innerRadii = new float[8];
                        Arrays.fill(innerRadii, innerRadius);
                    }
                }

                // The erase outline exists only for rounded corners.
                wrapperNotShowShape = new RoundRectOutShape(radii, null, null);
            } else {
                wrapperNotShowShape = null;
            }

            if (width > 0 && style != null) {
                // A ring of the given width on every side; sides without a border are moved
                // outside the bounds by boundsBias instead.
                RectF rectF = new RectF(width, width, width, width);
                borderShape = new RoundRectShape(radii, rectF, innerRadii);

                boundsBias = new Rect(style[0] ? 0 : -width, style[1] ? 0 : -width,
                        style[2] ? 0 : width, style[3] ? 0 : width);

                if (inset == null) {
                    inset = new int[4];
                }
                // Inset order is left, top, right, bottom; right and bottom are negated so
                // positive values move inward.
                borderShowBoundsBias = new Rect(inset[0], inset[1], -inset[2], -inset[3]);

                // Padding is added only on sides where style shows the border.
                padding = new Rect(style[0] ? width : 0, style[1] ? width : 0,
                        style[2] ? width : 0, style[3] ? width : 0);
            } else {
                borderShape = null;
                boundsBias = null;
                borderShowBoundsBias = null;
                padding = null;
            }
        }

        /**
         * Shapes are cloned because resize mutates them; if cloning throws, the originals are
         * shared. Rects are shared because this class never modifies them.
         */
        private Border(Border orig) {
            this.state = orig.state;
            this.color = orig.color;
            RoundRectShape borderShape;
            RoundRectOutShape wrapperNotShowShape;

            try {
                borderShape = orig.borderShape == null ? null : orig.borderShape.clone();
                wrapperNotShowShape = orig.wrapperNotShowShape == null ? null : orig.wrapperNotShowShape.clone();
            } catch (Exception e) {
                LogUtils.printStackTrace(e);

                borderShape = orig.borderShape;
                wrapperNotShowShape = orig.wrapperNotShowShape;
            }
            this.borderShape = borderShape;
            this.wrapperNotShowShape = wrapperNotShowShape;

            boundsBias = orig.boundsBias;
            borderShowBoundsBias = orig.borderShowBoundsBias;
            padding = orig.padding;
        }
    }
}
