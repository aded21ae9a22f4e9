/*
 * Component contract for a tab strip based on the library's compat TabLayout. Tabs are obtained
 * from newTab, inserted through addTab overloads with an optional position and selection flag,
 * then read or removed by position, and selection changes go to registered listeners. It extends
 * IComponentImpl directly, so it carries none of the view-group child methods.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ITabLayoutImpl extends IComponentImpl {
    TabLayout.Tab newTab();
    void addTab(@NonNull TabLayout.Tab tab);
    void addTab(@NonNull TabLayout.Tab tab, int position);
    void addTab(@NonNull TabLayout.Tab tab, boolean setSelected);
    void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected);
    int getSelectedTabPosition();
    void removeTabAt(int position);
    void removeAllTabs();
    TabLayout.Tab getTabAt(int position);
    void setTabMode(int mode);
    void setTabGravity(int gravity);
    void addOnTabSelectedListener(@NonNull TabLayout.BaseOnTabSelectedListener listener);
    void removeOnTabSelectedListener(@NonNull TabLayout.BaseOnTabSelectedListener listener);

    void setSelectedTabIndicatorColor(@ColorInt int color);
    void setSelectedTabIndicatorHeight(int height);
    
    int getTabCount();
    void setTabTextColors(@Nullable ColorStateList colors);
}
