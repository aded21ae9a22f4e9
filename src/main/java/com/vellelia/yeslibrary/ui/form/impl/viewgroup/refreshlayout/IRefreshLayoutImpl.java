/*
 * Gives a single type through which either refresh layout, vertical or horizontal, can be driven.
 * It combines the IViewGroupImpl contract with refresh, load-more, header, footer and listener
 * controls. The signatures match public methods of SmoothRefreshLayout, so RefreshLayoutImpl and
 * HorizontalRefreshLayoutImpl satisfy them by inheritance and declare none of them.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshLayoutImpl extends IViewGroupImpl {
    <T extends SmoothRefreshLayout.OnRefreshListener> void setOnRefreshListener(T listener);

    boolean isRefreshing();

    boolean isLoadingMore();

    void refreshComplete();

    boolean autoRefresh();

    boolean autoLoadMore();

    void setDisableRefresh(boolean disable);

    void setDisableLoadMore(boolean disable);

    void setDisableWhenAnotherDirectionMove(boolean disable);

    /**
     * Marked nullable, so callers must check the result before using it.
     */
    @Nullable
    IRefreshView<IIndicator> getFooterView();

    void setFooterView(@NonNull IRefreshView view);

    @Nullable
    IRefreshView<IIndicator> getHeaderView();

    void setHeaderView(@NonNull IRefreshView view);

    void addOnStatusChangedListener(@NonNull SmoothRefreshLayout.OnStatusChangedListener listener);

    void removeOnStatusChangedListener(@NonNull SmoothRefreshLayout.OnStatusChangedListener listener);

    void setDisablePerformRefresh(boolean disable);

    void setDisablePerformLoadMore(boolean disable);

    void setEnableOverScroll(boolean enable);
}
