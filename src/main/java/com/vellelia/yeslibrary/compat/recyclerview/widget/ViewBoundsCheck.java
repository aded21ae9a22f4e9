package com.vellelia.yeslibrary.compat.recyclerview.widget;

import android.view.View;

/**
 * Finds children by where they lie against their parent's visible range. The bound flags compare
 * the child's start and end (CVS, CVE) with the parent's start and end (PVS, PVE); each comparison
 * takes the bits of the results it accepts: greater (GT), equal (EQ) or less (LT).
 */
class ViewBoundsCheck {

    static final int GT = 1;
    static final int EQ = 1 << 1;
    static final int LT = 1 << 2;

    static final int CVS_PVS_POS = 0;
    static final int FLAG_CVS_GT_PVS = GT << CVS_PVS_POS;
    static final int FLAG_CVS_EQ_PVS = EQ << CVS_PVS_POS;
    static final int FLAG_CVS_LT_PVS = LT << CVS_PVS_POS;

    static final int CVS_PVE_POS = 4;
    static final int FLAG_CVS_GT_PVE = GT << CVS_PVE_POS;
    static final int FLAG_CVS_EQ_PVE = EQ << CVS_PVE_POS;
    static final int FLAG_CVS_LT_PVE = LT << CVS_PVE_POS;

    static final int CVE_PVS_POS = 8;
    static final int FLAG_CVE_GT_PVS = GT << CVE_PVS_POS;
    static final int FLAG_CVE_EQ_PVS = EQ << CVE_PVS_POS;
    static final int FLAG_CVE_LT_PVS = LT << CVE_PVS_POS;

    static final int CVE_PVE_POS = 12;
    static final int FLAG_CVE_GT_PVE = GT << CVE_PVE_POS;
    static final int FLAG_CVE_EQ_PVE = EQ << CVE_PVE_POS;
    static final int FLAG_CVE_LT_PVE = LT << CVE_PVE_POS;

    static final int MASK = GT | EQ | LT;

    interface Callback {
        View getChildAt(int index);

        int getParentStart();

        int getParentEnd();

        int getChildStart(View view);

        int getChildEnd(View view);
    }

    private final Callback callback;

    ViewBoundsCheck(Callback callback) {
        this.callback = callback;
    }

    private static int compare(int x, int y) {
        if (x > y) {
            return GT;
        }
        if (x == y) {
            return EQ;
        }
        return LT;
    }

    private static boolean matches(int flags, int childStart, int childEnd, int parentStart, int parentEnd) {
        return matches(flags, CVS_PVS_POS, childStart, parentStart)
                && matches(flags, CVS_PVE_POS, childStart, parentEnd)
                && matches(flags, CVE_PVS_POS, childEnd, parentStart)
                && matches(flags, CVE_PVE_POS, childEnd, parentEnd);
    }

    private static boolean matches(int flags, int pos, int child, int parent) {
        return (flags & (MASK << pos)) == 0 || (flags & (compare(child, parent) << pos)) != 0;
    }

    /**
     * Walks the children from fromIndex towards toIndex (exclusive) and returns the first one that
     * meets preferredBoundFlags; failing that, the last one that meets acceptableBoundFlags, or
     * null. A flags value of 0 is not tested.
     */
    View findOneViewWithinBoundFlags(int fromIndex, int toIndex, int preferredBoundFlags, int acceptableBoundFlags) {
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int next = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = callback.getChildAt(i);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            if (preferredBoundFlags != 0 && matches(preferredBoundFlags, childStart, childEnd, parentStart, parentEnd)) {
                return child;
            }
            if (acceptableBoundFlags != 0 && matches(acceptableBoundFlags, childStart, childEnd, parentStart, parentEnd)) {
                acceptableMatch = child;
            }
        }
        return acceptableMatch;
    }

    boolean isViewWithinBoundFlags(View child, int boundsFlags) {
        return matches(boundsFlags, callback.getChildStart(child), callback.getChildEnd(child),
                callback.getParentStart(), callback.getParentEnd());
    }
}
