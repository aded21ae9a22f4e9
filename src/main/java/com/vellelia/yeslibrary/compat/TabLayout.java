package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The tab strip used by tab panels, tab groups, segmented controls and wizard lists. It is the
 * material TabLayout; Tab, TabView, OnTabSelectedListener and the MODE and GRAVITY constants are
 * the material ones, reached through this name.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(@NonNull Context context) {
        super(context);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
