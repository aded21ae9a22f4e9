/*
 * Maps the five animation kinds, codes 0 to 4, between int codes and names. ANIM_SET is the fifth
 * kind alongside translate, rotate, alpha and scale.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 动画类型
 */
public class AnimType {

	public final static int TRANSLATE_ANIM = 0;

	public final static String STR_TRANSLATE_ANIM = "TranslateAnim";

	public final static int ROTATE_ANIM = 1;

	public final static String STR_ROTATE_ANIM = "RotateAnim";

	public final static int ALPHA_ANIM = 2;

	public final static String STR_ALPHA_ANIM = "AlphaAnim";

	public final static int SCALE_ANIM = 3;

	public final static String STR_SCALE_ANIM = "ScaleAnim";

	public final static int ANIM_SET = 4;

	public final static String STR_ANIM_SET = "AnimSet";

	/**
	 * Case-insensitive, so "animset" gives 4. Null or unknown text gives -1.
	 */
	public static int parse(String s) {
		int type = -1;
		if (STR_TRANSLATE_ANIM.equalsIgnoreCase(s)) {
			type = TRANSLATE_ANIM;
		} else if (STR_ROTATE_ANIM.equalsIgnoreCase(s)) {
			type = ROTATE_ANIM;
		} else if (STR_ALPHA_ANIM.equalsIgnoreCase(s)) {
			type = ALPHA_ANIM;
		} else if (STR_SCALE_ANIM.equalsIgnoreCase(s)) {
			type = SCALE_ANIM;
		} else if (STR_ANIM_SET.equalsIgnoreCase(s)) {
			type = ANIM_SET;
		}
		return type;
	}

	/**
	 * Codes outside 0 to 4 give an empty string, so toString(parse(s)) is "" for unknown s.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
			case TRANSLATE_ANIM:
				s = STR_TRANSLATE_ANIM;
				break;
			case ROTATE_ANIM:
				s = STR_ROTATE_ANIM;
				break;
			case ALPHA_ANIM:
				s = STR_ALPHA_ANIM;
				break;
			case SCALE_ANIM:
				s = STR_SCALE_ANIM;
				break;
			case ANIM_SET:
				s = STR_ANIM_SET;
				break;
		}
		return s;
	}
}
