package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The step circles of the vertical step view, laid out top to bottom.
 */
public class VerticalStepsViewIndicator extends BaseStepsViewIndicator {

    public VerticalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public VerticalStepsViewIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, false);
    }
}
