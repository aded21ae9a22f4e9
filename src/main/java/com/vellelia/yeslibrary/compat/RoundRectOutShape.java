package com.vellelia.yeslibrary.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.Nullable;

/**
 * The inverse of a RoundRectShape: it fills the part of its bounds that lies outside the rounded
 * rectangle, i.e. the four corners. Drawn with DST_OUT it cuts the corners off what lies beneath.
 */
public class RoundRectOutShape extends RoundRectShape {

    @Nullable
    private final float[] outerRadii;
    private Path path = new Path();

    public RoundRectOutShape(@Nullable float[] outerRadii, @Nullable RectF inset, @Nullable float[] innerRadii) {
        super(outerRadii, inset, innerRadii);
        this.outerRadii = outerRadii;
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        RectF rect = new RectF(0, 0, width, height);
        path.addRect(rect, Path.Direction.CW);
        if (outerRadii != null) {
            path.addRoundRect(rect, outerRadii, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }

    @Override
    public RoundRectOutShape clone() throws CloneNotSupportedException {
        RoundRectOutShape shape = (RoundRectOutShape) super.clone();
        shape.path = new Path(path);
        return shape;
    }
}
