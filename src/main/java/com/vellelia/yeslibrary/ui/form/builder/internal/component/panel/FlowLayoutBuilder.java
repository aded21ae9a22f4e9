/*
 * Stacks children vertically in a PercentLinearLayoutImpl, stretching each to full width. An item
 * height of type Ratio becomes a height percentage in the child's percent layout info. Any other
 * height type is converted to a size by ViewAttrsUtils and set directly. The child's existing
 * layout params are reused or converted so that their values carry over.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.PercentLinearLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IPercentLinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.PercentLinearLayoutImpl;

class FlowLayoutBuilder extends BaseLayoutBuilder<MetaLayoutFlowIndex, MetaFlowLayout, IPercentLinearLayoutImpl> {
    @Override
    protected IPercentLinearLayoutImpl createImpl(Context context, MetaFlowLayout layout) {
        return new PercentLinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(IPercentLinearLayoutImpl impl, MetaFlowLayout layout) {
        super.initImpl(impl, layout);
        impl.setOrientation(LinearLayoutCompat.VERTICAL);
    }

    @Override
    protected void add(IPercentLinearLayoutImpl parent, View view, MetaLayoutFlowIndex item) {
        PercentLinearLayout.LayoutParams params;
        final ViewGroup.LayoutParams oldParams = view.getLayoutParams();
        if (oldParams != null) {
            if (oldParams instanceof PercentLinearLayout.LayoutParams) {
                // Existing PercentLinearLayout params are reused as the same object and changed in
                // place.
                params = (PercentLinearLayout.LayoutParams) oldParams;
            } else if (oldParams instanceof LinearLayoutCompat.LayoutParams) {
                // Conversion goes from the most specific params type to the least, so each case
                // keeps what its constructor copies, such as weights or margins.
                params = new PercentLinearLayout.LayoutParams((LinearLayoutCompat.LayoutParams) oldParams);
            } else if (oldParams instanceof ViewGroup.MarginLayoutParams) {
                params = new PercentLinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) oldParams);
            } else {
                params = new PercentLinearLayout.LayoutParams(oldParams);
            }
            params.width = PercentLinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            params = new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT, PercentLinearLayout.LayoutParams.WRAP_CONTENT);
        }
        final DefSize height = item.getHeight();
        if (height != null) {
            // size type Ratio: the height is a percentage
            if (height.getSizeType() == DefSize.Ratio) {
                // The percentage is stored as a fraction: for example, Ratio 40 becomes 0.4F.
                params.getPercentLayoutInfo().heightPercent = height.getSize() / 100.0F;
            } else {
                Integer size = ViewAttrsUtils.getSize(height);
                // When no size can be derived, the height stays as it was: WRAP_CONTENT for new
                // params, or the old params' height.
                if (size != null) {
                    params.height = size;
                }
            }
        }

        parent.addView(view, params);
    }
}
