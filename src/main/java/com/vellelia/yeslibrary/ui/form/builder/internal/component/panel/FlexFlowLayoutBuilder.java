/*
 * Stacks children vertically in a LinearLayoutImpl whose weight sum is 100. Each child is
 * stretched to full width. An item height of type Ratio becomes a linear-layout weight, so ratios
 * act as percentages of the vertical space; other height types are not applied here.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

class FlexFlowLayoutBuilder extends BaseLayoutBuilder<MetaLayoutFlowIndex, MetaFlexFlowLayout, ILinearLayoutImpl> {
    /**
     * Weights are measured against this total, so a Ratio height of 30 takes 30 of the 100 parts.
     */
    private static final int DEFAULT_WEIGHT_SUM = 100;

    @Override
    protected ILinearLayoutImpl createImpl(Context context, MetaFlexFlowLayout layout) {
        return new LinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(ILinearLayoutImpl impl, MetaFlexFlowLayout layout) {
        impl.setOrientation(LinearLayoutCompat.VERTICAL);
        impl.setWeightSum(DEFAULT_WEIGHT_SUM);
    }

    @Override
    protected void add(ILinearLayoutImpl parent, View view, MetaLayoutFlowIndex item) {
        LinearLayoutCompat.LayoutParams params;
        final ViewGroup.LayoutParams oldLp = view.getLayoutParams();
        if (oldLp != null) {
            if (oldLp instanceof LinearLayoutCompat.LayoutParams) {
                // Existing LinearLayoutCompat params are reused as the same object and changed in
                // place, not copied.
                params = (LinearLayoutCompat.LayoutParams) oldLp;
            } else if (oldLp instanceof ViewGroup.MarginLayoutParams) {
                params = new LinearLayoutCompat.LayoutParams((ViewGroup.MarginLayoutParams) oldLp);
            } else {
                params = new LinearLayoutCompat.LayoutParams(oldLp);
            }
            // The width is forced to full width even when the old params said otherwise, while the
            // old height is kept unless a Ratio overrides it below.
            params.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
        } else {
            params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        }
        final DefSize height = item.getHeight();
        // size type Ratio: the height is a percentage, applied as a weight
        if (height != null && height.getSizeType() == DefSize.Ratio) {
            // A height of zero lets the weight alone decide the size. For example, Ratio 25 gives
            // weight 25, which is a quarter of the weight sum of 100.
            params.height = 0;
            params.weight = height.getSize();
        }

        parent.addView(view, params);
    }
}
