/*
 * Builds linear-layout panels through the BaseLayoutBuilder hooks. It creates a LinearLayoutImpl,
 * sets its orientation from the metadata and turns baseline alignment off. Each child is then
 * added with LinearLayoutCompat layout params whose width, height and weight come from that item's
 * metadata.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

class LinearLayoutBuilder extends BaseLayoutBuilder<MetaLinearItem, MetaLinearLayout, ILinearLayoutImpl> {

    @Override
    protected ILinearLayoutImpl createImpl(Context context, MetaLinearLayout mLayout) {
        return new LinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(ILinearLayoutImpl impl, MetaLinearLayout mLayout) {
        impl.setOrientation(mLayout.getOrientation());
        // With baseline alignment off, children in a horizontal row are not shifted to line up
        // their text baselines.
        impl.setBaselineAligned(false);
    }

    @Override
    protected void add(ILinearLayoutImpl impl, View view, MetaLinearItem linearItem) {
        // Existing params are reused or converted so earlier settings survive. MarginLayoutParams
        // keep their margins, and plain LayoutParams keep only width and height. A view with no
        // params starts as wrap_content in both directions.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LinearLayoutCompat.LayoutParams linearLayoutParams;
        if (lp == null) {
            linearLayoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        } else if (lp instanceof LinearLayoutCompat.LayoutParams) {
            linearLayoutParams = (LinearLayoutCompat.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            linearLayoutParams = new LinearLayoutCompat.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            linearLayoutParams = new LinearLayoutCompat.LayoutParams(lp);
        }

        DefSize defHeight = linearItem.getHeight();
        DefSize defWidth = linearItem.getWidth();

        float weight = linearItem.getWeight();

        if (defHeight != null) {
            // A null size from getSize leaves the current dimension unchanged.
            Integer height = ViewAttrsUtils.getSize(defHeight);
            if (height != null) {
                linearLayoutParams.height = height;
            }
        }

        if (defWidth != null) {
            Integer width = ViewAttrsUtils.getSize(defWidth);
            if (width != null) {
                linearLayoutParams.width = width;
            }
        }


        // A weight of zero or less is not applied, so fresh params keep a weight of 0 and reused
        // params keep theirs.
        if (weight > 0f) {
            linearLayoutParams.weight = weight;
        }
        impl.addView(view, linearLayoutParams);
    }
}
