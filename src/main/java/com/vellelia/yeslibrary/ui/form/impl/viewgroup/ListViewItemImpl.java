/*
 * List cell laid out vertically and centred, with an image above a centred caption, whose test IDs
 * follow the cell's content description.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.common.util.TestIDUtils;

public class ListViewItemImpl extends LinearLayoutImpl {
    private TextView textTv;
    private ImageView imageIv;

    public ListViewItemImpl(Context context) {
        super(context);
        init(context);
    }

    public ListViewItemImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewItemImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor after the superclass one, so the children exist once
     * construction ends.
     */
    private void init(Context context) {
        setOrientation(LinearLayoutCompat.VERTICAL);
        setGravity(Gravity.CENTER);

        imageIv = new AppCompatImageView(context);
        // The platform icon and text1 ids let callers find the children with findViewById.
        imageIv.setId(android.R.id.icon);

        // Weight 1 gives the image any leftover height, while the caption keeps its wrapped
        // height.
        LinearLayoutCompat.LayoutParams imageLp = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        addView(imageIv, imageLp);

        textTv = new AppCompatTextView(context);
        textTv.setId(android.R.id.text1);
        textTv.setGravity(Gravity.CENTER);
        addView(textTv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // A description from XML is applied in the superclass constructor before the children
        // exist, so it is reapplied here to tag them.
        if (getContentDescription() != null) {
            setContentDescription(getContentDescription());
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // Needed because the superclass constructor can call this override before init has created
        // the children.
        if (textTv == null || imageIv == null) {
            return;
        }
        TestIDUtils.setTestViewID(this, textTv, "Text");
        TestIDUtils.setTestViewID(this, imageIv, "Image");
    }
}
