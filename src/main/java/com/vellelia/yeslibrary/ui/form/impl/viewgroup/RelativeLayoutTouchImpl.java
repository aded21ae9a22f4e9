/*
 * Relative layout that shows every incoming touch event to an optional listener before normal
 * dispatch.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class RelativeLayoutTouchImpl extends RelativeLayoutImpl {
    @Nullable
    private View.OnTouchListener mBeforeTouchListener;

    public RelativeLayoutTouchImpl(Context context) {
        super(context);
    }

    public RelativeLayoutTouchImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutTouchImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds one listener at a time; a new call replaces the previous one, and null removes it.
     */
    public void setBeforeTouchListener(View.OnTouchListener l) {
        mBeforeTouchListener = l;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes the event; its result does not stop dispatching
        if (mBeforeTouchListener != null) {
            mBeforeTouchListener.onTouch(this, ev);
        }


        // Dispatch always continues, so children and this view still handle the event as usual.
        return super.dispatchTouchEvent(ev);
    }
}
