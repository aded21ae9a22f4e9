/*
 * Plays an android.graphics.Movie as an animated drawable scaled to its bounds. start resets the
 * timing and calls run, which marks the drawable running, invalidates it and reschedules itself
 * every 16 ms. Each draw derives the frame time and completed pass count from the uptime since the
 * first frame, and stops once the passes are used up or the drawable is hidden. When not running,
 * it shows the first frame, or the last frame if it has ever played.
 */
package com.vellelia.yeslibrary.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LogUtils;

public class GIFDrawable extends Drawable implements Animatable, Runnable {
    private static final int FRAME_DELAY = 16;
    @Nullable
    private final Movie mMovie;
    private final int mMovieWidth;
    private final int mMovieHeight;
    private boolean mRunning;
    /**
     * Number of full passes to play; 1 plays once and a negative value loops forever.
     */
    private int mRepeatCount = 1;
    private final int mDur;
    /**
     * Uptime of the first animated frame; 0 means not started, and stop resets it to 0.
     */
    private long mMovieStart;
    private int mCurrentRepeat = 0;
    private float mScaleX = 1;
    private float mScaleY = 1;
    /**
     * Set once run succeeds; after that, still frames show the end of the movie instead of the
     * start.
     */
    private boolean mRan;
    @Nullable
    private Bitmap mBitmap;
    @Nullable
    private Paint mPaint;

    public GIFDrawable(@Nullable Movie movie) {
        int dur = movie == null ? 0 : movie.duration();
        // A movie without a positive duration is treated as absent, which keeps mDur from being
        // used as a zero divisor. The drawable then draws nothing and reports an intrinsic size of
        // -1.
        if (dur <= 0) {
            LogUtils.e("GIFDrawable", "Movie's duration not greater than 0");

            movie = null;
        }

        mMovie = movie;
        if (movie == null) {
            mMovieWidth = -1;
            mMovieHeight = -1;
            mDur = 0;
        } else {
            mMovieWidth = movie.width();
            mMovieHeight = movie.height();
            mDur = dur;

            if (Build.VERSION.SDK_INT <= 25) {
                mBitmap = Bitmap.createBitmap(mMovieWidth, mMovieHeight, Bitmap.Config.ARGB_8888);
                mPaint = new Paint();
            }
        }
    }

    public GIFDrawable(@NonNull GIFDrawable orig) {
        this(orig.mMovie);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mMovie == null) {
            return;
        }

        if (!mRunning) {
            drawNotRunningMovieFrame(canvas, mMovie);
            return;
        }

        // Must come before canRun because it updates mCurrentRepeat. Example: mDur 1000 and 2500
        // ms elapsed gives repeat 2 and time 500; with mRepeatCount 1, the last frame is drawn and
        // playback stops.
        int currentAnimationTime = getCurrentAnimationTime();
        if (!canRun()) {
            drawNotRunningMovieFrame(canvas, mMovie);
            // No invalidate here, since the final frame has just been drawn.
            stop(false);
            return;
        }

        drawMovieFrame(canvas, mMovie, currentAnimationTime);
        run();
    }

    private int getCurrentAnimationTime() {
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) { // first time
            mMovieStart = now;
        }
        // Integer division counts completed passes, and the remainder is the position within the
        // current pass.
        mCurrentRepeat = (int) ((now - mMovieStart) / mDur);
        return (int) (now - mMovieStart) % mDur;
    }

    private void drawMovieFrame(Canvas canvas, Movie movie, int time) {
        canvas.save();
        // Scales come from onBoundsChange; for example, a 100x50 movie in 200x200 bounds draws at
        // 2x horizontally and 4x vertically.
        canvas.scale(mScaleX, mScaleY);

        movie.setTime(time);

        if (mBitmap != null && mPaint != null) {
            // Android 7.1 and below: draw the frame into an offscreen bitmap first
            Canvas canvas1 = new Canvas(mBitmap);
            movie.draw(canvas1, 0, 0);
            canvas1.save();

            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        } else {
            movie.draw(canvas, 0, 0);
        }

        canvas.restore();
    }

    private void drawNotRunningMovieFrame(Canvas canvas, Movie movie) {
        drawMovieFrame(canvas, movie, mRan ? mDur : 1);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);

        if (changed && !visible) {
            // Hiding stops playback without redrawing; becoming visible again does not restart it.
            stop(false);
        }

        return changed;
    }

    @Override
    public int getOpacity() {
        return mMovie != null && mMovie.isOpaque() ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Sizes are -1 for an absent movie, so the scales then stay at 1.
        if (mMovieWidth > 0 && mMovieHeight > 0) {
            mScaleX = (float) bounds.width() / mMovieWidth;
            mScaleY = (float) bounds.height() / mMovieHeight;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mMovieWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mMovieHeight;
    }

    @Override
    public void start() {
        if (mMovie != null) {
            // Stopping first removes any pending frame and resets the start time and pass counter,
            // so playback begins from the first frame.
            stop();
            run();
        }
    }

    public void start(int repeatCount) {
        // Stored before starting; a negative value loops until stop or until the drawable is
        // hidden.
        mRepeatCount = repeatCount;
        start();
    }

    @Override
    public void stop() {
        stop(true);
    }

    private void stop(boolean invalidate) {
        if (mMovie != null) {
            unscheduleSelf(this);
            mRunning = false;
            mMovieStart = 0;
            mCurrentRepeat = 0;

            if (invalidate) {
                invalidateSelf();
            }
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        // When playback can't continue, stop invalidates so that draw shows the still frame.
        if (canRun()) {
            mRunning = true;
            mRan = true;

            invalidateSelf();

            // Posts the next tick 16 ms ahead through the drawable's callback.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        } else {
            stop();
        }
    }

    private boolean canRun() {
        // Requires visibility plus either remaining passes or an endless (negative) repeat count.
        return isVisible() && (mCurrentRepeat < mRepeatCount || mRepeatCount < 0);
    }
}
