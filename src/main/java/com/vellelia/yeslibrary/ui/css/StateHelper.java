/*
 * Maps pseudo-class state names such as "focus" or "checked" to bit flags, and maps those flags to
 * Android view state attributes. buildState parses a colon-separated key into a combined mask.
 * getAndroidState turns a mask into the int array used for state lists, and isActive tests a
 * single bit. comparator orders masks so the most specific combinations come first. All members
 * are static and package-private; the flag fields and the name map are shared static state filled
 * once at class load.
 */
package com.vellelia.yeslibrary.ui.css;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

class StateHelper {

    /**
     * Bit flags: each named state is a distinct power of two (2 to 32), so several can be OR-ed
     * into one int without collision, and none (0) means no state.
     */
    static int none;

    static int disabled;

    static int focus;

    static int selected;

    static int checked;

    static int active;

    static {
        none = 0;
        disabled = 2;
        focus = 4;
        selected = 8;
        checked = 16;
        active = 32;
    }

    /**
     * Filled in a static block that follows the flag assignments; static initializers run in
     * textual order, so the map holds 2 to 32 rather than the default 0.
     */
    private static final HashMap<String, Integer> StateMAP = new HashMap<>();

    static {
        StateMAP.put("disabled", disabled);
        StateMAP.put("focus", focus);
        StateMAP.put("checked", checked);
        StateMAP.put("selected", selected);
        StateMAP.put("active", active);
    }

    static int buildState(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return none;
        }
        int state = none;
        // Example: "focus:checked" splits into "focus" and "checked" and yields 4 | 16 = 20. Empty
        // segments, as in ":focus" or "focus::checked", are skipped.
        String[] states = key.split(":");
        for (String stateStr : states) {
            if(TextUtils.isEmpty(stateStr)){
                continue;
            }
            Integer tempState = StateMAP.get(stateStr);
            // unknown state name
            if (tempState == null) {
                // A single unrecognized segment aborts the whole key with -1, even if other
                // segments matched; -1 is distinct from none (0).
                return -1;
            }
            state |= tempState;
        }
        return state;
    }

    static int[] getAndroidState(int state) {
        ArrayList<Integer> list = new ArrayList<>();
        if ((disabled & state) != 0) {
            // A negative attribute in an Android state set means the state must be absent, so
            // "disabled" is expressed as "not enabled".
            list.add(-android.R.attr.state_enabled);
        }
        if ((focus & state) != 0) {
            list.add(android.R.attr.state_focused);
        }
        if ((checked & state) != 0) {
            list.add(android.R.attr.state_checked);
        }
        if ((selected & state) != 0) {
            list.add(android.R.attr.state_selected);
        }
        if ((active & state) != 0) {
            // The "active" flag is reported to Android as the pressed state.
            list.add(android.R.attr.state_pressed);
        }
        return ViewAttrsUtils.toArray(list);
    }

    static boolean isActive(int state){
        return (active & state) != 0;
    }

    /**
     * Orders states with more flags first; equal flag counts by descending value.
     */
    static Comparator<Integer> comparator(){
        // Example: 20 (focus|checked, two bits) sorts before 32 (active, one bit), and for equal
        // counts 32 sorts before 16. The subtractions stay small because the flags are small
        // positive values.
        return new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                int fCount = Integer.bitCount(lhs);
                int sCount = Integer.bitCount(rhs);
                if(fCount == sCount) {
                    return rhs - lhs;
                }
                return sCount - fCount;
            }
        };
    }
}
