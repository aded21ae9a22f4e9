/*
 * Maps integer state masks to the CSS node for each state, and can be parcelled and cloned.
 * getStateArray turns the keys into CSSState entries sorted by StateHelper's comparator. Each
 * entry lists the later states whose bits it fully contains.
 */
package com.vellelia.yeslibrary.ui.css;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class AttrsMap extends SparseArray<CSSNode> implements Parcelable {
    public AttrsMap() {
    }

    public AttrsMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Nullable
    private CSSState[] stateArray;

    /**
     * Built on the first call and then cached. Puts made afterwards do not change the cached
     * array, and clones start with no cache.
     */
    CSSState[] getStateArray() {
        if (this.stateArray == null) {
            this.stateArray = newStateArray();
        }
        return this.stateArray;
    }

    private CSSState[] newStateArray() {
        int size = size();
        Integer[] stateArray = new Integer[size];
        for (int i = 0; i < stateArray.length; i++) {
            stateArray[i] = keyAt(i);
        }
        Arrays.sort(stateArray, StateHelper.comparator());

        final CSSState[] ret = new CSSState[size];
        for (int i = 0; i < size; i++) {
            int state = stateArray[i];
            int[] androidState = StateHelper.getAndroidState(state);
            ArrayList<Integer> lowPriorityStateList = new ArrayList<>();
            for (int j = i + 1; j < size; j++) {
                int lowPriorityState = stateArray[j];
                // Subset test: the OR adds no bits only if every bit of lowPriorityState is
                // already in state. With state 0b011, 0b001 qualifies but 0b100 does not; a zero
                // mask qualifies for every state sorted before it.
                if ((lowPriorityState | state) == state) {
                    lowPriorityStateList.add(lowPriorityState);
                }
            }
            int[] lowPriorityStates = ViewAttrsUtils.toArray(lowPriorityStateList);
            ret[i] = new CSSState(state, androidState, lowPriorityStates);
        }

        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is size, then every value, then the key array. createFromParcel reads in the
        // same order, so both must change together.
        final int size = size();

        dest.writeInt(size);

        final int[] keys = new int[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            dest.writeParcelable(valueAt(i), flags);
        }
        dest.writeIntArray(keys);
    }

    public final static Parcelable.Creator<AttrsMap> CREATOR =
            new Parcelable.Creator<AttrsMap>() {
                public AttrsMap createFromParcel(Parcel source) {
                    final int size = source.readInt();
                    final AttrsMap read = new AttrsMap(size);

                    final int[] keys = new int[size];
                    final CSSNode[] values = new CSSNode[size];

                    for (int i = 0; i < size; i++) {
                        values[i] = source.readParcelable(CSSNode.class.getClassLoader());
                    }
                    // Parcel.readIntArray needs the stored length to equal size, which
                    // writeToParcel ensures.
                    source.readIntArray(keys);

                    for (int i = 0; i < size; i++) {
                        read.put(keys[i], values[i]);
                    }
                    return read;
                }

                public AttrsMap[] newArray(int size) {
                    return new AttrsMap[size];
                }
            };

    @SuppressWarnings("unchecked")
    @Override
    public AttrsMap clone() {
        final AttrsMap newObject = new AttrsMap(size());

        final int size = size();
        for (int i = 0; i < size; i++) {
            // Values are copied through CSSNode.clone rather than shared with the original map.
            newObject.put(keyAt(i), valueAt(i).clone());
        }

        return newObject;
    }
}
