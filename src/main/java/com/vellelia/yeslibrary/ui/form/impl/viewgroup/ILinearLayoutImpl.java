/*
 * View-group contract for linear layouts, exposing weight sum, reading and writing orientation,
 * dividers and baseline alignment; both the plain and the badge linear layouts implement it.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.graphics.drawable.Drawable;

public interface ILinearLayoutImpl extends IViewGroupImpl {
    void setWeightSum(float weightSum);

    int getOrientation();

    void setOrientation(int orientation);

    void setShowDividers(int showDividers);

    void setDividerDrawable(Drawable divider);

    void setBaselineAligned(boolean baselineAligned);
}
