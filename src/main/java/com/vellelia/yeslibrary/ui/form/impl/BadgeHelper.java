/*
 * Paints a count badge in the top-right corner of a host view, which must call draw from its own
 * drawing pass. addBadge stores the number, shows the badge and invalidates the host; removeBadge
 * hides it and invalidates. Above 99 it draws an oval with "99+", from 0 to 99 a circle with the
 * digits, and below 0 a small dot with no text.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class BadgeHelper {
	private static final String MAX_NUMBER_TEXT = "99+";
	private static final int MIN_NUMBER = 0, MAX_NUMBER = 99;
	private static final String MIN_NUMBER_TEXT = "";
	private final float radius;
	private final float noTextRadius;
	private final float ovalHorizontalRadius;
	private float textSize;
	private int textColor;
	private int backColor;

	private boolean isShow = false;
	private int number;
	private float margin;

	private final View view;
	private final Paint mPaint;

	public BadgeHelper(View view) {
		this.view = view;
		this.mPaint = new Paint();
		this.radius = MetricsUtil.dip2px(10);
		this.noTextRadius = MetricsUtil.dip2px(4);
		// The oval's horizontal radius is the circle radius plus 1dp, so the "99+" badge is 2dp
		// wider than it is tall.
		this.ovalHorizontalRadius = this.radius + MetricsUtil.dip2px(1);
		this.textSize = MetricsUtil.sp2px(10);
		this.textColor = Color.WHITE;
		this.backColor = Color.RED;
		this.margin = MetricsUtil.dip2px(1);
		// Clearing this flag keeps the drawing pass running for a view that skips it by default,
		// such as a ViewGroup, so draw can be called from there.
		view.setWillNotDraw(false);
	}

	public void draw(Canvas canvas) {
		if (!isShow) {
			return;
		}
		String text;
		float x = view.getMeasuredWidth();
		float y = 0;
		int count = canvas.save();
		// Adding the scroll offset keeps the badge on the visible corner of scrolled content; the
		// margin moves it 1dp left and 1dp down.
		canvas.translate(view.getScrollX() - margin, view.getScrollY() + margin);
		if (number > MAX_NUMBER) {
			text = MAX_NUMBER_TEXT;
			x -= ovalHorizontalRadius;
			y += radius;
			drawOval(canvas, x, y, ovalHorizontalRadius, radius);

		} else if (number >= MIN_NUMBER) {
			text = String.valueOf(number);
			// The centre sits one radius in from the top and right edges: a 200px-wide view with a
			// 30px radius puts the circle's centre at (170, 30) before the margin shift.
			x -= radius;
			y += radius;
			drawCircle(canvas, x, y, radius);
		} else {
			text = MIN_NUMBER_TEXT;
			x -= noTextRadius;
			y += noTextRadius;
			drawCircle(canvas, x, y, noTextRadius);
		}
		drawText(canvas, text, x, y);
		canvas.restoreToCount(count);
	}

	private void drawCircle(Canvas canvas, float x, float y, float radius) {
		mPaint.setColor(backColor);
		canvas.drawCircle(x, y, radius, mPaint);
	}

	private void drawOval(Canvas canvas, float x, float y, float horizontalRadius, float verticalRadius) {
		mPaint.setColor(backColor);
		RectF rectF = new RectF(x - horizontalRadius, y - verticalRadius, x + horizontalRadius, y + verticalRadius);
		canvas.drawOval(rectF, mPaint);
	}

	private void drawText(Canvas canvas, String text, float x, float y) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		mPaint.setColor(textColor);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(textSize);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Moves y from the shape's centre to the text baseline: with ascent -28 and descent 8 it
		// adds 36/2 - 8 = 10, which centres the glyph box on the shape.
		y = y + (fm.descent - fm.ascent) / 2 - fm.descent;
		canvas.drawText(text, x, y, mPaint);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		// The text size and colour setters do not invalidate, so a change shows only on the next
		// repaint.
		this.textSize = textSize;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public boolean isShow() {
		return isShow;
	}

	private void setShow(boolean show) {
		isShow = show;
	}

	public int getNumber() {
		return number;
	}

	private void setNumber(int number) {
		this.number = number;
	}

	public void addBadge(int number) {
		setNumber(number);
		setShow(true);
		view.invalidate();
	}

	public void removeBadge() {
		setShow(false);
		view.invalidate();
	}
}
