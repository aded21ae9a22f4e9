/*
 * Static helpers for Android views. They parse attribute strings for sizes, separator styles and
 * colours, query and configure RecyclerView layout managers by checking their concrete type,
 * manage focus and the soft keyboard, and clone, tint or border drawables. Size strings flow from
 * the parseFixDefSizeStr overloads into getFixSize, which passes each number through
 * MetricsUtil.dip2px; the four-side size arrays are ordered left, top, right, bottom. The only
 * shared state is ColorMap, filled once during class initialisation from the color table and read
 * by parseColor. findCenterItemPosition builds on findChildViewUnder to hit-test the centre of a
 * list.
 */
package com.vellelia.yeslibrary.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.compat.BorderDrawable;
import com.vellelia.yeslibrary.compat.GIFDrawable;
import com.vellelia.yeslibrary.compat.GridLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.compat.StaggeredGridLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.recyclerview.widget.GalleryLayoutManager;
import com.vellelia.yeslibrary.compat.recyclerview.widget.LinearLayoutManagerCopy;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ViewAttrsUtils {
    /**
     * 加边框
     *
     * @param content 内容
     * @param color   颜色
     * @param inset   边框大小
     */
    public static Drawable loadBoarder(@NonNull Drawable content, @ColorInt int color, @Nullable Integer hInset, @Nullable int... inset) {
        // Varargs called with no values give an empty array, not null, so this early return only
        // fires for an explicit null; otherwise at least four values are read below, in the order
        // left, top, right, bottom.
        if (inset == null) {
            return content;
        }

        // Layer 0 is a solid fill of the border colour under the content, and insetting the
        // content leaves that colour showing around it as the border; insets 2, 2, 2, 2 frame the
        // content with a 2-unit band of colour on every side.
        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(color);
        layers[1] = content;

        LayerDrawable ld = new LayerDrawable(layers);
        ld.setLayerInset(1, inset[0], inset[1], inset[2], inset[3]);
        // When given, hInset pushes only the colour layer in from the left, so that many units on
        // the left edge are not covered by the border colour.
        if (hInset != null) {
            ld.setLayerInset(0, hInset, 0, 0, 0);
        }
        return ld;
    }

    // Turns space-separated border styles into four flags in the same order as parseFixDefSizeStr,
    // where a token counts only if it equals "Solid" ignoring case. Tokens follow top, right,
    // bottom, left with the usual shorthand: one token for all sides, two for vertical then
    // horizontal, three for top, horizontal, bottom. Example: "solid none" gives {false, true,
    // false, true}. Tokens past the fourth are ignored.
    @Nullable
    public static boolean[] parseSeparatorStyle(@Nullable String style) {
        if (TextUtils.isEmpty(style)) {
            return null;
        }

        String[] atr = style.split("[ ]+");
        boolean[] style1 = new boolean[atr.length];
        boolean AllStyleNone = true;
        for (int i = 0; i < style1.length; i++) {
            style1[i] = "Solid".equalsIgnoreCase(atr[i]);
            if (style1[i]) {
                AllStyleNone = false;
            }
        }

        // No solid side yields null, the same as empty input, so callers get null whenever no
        // separator would be drawn.
        if (AllStyleNone) {
            return null;
        }

        switch (style1.length) {
            case 0:
                return null;
            case 1:
                return new boolean[]{style1[0], style1[0], style1[0], style1[0]};
            case 2:
                return new boolean[]{style1[1], style1[0], style1[1], style1[0]};
            case 3:
                return new boolean[]{style1[1], style1[0], style1[1], style1[2]};
            default:
                return new boolean[]{style1[3], style1[0], style1[1], style1[2]};
        }
    }

    /**
     * Closes the activity hosting the fragment; nothing happens when it is not attached.
     */
    public static void finish(androidx.fragment.app.Fragment fragment) {
        Activity act = fragment.getActivity();
        if (act != null) {
            act.finish();
        }
    }

    /**
     * 得到View所在的Activity
     *
     * @param view 要解析得View
     * @return 解析到得 Activity
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // A view's context may be a ContextWrapper, such as a theme wrapper, around the Activity
        // rather than the Activity itself, so the chain is unwrapped through getBaseContext until
        // an Activity turns up.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the chain ends at a context that is not a wrapper, such as an application
        // context; callers get this exception, never null.
        throw new NullPointerException("Unable to get Activity.");
    }

    /**
     * 解析固化的尺寸
     *
     * @param sizeString 格式 上 右 下 左 比如 1 2 3
     * @return 解析后的结果
     */
    @Nullable
    public static int[] parseFixDefSizeStr(@Nullable String sizeString) {
        // Output is ordered left, top, right, bottom, matching the five-argument overloads below,
        // while input tokens follow top, right, bottom, left, with one, two or three tokens
        // expanded as shorthand.
        if (TextUtils.isEmpty(sizeString)) {
            return null;
        }

        int[] ret = null;

        // A leading space yields an empty first token, which counts as size 0 and shifts the
        // shorthand: " 10" is read as two tokens, giving top and bottom 0 and left and right
        // dip2px(10).
        String[] atr = sizeString.split("[ ]+");

        int length = atr.length;
        if (length == 0) {
            return null;
        }

        int[] sizes = new int[length];

        for (int i = 0; i < sizes.length; i++) {
            // Each token goes through getFixSize, so "8dp" and "8" both become
            // MetricsUtil.dip2px(8), and a token with no leading digits, such as "auto", becomes
            // 0.
            sizes[i] = getFixSize(atr[i], 0);
        }
        ret = new int[4];
        if (length == 1) {
            ret[0] = sizes[0];
            ret[1] = sizes[0];
            ret[2] = sizes[0];
            ret[3] = sizes[0];
        } else if (length == 2) {
            ret[0] = sizes[1];
            ret[1] = sizes[0];
            ret[2] = sizes[1];
            ret[3] = sizes[0];
        } else if (length == 3) {
            ret[0] = sizes[1];
            ret[1] = sizes[0];
            ret[2] = sizes[1];
            ret[3] = sizes[2];
        } else if (length == 4) {
            ret[0] = sizes[3];
            ret[1] = sizes[0];
            ret[2] = sizes[1];
            ret[3] = sizes[2];
        }

        return ret;
    }

    // Combines a shorthand string with per-side overrides, each side using its own string when it
    // parses and the shorthand value otherwise. Example: defaultStr "10" and lStr "4" give left
    // dip2px(4) and the other three dip2px(10). Without a usable shorthand, any side whose own
    // string is null or has no leading digits stays null.
    public static Integer[] parseFixDefSizeStr(@Nullable String defaultStr, @Nullable String lStr, @Nullable String tStr, @Nullable String rStr, @Nullable String bStr) {
        int[] defaultSizes = parseFixDefSizeStr(defaultStr);
        Integer[] ret = new Integer[4];
        if (defaultSizes == null) {
            ret[0] = getFixSize(lStr);
            ret[1] = getFixSize(tStr);
            ret[2] = getFixSize(rStr);
            ret[3] = getFixSize(bStr);
        } else {
            ret[0] = getFixSize(lStr, defaultSizes[0]);
            ret[1] = getFixSize(tStr, defaultSizes[1]);
            ret[2] = getFixSize(rStr, defaultSizes[2]);
            ret[3] = getFixSize(bStr, defaultSizes[3]);
        }
        return ret;
    }

    // Same as the overload above but never yields null, because every side falls back to def when
    // the shorthand is missing. def is used as given, without the dp conversion applied to the
    // strings, so it must already be in the converted unit.
    public static int[] parseFixDefSizeStr(@Nullable String defaultStr, @Nullable String lStr, @Nullable String tStr, @Nullable String rStr, @Nullable String bStr, int def) {
        int[] defaultSizes = parseFixDefSizeStr(defaultStr);
        if (defaultSizes == null) {
            defaultSizes = new int[]{def, def, def, def};
        }

        int[] ret = new int[4];
        ret[0] = getFixSize(lStr, defaultSizes[0]);
        ret[1] = getFixSize(tStr, defaultSizes[1]);
        ret[2] = getFixSize(rStr, defaultSizes[2]);
        ret[3] = getFixSize(bStr, defaultSizes[3]);

        return ret;
    }

    @Nullable
    public static Integer getFixSize(@Nullable DefSize defSize) {
        if (defSize == null) {
            return null;
        }

        // Only size types Fix and Dp are converted from dp to px; any other type gives null.
        switch (defSize.getSizeType()) {
            case DefSize.Fix:
                return MetricsUtil.dip2px(defSize.getSize());
            case DefSize.Dp:
                return MetricsUtil.dip2px(defSize.getSize());
            default:
        }
        return null;
    }

    // Reads only the leading run of digits, which is the first piece after splitting on every
    // non-digit character: "50dp" gives 50 and "1.5" gives 1, each then passed through
    // MetricsUtil.dip2px.
    @Nullable
    public static Integer getFixSize(@Nullable String parseValue) {
        Integer fixSize;
        if (parseValue == null) {
            fixSize = null;
        } else {
            String[] split1 = parseValue.split("\\D"); //可能有单位如 “50dp”
            // A string made only of non-digits, such as "dp", splits into empty strings only, and
            // split drops trailing empties, so the array is empty.
            if (split1.length == 0) {
                fixSize = null;
            } else {
                String s1 = split1[0];
                // A leading non-digit leaves an empty first piece, so "-5" and " 5" both give null
                // rather than a size.
                if (TextUtils.isEmpty(s1)) {
                    fixSize = null;
                } else {
                    // Integer.parseInt throws NumberFormatException when the digit run exceeds the
                    // int range, for example ten nines.
                    int dp = Integer.parseInt(s1); //默认单位直接转换为px
                    fixSize = MetricsUtil.dip2px(dp);
                }
            }
        }
        return fixSize;
    }

    // Turns every null case of the overload above into defaultValue, which is returned
    // unconverted.
    public static int getFixSize(@Nullable String parseValue, int defaultValue) {
        Integer fixSize = getFixSize(parseValue);
        return fixSize == null ? defaultValue : fixSize;
    }


    @Nullable
    public static Integer getSize(@Nullable DefSize defSize) {
        // Size type Auto maps to MATCH_PARENT before the dp conversion of types Fix and Dp is
        // tried.
        if (defSize != null && defSize.getSizeType() == DefSize.Auto){
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return getFixSize(defSize);
    }

    // defaultValue is used when defSize is null or of a type other than Auto, Fix or Dp.
    public static int getSize(@Nullable DefSize defSize, int defaultValue) {
        Integer fixSize = getSize(defSize);
        return fixSize == null ? defaultValue : fixSize;
    }

    // Accepts "#"-prefixed hex, a colour name from the table at the end of this class in any
    // letter case, or bare hex digits. Null or empty input gives null; anything else that fails
    // throws IllegalArgumentException naming the input.
    @ColorInt
    @Nullable
    public static Integer parseColor(@Nullable String colorStr) {
        Integer color;
        if (TextUtils.isEmpty(colorStr)) {
            color = null;
        } else {
            if (colorStr.charAt(0) == '#') {
                String tmpStr;
                // Three digits are short #RGB: each digit is doubled, so "#F0A" becomes "#FF00AA".
                if (colorStr.length() == 4) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("#");
                    sb.append(colorStr.charAt(1)).append(colorStr.charAt(1));
                    sb.append(colorStr.charAt(2)).append(colorStr.charAt(2));
                    sb.append(colorStr.charAt(3)).append(colorStr.charAt(3));
                    tmpStr = sb.toString();
                } else if (colorStr.length() == 5) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("#");
                    sb.append(colorStr.charAt(1)).append(colorStr.charAt(1));
                    sb.append(colorStr.charAt(2)).append(colorStr.charAt(2));
                    sb.append(colorStr.charAt(3)).append(colorStr.charAt(3));
                    sb.append(colorStr.charAt(4)).append(colorStr.charAt(4));
                    tmpStr = sb.toString();
                } else {
                    // Other lengths go unchanged to Color.parseColor, which accepts #RRGGBB and
                    // #AARRGGBB.
                    tmpStr = colorStr;
                }

                try {
                    color = Color.parseColor(tmpStr);
                } catch (Exception e) {
                    // The message carries the caller's original string rather than the expanded
                    // one.
                    throw new IllegalArgumentException("Unknown color " + colorStr);
                }
            } else {
                // Lower-casing matches the keys ColorMap was built with, so "RED" and "red" find
                // the same entry.
                String lowerCase = colorStr.toLowerCase();
                try {
                    Integer myColor = ColorMap.get(lowerCase);
                    if (myColor == null) {
                        //自动识别 "00FF00"
                        color = Color.parseColor("#" + colorStr);
                    } else {
                        color = myColor;
                    }
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("Unknown color " + colorStr);
                }
            }
        }
        return color;
    }

    public static int getWindowWidth(Activity context) {
        Rect rect = getWindowDisplayFrame(context);
        return rect.width();
    }

    public static int getWindowHeight(Activity context) {
        Rect rect = getWindowDisplayFrame(context);
        return rect.height();
    }

    // Fills the part of the window not covered by system decorations such as the status bar or the
    // on-screen keyboard; the width and height helpers above read its size, so they shrink while
    // the keyboard is shown.
    public static Rect getWindowDisplayFrame(Activity context) {
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    // Uses the visible frame's top edge as the height, that is, the space above the app's visible
    // area.
    public static int getStatusBarHeight(Activity context) {
        Rect rect = getWindowDisplayFrame(context);
        return rect.top;
    }

    // Checks the fragment and then each ancestor in turn, so a child of a hidden parent counts as
    // hidden even when its own hidden flag is false.
    public static boolean isFragmentHidden(Fragment fgm) {
        if (fgm.isHidden()) {
            return true;
        }
        Fragment parent = fgm.getParentFragment();
        return parent != null && isFragmentHidden(parent);
    }

    public static ViewGroup.LayoutParams getLayoutParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet added to a parent may have no params; new WRAP_CONTENT params are
        // attached to it so edits to the returned object reach the view.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }
        return lp;
    }

    public static Drawable getTintDrawable(@NonNull Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        // A drawable id that cannot be resolved ends in a RuntimeException rather than a null
        // return.
        if (drawable == null) {
            throw new RuntimeException();
        }

        ColorStateList color = AppCompatResources.getColorStateList(context, colorId);

        // mutate gives this drawable its own state before tinting, so the tint does not spread to
        // other drawables loaded from the same resource.
        DrawableCompat.setTintList(drawable.mutate(), color);

        return drawable;
    }

    // Returns the same object when it already is RelativeLayout params, so changes to the result
    // change the original; otherwise it builds a copy, keeping margins when the source has them
    // and only width and height when it does not.
    public static RelativeLayout.LayoutParams generateRelativeLayoutLayoutParams(ViewGroup.LayoutParams lp) {
        RelativeLayout.LayoutParams ret;
        if (lp instanceof RelativeLayout.LayoutParams) {
            ret = (RelativeLayout.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ret = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            ret = new RelativeLayout.LayoutParams(lp);
        }
        return ret;
    }

    // x and y are in the RecyclerView's own coordinates; null means no child covers that point,
    // for example a gap between items.
    @Nullable
    public static View findChildViewUnder(RecyclerView rv, float x, float y) {
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        final int count = manager.getChildCount();
        // Scans from the last child to the first, so where children overlap, the one later in
        // child order, which is normally drawn on top, wins.
        for (int i = count - 1; i >= 0; i--) {
            final View child = manager.getChildAt(i);
            final float translationX = child.getTranslationX();
            final float translationY = child.getTranslationY();

            Rect rect = new Rect();
            // Bounds include item decorations and margins, and the check below shifts them by the
            // child's translation so animated items are hit where they appear; all four edges are
            // inclusive.
            rv.getDecoratedBoundsWithMargins(child, rect);

            if (x >= rect.left + translationX && x <= rect.right + translationX
                    && y >= rect.top + translationY && y <= rect.bottom + translationY) {
                return child;
            }
        }

        return null;
    }

    @Nullable
    public static Integer findCenterItemPosition(RecyclerView rv) {
        // This is the centre of the padded area, in the list's own coordinates. With width 1080
        // and padding 20 on each side, x = (20 + 1080 - 20) / 2 = 540.
        float x = (rv.getPaddingLeft() + rv.getWidth() - rv.getPaddingRight()) / 2F;
        float y = (rv.getPaddingTop() + rv.getHeight() - rv.getPaddingBottom()) / 2F;
        View child = findChildViewUnder(rv, x, y);
        if (child == null) {
            return null;
        }

        // Converts the child under the centre into its adapter position; the null above covers an
        // empty list or a centre that falls between items.
        return rv.getLayoutManager().getPosition(child);
    }


    @Nullable
    public static Integer findLastVisibleItemPosition(RecyclerView.LayoutManager manager) {
        Integer lastPosition;
        // GridLayoutManager is a LinearLayoutManager subclass, so grids take this first branch.
        if (manager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last visible position per span, into an array sized to
            // the span count, and ComponentHelper.findMaxValue reduces them to a single value.
            int[] lastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
            ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lastPositions);
            lastPosition = ComponentHelper.findMaxValue(lastPositions);
        } else if (manager instanceof LinearLayoutManagerCopy) {
            lastPosition = ((LinearLayoutManagerCopy) manager).findLastVisibleItemPosition();
        } else {
            // Any other manager type gives null, so callers must handle a missing position.
            lastPosition = null;
        }
        return lastPosition;
    }

    public static Integer parseHAlignment(int alignXml) {
        // Only an exact match of one of three constants passes; combined flags such as
        // Gravity.CENTER, and Gravity.LEFT or Gravity.RIGHT, which differ from START and END, all
        // give null.
        switch (alignXml) {
            case Gravity.CENTER_HORIZONTAL:
                return Gravity.CENTER_HORIZONTAL;
            case Gravity.START:
                return Gravity.START;
            case Gravity.END:
                return Gravity.END;
            default:
                return null;
        }
    }

    // Throws UnsupportedOperationException for any manager outside the three handled types, so
    // callers must use one of those managers.
    public static int getOrientation(RecyclerView.LayoutManager manager) {
        int orientation;
        if (manager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) manager).getOrientation();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) manager).getOrientation();
        } else if (manager instanceof LinearLayoutManagerCopy) {
            orientation = ((LinearLayoutManagerCopy) manager).getOrientation();
        } else {
            throw new UnsupportedOperationException();
        }
        return orientation;
    }

    public static void setScrollEnabled(RecyclerView.LayoutManager manager, boolean scrollEnabled) {
        // Only the library's compat managers and GalleryLayoutManager have a scroll switch; a
        // plain LinearLayoutManager or other framework manager throws
        // UnsupportedOperationException.
        if (manager instanceof LinearLayoutManagerCompat) {
            ((LinearLayoutManagerCompat) manager).setScrollEnabled(scrollEnabled);
        } else if (manager instanceof GridLayoutManagerCompat) {
            ((GridLayoutManagerCompat) manager).setScrollEnabled(scrollEnabled);
        } else if (manager instanceof StaggeredGridLayoutManagerCompat) {
            ((StaggeredGridLayoutManagerCompat) manager).setScrollEnabled(scrollEnabled);
        } else if (manager instanceof GalleryLayoutManager){
            ((GalleryLayoutManager) manager).setScrollEnabled(scrollEnabled);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    // A group counts as focused when it holds focus itself or findFocus finds a focused view
    // inside it; the recursion stops at that view, which is either a focused group or a plain view
    // checked with hasFocus.
    public static boolean hasFocus(@NonNull View v) {
        if (v instanceof ViewGroup) {
            if (v.isFocused()) {
                return true;
            }
            View focus = v.findFocus();
            return focus != null && hasFocus(focus);
        } else {
            return v.hasFocus();
        }
    }

    // Decides whether an editor action should be handled as Enter. The two accepting paths need a
    // key-up or a null event, so a hardware key fires on release only, while IME action callbacks,
    // which arrive with a null event, fire at once.
    public static boolean onEditorActionKeyEnter(int actionId, KeyEvent event, int imeOptions) {
        // A negative imeOptions or IME_ACTION_NONE means no specific action is configured, so any
        // action id is accepted.
        if (imeOptions < 0 || imeOptions == EditorInfo.IME_ACTION_NONE) {
            //If this is not provided by the view, then for certain known IME types
            // we will take the action for them.
            return event == null || event.getAction() == KeyEvent.ACTION_UP;
        } else {
            // With a configured action only that id is accepted: imeOptions IME_ACTION_SEARCH with
            // actionId IME_ACTION_SEARCH passes, while actionId IME_ACTION_DONE falls to the else
            // branch and returns false.
            if (imeOptions == actionId) {
                return event == null || event.getAction() == KeyEvent.ACTION_UP;
            } else {
                return actionId == EditorInfo.IME_NULL; //The window manager will send a separate key event.
            }
        }
    }

    // Hides the keyboard now and then stops it reappearing when the view gains focus; hiding needs
    // a window token and is skipped for a view not attached to a window, but the second step still
    // runs.
    public static void hideSystemInput(TextView textView) {
        IBinder windowToken = textView.getWindowToken();
        if (windowToken != null) {
            Context context = textView.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }

        String methodName;
        // API 21 and later call setShowSoftInputOnFocus directly, API 16 to 20 reach that same
        // method by reflection, API 14 and 15 use the older name setSoftInputShownOnFocus, and
        // older versions skip this step.
        if (Build.VERSION.SDK_INT >= 21) {
            textView.setShowSoftInputOnFocus(false);
            methodName = null;
        } else if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        } else {
            methodName = null;
        }

        if (methodName != null) {
            try {
                Method setShowSoftInputOnFocus = TextView.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(textView, false);
            } catch (Exception e) {
                // A missing or failing method is only logged through LogUtils, so on those
                // versions the keyboard may still appear on focus.
                LogUtils.printStackTrace(e);
            }
        }
    }

    // Library drawables are copied through their copy constructors; others get a new instance from
    // their ConstantState, which may share underlying data such as a bitmap with the source. A
    // drawable without a ConstantState is returned itself, so callers cannot count on a separate
    // object.
    public static Drawable cloneDrawable(@NonNull Drawable drawable) {
        if (drawable instanceof BorderDrawable) {
            return new BorderDrawable((BorderDrawable) drawable);
        }
        if (drawable instanceof MaskDrawable) {
            return new MaskDrawable((MaskDrawable) drawable);
        }

        if (drawable instanceof GIFDrawable) {
            return new GIFDrawable((GIFDrawable) drawable);
        }
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            return constantState.newDrawable();
        }
        return drawable;
    }

    public static int[] toArray(@NonNull List<Integer> list) {
        // Unboxing throws NullPointerException if the list holds a null element.
        int[] ret = new int[list.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = list.get(i);
        }
        return ret;
    }

    public static void getPadding(@NonNull View v, Rect padding) {
        // Writes into the caller's Rect instead of allocating one, so the same Rect can be reused
        // across calls.
        padding.left = v.getPaddingLeft();
        padding.top = v.getPaddingTop();
        padding.right = v.getPaddingRight();
        padding.bottom = v.getPaddingBottom();
    }


    /**
     * show soft keyboard
     *
     * @param v The currently focused view, which would like to receive soft
     *          keyboard input
     */
    public static void showKeyboard(@NonNull View v) {
        Context context = v.getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flags 0 makes this an explicit request; nothing happens when the input method
            // service is unavailable.
            inputMethodManager.showSoftInput(v, 0);
        }
    }


    /**
     * 获得v到targetView的偏移量
     */
    public static int[] getViewLocation(@NonNull View v, @NonNull View targetView) {
        int[] outLocation = new int[2];
        // Both positions are taken in window coordinates, so their difference is v's offset from
        // targetView: v at (100, 300) and targetView at (0, 200) give (100, 100).
        v.getLocationInWindow(outLocation);

        //fragment 的root view
        int[] fgmRootViewOutLocation = new int[2];
        targetView.getLocationInWindow(fgmRootViewOutLocation);

        int x = outLocation[0] - fgmRootViewOutLocation[0];
        int y = outLocation[1] - fgmRootViewOutLocation[1];

        return new int[]{x, y};
    }

    // Name and colour pairs that seed ColorMap; this array must stay declared above ColorMap and
    // the static block, because static initialisers run in text order and the map is sized from
    // it.
    private static final Object[][] color = {{"transparent", 0}, {"Blue", -16776961}, {"Yellow", -256}, {"Red", -65536},
            {"White", -1}, {"Black", -16777216}, {"LightPink", Color.parseColor("#FFB6C1")},
            {"Pink", Color.parseColor("#FFC0CB")}, {"Crimson", Color.parseColor("#DC143C")},
            {"LavenderBlush", Color.parseColor("#FFF0F5")}, {"PaleVioletRed", Color.parseColor("#DB7093")},
            {"HotPink", Color.parseColor("#FF69B4")}, {"DeepPink", Color.parseColor("#FF1493")},
            {"MediumVioletRed", Color.parseColor("#C71585")}, {"Orchid", Color.parseColor("#DA70D6")},
            {"Thistle", Color.parseColor("#D8BFD8")}, {"plum", Color.parseColor("#DDA0DD")},
            {"Violet", Color.parseColor("#EE82EE")}, {"Magenta", Color.parseColor("#FF00FF")},
            {"Fuchsia", Color.parseColor("#FF00FF")}, {"DarkMagenta", Color.parseColor("#8B008B")},
            {"Purple", Color.parseColor("#800080")}, {"MediumOrchid", Color.parseColor("#BA55D3")},
            {"DarkViolet", Color.parseColor("#9400D3")}, {"DarkOrchid", Color.parseColor("#9932CC")},
            {"Indigo", Color.parseColor("#4B0082")}, {"BlueViolet", Color.parseColor("#8A2BE2")},
            {"MediumPurple", Color.parseColor("#9370DB")}, {"MediumSlateBlue", Color.parseColor("#7B68EE")},
            {"SlateBlue", Color.parseColor("#6A5ACD")}, {"DarkSlateBlue", Color.parseColor("#483D8B")},
            {"Lavender", Color.parseColor("#E6E6FA")}, {"GhostWhite", Color.parseColor("#F8F8FF")},
            {"MediumBlue", Color.parseColor("#0000CD")}, {"MidnightBlue", Color.parseColor("#191970")},
            {"DarkBlue", Color.parseColor("#00008B")}, {"Navy", Color.parseColor("#000080")},
            {"RoyalBlue", Color.parseColor("#4169E1")}, {"CornflowerBlue", Color.parseColor("#6495ED")},
            {"LightSteelBlue", Color.parseColor("#B0C4DE")}, {"LightSlateGray", Color.parseColor("#778899")},
            {"SlateGray", Color.parseColor("#708090")}, {"DodgerBlue", Color.parseColor("#1E90FF")},
            {"AliceBlue", Color.parseColor("#F0F8FF")}, {"SteelBlue", Color.parseColor("#4682B4")},
            {"LightSkyBlue", Color.parseColor("#87CEFA")}, {"SkyBlue", Color.parseColor("#87CEEB")},
            {"DeepSkyBlue", Color.parseColor("#00BFFF")}, {"LightBLue", Color.parseColor("#ADD8E6")},
            {"PowDerBlue", Color.parseColor("#B0E0E6")}, {"CadetBlue", Color.parseColor("#5F9EA0")},
            {"Azure", Color.parseColor("#F0FFFF")}, {"LightCyan", Color.parseColor("#E1FFFF")},
            {"PaleTurquoise", Color.parseColor("#AFEEEE")}, {"Cyan", Color.parseColor("#00FFFF")},
            {"Aqua", Color.parseColor("#00FFFF")}, {"DarkTurquoise", Color.parseColor("#00CED1")},
            {"DarkSlateGray", Color.parseColor("#2F4F4F")}, {"DarkCyan", Color.parseColor("#008B8B")},
            {"Teal", Color.parseColor("#008080")}, {"MediumTurquoise", Color.parseColor("#48D1CC")},
            {"LightSeaGreen", Color.parseColor("#20B2AA")}, {"Turquoise", Color.parseColor("#40E0D0")},
            {"Aquamarine", Color.parseColor("#7FFFD4")}, {"MediumAquamarine", Color.parseColor("#66CDAA")},
            {"MediumSpringGreen", Color.parseColor("#00FA9A")}, {"MintCream", Color.parseColor("#F5FFFA")},
            {"SpringGreen", Color.parseColor("#00FF7F")}, {"SeaGreen", Color.parseColor("#2E8B57")},
            {"Honeydew", Color.parseColor("#F0FFF0")}, {"LightGreen", Color.parseColor("#90EE90")},
            {"PaleGreen", Color.parseColor("#98FB98")}, {"DarkSeaGreen", Color.parseColor("#8FBC8F")},
            {"LimeGreen", Color.parseColor("#32CD32")}, {"Lime", Color.parseColor("#00FF00")},
            {"ForestGreen", Color.parseColor("#228B22")}, {"Green", Color.parseColor("#008000")},
            {"DarkGreen", Color.parseColor("#006400")}, {"Chartreuse", Color.parseColor("#7FFF00")},
            {"LawnGreen", Color.parseColor("#7CFC00")}, {"GreenYellow", Color.parseColor("#ADFF2F")},
            {"OliveDrab", Color.parseColor("#6B8E23")}, {"Beige", Color.parseColor("#F5F5DC")},
            {"LightGoldenrodYellow", Color.parseColor("#FAFAD2")}, {"Ivory", Color.parseColor("#FFFFF0")},
            {"LightYellow", Color.parseColor("#FFFFE0")}, {"Olive", Color.parseColor("#808000")},
            {"DarkKhaki", Color.parseColor("#BDB76B")}, {"LemonChiffon", Color.parseColor("#FFFACD")},
            {"PaleGoldenRod", Color.parseColor("#EEE8AA")}, {"Khaki", Color.parseColor("#F0E68C")},
            {"Gold", Color.parseColor("#FFD700")}, {"Cornsilk", Color.parseColor("#FFF8DC")},
            {"GoldenRod", Color.parseColor("#DAA520")}, {"FloralWhite", Color.parseColor("#FFFAF0")},
            {"OldLace", Color.parseColor("#FDF5E6")}, {"Wheat", Color.parseColor("#F5DEB3")},
            {"Moccasin", Color.parseColor("#FFE4B5")}, {"Orange", Color.parseColor("#FFA500")},
            {"PapayaWhip", Color.parseColor("#FFEFD5")}, {"BlanchedAlmond", Color.parseColor("#FFEBCD")},
            {"NavajoWhite", Color.parseColor("#FFDEAD")}, {"AntiqueWhite", Color.parseColor("#FAEBD7")},
            {"Tan", Color.parseColor("#D2B48C")}, {"BurlyWood", Color.parseColor("#DEB887")},
            {"Bisque", Color.parseColor("#FFE4C4")}, {"DarkOrange", Color.parseColor("#FF8C00")},
            {"Linen", Color.parseColor("#FAF0E6")}, {"Peru", Color.parseColor("#CD853F")},
            {"PeachPuff", Color.parseColor("#FFDAB9")}, {"SandyBrown", Color.parseColor("#F4A460")},
            {"Chocolate", Color.parseColor("#D2691E")}, {"SaddleBrown", Color.parseColor("#8B4513")},
            {"SeaShell", Color.parseColor("#FFF5EE")}, {"Sienna", Color.parseColor("#A0522D")},
            {"LightSalmon", Color.parseColor("#FFA07A")}, {"Coral", Color.parseColor("#FF7F50")},
            {"OrangeRed", Color.parseColor("#FF4500")}, {"DarkSalmon", Color.parseColor("#E9967A")},
            {"Tomato", Color.parseColor("#FF6347")}, {"MistyRose", Color.parseColor("#FFE4E1")},
            {"Salmon", Color.parseColor("#FA8072")}, {"Snow", Color.parseColor("#FFFAFA")},
            {"LightCoral", Color.parseColor("#F08080")}, {"RosyBrown", Color.parseColor("#BC8F8F")},
            {"IndianRed", Color.parseColor("#CD5C5C")}, {"Brown", Color.parseColor("#A52A2A")},
            {"FireBrick", Color.parseColor("#B22222")}, {"DarkRed", Color.parseColor("#8B0000")},
            {"Maroon", Color.parseColor("#800000")}, {"WhiteSmoke", Color.parseColor("#F5F5F5")},
            {"Gainsboro", Color.parseColor("#DCDCDC")}, {"LightGray", Color.parseColor("#D3D3D3")},
            {"Silver", Color.parseColor("#C0C0C0")}, {"DarkGray", Color.parseColor("#A9A9A9")},
            {"Gray", Color.parseColor("#808080")}, {"DimGray", Color.parseColor("#696969")},
            {"LTGRAY", Color.parseColor("#CCCCCC")}};

    // 颜色名(小写) -> 颜色值
    private static final HashMap<String, Integer> ColorMap = new HashMap<>(color.length);

    static {
        // Keys are lower-cased so parseColor, which lower-cases its input, matches names in any
        // case; a later row whose lower-cased name repeats an earlier one would replace it.
        for (Object[] c : color) {
            ColorMap.put(c[0].toString().toLowerCase(), (Integer) c[1]);
        }
    }

    @Nullable
    public static <T extends View> T findViewById(@NonNull View parentView, String id) {
        // Resolves the name through the framework's resources in the android package, so only
        // framework ids such as "content" are found, not ids defined by the app; getIdentifier
        // returns 0 for an unknown name.
        int idInt = Resources.getSystem().getIdentifier(id, "id", "android");
        return parentView.findViewById(idInt);
    }
}
