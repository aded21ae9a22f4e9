/*
 * A FrameLayout that wraps an inner image view and stacks status overlays on it. The overlays are
 * a badge drawn over the frame, an exclamation icon for failed uploads, and a shaded backdrop
 * placed just above the image; the icon and backdrop are created on first use. Image calls are
 * forwarded to the inner view. Each change to the icon's visibility ends in
 * updateIconBackgroundView, which shows the backdrop only while isShowIconBackgroundView returns
 * true, a rule subclasses widen. The enabled state is pushed to all current children and to each
 * child added later.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.form.impl.BadgeHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;

public class UploadIconImageViewImpl extends FrameLayout implements IImageViewImpl {
    /**
     * Only the (Context, boolean) constructor sets this. It runs before init, which reads it to
     * pick the inner view type.
     */
    private boolean isPhotoView=false;
    private final BadgeHelper mBadgeHelper;
    /**
     * The inner image view. init adds it first, so it is child 0 and is drawn below every overlay.
     */
    private AppCompatImageView imageView;
    @Nullable
    protected AppCompatImageView exclamation;
    @Nullable
    private View iconBackgroundView;
    @Nullable
    private BorderHelper borderHelper;

    public UploadIconImageViewImpl(Context context, boolean isPhotoView) {
        // The frame gets no attributes, and init below builds the inner view with null attrs.
        super(context,null);
        this.isPhotoView = isPhotoView;
        mBadgeHelper = new BadgeHelper(this);
        init(context, null, 0);
    }
    public UploadIconImageViewImpl(Context context) {
        this(context, null);
    }

    public UploadIconImageViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadIconImageViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes and style are not given to this frame; init hands them to the inner image
        // view instead.
        super(context);
        mBadgeHelper = new BadgeHelper(this);
        init(context, attrs, defStyleAttr);
    }



    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // A PhotoView only when the boolean constructor set the flag; the other constructors
        // always produce a plain AppCompatImageView.
        if (isPhotoView){
            imageView = new PhotoView(context, attrs, defStyleAttr);
        }else {
            imageView = new AppCompatImageView(context, attrs, defStyleAttr);
        }
        // Fills the frame, so overlays centered in the frame are centered on the image.
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        addView(imageView);
    }

    @Override
    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    @Override
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bm) {
        imageView.setImageBitmap(bm);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
    @Override
    public ImageView.ScaleType getScaleType() {
        return imageView.getScaleType();
    }
    @Override
    public void addBadge(int number) {
        mBadgeHelper.addBadge(number);
    }

    @Override
    public void removeBadge() {
        mBadgeHelper.removeBadge();
    }

    @Override
    public void addUploadFailedIcon() {
        // The icon is created on first use, and the backdrop refresh after it makes the shading
        // appear with the icon.
        AppCompatImageView exclamation = ensureExclamation();
        exclamation.setVisibility(View.VISIBLE);
        updateIconBackgroundView();
    }

    @NonNull
    private AppCompatImageView ensureExclamation() {
        if (exclamation == null) {
            // Centered and wrap-content, scaled down to fit. Because it is added after the image,
            // it is drawn above it.
            exclamation = new AppCompatImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            exclamation.setLayoutParams(params);
            exclamation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            exclamation.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.exclamation));
            addView(exclamation);
        }
        return exclamation;
    }

    @Override
    public void removeUploadFailedIcon() {
        // Even a remove creates the icon on its first call and then hides it, so exclamation is
        // non-null afterwards.
        AppCompatImageView exclamation = ensureExclamation();
        exclamation.setVisibility(View.GONE);
        updateIconBackgroundView();
    }

    @Override
    public void draw(Canvas canvas) {
        // Same layering as the plain image view: border first pass, the frame with its children,
        // the badge, then the border's second pass.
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
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Existing children take the new state now; children added later get it in addView and
        // addViewInLayout.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ViewGroup's shorter addView overloads all route through this one, so a child added while
        // the frame is disabled starts disabled too.
        if (!isEnabled()) {
            child.setEnabled(false);
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean ret = super.addViewInLayout(child, index, params, preventRequestLayout);
        // Disabled only when the child was actually added.
        if (ret && !isEnabled()) {
            child.setEnabled(false);
        }
        return ret;
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // The image is tagged on every call, but the exclamation only if it exists at that moment.
        TestIDUtils.setTestViewID(this, imageView, "Image");
        if (exclamation != null) {
            TestIDUtils.setTestViewID(this, exclamation, "UploadFailedIcon");
        }
    }

    protected void updateIconBackgroundView(){
        // The backdrop is built once, on the first visibility update, and then only its visibility
        // changes.
        if (iconBackgroundView == null) {
            iconBackgroundView = new View(getContext());
            iconBackgroundView.setBackgroundResource(R.color.progress_bar2);
            // placed right above the image, below the icons and progress views
            addView(iconBackgroundView, 1);
        }
        iconBackgroundView.setVisibility(isShowIconBackgroundView()?View.VISIBLE:View.GONE);
    }
    protected boolean isShowIconBackgroundView(){
        // Base rule: the backdrop shows only while the failure icon is visible. For example, after
        // addUploadFailedIcon this returns true, and after removeUploadFailedIcon it returns
        // false.
        return exclamation != null && exclamation.getVisibility() == View.VISIBLE;
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }

    @Override
    @NonNull
    public BorderHelper getBorderHelper() {
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
