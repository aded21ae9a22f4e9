/*
 * A touch-down starts a Stroke whose Paint is built from the current colour and thickness scale,
 * so later setters leave earlier strokes unchanged. Move events extend the current stroke's path,
 * and up or cancel ends it. onDraw and save both replay the stroke list in order, so later strokes
 * paint over earlier ones.
 */
package com.vellelia.yeslibrary.ui.handwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The signature pad: each touch stroke is drawn as a path in the pen colour and thickness that
 * were set when the stroke began. save writes the strokes as a PNG on a white ground.
 */
public class HandwritingView extends View {

    /**
     * This width is converted to pixels by MetricsUtil.dip2px and then multiplied by
     * thicknessScale. At a scale of 1.5 the pen is 4.5 dp wide.
     */
    private static final float BASE_STROKE_DP = 3;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Strokes are kept in drawing order. While a gesture is in progress, current is also the last
     * entry here.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    @Nullable
    private Stroke current;
    @ColorInt
    private int color = Color.BLACK;
    private float thicknessScale = 1f;

    public HandwritingView(Context context) {
        this(context, null);
    }

    public HandwritingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(@ColorInt int color) {
        // Only strokes begun after this call use the new colour, because newPaint reads it at
        // touch-down.
        this.color = color;
    }

    public float getThicknessScale() {
        return thicknessScale;
    }

    /**
     * The pen is BASE_STROKE_DP times this scale wide; it applies to the strokes that follow.
     */
    public void setThicknessScale(float thicknessScale) {
        this.thicknessScale = thicknessScale;
    }

    /**
     * Removes all strokes.
     */
    public void reset() {
        strokes.clear();
        current = null;
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(MetricsUtil.dip2px(BASE_STROKE_DP) * thicknessScale);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the user draws.
                getParent().requestDisallowInterceptTouchEvent(true);
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // A tap without movement still leaves a dot.
                current.path.lineTo(x + 0.1f, y + 0.1f);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored when no stroke is active, such as after reset() clears current
                // in the middle of a gesture.
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                // Other actions, such as a second pointer going down, are not consumed and cause
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    /**
     * Writes the drawing, the size of this view, as a PNG to uri.
     */
    public void save(Uri uri) throws IOException {
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so the
        // bitmap is at least 1x1.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The ground is filled white because the view's own background is not drawn onto this
        // bitmap and the PNG would otherwise be transparent.
        canvas.drawColor(Color.WHITE);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        OutputStream out = getContext().getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot write " + uri);
        }
        try {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed and the bitmap freed even when compress throws.
            out.close();
            bitmap.recycle();
        }
    }
}
