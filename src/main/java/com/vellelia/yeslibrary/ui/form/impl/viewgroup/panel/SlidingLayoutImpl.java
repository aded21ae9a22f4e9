/*
 * A DrawerLayout that implements ISlidingLayoutImpl and passes drawing, size and drawable-state
 * events to an optional BorderHelper. The helper is created on the first getBorderHelper call;
 * until then those overrides run only the DrawerLayout behavior.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class SlidingLayoutImpl extends DrawerLayout implements ISlidingLayoutImpl {

	public SlidingLayoutImpl(Context context) {
		super(context);
	}

	public SlidingLayoutImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingLayoutImpl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// DrawerLayout expects EXACTLY specs, so the incoming sizes are reused as exact ones; an
		// UNSPECIFIED spec becomes an exact size equal to whatever its size field holds.
		widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY);
		heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.EXACTLY);
		super.onMeasure(widthSpec, heightSpec);
	}

	@Nullable
	private BorderHelper borderHelper;

	@Override
	public void draw(Canvas canvas) {
		// drawBefore runs before DrawerLayout draws its background and children, and drawAfter
		// runs after all of them.
		if (this.borderHelper != null) {
			this.borderHelper.drawBefore(canvas);
		}
		super.draw(canvas);
		if (this.borderHelper != null) {
			this.borderHelper.drawAfter(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (this.borderHelper != null) {
			this.borderHelper.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (this.borderHelper != null) {
			this.borderHelper.drawableStateChanged();
		}
	}

	@Override
	@NonNull
	public BorderHelper getBorderHelper() {
		if (this.borderHelper == null) {
			this.borderHelper = new BorderHelper(this);
		}
		return this.borderHelper;
	}
}
