/*
 * Rating bar built on MaterialRatingBar that accepts custom star images and carries a
 * BorderHelper. setDrawable stacks the empty, half and full images into one layer drawable and
 * passes it to setProgressDrawableTiled, which on older platforms tiles it by calling
 * ProgressBar's own method through reflection. The draw, size and state overrides feed the lazily
 * created helper in the same way as BorderViewGroup.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.lang.reflect.Method;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingBarImpl extends MaterialRatingBar implements IRatingBarImpl {
	public RatingBarImpl(Context context) {
		super(context);
	}

	public RatingBarImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RatingBarImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setDrawable(Drawable emptyDrawable, Drawable filledDrawable, Drawable halfDrawable) {
		// The half star is the secondary progress, drawn between the empty stars and the filled
		// ones; the layers are tiled once per star.
		LayerDrawable layers = new LayerDrawable(new Drawable[]{emptyDrawable, halfDrawable, filledDrawable});
		// ProgressBar finds its layers by these ids, and the array order makes the filled stars
		// paint last, on top.
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.secondaryProgress);
		layers.setId(2, android.R.id.progress);
		setProgressDrawableTiled(layers);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setProgressDrawableTiled(Drawable d) {
		// Below Lollipop, tile the drawable through the hidden ProgressBar.tileify method.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// The arguments are boxed into an array for Method.invoke, and the result is set
			// directly as the progress drawable rather than passed to the superclass.
			Drawable newDrawable = getMethodTileify("tileify", this, new Object[] {d, false});
			setProgressDrawable(newDrawable);
		} else {
			super.setProgressDrawableTiled(d);
		}

	}

	private static Drawable getMethodTileify(String methodName, Object target, Object[] args) {
		Drawable newDrawable = null;
		try {
			// The lookup uses the exact parameter types, and setAccessible is needed because the
			// method is not public; any exception is logged and null is returned.
			Method method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, boolean.class);
			method.setAccessible(true);
			newDrawable = (Drawable) method.invoke(target, args);
		} catch (Exception ex) {
			LogUtils.printStackTrace(ex);
		}
		return newDrawable;
	}

	@Override
	public void draw(Canvas canvas) {
		// Same order as BorderViewGroup: clip before the rating bar draws, then paint the ring
		// after it.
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

	@Nullable
	private BorderHelper borderHelper;

	@Override
	@NonNull
	public BorderHelper getBorderHelper() {
		if (borderHelper == null) {
			borderHelper = new BorderHelper(this);
		}
		return borderHelper;
	}
}
