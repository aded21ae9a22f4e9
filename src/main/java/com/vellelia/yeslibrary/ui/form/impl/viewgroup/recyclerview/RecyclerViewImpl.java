/*
 * Is the list view itself, with optional border drawing from a BorderHelper. The helper is created
 * the first time getBorderHelper is called. Until then the draw, size and drawable-state hooks do
 * only the RecyclerView work. Once it exists, it is told about each size and drawable-state change
 * after the list, and it paints both before and after the list draws.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class RecyclerViewImpl extends RecyclerView implements IRecyclerViewImpl {
	
	@Nullable
	private BorderHelper borderHelper;
	
	public RecyclerViewImpl(Context context) {
		super(context);
	}
	
	public RecyclerViewImpl(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RecyclerViewImpl(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public RecyclerView getRecyclerView() {
		// The view is the list, so it returns itself.
		return this;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (borderHelper != null) {
			// Runs before the list draws, so whatever it paints lies under the items, while
			// drawAfter paints over them.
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
	
	@Override
	@NonNull
	public BorderHelper getBorderHelper() {
		// Created on first request. From then on the draw, size and state hooks call it for the
		// rest of the view's life.
		if (borderHelper == null) {
			borderHelper = new BorderHelper(this);
		}
		return borderHelper;
	}
	
}
