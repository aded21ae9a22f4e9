/*
 * Hosts a fixed row of child components, built from the toolbar meta's item collection, inside a
 * horizontal scroll view. Creation adds one LinearLayoutCompat as the scroll view's child and
 * appends each child's view in collection order. Loading meta and binding then pair component i
 * with layout child i, so the component list and the views must stay in the same order. Refresh
 * and unbind are passed on to every child.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarItemCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IHorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class ToolBar extends BaseComponent<MetaToolBar, IHorizontalScrollViewImpl, Void> {

    /**
     * Index-aligned with the children of the inner layout created in onCreateImpl.
     */
    private final List<IComponent> components;

    public ToolBar(MetaToolBar meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        MetaToolBarItemCollection collection = meta.getItemCollection();
        this.components = new ArrayList<>(collection.size());
        for (MetaComponent metaChild : collection) {
            // Each child is built with the toolbar's own parent list component, not with the
            // toolbar.
            IComponent child = UIBuilderMap.getBuilder(metaChild).build(metaChild, form, parent);
            this.components.add(child);
        }
    }

    @Override
    protected void onCreateImpl(@NonNull IHorizontalScrollViewImpl impl) throws Exception {
        super.onCreateImpl(impl);
        // The scroll view holds this single layout; later methods reach it through getChildAt(0).
        LinearLayoutCompat layout = new LinearLayoutCompat(impl.getContext());
        impl.addView(layout);
        for (IComponent comp : this.components) {
            View view = comp.createView(impl.getContext());
            // A child without a view aborts creation with an exception naming its key, since
            // skipping it would break the index pairing with components.
            if (view == null) {
                throw new RuntimeException(impl.getContext().getString(R.string.exc_comp_can_not_create_view, comp.getKey()));
            }
            layout.addView(view);
        }
    }

    @Override
    protected void onLoadMeta(@NonNull IHorizontalScrollViewImpl impl, MetaToolBar meta) throws Exception {
        super.onLoadMeta(impl, meta);
        ViewGroup group = (ViewGroup) impl.getChildAt(0);
        for (int i = 0; i < this.components.size(); i++) {
            IComponent comp = this.components.get(i);
            // View i belongs to component i because both were filled in the same order.
            comp.loadMeta(group.getChildAt(i));
        }
    }

    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        // Children refresh before the toolbar's own refresh runs.
        for (IComponent comp : this.components) {
            comp.refreshImpl();
        }
    }

    @Override
    protected void onBindImpl(@NonNull IHorizontalScrollViewImpl impl) {
        super.onBindImpl(impl);
        ViewGroup group = (ViewGroup) impl.getChildAt(0);
        // Loops over the view count rather than the component count; after onCreateImpl the two
        // are equal.
        for (int i = 0; i < group.getChildCount(); i++) {
            this.components.get(i).bindView(group.getChildAt(i));
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IHorizontalScrollViewImpl impl) {
        super.onUnBindImpl(impl);
        for (IComponent comp : this.components) {
            comp.unBindImpl();
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.TOOLBAR;
    }
}
