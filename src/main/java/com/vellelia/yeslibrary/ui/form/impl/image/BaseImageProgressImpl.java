/*
 * Overlays a progress view on the upload-icon image container and drives it from a current and
 * total count. showProgress creates that view once through the subclass's newProgress. It lets the
 * subclass's updateProgress render the numbers, then sets the view's visibility. hideProgress and
 * addUploadFailedIcon only hide the view. Every one of these calls ends in
 * updateIconBackgroundView, and the isShowIconBackgroundView override below keeps the shaded
 * backdrop visible while the progress view is showing.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.TestIDUtils;

public abstract class BaseImageProgressImpl<V extends View> extends UploadIconImageViewImpl implements IImageViewProgressImpl {
    /**
     * Null until the first showProgress call, so hideProgress and addUploadFailedIcon before any
     * progress leave nothing to hide; subclasses read it to reapply layout params on resize.
     */
    @Nullable
    protected V progressBar;

    public BaseImageProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }

    public BaseImageProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public BaseImageProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showProgress(long progress, long allLength) {
        V progressBar = ensureProgress();
        // Progress equal to or past the total hides the view. For example, (40, 100) renders and
        // shows 40 of 100 and hides the failure icon, while (100, 100) hides the bar.
        if (progress < allLength) {
            updateProgress(progressBar, progress, allLength);
            progressBar.setVisibility(View.VISIBLE);
            if (exclamation != null) {
                exclamation.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Runs in both branches so the backdrop follows the new progress visibility.
        updateIconBackgroundView();
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        updateIconBackgroundView();
    }

    @Override
    public void addUploadFailedIcon() {
        // Hidden first so that the superclass's backdrop refresh sees only the failure icon as
        // visible.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.addUploadFailedIcon();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // The progress view is tagged only if it already exists; one created later stays untagged
        // until this runs again.
        if (progressBar != null) {
            TestIDUtils.setTestViewID(this, progressBar, "Progress");
        }
    }

    protected abstract void updateProgress(V progressBar, long progress, long allLength);

    @NonNull
    private V ensureProgress() {
        // Created at most once; addView goes through the container's override, so it starts
        // disabled if the container is disabled.
        if (progressBar == null) {
            progressBar = newProgress();
            addView(progressBar);
        }
        return progressBar;
    }

    @NonNull
    protected abstract V newProgress();

    @Override
    protected boolean isShowIconBackgroundView() {
        // Widens the superclass rule: a visible progress view also keeps the backdrop shown.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.isShowIconBackgroundView();
    }

}
