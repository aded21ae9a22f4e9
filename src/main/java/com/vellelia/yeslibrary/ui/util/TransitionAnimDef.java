package com.vellelia.yeslibrary.ui.util;

import java.util.Map;

/**
 * The four animation resources of a form transition: the form's enter and exit animations and the
 * animations its parent plays meanwhile. 0 means no animation.
 */
public class TransitionAnimDef {

	public final String name;
	public final int startAnim;
	public final int endAnim;
	public final int parentStartAnim;
	public final int parentEndAnim;

	private TransitionAnimDef(String name, int startAnim, int endAnim, int parentStartAnim, int parentEndAnim) {
		this.name = name;
		this.startAnim = startAnim;
		this.endAnim = endAnim;
		this.parentStartAnim = parentStartAnim;
		this.parentEndAnim = parentEndAnim;
	}

	/**
	 * Creates a definition and registers it in map under its upper-case name.
	 */
	public static TransitionAnimDef DEF(Map<String, TransitionAnimDef> map, String name, int startAnim, int endAnim,
										int parentStartAnim, int parentEndAnim) {
		TransitionAnimDef def = new TransitionAnimDef(name, startAnim, endAnim, parentStartAnim, parentEndAnim);
		map.put(name.toUpperCase(), def);
		return def;
	}
}
