/*
 * Clips a view's content to rounded corners and paints a border ring around it, with the choice
 * made by the view's drawable state. addBorder registers Border entries; drawableStateChanged
 * picks the current one or none, sets the paint colour and sizes that border's shape and clip
 * path, and onSizeChanged resizes them. The host must call drawBefore before its own draw and
 * drawAfter after it on the same canvas: drawBefore saves and clips, and drawAfter restores that
 * save, then paints the ring on top without the rounded clip.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.StateSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

public class BorderHelper {
	private final View view;

	/**
	 * Per-state settings: an optional ring shape, an optional rounded clip path for the content,
	 * and offsets applied to the view bounds when the ring is sized and clipped.
	 */
	private static class Border {
		private final int[] state;
		@Nullable
		private final Path viewShowPath;
		@Nullable
		private final RoundRectShape borderShape;
		@ColorInt
		private final int color;
		private final float[] radii;
		@Nullable
		private final Rect boundsBias;
		@Nullable
		private final Rect borderShowBoundsBias;
		private Border(int[] state, @Nullable boolean[] style, int width, @ColorInt int color, float radius, @Nullable int[] obstructiveArea) {
			this.state = state;
			this.color = color;
			float[] innerRadii = null;
			if (radius > 0F) {
				radii = new float[8];
				Arrays.fill(radii, radius);
				if (width > 0 && style != null){
					// Inner corners are the outer radius minus the ring width: radius 8 with width
					// 3 gives 5, while width 10 gives 0, so innerRadii stays null and the inner
					// edge has square corners.
					float innerRadius = Math.max(radius - width, 0F);
					if (innerRadius > 0F) {
						innerRadii = new float[8];
						Arrays.fill(innerRadii, innerRadius);
					}
				}

				viewShowPath = new Path();
			} else {
				radii = null;
				viewShowPath = null;
			}
			if (width > 0 && style != null) {
				RectF rectF = new RectF(width, width, width, width);
				borderShape = new RoundRectShape(radii, rectF, innerRadii);
				// A side whose style flag is false is pushed outward by the ring width, so the
				// ring's band on that side lies just outside the view, and drawAfter's clip to the
				// view bounds (minus any non-negative obstructive area) hides it. For example, a
				// 100x40 view with width 2 and style {true,false,true,true} gets bounds
				// (0,-2,100,40), so no top line is drawn.
				boundsBias = new Rect(style[0] ? 0 : -width,
					style[1] ? 0 : -width,
					style[2] ? 0 : width,
					style[3] ? 0 : width);

				if (obstructiveArea == null) {
					obstructiveArea = new int[4];
				}
				borderShowBoundsBias = new Rect(obstructiveArea[0],
					obstructiveArea[1],
					-obstructiveArea[2],
					-obstructiveArea[3]);
			} else {
				borderShape = null;
				boundsBias = null;
				borderShowBoundsBias = null;
			}
		}
	}

	@NonNull
	private final ArrayList<Border> mBorders;
	private final Paint mBorderPaint;
	@Nullable
	private int[][] mNoBorderStates;
	@Nullable
	private Border mCurrentBorder;

	@Nullable
	private Integer drawBeforeSaveCount;

	public BorderHelper(View view) {
		this.mBorders = new ArrayList<>();
		this.mBorderPaint = new Paint();
		this.view = view;
		mBorderPaint.setStyle(Paint.Style.FILL);
		mBorderPaint.setAntiAlias(true);
	}

	public void drawBefore(@NonNull Canvas canvas) {
		if (mCurrentBorder == null) {
			drawBeforeSaveCount = null;
			return;
		}
		final RoundRectShape borderShape = mCurrentBorder.borderShape;
		final Path viewShowPath = mCurrentBorder.viewShowPath;
		if (borderShape == null && viewShowPath == null) {
			drawBeforeSaveCount = null;
			return;
		}
		if (viewShowPath != null) {
			RectF borderRectF = new RectF(getBorderBounds(mCurrentBorder));
			// The saved count lets drawAfter restore exactly this state. The path is built at
			// (0,0) in resizeBorderShape, so the canvas is shifted to the corner of the border
			// bounds for the clip and then shifted back.
			drawBeforeSaveCount = canvas.save();
			canvas.translate(borderRectF.left, borderRectF.top);
			canvas.clipPath(viewShowPath);
			canvas.translate(-borderRectF.left, -borderRectF.top);
		} else {
			drawBeforeSaveCount = null;
		}
	}

	public void drawAfter(@NonNull Canvas canvas) {
		if (mCurrentBorder == null) {
			drawBeforeSaveCount = null;
			return;
		}
		if (drawBeforeSaveCount != null) {
			// Restoring first removes the rounded clip, so the ring is still drawn even where it
			// lies outside that path.
			canvas.restoreToCount(drawBeforeSaveCount);
			drawBeforeSaveCount = null;
		}
		final RoundRectShape borderShape = mCurrentBorder.borderShape;
		if (borderShape != null) {
			RectF borderRectF = new RectF(getBorderBounds(mCurrentBorder));
			int count = canvas.save();
			Rect borderShowBounds = getBorderShowBounds(mCurrentBorder);
			canvas.clipRect(borderShowBounds);
			canvas.translate(borderRectF.left, borderRectF.top);
			borderShape.draw(canvas, mBorderPaint);
			canvas.restoreToCount(count);
		}
	}

	public void drawableStateChanged() {
		int[] stateSet = view.getDrawableState();
		if (mNoBorderStates != null) {
			// No-border states take priority over every registered border. Among the borders, the
			// first one added whose state matches is used. An empty state array matches any state,
			// so a border with an empty state acts as a fallback only when it is added last.
			for (int[] state : mNoBorderStates) {
				if (StateSet.stateSetMatches(state, stateSet)) {
					setCurrentBorder(null);
					return;
				}
			}
		}
		Border border = null;
		for (Border child : mBorders) {
			if (StateSet.stateSetMatches(child.state, stateSet)) {
				border = child;
				break;
			}
		}
		setCurrentBorder(border);
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh){
		if (mCurrentBorder != null) {
			resizeBorderShape(mCurrentBorder);
		}
	}

	private boolean setCurrentBorder(@Nullable Border border) {
		if (border == mCurrentBorder) {
			return false;
		}
		mCurrentBorder = border;
		if (border != null) {
			mBorderPaint.setColor(border.color);
			resizeBorderShape(border);
		}
		view.invalidate();
		return true;
	}

	private void resizeBorderShape(@NonNull Border border) {
		Rect rect = getBorderBounds(border);
		int width = rect.width();
		int height = rect.height();
		RoundRectShape borderShape = border.borderShape;
		if (borderShape != null) {
			borderShape.resize(width, height);
		}
		Path viewShowPath = border.viewShowPath;
		if (viewShowPath != null) {
			viewShowPath.reset();
			float[] radii = border.radii;
			if (radii != null) {
				RectF r = new RectF(0, 0, width, height);
				viewShowPath.addRoundRect(r, radii, Path.Direction.CW);
			}
		}

	}

	private Rect getBorderBounds(@NonNull Border border) {
		Rect bounds = getViewBounds();
		Rect bias = border.boundsBias;
		if (bias == null) {
			return bounds;
		}
		Rect ret = new Rect(bounds);
		ret.left += bias.left;
		ret.top += bias.top;
		ret.right += bias.right;
		ret.bottom += bias.bottom;
		return ret;
	}

	private Rect getBorderShowBounds(@NonNull Border border) {
		Rect bias = border.borderShowBoundsBias;
		Rect bounds = getViewBounds();
		if (bias == null) {
			return bounds;
		}
		Rect ret = new Rect(bounds);
		ret.left += bias.left;
		ret.top += bias.top;
		ret.right += bias.right;
		ret.bottom += bias.bottom;
		return ret;
	}

	private Rect getViewBounds() {
		// The bounds are offset by the scroll position because the canvas given to draw is already
		// translated by it, which keeps the border on the visible area.
		int scrollX = view.getScrollX(), scrollY = view.getScrollY();
		return new Rect(scrollX, scrollY, scrollX + view.getWidth(), scrollY + view.getHeight());
	}

	public void addBorder(int[] state, @Nullable boolean[] style, int width, @ColorInt int color, float radius, @Nullable int[] obstructiveArea) {
		// Rejects a border that would draw nothing: it needs either a ring (a non-null style and a
		// positive width) or rounded corners. style needs four entries, and so does
		// obstructiveArea when given. Adding a border selects nothing; selection happens at the
		// next drawableStateChanged.
		if ((style == null || width <= 0) && radius <= 0F) {
			throw new UnsupportedOperationException();
		}
		mBorders.add(new Border(state, style, width, color, radius, obstructiveArea));
	}

	public void setNoBorderStates(@Nullable int[][] noBorderStates) {
		mNoBorderStates = noBorderStates;
	}


}
