package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The step circles of the horizontal step view, laid out left to right.
 */
public class HorizontalStepsViewIndicator extends BaseStepsViewIndicator {

    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsViewIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, true);
    }
}
