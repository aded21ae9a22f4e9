/*
 * Keeps named form-transition animation definitions in one static map and looks them up by name.
 * Each constant goes through defTransitionAnim, which passes the shared map to
 * TransitionAnimDef.DEF, and getTransitionAnimDef reads that same map.
 */
package com.vellelia.yeslibrary.ui.util;

import com.vellelia.yeslibrary.R;

import java.util.HashMap;

public class AnimHelper {
	/**
	 * This map has to be declared before the constants, because Java runs static initializers in
	 * textual order; moved below them, it would still be null when each constant passes it to DEF.
	 */
	private static final HashMap<String, TransitionAnimDef> TransitionAnimDefMap = new HashMap<String, TransitionAnimDef>();

	private static final TransitionAnimDef NULL = defTransitionAnim("NULL", 0, 0);

	/**
	 * 侧滑动画，form：下入上出； parent: 左入右出边
	 *
	 */
	private static final TransitionAnimDef FORM_ANIM_SLIDE = defTransitionAnim("SLIDE", R.anim.slide_in, R.anim.slide_out, R.anim.none_500ms, 0);

	/**
	 * 淡入淡出动画，form: 渐变； parent : 不变
	 *
	 */
	private static final TransitionAnimDef FORM_ANIM_FADE = defTransitionAnim("FADE", R.anim.fade_in, R.anim.fade_out, R.anim.none_500ms, 0);

	/**
	 * 爆炸动画，form： 由中间向四周散开/由四周向中间合并； parent： 不变
	 *
	 */
	private static final TransitionAnimDef FORM_ANIM_EXPLODE = defTransitionAnim("EXPLODE", R.anim.explode_center_in, R.anim.explode_center_out, R.anim.none_300ms, 0);

	/**
	 * 倾倒动画：向左倾倒的书本
	 */
	private static final TransitionAnimDef FORM_ANIM_TOPPLE = defTransitionAnim("TOPPLE", R.anim.topple_in, R.anim.topple_out, R.anim.none_500ms, 0);

	/**
	 * 3D旋转动画
	 */
	private static final TransitionAnimDef FORM_ANIM_ROTATE = defTransitionAnim("ROTATE", R.anim.rotate_in, R.anim.rotate_out, R.anim.rotate_parent_out, 0);

	private static TransitionAnimDef defTransitionAnim(String name, int startAnim, int endAnim) {
		return defTransitionAnim(name, startAnim, endAnim, 0, 0);
	}

	private static TransitionAnimDef defTransitionAnim(String name, int startAnim, int endAnim, int parentStartAnim, int parentEndAnim) {
		return TransitionAnimDef.DEF(TransitionAnimDefMap, name, startAnim, endAnim, parentStartAnim, parentEndAnim);
	}


	public static TransitionAnimDef getTransitionAnimDef(String name) {
		TransitionAnimDef result = null;
		if (name != null) {
			// The name is upper-cased first, so "slide" and "Slide" both match only keys held in
			// upper case, as all names given here are.
			result = TransitionAnimDefMap.get(name.toUpperCase());
		}
		// A null or unknown name yields NULL, whose animation ids are all 0, rather than null, so
		// callers need no null check.
		if(result == null){
			result = NULL;
		}
		return result;
	}
}
