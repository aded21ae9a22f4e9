/*
 * Rating-bar contract on top of IComponentImpl, made mostly of RatingBar and ProgressBar methods,
 * plus setDrawable for custom star images.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

public interface IRatingBarImpl extends IComponentImpl {
	void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener listener);
	void setIsIndicator(boolean isIndicator);
	void setNumStars(int numStars);
	void setRating(float rating);
	void setStepSize(float stepSize);
	/**
	 * Takes the empty, full and half star images; RatingBarImpl stacks them into one tiled layer
	 * drawable.
	 */
	void setDrawable(Drawable emptyDrawable, Drawable filledDrawable, Drawable halfDrawable);
	void setProgressTintList(@Nullable ColorStateList tint);
	void setSecondaryProgressTintList(@Nullable ColorStateList tint);
	void setProgressBackgroundTintList(@Nullable ColorStateList tint);
}
