/*
 * Acts as a container component: it builds its child components from the panel meta once, at
 * construction, and indexes them by position, key and id. It lays them out through
 * LayoutBuilderHelper with a layout taken from the active component view or from the meta's
 * default. A refresh refreshes every child first. Switching the component view rebuilds the
 * layout, creates a new view and puts it back in the old view's slot in the parent. When the impl
 * is a tab layout, the panel listens for page changes to run the tab's item-changed script and
 * exposes tab selection.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.panel;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IPanel;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Panel extends BaseComponent<MetaPanel, IViewGroupImpl, Void> implements IPanel, ITabIndexSelectable, ViewPager.OnPageChangeListener {

    /**
     * Children in meta order; map and array hold indices into this list, by key and by id.
     */
    private final ArrayList<IComponent> list;
    private final HashMap<String, Integer> map;
    private final SparseIntArray array;
    private MetaComponentLayout layout;

    public Panel(MetaPanel meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        int count = meta.getComponentCount();
        this.list = new ArrayList<>(count);
        // With capacity count and load factor 1.0, the map should not need to grow while all count
        // children are added.
        this.map = new HashMap<>(count, 1.0F);
        this.array = new SparseIntArray(count);

        for (int i = 0; i < count; i++) {
            MetaComponent metaComp = meta.getComponent(i);
            // Children are given this panel's own list-component parent, not the panel itself.
            IComponent comp = UIBuilderMap.getBuilder(metaComp).build(metaComp, form, parent);
            list.add(comp);
            // If two children share a key or an id, the later index replaces the earlier one in
            // the lookups.
            map.put(comp.getKey(), i);
            array.append(comp.getId(), i);
        }
        // Sets the layout and view handler that later view creation and onBindImpl use; if no
        // layout is found, the ViewException propagates out of the constructor.
        this.newLayout();
    }

    @Nullable
    @Override
    public ViewGroup getView() {
        View view = super.getView();
        return view == null ? null : (ViewGroup) view;
    }

    @Override
    protected void beforeRefreshImpl() {
        for (IComponent comp : list) {
            comp.refreshImpl();
        }
    }

    @Override
    protected void onLoadMeta(@NonNull IViewGroupImpl impl, MetaPanel meta) throws Exception {
        super.onLoadMeta(impl, meta);
        LayoutBuilderHelper.loadMeta(this, impl);
    }

    @Override
    protected void onBindImpl(@NonNull IViewGroupImpl impl) {
        // Binds the children into the current layout, named by its key.
        LayoutBuilderHelper.bindImpl(this, impl, this.layout.getKey(), false);
        if (impl instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) impl).addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IViewGroupImpl impl) {
        super.onUnBindImpl(impl);
        LayoutBuilderHelper.unbindImpl(this, impl);
        if (impl instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) impl).removeOnPageChangeListener(this);
        }
    }

    @Override
    public boolean setComponentView(@Nullable String componentView) {
        boolean isChange = super.setComponentView(componentView);
        if (isChange) {
            // Only an actual change of the component view rebuilds the layout.
            changeLayout();
        }
        return isChange;
    }

    /**
     * If the panel has no view yet, only the layout and handler are replaced. Otherwise the old
     * view is emptied and detached, and a view made through the new handler is bound and inserted
     * at the same index with the meta caption. Failures go to an error dialog.
     */
    private void changeLayout() {
        this.newLayout();
        ViewGroup self = this.getView();
        if (self != null) {
            ViewGroup parent = LayoutBuilderHelper.getParentView(self);

            LayoutBuilderHelper.removeAllView(self);
            // The index is taken before removal so that the replacement returns to the same
            // position.
            int index = LayoutBuilderHelper.indexOfChild(parent, self);
            LayoutBuilderHelper.removeView(parent, self);

            try {
                View view = this.createView(self.getContext());
                if (view != null) {
                    this.bindView(view);
                    LayoutBuilderHelper.addView(parent, view, index, this.meta.getCaption());
                }
                this.refreshImpl();
            } catch (Exception e) {
                DialogHelper.showError(self.getContext(), e);
            }
        }
    }

    /**
     * Prefers the layout stored in the active component view under that view's own key, falling
     * back to the meta's default layout. The view handler is replaced on every call so that
     * createImpl builds from the layout chosen here.
     */
    private void newLayout() {
        MetaComponentLayout layout = null;
        MetaComponentView metaComponentView = ComponentHelper.getComponentView(this);
        if (metaComponentView != null) {
            layout = (MetaComponentLayout) metaComponentView.get(metaComponentView.getKey());
        }
        if (layout == null) {
            layout = this.meta.newLayout();
        }
        if (layout == null) {
            throw new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, this.meta.getKey()));
        }
        this.layout = layout;

        // 每次切换布局
        this.setViewHandler(new IViewHandler<IViewGroupImpl, MetaPanel>() {
            @Override
            public IViewGroupImpl createImpl(Context context, MetaPanel meta, ComponentMetaData metaData) {
                // Overflow values equal to 1 become true flags; layout is read when the impl is
                // created, not when the handler was made.
                return LayoutBuilderHelper.newInstance(context, Panel.this, Panel.this.layout, metaComponentView, meta.getOverflowX() == 1, meta.getOverflowY() == 1, false);
            }
        });
    }

    /*
     * ============ IPanel ===============================================================
     */

    @Override
    public IComponent getComponent(int index) {
        return this.list.get(index);
    }

    @Override
    public IComponent findComponent(int id) {
        // -1 marks an id that is not a child of this panel
        int index = this.array.get(id, -1);
        // Ids missing from the array give -1, which yields null here.
        return index < 0 ? null : this.list.get(index);
    }

    @Override
    public IComponent findComponent(String key) {
        Integer index = this.map.get(key);
        return index == null ? null : this.list.get(index);
    }

    @NonNull
    @Override
    public Iterator<IComponent> iterator() {
        return this.list.iterator();
    }

    @Override
    public int getComponentType() {
        return ControlType.PANEL;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only tab layouts have an item-changed script. It is queued on the impl view with this
        // panel as the component rather than run inline.
        if (this.layout instanceof MetaTabLayout) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance((View) this.getImpl());
            entry.setComponent(this);
            entry.addBaseScript(((MetaTabLayout) this.layout).getItemChanged(), null, null);
            entry.post();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void selectIndex(int index) {
        IViewGroupImpl impl = this.getImpl();
        // Ignored unless the impl is a tab layout.
        if (impl instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) impl).setSelectIndex(index);
        }
    }

    @Override
    public int getTabIndex() {
        IViewGroupImpl impl = this.getImpl();
        if (impl instanceof ITabLayoutImpl) {
            return ((ITabLayoutImpl) impl).getSelectIndex();
        }
        // -1 when there is no impl or it is not a tab layout.
        return -1;
    }

}
