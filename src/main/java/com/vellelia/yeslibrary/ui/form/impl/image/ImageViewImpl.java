/*
 * A plain image component: an AppCompatImageView that draws a badge over its content and, once
 * requested, a border. Crop to padding is turned on at construction. The border helper is created
 * on the first getBorderHelper call, and until then the draw, size and drawable-state hooks skip
 * it. The upload-failure calls from IImageViewImpl do nothing here.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.form.impl.BadgeHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

import java.lang.reflect.Field;

public class ImageViewImpl extends AppCompatImageView implements IImageViewImpl {
    /**
     * Created with the view and drawn on every frame right after the image.
     */
    private final BadgeHelper mBadgeHelper = new BadgeHelper(this);
    @Nullable
    private BorderHelper borderHelper;

    public ImageViewImpl(Context context) {
        this(context, null);
    }

    public ImageViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setCropToPadding(true);
        } else {
            // setCropToPadding is not public before API 16, so set the field directly
            try {
                Field field = ImageView.class.getDeclaredField("mCropToPadding");
                field.setAccessible(true);
                field.setBoolean(this, true);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }

    }

    @Override
    public void addBadge(int number) {
        mBadgeHelper.addBadge(number);
    }

    @Override
    public void removeBadge() {
        mBadgeHelper.removeBadge();
    }
    /**
     * The failure icon has no effect on this variant; both calls are empty.
     */
    @Override
    public void addUploadFailedIcon() {
    }

    @Override
    public void removeUploadFailedIcon() {
    }

    @Override
    public void draw(Canvas canvas) {
        // Layering order: the border's first pass, then the image, then the badge, then the
        // border's second pass. This keeps the badge above the image and between the two border
        // passes.
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        mBadgeHelper.draw(canvas);
        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            // Lets the border follow the new size; this is skipped while no border has been
            // requested.
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            // Passes state changes such as pressed or focused on to the border.
            borderHelper.drawableStateChanged();
        }
    }

    @Override
    @NonNull
    public BorderHelper getBorderHelper() {
        // Lazily created. Once this has been called, every later draw, resize and state change
        // includes the border.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
