/*
 * Draws a dim mask around a rectangle and green corner marks on its edges. The rectangle is
 * recomputed from the current view size and the inner settings on each getFrameRect call, so size
 * changes need no extra step; each setter stores its value and calls invalidate, and onDraw reads
 * the same rectangle. Sizes are in pixels, defaulting to a 240 dp square.
 */
package com.vellelia.yeslibrary.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The scan frame over the camera preview: dims everything outside the frame and draws its corners.
 * An inner width or height of -1 makes the frame as wide or high as the view; a negative top margin
 * centers it vertically.
 */
public class ViewfinderView extends View {
    /**
     * ARGB black with alpha 0x60, about 38% opacity.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean drawFrameBounds = true;
    private int innerWidth;
    private int innerHeight;
    private int innerMarginTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // density converts dp to pixels: at density 3 the default frame is 720 px square.
        density = context.getResources().getDisplayMetrics().density;
        innerWidth = innerHeight = (int) (240 * density);
    }

    public void setDrawFrameBounds(boolean drawFrameBounds) {
        this.drawFrameBounds = drawFrameBounds;
        invalidate();
    }

    public void setInnerWidth(int innerWidth) {
        this.innerWidth = innerWidth;
        invalidate();
    }

    public void setInnerHeight(int innerHeight) {
        this.innerHeight = innerHeight;
        invalidate();
    }

    public void setInnerMarginTop(int innerMarginTop) {
        this.innerMarginTop = innerMarginTop;
        invalidate();
    }

    /**
     * The frame in this view's own coordinates; a new Rect on each call, so callers may move it.
     */
    @NonNull
    public Rect getFrameRect() {
        int w = getWidth(), h = getHeight();
        // A size larger than the view is clamped: innerWidth 720 in a 600 px wide view gives 600.
        int fw = innerWidth < 0 ? w : Math.min(innerWidth, w);
        int fh = innerHeight < 0 ? h : Math.min(innerHeight, h);
        // The frame is always centered horizontally, e.g. w 1080 and fw 720 give left 180.
        int left = (w - fw) / 2;
        // The margin is capped at h - fh so the frame never runs past the bottom: h 1000, fh 720
        // and margin 400 give top 280.
        int top = innerMarginTop < 0 ? (h - fh) / 2 : Math.min(innerMarginTop, h - fh);
        return new Rect(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With bounds off, neither mask nor corners is drawn.
        if (!drawFrameBounds) {
            return;
        }
        Rect frame = getFrameRect();
        int w = getWidth(), h = getHeight();
        paint.setColor(MASK_COLOR);
        // Four non-overlapping bands cover the area above, left of, right of and below the frame,
        // so no spot gets the mask twice.
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);

        paint.setColor(CORNER_COLOR);
        // Each corner is two bars 16 dp long and 3 dp thick, drawn inside the frame.
        int len = (int) (16 * density), thick = (int) (3 * density);
        int l = frame.left, t = frame.top, r = frame.right, b = frame.bottom;
        canvas.drawRect(l, t, l + len, t + thick, paint);
        canvas.drawRect(l, t, l + thick, t + len, paint);
        canvas.drawRect(r - len, t, r, t + thick, paint);
        canvas.drawRect(r - thick, t, r, t + len, paint);
        canvas.drawRect(l, b - thick, l + len, b, paint);
        canvas.drawRect(l, b - len, l + thick, b, paint);
        canvas.drawRect(r - len, b - thick, r, b, paint);
        canvas.drawRect(r - thick, b - len, r, b, paint);
    }
}
