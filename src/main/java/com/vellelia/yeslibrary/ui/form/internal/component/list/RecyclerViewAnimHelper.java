/*
 * Turns an animation name into a newly built item animator for a list view. The public constants
 * are the accepted names, and loadItemAnim switches over them. Each call returns a new animator
 * instance, so no animator object is shared between lists.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.BaseItemAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FadeInAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FadeInDownAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FadeInLeftAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FadeInRightAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FadeInUpAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FlipInBottomXAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FlipInLeftYAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FlipInRightYAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.FlipInTopXAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.LandingAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.ScaleInAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.ScaleInBottomAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.ScaleInLeftAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.ScaleInRightAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.ScaleInTopAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.SlideInDownAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.SlideInLeftAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.SlideInRightAnimator;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.SlideInUpAnimator;

public class RecyclerViewAnimHelper {
	/**
	 * Each constant's text is exactly the label matched in loadItemAnim, so callers should pass
	 * these constants rather than typed strings. Matching is case-sensitive, so "fadein" does not
	 * match FADEIN.
	 */
	public static final String FADEIN = "FadeIn";
	public static final String FADEINRIGHT = "FadeInRight";
	public static final String FADEINUP = "FadeInUp";
	public static final String FADEINLEFT = "FadeInLeft";
	public static final String FADEINDOWN = "FadeInDown";
	public static final String FLIPINBOTTOMX = "FlipInBottomX";
	public static final String FLIPINTOPX = "FlipInTopX";
	public static final String FLIPINLEFTY = "FlipInLeftY";
	public static final String FLIPINRIGHTY = "FlipInRightY";
	public static final String LANDING = "Landing";
	public static final String SCALE_IN = "ScaleIn";
	public static final String SCALEINBOTTOM = "ScaleInBottom";
	public static final String SCALEINLEFT = "ScaleInLeft";
	public static final String SCALEINRIGHT = "ScaleInRight";
	public static final String SCALEINTOP = "ScaleInTop";
	public static final String SLIDEINDOWN = "SlideInDown";
	public static final String SLIDEINLEFT = "SlideInLeft";
	public static final String SLIDEINRIGHT = "SlideInRight";
	public static final String SLIDEINUP = "SlideInUp";

	/**
	 * A Java switch on a String compares by equals, so the name must match exactly. A null name
	 * throws NullPointerException at the switch instead of reaching the default branch.
	 */
	public static BaseItemAnimator loadItemAnim(String anim) {
		switch (anim) {
		case FADEIN:
			// Every branch returns at once, so there is no fall-through between cases even without
			// break statements.
			return new FadeInAnimator();
		case FADEINRIGHT:
			return new FadeInRightAnimator();
		case FADEINUP:
			return new FadeInUpAnimator();
		case FADEINLEFT:
			return new FadeInLeftAnimator();
		case FADEINDOWN:
			return new FadeInDownAnimator();
		case FLIPINBOTTOMX:
			return new FlipInBottomXAnimator();
		case FLIPINTOPX:
			return new FlipInTopXAnimator();
		case FLIPINLEFTY:
			return new FlipInLeftYAnimator();
		case FLIPINRIGHTY:
			return new FlipInRightYAnimator();
		case LANDING:
			return new LandingAnimator();
		case SCALE_IN:
			return new ScaleInAnimator();
		case SCALEINBOTTOM:
			return new ScaleInBottomAnimator();
		case SCALEINLEFT:
			return new ScaleInLeftAnimator();
		case SCALEINRIGHT:
			return new ScaleInRightAnimator();
		case SCALEINTOP:
			return new ScaleInTopAnimator();
		case SLIDEINDOWN:
			return new SlideInDownAnimator();
		case SLIDEINLEFT:
			return new SlideInLeftAnimator();
		case SLIDEINRIGHT:
			return new SlideInRightAnimator();
		case SLIDEINUP:
			return new SlideInUpAnimator();
		// Any name not listed, such as "fadein" or "ScaleInCenter", falls back to the plain
		// fade-in animator, the same result as FADEIN, so an unknown name never yields null.
		default:
			return new FadeInAnimator();
		}
	}
}
