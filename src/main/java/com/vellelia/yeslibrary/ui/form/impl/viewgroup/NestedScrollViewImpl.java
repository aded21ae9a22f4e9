/*
 * Nested scroll view that has the shared optional border hooks and also manages whether its parent
 * may intercept touches, after its own touch handling. A down event blocks parent interception.
 * Each move releases it once the content cannot scroll further in the drag direction, and up or
 * cancel always releases it.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class NestedScrollViewImpl extends NestedScrollView implements INestedScrollViewImpl {

    private static final int INVALID_POINTER = -1;

    /**
     * Pointer recorded on down; moves read Y only from this pointer, and it stays INVALID_POINTER
     * until the first down.
     */
    private int mActivePointerId = INVALID_POINTER;
    /**
     * Position of the last motion event.
     */
    private int mLastMotionY;

    @Nullable
    private BorderHelper borderHelper;


    public NestedScrollViewImpl(Context context) {
        super(context);
    }

    public NestedScrollViewImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Scrolling is left to the superclass and its result is returned unchanged; the code below
        // only adjusts the parent's interception.
        boolean ret = super.onTouchEvent(ev);

        ViewParent parent = getParent();
        // Without a child there is no content to scroll, and without a parent there is nothing to
        // hand touches back to.
        if (getChildCount() > 0 && parent != null) {

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    final int y = (int) ev.getY();
                    mLastMotionY = y;
                    mActivePointerId = ev.getPointerId(0);

                    // Claims the gesture so the parent will not intercept while this view may
                    // scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    final int activePointerId = mActivePointerId;
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    // A result of -1 means the tracked pointer is not in this event, so the move
                    // is ignored.
                    if (pointerIndex == -1) {
                        break;
                    }

                    final int y = (int) ev.getY(pointerIndex);
                    // mLastMotionY is updated on every move, so dy is the travel since the last
                    // motion event.
                    int dy = y - mLastMotionY;
                    mLastMotionY = y;

                    // Example: the finger moves down 30 px, so dy = 30 and
                    // canScrollVertically(-30) asks whether the content can scroll up; at the top
                    // it cannot, and the parent may intercept again.
                    if (dy != 0 && !canScrollVertically(-dy)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // The gesture is finished, so interception is handed back to the parent.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                }
                default:
                    break;
            }

        }

        return ret;

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null != borderHelper) {
            borderHelper.drawBefore(canvas);
        }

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
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
