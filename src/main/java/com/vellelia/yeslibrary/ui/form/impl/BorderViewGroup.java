/*
 * Abstract ViewGroup that routes drawing, resizing and state changes to a lazily created
 * BorderHelper; no border work happens until getBorderHelper is first called.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BorderViewGroup extends ViewGroup {
	@Nullable
	private BorderHelper borderHelper;

	public BorderViewGroup(Context context) {
		super(context);
	}

	public BorderViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void draw(Canvas canvas) {
		// drawBefore must come before super.draw so its clip covers the background and children,
		// and drawAfter comes after so the ring paints over them.
		if (borderHelper != null) {
			borderHelper.drawBefore(canvas);
		}
		super.draw(canvas);
		if (borderHelper != null) {
			borderHelper.drawAfter(canvas);
		}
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

	@NonNull
	public BorderHelper getBorderHelper() {
		// The helper is created on the first request and kept, so every later call returns the
		// same one.
		if (borderHelper == null) {
			borderHelper = new BorderHelper(this);
		}
		return borderHelper;
	}
}
