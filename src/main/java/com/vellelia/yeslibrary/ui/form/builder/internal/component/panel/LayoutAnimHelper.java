/*
 * Turns a layout-animation name into a LayoutAnimationController for a panel's children. The name
 * is first looked up as an animation item in the form's metadata. If that gives nothing, the name
 * is matched case-insensitively against a small built-in table of animation resources. That table
 * is filled by the static constants below when the class loads. An empty name, or a name found in
 * neither place, gives null.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.HashMap;
import java.util.Map;

public class LayoutAnimHelper {
    /**
     * Keys are upper-cased names, filled only through defLayoutAnim during static initialization.
     * This map must be declared before the constants below, because static fields initialize in
     * text order; otherwise their registration would put into a null map.
     */
    private static final HashMap<String, LayoutAnimDef> LayoutAnimDefMap = new HashMap<>();

    /**
     * Creating each constant registers it in the map under its upper-cased name as a side effect.
     */
    private static final LayoutAnimDef SLIDE_IN_DOWN = defLayoutAnim("SLIDEINDOWN", R.anim.layout_anim_slidein_down);
    private static final LayoutAnimDef SLIDE_IN_RIGHT = defLayoutAnim("SLIDEINRIGHT", R.anim.layout_anim_slidein_right);
    private static final LayoutAnimDef FADE = defLayoutAnim("FADE", R.anim.layout_anim_fade);
    private static final LayoutAnimDef EXPLODE = defLayoutAnim("EXPLODE", R.anim.layout_anim_explode);

    /**
     * A metadata item under the given key takes priority over the built-in table, so a metadata
     * item keyed "FADE" replaces the FADE resource. Returns null when layoutAnim is null or empty.
     */
    public static LayoutAnimationController loadLayoutAnim(Context context, IForm form, String layoutAnim) {
        LayoutAnimationController layoutAnimationController = null;

        if (!TextUtils.isEmpty(layoutAnim)) {
            layoutAnimationController = loadAnimByKey(form, layoutAnim);
            if (layoutAnimationController != null) {
                return layoutAnimationController;
            }

            // Upper-casing makes "fade", "Fade" and "FADE" all reach the FADE entry, matching the
            // upper-cased keys stored by DEF.
            LayoutAnimDef layoutAnimDef = LayoutAnimDefMap.get(layoutAnim.toUpperCase());
            if (layoutAnimDef != null) {
                Animation animation = AnimationUtils.loadAnimation(context, layoutAnimDef.id);
                // A delay of 0.3 starts each child 30% of the animation's duration after the
                // previous one. For a 300 ms animation, that is 90 ms apart.
                layoutAnimationController = new LayoutAnimationController(animation, 0.3f);
            }
        }
        return layoutAnimationController;
    }

    @Nullable
    private static LayoutAnimationController loadAnimByKey(IForm form, String layoutAnim) {
        MetaAnimItem animItem = null;

        try {
            animItem = MetaUtil.getAnimItem(form, layoutAnim);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        if (animItem == null) {
            return null;
        }

        // An item that yields no Animation is treated the same as no item.
        Animation animation = ComponentHelper.newAnimation(animItem);

        if (animation == null) {
            return null;
        }
        // Order and delay come from the metadata item, unlike the fixed 0.3 delay used for
        // built-in resources.
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(animItem.getOrder());
        controller.setDelay(animItem.getDelay());
        return controller;
    }

    private static LayoutAnimDef defLayoutAnim(String name, int id) {
        return LayoutAnimDef.DEF(LayoutAnimDefMap, name, id);
    }

    public static class LayoutAnimDef {
        public final String name;
        public final int id;

        private LayoutAnimDef(String name, int id) {
            this.name = name;
            this.id = id;
        }

        /**
         * The name is stored upper-cased so it matches the upper-cased lookup in loadLayoutAnim. A
         * second definition with the same name replaces the first in the map.
         */
        static LayoutAnimDef DEF(Map<String, LayoutAnimDef> mapDef, String name, int id) {
            LayoutAnimDef def = new LayoutAnimDef(name.toUpperCase(), id);
            mapDef.put(def.name, def);
            return def;
        }
    }
}
