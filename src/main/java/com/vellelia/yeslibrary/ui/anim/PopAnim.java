/*
 * Maps a case-insensitive animation key to one of the library's window animation styles and
 * applies it to a Dialog's or Window's window. The Dialog overload unwraps the window and uses the
 * non-drop-down path, so the "SCALE" key there gives the centered style. For a drop-down popup the
 * same key picks one of four corner styles from Location. Keys that match no constant, empty or
 * null keys, and null windows leave the window's animations unchanged.
 */
package com.vellelia.yeslibrary.ui.anim;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;

public class PopAnim {

    public static final String POPANIM = "PopAnim";

    /**
     * Corner a drop-down popup expands from; it is read only for the "SCALE" key when popDropDown
     * is true.
     */
    public enum Location {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight
    }

    private static final String POP_SLIDE_BOTTOM = "SLIDEBOTTOM";//上下滑
    private static final String POP_SLIDE_TOP = "SLIDETOP";//上下滑
    private static final String POP_SLIDE_BOTTOM_TO_TOP = "SLIDEBTOT";//从底部向顶部
    private static final String POP_SLIDE_TOP_TO_BOTTOM = "SLIDETTOB";//从顶部向底部
    private static final String POP_FADE = "FADE";//渐变
    private static final String EXPLODE_CENTER = "SCALE";//中心展开

    /**
     * Dialogs without a window are skipped, since there is nothing to animate.
     */
    public static void setPopAnim(@Nullable String key, @Nullable Dialog dialog) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                setPopAnim(key, window, false, null);
            }
        }
    }

    /**
     * popDropDown and location matter only for the "SCALE" key; every other key applies the same
     * style whatever they hold.
     */
    public static void setPopAnim(@Nullable String key, @Nullable Window window, boolean popDropDown, @Nullable Location location) {
        if (!TextUtils.isEmpty(key) && window != null) {
            // Upper-casing makes matching case-insensitive, so "fade" and "Fade" both reach the
            // POP_FADE case.
            key = key.toUpperCase();
            switch (key) {
                case POP_SLIDE_BOTTOM:
                    window.setWindowAnimations(R.style.PopSlideBottom);
                    return;
                case POP_SLIDE_BOTTOM_TO_TOP:
                    window.setWindowAnimations(R.style.PopSlideBottomToTop);
                    return;
                case POP_SLIDE_TOP:
                    window.setWindowAnimations(R.style.PopSlideTop);
                    return;
                case POP_SLIDE_TOP_TO_BOTTOM:
                    window.setWindowAnimations(R.style.PopSlideTopToBottom);
                    return;
                case POP_FADE:
                    window.setWindowAnimations(R.style.Popfade);
                    return;
                case EXPLODE_CENTER:
                    if (popDropDown) {
                        // A missing location falls back to the top-left corner, the same result as
                        // passing TopLeft.
                        if (location == null) {
                            window.setWindowAnimations(R.style.PopDropDownExplodeTopLeft);
                            return;
                        }

                        switch (location) {
                            case TopLeft:
                                window.setWindowAnimations(R.style.PopDropDownExplodeTopLeft);
                                return;
                            case TopRight:
                                window.setWindowAnimations(R.style.PopDropDownExplodeTopRight);
                                return;
                            case BottomLeft:
                                window.setWindowAnimations(R.style.PopDropDownExplodeBottomLeft);
                                return;
                            case BottomRight:
                                window.setWindowAnimations(R.style.PopDropDownExplodeBottomRight);
                                return;
                        }

                    } else {
                        window.setWindowAnimations(R.style.PopExplodeCenter);
                        return;
                    }
            }
        }
    }

}
