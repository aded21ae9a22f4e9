/*
 * Image view that turns pinch, double tap, drag and two-finger twist into one Matrix. Every
 * gesture first calls startMatrix, which copies the current image matrix and switches to
 * ScaleType.MATRIX once, setting changed. Dragging works only while changed is true, and a double
 * tap on a changed image calls reset, which restores the scale type remembered in baseScaleType.
 * onTouchEvent feeds both detectors, works out the rotation itself from the angle between the two
 * pointers, and stops the parent from intercepting touches once the image has changed.
 */
package com.vellelia.yeslibrary.ui.form.impl.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can zoom (pinch, or double tap for twice the size and back), move (drag)
 * and turn (two-finger rotation). The first gesture switches the view to a matrix that starts
 * where the scale type put the image; a double tap on a changed image restores the scale type.
 * A single tap counts as a click.
 */
public class PhotoView extends AppCompatImageView implements OnRotateListener {

    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    /**
     * The last scale type other than MATRIX, restored by reset.
     */
    private ScaleType baseScaleType;
    private boolean changed;
    /**
     * NaN means there is no earlier two-finger angle, so the next move only records one and does
     * not rotate.
     */
    private float lastAngle = Float.NaN;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMatrix();
                // The factor is relative to the previous scale event, so posting it again each
                // time builds up the total zoom around the fingers' focus.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The double tap toggles the zoom: a changed image goes back to its scale type, an
                // unchanged one is doubled in size around the tap point.
                if (changed) {
                    reset();
                } else {
                    startMatrix();
                    matrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging an image that has not been changed does nothing, and moves with more
                // than one finger are left to scaling and rotation.
                if (!changed || e2.getPointerCount() > 1) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // MATRIX is never kept as the base, so reset always has the scale type to go back to;
        // startMatrix calls super directly and does not pass through here.
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
            changed = false;
        }
    }

    /** Takes over the image's current placement as the start of the user's changes. */
    private void startMatrix() {
        if (!changed) {
            matrix.set(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
            changed = true;
        }
    }

    /** Puts the image back where its scale type places it. */
    public void reset() {
        matrix.reset();
        // Goes through the overridden setScaleType, which also clears changed.
        setScaleType(baseScaleType);
    }

    @Override
    public void onRotate(float rotateDegrees, float focusX, float focusY) {
        startMatrix();
        matrix.postRotate(rotateDegrees, focusX, focusY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image there is nothing to transform, so the normal ImageView handling is used.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The angle of the line from pointer 0 to pointer 1; y grows downward, so pointer 1
            // directly below pointer 0 gives 90 degrees. The change between two moves is the
            // rotation, applied around the midpoint of the fingers.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(lastAngle)) {
                onRotate(angle - lastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
            lastAngle = angle;
        } else if (event.getPointerCount() != 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            lastAngle = Float.NaN;
        }
        if (changed && getParent() != null) {
            // Once the image has been changed, a scrolling parent may not take over the drag or
            // the pinch.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
