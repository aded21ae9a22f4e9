/*
 * Shows the form's root operation list as a row of buttons in a recycler view and keeps that view
 * in step with refreshes. The constructor registers the component with the form's operation
 * adapter. Binding installs a DefaultToolBarAdapter over the root list and binds the last-position
 * manager. Each refresh redraws every row, updates the last position, then runs the optional
 * callback that an open popup installs so its own list redraws too. Unbinding releases the
 * position manager.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.util.ArrayList;

public class DefaultToolBar extends BaseComponent<MetaToolBar, IRecyclerViewImpl, Void> {

    /**
     * Follows the recycler view's last position; it is bound in onBindImpl, updated on refresh and
     * released in onUnBindImpl.
     */
    private final RecyclerViewLastPositionManager lastPositionManager;

    @Nullable
    private Runnable onRefreshRun;

    public DefaultToolBar(MetaToolBar meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        this.lastPositionManager = new RecyclerViewLastPositionManager();
        form.getOperationAdapter().registerComponent(this);
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        ArrayList<OperationModel> list = this.form.getOperationAdapter().getRoot().getList();
        // A null dialog marks this as the top-level adapter: clicking a list operation with a
        // visible child opens a dropdown popup instead of descending in place.
        DefaultToolBarAdapter adapter = new DefaultToolBarAdapter(this, list, null);
        impl.setAdapter(adapter);
        this.lastPositionManager.bindImpl(impl);
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // Redraws every row, because a refresh doesn't say which operations changed their caption,
        // enabled or visible state.
        impl.getAdapter().notifyDataSetChanged();
        this.lastPositionManager.notifyLastPositionChanged(impl);
        if (this.onRefreshRun != null) {
            this.onRefreshRun.run();
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        this.lastPositionManager.unBindImpl(impl);
    }

    @Override
    public int getComponentType() {
        return ControlType.TOOLBAR;
    }

    /**
     * Package-private, so it is reachable only from this package, where the popup proxy hooks into
     * refreshes.
     */
    void setOnRefreshRun(@Nullable Runnable onRefreshRun) {
        this.onRefreshRun = onRefreshRun;
    }
}
