/*
 * Passes each Drawable call on to the wrapped drawable when one is set. With none set it gives a
 * neutral answer instead: 0, -1, false, TRANSPARENT, null or itself. The wrapper also registers as
 * the wrapped drawable's callback, so that drawable's invalidate and schedule requests go to
 * whatever hosts the wrapper. setWrappedDrawable detaches the old drawable's callback before
 * attaching the new one, so only the current drawable points back at the wrapper.
 */
package com.vellelia.yeslibrary.compat;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * A drawable that hands drawing, state, size and padding to the drawable it wraps. Subclasses
 * draw on top of, or clip, the wrapped drawable. A null wrapped drawable draws nothing.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * While this is set, its callback is this wrapper.
     */
    @Nullable
    private Drawable mDrawable;

    public DrawableWrapper(@Nullable Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    @Nullable
    public Drawable getWrappedDrawable() {
        return mDrawable;
    }

    /**
     * The old drawable's callback is cleared first, so once replaced it can no longer invalidate
     * or schedule through this wrapper. The new drawable is not given the wrapper's bounds, state
     * or level here. They reach it only through later calls passed on by onBoundsChange, setState
     * and onLevelChange.
     */
    public void setWrappedDrawable(@Nullable Drawable drawable) {
        if (mDrawable != null) {
            mDrawable.setCallback(null);
        }
        mDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    /**
     * Drawable.setBounds calls this when the bounds change. The wrapped drawable takes the same
     * rectangle, so both cover the same area.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mDrawable != null) {
            mDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setChangingConfigurations(int configs) {
        if (mDrawable != null) {
            mDrawable.setChangingConfigurations(configs);
        }
    }

    @Override
    public int getChangingConfigurations() {
        return mDrawable != null ? mDrawable.getChangingConfigurations() : 0;
    }

    @Override
    public void setDither(boolean dither) {
        if (mDrawable != null) {
            mDrawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (mDrawable != null) {
            mDrawable.setFilterBitmap(filter);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(cf);
        }
    }

    @Override
    public boolean isStateful() {
        return mDrawable != null && mDrawable.isStateful();
    }

    @Override
    public boolean setState(@NonNull int[] stateSet) {
        // The result tells the caller whether the appearance changed and a redraw is needed. With
        // nothing wrapped the answer is false.
        return mDrawable != null && mDrawable.setState(stateSet);
    }

    @NonNull
    @Override
    public int[] getState() {
        // With nothing wrapped, the wrapper's own state set is returned.
        return mDrawable != null ? mDrawable.getState() : super.getState();
    }

    @Override
    public void jumpToCurrentState() {
        if (mDrawable != null) {
            mDrawable.jumpToCurrentState();
        }
    }

    @NonNull
    @Override
    public Drawable getCurrent() {
        // With nothing wrapped, the wrapper reports itself as the current drawable.
        return mDrawable != null ? mDrawable.getCurrent() : this;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super.setVisible runs first, so the wrapper's own visibility flag is updated even when
        // nothing is wrapped. The result is true if either visibility changed.
        boolean changed = super.setVisible(visible, restart);
        return (mDrawable != null && mDrawable.setVisible(visible, restart)) || changed;
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT with nothing wrapped matches draw, which then paints nothing.
        return mDrawable != null ? mDrawable.getOpacity() : android.graphics.PixelFormat.TRANSPARENT;
    }

    @Override
    public Region getTransparentRegion() {
        return mDrawable != null ? mDrawable.getTransparentRegion() : null;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable convention for having no intrinsic size.
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public int getMinimumWidth() {
        return mDrawable != null ? mDrawable.getMinimumWidth() : 0;
    }

    @Override
    public int getMinimumHeight() {
        return mDrawable != null ? mDrawable.getMinimumHeight() : 0;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return mDrawable != null && mDrawable.getPadding(padding);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // setLevel calls this when the level changes. The level is passed on to the wrapped
        // drawable, and its answer decides whether the wrapper redraws.
        return mDrawable != null && mDrawable.setLevel(level);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        if (mDrawable != null) {
            // Mirroring, tint and hotspot go through DrawableCompat, so they are also passed on on
            // platform versions whose Drawable lacks these methods.
            DrawableCompat.setAutoMirrored(mDrawable, mirrored);
        }
    }

    @Override
    public boolean isAutoMirrored() {
        return mDrawable != null && DrawableCompat.isAutoMirrored(mDrawable);
    }

    @Override
    public void setTint(int tint) {
        if (mDrawable != null) {
            DrawableCompat.setTint(mDrawable, tint);
        }
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        if (mDrawable != null) {
            DrawableCompat.setTintList(mDrawable, tint);
        }
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        // A null tint mode is not passed on, so the wrapped drawable keeps its current mode.
        if (mDrawable != null && tintMode != null) {
            DrawableCompat.setTintMode(mDrawable, tintMode);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        if (mDrawable != null) {
            DrawableCompat.setHotspot(mDrawable, x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (mDrawable != null) {
            DrawableCompat.setHotspotBounds(mDrawable, left, top, right, bottom);
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // An invalidation of the wrapped drawable becomes an invalidation of the wrapper, which
        // its own callback turns into a redraw.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        // The wrapped drawable's callback is this wrapper, so animation frames it schedules go
        // through the wrapper's own callback.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
