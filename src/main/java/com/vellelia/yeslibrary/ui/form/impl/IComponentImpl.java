/*
 * Lets form components built on different View subclasses be handled through one type. Apart from
 * getBorderHelper, each method matches a signature on android.view.View, so a View subclass that
 * implements this interface inherits them, as RatingBarImpl does through IRatingBarImpl. Callers
 * can therefore size, style, tag, focus, animate and listen to a component without knowing its
 * concrete class.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IComponentImpl {
	Context getContext();
	int getVisibility();
	void setVisibility(int visibility);
	boolean isEnabled();
	void setEnabled(boolean enabled);
	void setBackgroundColor(@ColorInt int color);
	void setBackgroundDrawable(Drawable drawable);
	boolean requestFocus();
	void invalidate();
	void requestLayout();
	ViewGroup.LayoutParams getLayoutParams();
	void setLayoutParams(ViewGroup.LayoutParams layoutParams);
	void setPadding(int left, int top, int right, int bottom);
	int getPaddingTop();
	int getPaddingBottom();
	int getPaddingLeft();
	int getPaddingRight();
	Drawable getBackground();
	void setId(@IdRes int id);
	Object getTag(int key);
	void setTag(Object tag);
	void setTag(int key, Object tag);
	void setClickable(boolean clickable);
	void setOnClickListener(@Nullable View.OnClickListener listener);
	void setOnLongClickListener(@Nullable View.OnLongClickListener l);
	int getWidth();
	int getHeight();
	void setBackgroundResource(@DrawableRes int resid);
	ViewParent getParent();
	<T extends View> T findViewById(@IdRes int id);
	<T extends View> T findViewWithTag(Object tag);
	void setFocusable(boolean focusable);
	void setFocusableInTouchMode(boolean focusableInTouchMode);
	void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l);
	void setOnFocusChangeListener(View.OnFocusChangeListener l);
	void setMinimumHeight(int minHeight);
	View findFocus();
	ViewTreeObserver getViewTreeObserver();
	boolean post(Runnable action);
	boolean hasFocus();
	void startAnimation(Animation animation);
	int getMeasuredHeight();
	int getMeasuredWidth();
	void addOnLayoutChangeListener(View.OnLayoutChangeListener onLayoutChangeListener);
	void removeOnLayoutChangeListener(View.OnLayoutChangeListener onLayoutChangeListener);
	/**
	 * This is the one member that View does not supply. RatingBarImpl creates the helper on the
	 * first call and returns the same instance afterward, and its border hooks do nothing until
	 * then.
	 */
	@NonNull
	BorderHelper getBorderHelper();
}
