/*
 * Base for the data-bearing rows of a grid: a list component whose data rows each hold one
 * component per cell metadata entry. The layout is chosen once in the constructor, from the
 * component view if there is one, else a horizontal default built from the cells. The view handler
 * then builds the view group from that layout, using row 0 as the template. setGrid must run
 * before refreshing, scrolling or change notices, since these go through the grid's recycler view
 * and its index map.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;

public abstract class GridRow extends BaseListComponent<MetaGridRow, IViewGroupImpl> {
	/**
	 * Owning grid; null until setGrid runs.
	 */
	Grid grid;
	/**
	 * Index of this row's meta in the grid's row collection; GridIndexMap keys its position maps
	 * by the same index, so a wrong value sends scrolls and change notices to another row type's
	 * positions.
	 */
	int type;// row type
	private final MetaComponentView metaComponentView;
	private MetaComponentLayout layout;
	private MetaLinearLayout defaultLayout;

	GridRow(MetaGridRow meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		this.metaComponentView = ComponentHelper.getComponentView(this);
		if (this.metaComponentView != null) {
			this.layout = (MetaComponentLayout) this.metaComponentView.get(metaComponentView.getKey());
		}
		if (this.layout == null) {
			if (this.defaultLayout == null) {
				this.defaultLayout = GridHelper.newDefaultLayout(meta);
			}
			this.layout = this.defaultLayout;
		}
		if (this.layout == null) {
			throw new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, meta.getKey()));
		}

		this.setViewHandler(new IViewHandler<IViewGroupImpl, MetaGridRow>() {

			@Override
			public IViewGroupImpl createImpl(Context context, MetaGridRow meta, ComponentMetaData cmd) {
				// Row 0 serves as the template, so one view group layout serves every data row.
				return LayoutBuilderHelper.newInstance(context, GridRow.this.getRowInfo(0), GridRow.this.layout, GridRow.this.metaComponentView, false, false, false);
			}
		});
	}

	@Override
	protected void onLoadMeta(@NonNull IViewGroupImpl impl, MetaGridRow meta) throws Exception {
		super.onLoadMeta(impl, meta);
		LayoutBuilderHelper.loadMeta(this.getRowInfo(0), impl);
	}

	@Override
	public void refreshImpl() {
		// A single row is not refreshed alone; the whole grid refreshes.
		this.grid.refreshImpl();
	}

	@Override
	public void onLoadDataTable(DataTable dt) {
		super.onLoadDataTable(dt);
		if (this.grid != null && this.grid.dBPageLoadScrollListener != null) {
			// New data clears the page loader's finished flag.
			this.grid.dBPageLoadScrollListener.isDataFinish = false;
		}
	}

	@Override
	public void unBindImpl() {
		// Unbinds every component in every data row.
		for (IRowInfo row : this) {
			for (IComponent comp : row) {
				comp.unBindImpl();
			}
		}
	}

	@Override
	@Nullable
	public String getComponentView(int index) {
		// All rows share one component view, so the index is ignored.
		return this.getComponentView();
	}

	@Override
	public void setComponentView(int index, @Nullable String componentView) {
		this.setComponentView(componentView);
	}

	@Override
	public void scrollTo(int row) {
		this.scrollTo(row, false);
	}

	@Override
	public void scrollTo(int dataRow, boolean adjustEdge) {
		IRecyclerViewImpl impl = this.grid.getImpl();
		if (impl != null) {
			// Converts the data row to its adapter position; a row with no entry maps to position
			// 0.
			int nativeRow = this.grid.viewIndexMap.getViewRowIndex(this, dataRow);
			ListViewHelper.scrollTo(impl, nativeRow, adjustEdge);
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.OTHER;
	}

	@Override
	protected void onCreateRowInfo(RowInfo row) {
		// One component per cell metadata entry, in cmdArray order, each with this row as parent.
		for (ComponentMetaData cmd : super.cmdArray) {
			MetaComponent meta = cmd.getMeta();
			BaseComponent comp = (BaseComponent) UIBuilderMap.getBuilder(meta).build(meta, this.form, this);
			row.addComponent(comp);
		}
	}

	void setGrid(Grid grid, int type) {
		this.grid = grid;
		this.type = type;
	}

	public Grid getGrid() {
		return this.grid;
	}

	MetaComponentLayout getLayout() {
		return this.layout;
	}

	@Override
	protected void notifyItemChanged(int dataRowIndex) {
		IRecyclerViewImpl impl = this.grid.getImpl();
		if (impl != null) {
			// Notifies the adapter at the mapped position, so only that item rebinds.
			impl.getAdapter().notifyItemChanged(this.grid.viewIndexMap.getViewRowIndex(this, dataRowIndex));
		}
	}
}
