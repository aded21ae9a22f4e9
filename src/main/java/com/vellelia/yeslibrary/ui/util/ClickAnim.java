/*
 * Plays a press animation on a view: for type "Scale", in any letter case, it starts scale_down
 * and then scale_up when that ends, and it returns whether an animation was started.
 */
package com.vellelia.yeslibrary.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;

public class ClickAnim {
	private static final String SCALE = "Scale";
	public static boolean setClickAnim(View v, @Nullable String type, Context context){
		// A null or empty type, or any type other than Scale, returns false without touching the
		// view.
		if (TextUtils.isEmpty(type)){
			return false;
		}
		if (type.equalsIgnoreCase(SCALE)){
			final Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_down);
			v.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up));
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			return true;
		}

		return false;
	}
}
