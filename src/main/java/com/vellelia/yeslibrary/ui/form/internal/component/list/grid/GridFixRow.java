/*
 * Builds and hosts the fixed, non-repeating row of a grid: one child component per cell, created
 * once in the constructor and indexed by position, key and id so the get and find methods can
 * reach them. The row's own view group is built from a layout chosen by newLayout: the layout of
 * the current component view, or else a horizontal default made from the cells. newLayout also
 * installs the view handler that creates the view group from that layout. When the component view
 * changes, the row builds a new view and puts it into its parent in the old view's place.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GridFixRow extends BaseComponent<MetaGridRow, IViewGroupImpl, Void> implements IFindComponent {
	/**
	 * Component key -> index in list, sized to the cell count with load factor 1 so filling it
	 * never rehashes; a repeated key keeps the later cell's index.
	 */
	private final HashMap<String, Integer> map;
	/**
	 * Child components in cell order, so index i holds the component of cell i of the meta row.
	 */
	private final ArrayList<IComponent> list;
	private final SparseIntArray array;// component id -> index
	/**
	 * Read by the view handler each time it creates the view group, and replaced whenever
	 * newLayout runs.
	 */
	private MetaComponentLayout layout;
	/**
	 * Built on first need and reused by later layout changes.
	 */
	private MetaLinearLayout defaultLayout;

	public GridFixRow(MetaGridRow meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		int size = meta.size();
		this.list = new ArrayList<>(size);
		this.map = new HashMap<>(size, 1);
		this.array = new SparseIntArray(size);
		for (int i = 0; i < size; i++) {
			MetaGridCell cell = meta.get(i);
			MetaComponent metaComp = cell.getRoot();
			// Children are built with the grid's list component as their parent, not with this
			// row.
			IComponent comp = UIBuilderMap.getBuilder(metaComp).build(metaComp, form, parent);
			this.list.add(comp);
			this.map.put(comp.getKey(), i);
			// SparseIntArray.append is cheapest when ids arrive in increasing order; otherwise it
			// inserts in sorted place, and a repeated id keeps the later index.
			this.array.append(comp.getId(), i);
		}

		// Resolves the layout and installs the view handler before the row's view is ever created.
		newLayout();
	}

	@Override
	@Nullable
	public ViewGroup getView() {
		// Null until a view exists; otherwise it is the view group the handler created.
		View view = super.getView();
		if (view == null) {
			return null;
		}
		return (ViewGroup) view;
	}

	@Override
	protected void beforeRefreshImpl() {
		// Each cell's component refreshes itself before this row's own refresh.
		for (IComponent comp : this.list) {
			comp.refreshImpl();
		}
	}

	@Override
	protected void onLoadMeta(@NonNull IViewGroupImpl impl, MetaGridRow meta) throws Exception {
		super.onLoadMeta(impl, meta);
		LayoutBuilderHelper.loadMeta(this, impl);
	}

	@Override
	protected void onBindImpl(@NonNull IViewGroupImpl impl) {
		LayoutBuilderHelper.bindImpl(this, impl, this.layout.getKey(), false);
	}

	@Override
	protected void onUnBindImpl(@NonNull IViewGroupImpl impl) {
		super.onUnBindImpl(impl);
		LayoutBuilderHelper.unbindImpl(this, impl);
	}

	@Override
	public boolean setComponentView(@Nullable String componentView) {
		// Only a real change rebuilds the view; setting the same component view again leaves
		// everything as it is.
		final boolean isChange = super.setComponentView(componentView);
		if (isChange) {
			this.changeLayout();
		}
		return isChange;
	}

	private void changeLayout() {
		// The layout and handler are replaced first, so createView below uses the new layout.
		this.newLayout();
		ViewGroup self = this.getView();
		// With no view yet, only the layout changes, and the next view creation picks it up.
		if (self != null) {
			ViewGroup parent = LayoutBuilderHelper.getParentView(self);
			LayoutBuilderHelper.removeAllView(self);

			// The old slot is read before removal, so the new view returns to the same place among
			// its siblings.
			int index = LayoutBuilderHelper.indexOfChild(parent, self);
			LayoutBuilderHelper.removeView(parent, self);
			try {
				View view = this.createView(self.getContext());
				if (view != null) {
					this.bindView(view);
					LayoutBuilderHelper.addView(parent, view, index, this.meta.getCaption());
				}
				// Refreshes the children so the new view shows current values.
				this.refreshImpl();
			} catch (Exception e) {
				DialogHelper.showError(self.getContext(), e);
			}
		}
	}

	@Override
	public IComponent getComponent(int index) {
		return this.list.get(index);
	}

	@Override
	public IComponent findComponent(int id) {
		// -1 is the miss value, so an unknown id yields null.
		int index = this.array.get(id, -1);
		return index < 0 ? null : list.get(index);
	}

	@Override
	public IComponent findComponent(String key) {
		Integer index = this.map.get(key);
		return index == null ? null : list.get(index);
	}

	@Override
	public Iterator<IComponent> iterator() {
		return this.list.iterator();
	}

	@Override
	public int getComponentType() {
		return ControlType.OTHER;
	}

	private void newLayout() {
		MetaComponentLayout layout = null;

		// A component view, when present, stores the layout under its own key; the cast expects
		// that entry to be a layout.
		MetaComponentView metaComponentView = ComponentHelper.getComponentView(this);
		if (metaComponentView != null) {
			layout = (MetaComponentLayout) metaComponentView.get(metaComponentView.getKey());
		}
		// Falls back to the default linear layout built from the cells.
		if (layout == null) {
			if (this.defaultLayout == null) {
				this.defaultLayout = GridHelper.newDefaultLayout(this.meta);
			}
			layout = this.defaultLayout;
		}
		if (layout == null) {
			throw new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, meta.getKey()));
		}
		this.layout = layout;

		// A new handler is set on each call, so views use the metaComponentView captured here and
		// the layout field as it stands when createImpl runs.
		this.setViewHandler(new IViewHandler<IViewGroupImpl, MetaGridRow>() {

			@Override
			public IViewGroupImpl createImpl(Context context, MetaGridRow meta, ComponentMetaData cmd) {
				return LayoutBuilderHelper.newInstance(context, GridFixRow.this, GridFixRow.this.layout, metaComponentView, false, false, false);
			}
		});
	}
}
