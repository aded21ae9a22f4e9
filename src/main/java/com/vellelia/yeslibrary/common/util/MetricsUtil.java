/*
 * Converts between pixels and dp, sp or inches using three display factors that init stores
 * statically; init must run first, since unset factors are 0.
 */
package com.vellelia.yeslibrary.common.util;

/**
 * MetricsUtil
 * 用来进行像素转化
 * 需先调用init初始化，之后才可以使用
 */

public class MetricsUtil {

    private static float density;

    private static float densityDpi;

    private static float scaledDensity;

	public static void init(float density , float densityDpi , float scaledDensity){
        MetricsUtil.density = density;
        MetricsUtil.densityDpi = densityDpi;
        MetricsUtil.scaledDensity = scaledDensity;
    }

    public static int px2dip(float px){
        return (int) (px / density + 0.5f);
    }

    public static int dip2px(float dip){
        // Adding 0.5 before truncating rounds non-negative results to the nearest integer: with
        // density 2, 10.3 dp gives 21 px.
        return (int) (dip * density + 0.5f);
    }

    /**
     * Truncates, without the 0.5 rounding used elsewhere.
     */
    public static int in2px(float inch){
        return (int) (inch * densityDpi);
    }

    public static int px2sp(float px){
        return (int) (px / scaledDensity + 0.5f);
    }

    public static int sp2px(float sp){
        return (int) (sp * scaledDensity + 0.5f);
    }
}
