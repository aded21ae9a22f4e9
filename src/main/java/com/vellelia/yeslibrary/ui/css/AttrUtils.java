/*
 * Parses CSS-like length, border and angle strings into Android values. Lengths are read from
 * their leading digits, and a px or dp suffix decides whether MetricsUtil.dip2px converts them.
 */
package com.vellelia.yeslibrary.ui.css;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class AttrUtils {
    /**
     * Takes leading digits only, with no dp conversion: "14px" and "14dp" both give 14.
     */
    static int parseTextSize(@NonNull String len) {
        // 5px;
        return parseInt(len);
    }

    /**
     * Only a lowercase "dp" suffix is converted: "2dp" becomes dip2px(2), while "5px" and "5" both
     * stay 5.
     */
    static int parseBorderWidth(@NonNull String len) {
        // 5px;
        if (len.endsWith("dp")) {
            len = len.substring(0, len.length() - 2);
            return MetricsUtil.dip2px(Integer.parseInt(len));
        }
        return parseInt(len);
    }

    /**
     * Unlike border width, only "px" keeps the raw value, so "4" and "4.5dp" both pass through
     * dip2px.
     */
    static float parseBorderRadius(@NonNull String str) {
        float ret = parseFloat(str);
        if (str.endsWith("px")) {
            return ret;
        }
        return MetricsUtil.dip2px(ret);
    }

    static boolean hasBorder(@Nullable String border) {
        if (TextUtils.isEmpty(border)) {
            return false; // px solid #666666
        }
        // Splits on runs of spaces and looks for a solid token in any case, so "1px dashed #000"
        // gives false.
        String[] ls = border.split("[ ]+");
        for (String str : ls) {
            if (str.equalsIgnoreCase("SOLID")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a gradient angle in degrees to one of eight 45-degree sectors centred on multiples of
     * 45: 0 is bottom-to-top, 90 left-to-right and 180 top-to-bottom. The value is truncated and
     * brought into 0..359, so -90 becomes 270 and gives RIGHT_LEFT.
     */
    static GradientDrawable.Orientation parserRadius(Number radius) {
        int deg = (radius.intValue() % 360);
        if (deg < 0) {
            deg += 360;
        }
        if (deg < 22.5 || deg > 337.5) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        }
        if (deg > 22.5 && deg < 67.5) {
            return GradientDrawable.Orientation.BL_TR;
        }
        if (deg > 67.5 && deg < 112.5) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
        if (deg > 112.5 && deg < 157.5) {
            return GradientDrawable.Orientation.TL_BR;
        }
        if (deg > 157.5 && deg < 202.5) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        }
        if (deg > 202.5 && deg < 247.5) {
            return GradientDrawable.Orientation.TR_BL;
        }
        if (deg > 247.5 && deg < 292.5) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        }
        if (deg > 292.5 && deg < 337.5) {
            return GradientDrawable.Orientation.BR_TL;
        }
        return GradientDrawable.Orientation.BOTTOM_TOP;
    }

    private static int parseInt(@NonNull String str) {
        // Keeps the text before the first non-digit, so "12.5px" gives 12. Input that starts with
        // a non-digit, such as "-5", leaves an empty first piece, and parseInt throws
        // NumberFormatException.
        String[] ss = str.split("[^1234567890]");
        return Integer.parseInt(ss[0]);
    }

    private static float parseFloat(@NonNull String str) {
        // Same idea but keeps dots, so "4.5dp" gives 4.5.
        String[] ss = str.split("[^1234567890.]");
        return Float.parseFloat(ss[0]);
    }
}
