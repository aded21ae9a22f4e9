/*
 * Builds a grid list component from its meta rows and serves list operations through its detail
 * row. The constructor builds one component per meta row and links the detail row to a directly
 * preceding group-head row and to a later group-tail row. It then builds the row index map;
 * whether DB page loading applies is decided by isDBPageLoadType. Binding installs a new adapter,
 * the last-position manager and, in DB page-load mode, a scroll listener. Refreshing updates the
 * index map before notifying the adapter, and unbinding unbinds every row and removes the
 * listener. With no detail row, list queries return 0, false, null or an empty iterator, and
 * mutators do nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;

import java.util.Collections;
import java.util.Iterator;

public class Grid extends BaseComponent<MetaGrid, IRecyclerViewImpl, Void> implements IListComponent {

	/**
	 * Positions match the meta row collection, and the same array is handed to GridIndexMap.
	 */
	final IComponent[] rows; //每一行可能是明细行、分组行或其他行
	final GridIndexMap viewIndexMap;
	@Nullable
	GridDetailRow detailRow; //每一列的component cell
	final RecyclerViewLastPositionManager lastPositionManager;
	final boolean hasGroupRow;
	/**
	 * Null unless isDBPageLoadType was true at construction.
	 */
	final GridDBPageLoadScrollListener dBPageLoadScrollListener;

	public Grid(final MetaGrid meta, final IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		final MetaGridRowCollection rowCollection = meta.getRowCollection();
		
		// A missing or empty row collection gives an empty grid whose index map gets a null
		// collection. isDBPageLoadType is false here because detailRow is still null.
		if (null == rowCollection || rowCollection.size() == 0) {
			this.rows = new IComponent[0];
			this.hasGroupRow = false;
			this.viewIndexMap = new GridIndexMap(null, this.rows, this.isDBPageLoadType());
		} else {
			boolean hasGroupRow = false;
			int rowCount = rowCollection.size();
			this.rows = new IComponent[rowCount];
			for (int i = 0; i < rowCount; i++) {
				MetaGridRow metaGridRow = rowCollection.get(i);
				// Each meta row is built by the builder registered for it. Results that are not
				// GridRow are stored in rows but get no grid link.
				IComponent row = UIBuilderMap.getBuilder(metaGridRow).build(metaGridRow, form, parent);
				if (row instanceof GridRow) {
					((GridRow) row).setGrid(this, i);
					if (row instanceof GridDetailRow) {
						this.detailRow = (GridDetailRow) row;
						// Worked case: meta rows [group head, detail, group tail] make row 0 the
						// detail row's head and row 2 its tail. A head is linked only when it sits
						// directly before the detail row and its meta reports isGroupHead.
						if (i > 0 && this.rows[i - 1] instanceof GridGroupRow) {
							MetaGridRow metaGridRow2 = rowCollection.get(i - 1);
							if (metaGridRow2.isGroupHead()) {
								this.detailRow.setGroupHeadRow((GridGroupRow) this.rows[i - 1]);
							}
						}
					} else if (row instanceof GridGroupRow) {
						hasGroupRow = true;
						// A tail is linked only to a detail row already built. A group-tail row
						// placed before any detail row is therefore not attached.
						if (metaGridRow.isGroupTail() && this.detailRow != null) {
							this.detailRow.setGroupTailRow((GridGroupRow) row);
						}
					}
				}
				this.rows[i] = row;
			}
			// Assigned before the index map is built because isDBPageLoadType reads hasGroupRow.
			// detailRow is settled by now too, so the index map and the listener choice below get
			// the same answer.
			this.hasGroupRow = hasGroupRow;
			this.viewIndexMap = new GridIndexMap(meta.getRowCollection(), this.rows, this.isDBPageLoadType());
		}

		this.lastPositionManager = new RecyclerViewLastPositionManager();

		if (this.isDBPageLoadType()) {
			this.dBPageLoadScrollListener = new GridDBPageLoadScrollListener(this);
		} else {
			this.dBPageLoadScrollListener = null;
		}
	}

	@Override
	protected void onBindImpl(@NonNull final IRecyclerViewImpl impl) {
		super.onBindImpl(impl);
		// A new GridAdapter is created on every bind.
		impl.setAdapter(new GridAdapter(this, impl.getContext()));
		this.lastPositionManager.bindImpl(impl);
		
		if(this.dBPageLoadScrollListener != null) {
			impl.addOnScrollListener(this.dBPageLoadScrollListener);
		}
	}

	@Override
	protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
		super.onRefreshImpl(impl);
		// The order is index map first, then a full adapter rebind, then the last-position
		// manager.
		this.viewIndexMap.notifyDataChange();
		impl.getAdapter().notifyDataSetChanged();
		this.lastPositionManager.notifyLastPositionChanged(impl);
	}

	@Override
	protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
		super.onUnBindImpl(impl);
		// Every row component is unbound, group rows included, not only the detail row.
		for (IComponent row : this.rows) {
			row.unBindImpl();
		}
		this.lastPositionManager.unBindImpl(impl);
		
		if(this.dBPageLoadScrollListener != null) {
			impl.removeOnScrollListener(dBPageLoadScrollListener);
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.GRID;
	}

	/**
	 * Each list operation from here on forwards to detailRow after a null check.
	 */
	@Override
	public int size() {
		return this.detailRow == null ? 0 : this.detailRow.size();
	}

	@Override
	public IComponent getCellComponent(int row, String cellKey) {
		return this.detailRow == null ? null : this.detailRow.getCellComponent(row, cellKey);
	}

	@Override
	public IRowInfo getRowInfo(int row) {
		return this.detailRow == null ? null : this.detailRow.getRowInfo(row);
	}

	@Override
	public int insertRow(int index) {
		return this.detailRow == null ? 0 : this.detailRow.insertRow(index);
	}

	@Override
	public boolean deleteRow(int index) {
		return this.detailRow != null && this.detailRow.deleteRow(index);

	}

	@Override
	public IListSelectManager getListSelectManager() {
		return this.detailRow == null ? null : this.detailRow.getListSelectManager();
	}

	@Override
	public ComponentMetaData getChildMetaData(String childKey) {
		return this.detailRow == null ? null : this.detailRow.getChildMetaData(childKey);
	}

	@Override
	public ComponentMetaData getChildMetaData(int childIndex) {
		return this.detailRow == null ? null : this.detailRow.getChildMetaData(childIndex);
	}

	@Override
	public int getColumnCount() {
		return this.detailRow == null ? 0 : this.detailRow.getColumnCount();
	}

	@Override
	public String[] getColumnKeys() {
		return this.detailRow == null ? null : this.detailRow.getColumnKeys();
	}

	@Nullable
	@Override
	public String getComponentView(int row) {
		return this.detailRow == null ? null : this.detailRow.getComponentView(row);
	}

	@Override
	public void setComponentView(int row, @Nullable String componentView) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.setComponentView(row, componentView);
	}

	@Override
	public void clear() {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.clear();
	}

	@Override
	public void sort(String... cols) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.sort(cols);
	}

	@Override
	public Object getValueByColumn(int row, String cellKey) {
		return this.detailRow == null ? null : this.detailRow.getValueByColumn(row, cellKey);
	}

	@Nullable
	@Override
	public DataTable getDataTable() {
		return this.detailRow == null ? null : this.detailRow.getDataTable();
	}

	@Override
	public void scrollTo(int row) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.scrollTo(row);
	}

	@Override
	public void scrollTo(int row, boolean completelyVisibleNeed) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.scrollTo(row, completelyVisibleNeed);
	}

	@Override
	public boolean checkDuplicate(String... cols) {
		return this.detailRow != null && this.detailRow.checkDuplicate(cols);
	}

	@Override
	public void updateSeqFrom(int row) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.updateSeqFrom(row);
	}

	@Override
	public void setRowBackColor(int row, @Nullable String color) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.setRowBackColor(row, color);
	}

	@Override
	public void setRowHighlightColor(int row, @Nullable String color) {
		if (this.detailRow == null) {
			return;
		}
		this.detailRow.setRowHighlightColor(row, color);
	}

	@NonNull
	@Override
	public Iterator<IRowInfo> iterator() {
		return this.detailRow == null ? Collections.<IRowInfo>emptyList().iterator() : this.detailRow.iterator();
	}

	/**
	 * Does nothing while the grid has no bound view.
	 */
	void notifyDataSetChanged() {
		IRecyclerViewImpl impl = this.getImpl();
		if (impl != null) {
			impl.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Worked case: with three meta rows, detailRow.type must equal 2. Any group row anywhere turns
	 * DB page loading off.
	 */
	boolean isDBPageLoadType() {
		// DB page loading needs page load type DB, a detail row, no group rows, and a detail row
		// type equal to the index of the last meta row.
		return this.meta.getPageLoadType() == PageLoadType.DB && this.detailRow != null && !this.hasGroupRow
				&& this.detailRow.type == this.meta.getRowCollection().size() - 1;
	}

	View createFootLoadingView(Context context) {
		View footview = View.inflate(context, R.layout.recyclerview_foot_loading_horizontal, null);
		// The foot view fills the width and is 1 pixel tall, as set here.
		footview.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1));
		return footview;
	}

	@Nullable
	public GridDetailRow getDetailRow() {
		return detailRow;
	}

}
