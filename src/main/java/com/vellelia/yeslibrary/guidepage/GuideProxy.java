/*
 * Keeps the guide page's dot colors in static fields behind a lazily created shared instance. Each
 * getter returns the stored color or, while it is still 0, the guide_checked or guide_uncheck
 * color resource, so 0 means unset and cannot itself be chosen as a color.
 */
package com.vellelia.yeslibrary.guidepage;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;

public class GuideProxy {
    private static GuideProxy guideProxy = null;
    //选中点的颜色
    private static int pointCheckedColor ;
    //未选中点的颜色
    private static int pointUnCheckColor ;
    public static GuideProxy getGuideInstance() {
        if(guideProxy == null){
            guideProxy = new GuideProxy();
        }
        return guideProxy;
    }

    public GuideProxy(){
    }

    public int getPointCheckedColor(Context context) {
        if(pointCheckedColor == 0){
            return ContextCompat.getColor(context,R.color.guide_checked);
        }else{
            return pointCheckedColor;

        }
    }

    /**
     * Though an instance method, it writes the static field, so the new color applies to every
     * GuideProxy.
     */
    public  void setPointCheckedColor(int pointCheckedColor) {
        GuideProxy.pointCheckedColor = pointCheckedColor;
    }

    public int getPointUnCheckColor(Context context) {
        if(pointUnCheckColor == 0){
            return ContextCompat.getColor(context,R.color.guide_uncheck);
        }else{
            return pointUnCheckColor;
        }
    }
    public static void setPointUnCheckColor(int pointUnCheckColor) {
        GuideProxy.pointUnCheckColor = pointUnCheckColor;
    }
}
