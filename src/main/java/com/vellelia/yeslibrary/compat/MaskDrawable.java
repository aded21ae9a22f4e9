/*
 * Masks what a wrapped drawable draws, either to a circle centered in its bounds or to the alpha
 * of a bitmap stretched over those bounds. A positive radius selects the circle, which
 * onBoundsChange rebuilds for each new bounds, shrinking the radius by any scale a hosting
 * ImageView applies (via getScale). draw then composites the mask over the content in an offscreen
 * layer, and with neither a bitmap nor a circle it draws the content unchanged.
 */
package com.vellelia.yeslibrary.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

public class MaskDrawable extends DrawableWrapper {

    private final int radius;
    @Nullable
    private final Bitmap maskBitmap;
    @Nullable
    private final Path radiusPath;
    private final Xfermode xfermode;
    private final Paint paint;

    /**
     * A radius of zero or less selects bitmap mode, and a negative radius is stored as 0; in
     * circle mode the bitmap is kept but draw never uses it.
     */
    public MaskDrawable(Drawable drawable, @Nullable Bitmap maskBitmap, int radius) {
        super(drawable);
        this.maskBitmap = maskBitmap;
        this.radius = Math.max(0, radius);
        if (radius > 0) {
            radiusPath = new Path();
            // Even-odd fill of the circle plus the bounds rectangle paints only the rectangle
            // outside the circle, so DST_OUT erases the corners and leaves the disc.
            radiusPath.setFillType(Path.FillType.EVEN_ODD);
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        } else {
            radiusPath = null;
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public MaskDrawable(MaskDrawable orig) {
        // The copy shares the same mask Bitmap instance and the already clamped radius; only the
        // wrapped drawable goes through cloneDrawable.
        this((orig.getWrappedDrawable() == null ? null : ViewAttrsUtils.cloneDrawable(orig.getWrappedDrawable())), orig.maskBitmap, orig.radius);
    }

    @Override
    public void draw(Canvas canvas) {
        if (maskBitmap == null && radiusPath == null) {
            super.draw(canvas);
            return;
        }
        final Rect rect = getBounds();
        RectF rectF = new RectF(rect);
        // The layer holds only the wrapped content, so the transfer mode clears or keeps its
        // pixels and not what the canvas already holds beneath; restoreToCount composites the
        // result back.
        final int count = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        paint.setXfermode(xfermode);
        if (radiusPath != null) {
            canvas.drawPath(radiusPath, paint);
        } else {
            canvas.drawBitmap(maskBitmap, null, rect, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (radiusPath != null) {
            radiusPath.reset();
            float x = (bounds.left + bounds.right) / 2.0f;
            float y = (bounds.top + bounds.bottom) / 2.0f;
            float realRadius = radius;
            Callback callback = getCallback();
            if (callback instanceof ImageView) {
                Float scale = getScale((ImageView) callback);
                if (scale != null) {
                    // Dividing by the view's scale keeps the on-screen radius at the given value:
                    // with scale 4, a radius of 40 becomes 10 in drawable coordinates.
                    realRadius = realRadius / scale;
                }
            }
            radiusPath.addCircle(x, y, realRadius, Path.Direction.CW);
            radiusPath.addRect(new RectF(bounds), Path.Direction.CW);
        }
    }

    @Nullable
    private Float getScale(@NonNull ImageView iv) {
        ImageView.ScaleType scaleType = iv.getScaleType();
        int dwidth = getIntrinsicWidth();
        int dheight = getIntrinsicHeight();
        int vwidth = iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight();
        int vheight = iv.getHeight() - iv.getPaddingTop() - iv.getPaddingBottom();
        // Null means no correction: the intrinsic size is unknown, or the drawable already matches
        // the padded view size.
        if (dwidth <= 0 || dheight <= 0 || (vwidth == dwidth && vheight == dheight)) {
            return null;
        }
        // CENTER draws unscaled, MATRIX uses an arbitrary matrix, and FIT_XY scales the two axes
        // differently, so none of them yields one factor.
        switch (scaleType) {
            case CENTER:
            case MATRIX:
            case FIT_XY:
                return null;
            case CENTER_CROP:
                // This compares aspect ratios by cross-multiplying, and CENTER_CROP takes the
                // larger factor: for a 100x50 drawable in a 200x200 view, 20000 > 10000 gives
                // 200/50 = 4.
                if (dwidth * vheight > vwidth * dheight) {
                    return ((float) vheight) / dheight;
                } else {
                    return ((float) vwidth) / dwidth;
                }
            case CENTER_INSIDE:
                if (dwidth <= vwidth && dheight <= vheight) {
                    return 1.0f;
                } else {
                    float scaleX  = ((float) vwidth) / dwidth;
                    float scaleY  = ((float) vheight) / dheight;
                    return Math.min(scaleX, scaleY);
                }
            default:
                // The FIT_ types take the smaller factor: the same 100x50 drawable in a 200x200
                // view gives 200/100 = 2.
                if (dwidth * vheight > vwidth * dheight) {
                    return ((float) vwidth) / dwidth;
                } else {
                    return ((float) vheight) / dheight;
                }
        }
    }

}
