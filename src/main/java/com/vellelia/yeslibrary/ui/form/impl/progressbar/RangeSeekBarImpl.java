package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The slider with two thumbs that picks a range (MetaSlider with multiple selection).
 */
public class RangeSeekBarImpl extends SeekBarImpl {

    public RangeSeekBarImpl(Context context) {
        this(context, null);
    }

    public RangeSeekBarImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, true);
    }
}
