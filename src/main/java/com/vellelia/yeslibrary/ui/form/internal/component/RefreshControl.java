/*
 * Hosts one child component, built from the root component in the meta, inside a pull-to-refresh
 * layout, and forwards create, meta loading, refresh, bind and unbind to it. The child's view is
 * found again in each step by a tag. When refresh is enabled at bind time, a pull at the top or
 * bottom runs the header or footer script through a ChainTaskQueueEntry. While that happens, a
 * RefreshProgress is installed as the form's progress, so the script's show and dismiss calls
 * drive the layout's refreshing state, and the status listener removes that progress once the
 * layout finishes. Header and footer views get test IDs while bound.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.IRefreshLayoutImpl;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class RefreshControl extends BaseComponent<MetaRefreshControl, IRefreshLayoutImpl, Void> implements SmoothRefreshLayout.OnStatusChangedListener {

    /**
     * Built in the constructor with the same form and parent that were passed to this control,
     * then driven only through this control's lifecycle methods.
     */
    private final BaseComponent rootComp;
    /**
     * Tag shared by onCreateImpl, onLoadMeta and onBindImpl to find the child's view inside the
     * layout.
     */
    private final String ROOT_VIEW;

    /**
     * 是否启用刷新监听
     */
    private boolean hasRefresh;

    public RefreshControl(MetaRefreshControl meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        MetaComponent rootMetaComp = meta.getRootComp();
        // The builder is picked from the root meta's type, so any component kind can be hosted.
        rootComp = (BaseComponent) UIBuilderMap.getBuilder(rootMetaComp).build(rootMetaComp, form, parent);
        ROOT_VIEW = rootComp.getTag();
    }

    @Override
    protected void onCreateImpl(@NonNull IRefreshLayoutImpl impl) throws Exception {
        super.onCreateImpl(impl);
        View view = rootComp.createView(impl.getContext());
        // With no child view nothing is added, and later findViewWithTag lookups return null to
        // the child.
        if (view == null) {
            return;
        }
        // Tagging lets later steps find the view without holding a reference that would outlive
        // one impl.
        view.setTag(ROOT_VIEW);
        impl.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLoadMeta(@NonNull IRefreshLayoutImpl impl, MetaRefreshControl meta) throws Exception {
        super.onLoadMeta(impl, meta);
        View view = impl.findViewWithTag(ROOT_VIEW);
        rootComp.loadMeta(view);
    }

    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        // The child is refreshed right after this control's own refresh hook runs.
        rootComp.refreshImpl();
    }

    @Override
    protected void onBindImpl(@NonNull IRefreshLayoutImpl impl) {
        super.onBindImpl(impl);
        View view = impl.findViewWithTag(ROOT_VIEW);
        this.rootComp.bindView(view);
        // The flag is read at bind time, so setRefreshControlInfo has to be called before binding
        // to take effect.
        if (this.hasRefresh) {
            // Each bind creates a new listener, and with it a new RefreshProgress and its own
            // Handler.
            impl.setOnRefreshListener(new RefreshListener(impl));
            impl.addOnStatusChangedListener(this);
        }

        IRefreshView<IIndicator> headerView = impl.getHeaderView();
        if (headerView != null) {
            TestIDUtils.setTestViewID((View) impl, headerView.getView(), "RefreshHeader");
        }
        IRefreshView<IIndicator> footerView = impl.getFooterView();
        if (footerView != null) {
            TestIDUtils.setTestViewID((View) impl, footerView.getView(), "RefreshFooter");
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IRefreshLayoutImpl impl) {
        super.onUnBindImpl(impl);
        // The child is unbound together with this layout so it holds no view of a released impl.
        this.rootComp.unBindImpl();
        if (this.hasRefresh) {
            impl.setOnRefreshListener(null);
            impl.removeOnStatusChangedListener(this);
        }

        IRefreshView<IIndicator> headerView = impl.getHeaderView();
        if (headerView != null) {
            TestIDUtils.clearTestViewID(headerView.getView());
        }
        IRefreshView<IIndicator> footerView = impl.getFooterView();
        if (footerView != null) {
            TestIDUtils.clearTestViewID(footerView.getView());
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.REFRESHCONTROL;
    }

    public void setRefreshControlInfo(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    @Override
    public void onStatusChanged(byte oldStatus, byte newStatus) {
        // 5 为刷新完成状态
        if (newStatus == 5 && newStatus != oldStatus) {
            // 结束后，清除掉 progress
            form.getAndroidProxy().setProgress(null);
        }
    }

    /**
     * Lets form scripts show and hide progress by driving the layout's header or footer; show and
     * dismiss each cancel the other's pending task, so only the latest request runs. For example,
     * show(false) then dismiss(false) within 250 ms drops the show, and only the dismiss runs.
     */
    private class RefreshProgress implements IActivityProgress {
        /**
         * Milliseconds, passed to postDelayed when noDelay is false.
         */
        private static final int delay = 250;
        private final IRefreshLayoutImpl impl;
        /**
         * Created with the no-argument constructor, so tasks run on the looper of the thread that
         * builds this object.
         */
        private final Handler handler;
        /**
         * Chooses between autoRefresh and autoLoadMore; RefreshListener sets it before the
         * progress is installed.
         */
        private boolean isHeader;
        
        RefreshProgress(IRefreshLayoutImpl impl) {
            this.impl = impl;
            this.handler = new Handler();
        }

        @Override
        public void show(boolean noDelay) {
            this.handler.removeCallbacks(this.dismissTask);
            this.handler.postDelayed(this.showTask, noDelay ? 0 : delay);
        }

        @Override
        public void dismiss(boolean noDelay) {
            this.handler.removeCallbacks(this.showTask);
            this.handler.postDelayed(this.dismissTask, noDelay ? 0 : delay);
        }

        @Override
        public boolean isShow() {
            // Counts as shown while either edge is busy, so neither task runs twice on top of an
            // active refresh or load.
            return this.impl.isRefreshing() || this.impl.isLoadingMore();
        }

        public void setHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }

        private final Runnable showTask = new Runnable() {
            @Override
            public void run() {
                // Skips starting a new refresh when one is already running, such as one started by
                // the user's own pull.
                if (!RefreshProgress.this.isShow()) {
                    if (RefreshProgress.this.isHeader) {
                        RefreshProgress.this.impl.autoRefresh();
                    } else {
                        RefreshProgress.this.impl.autoLoadMore();
                    }
                }
            }
        };
        private final Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                // Completes only an active refresh or load, so a late dismiss does nothing on an
                // idle layout.
                if (RefreshProgress.this.isShow()) {
                    RefreshProgress.this.impl.refreshComplete();
                }
            }
        };
    }

    /**
     * 下拉刷新的监听
     */
    private class RefreshListener implements SmoothRefreshLayout.OnRefreshListener {

        private final IRefreshLayoutImpl impl;
        private final RefreshProgress refreshProgress;

        /**
         * One RefreshProgress per listener, reused for every pull with its header flag switched.
         */
        private RefreshListener(IRefreshLayoutImpl impl) {
            this.impl = impl;
            refreshProgress = new RefreshProgress(impl);
        }

        @Override
        public void onRefreshing() {
            this.onRefreshBegin(true);
        }

        @Override
        public void onLoadingMore() {
            this.onRefreshBegin(false);
        }

        /**
         * Shared by both edges: header true runs the header script, false runs the footer script.
         */
        private void onRefreshBegin(boolean header) {
            // Set before installing so a show call from the script triggers the matching edge.
            refreshProgress.setHeader(header);
            form.getAndroidProxy().setProgress(refreshProgress);
            // The queue entry is tied to the layout view and tagged with this control, so the
            // script runs in this control's context.
            ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance((View) this.impl);
            chainTaskQueueEntry.setComponent(RefreshControl.this);
            // 如果没有定义脚本，那么就不需要处理了
            MetaBaseScript script = header ? RefreshControl.this.meta.getHeader() : RefreshControl.this.meta.getFooter();

            // 开始脚本
            if (!chainTaskQueueEntry.addBaseScript(script, null, null) || !chainTaskQueueEntry.post()) {
                // 事件空 或者 post 失败的时候，需要结束刷新
                this.impl.refreshComplete();
            }

        }
    }
}
