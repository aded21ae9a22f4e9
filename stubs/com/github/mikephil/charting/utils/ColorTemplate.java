// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart, not served): colour helper.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

	/** The colour with its alpha replaced by alpha (0..255). */
	public static int colorWithAlpha(int color, int alpha) {
		return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
	}
}
