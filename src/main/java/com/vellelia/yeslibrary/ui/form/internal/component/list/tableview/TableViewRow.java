/*
 * Serves as the base for the table's repeating row kinds. Each data row gets a row info whose
 * components come from building the meta root, with Panel contents added recursively. The row
 * keeps its owning table view and meta type index, both set through setTableView. Scrolling,
 * item-change notices, refreshes and layout animation all go through that table view's recycler
 * impl, and data row indexes are turned into list positions with the table view's viewIndexMap
 * first.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutAnimHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;

public abstract class TableViewRow extends BaseListComponent<MetaTableRow, IComponentImpl> {
	TableView tableView;
	/**
	 * Index of this row in the meta row collection; the index map uses it as a key.
	 */
	int type;
	TableViewRow(MetaTableRow meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Nullable
	@Override
	public String getComponentView(int index) {
		// Component 0 is the built root, because dealRowInfo adds it before any Panel children.
		return getRowInfo(index).getComponent(0).getComponentView();
	}

	@Override
	public void setComponentView(int index, @Nullable String componentView) {
		getRowInfo(index).getComponent(0).setComponentView(componentView);
	}

	@Override
	public void scrollTo(int row) {
		scrollTo(row, false);
	}

	@Override
	public void scrollTo(int row, boolean completelyVisibleNeed) {
		IRecyclerViewImpl impl = tableView.getImpl();
		if (impl != null) {
			// Turns the data row index into a list position; a type the map never saw gives 0.
			row = tableView.viewIndexMap.getViewRowIndex(this, row);
			ListViewHelper.scrollTo(impl, row, completelyVisibleNeed);
		}
	}

	@Override
	public void onLoadDataTable(DataTable dataTable) {
		// New data clears the paging listener's finished flag, so DB paging is no longer marked
		// done.
		super.onLoadDataTable(dataTable);
		if (tableView != null && tableView.dBPageLoadScrollListener != null) {
			tableView.dBPageLoadScrollListener.isDataFinish = false;
		}
	}

	@Override
	public void refreshImpl() {
		// Every row refresh rebuilds the whole table view.
		tableView.refreshImpl();
	}

	@Override
	public void unBindImpl() {
		// Only each row's first component, the built root, is unbound.
		for(IRowInfo row : this){
			row.getComponent(0).unBindImpl();
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.OTHER;
	}

	@Override
	public boolean setEnable(boolean enable) {
		boolean ret = super.setEnable(enable);
		if (ret) {
			tableView.refreshImpl();
		}
		return ret;
	}

	@Override
	public boolean setVisible(boolean visible) {
		boolean ret = super.setVisible(visible);
		if (ret) {
			tableView.refreshImpl();
		}
		return ret;
	}

	@Override
	protected void onCreateRowInfo(RowInfo row) {
		MetaComponent root = meta.getRoot();
		IComponent comp = UIBuilderMap.getBuilder(root).build(root, form, this);
		dealRowInfo(row, comp);
	}

	public TableView getTableView(){
		return tableView;
	}

	/**
	 * Adds comp, then recurses into each Panel child depth-first, so a nested panel's children
	 * follow their panel in the row info.
	 */
	private void dealRowInfo(RowInfo row, IComponent comp) {
		row.addComponent(comp);
		if (comp instanceof Panel) {
			// 把panel的递归添加打开
			for (IComponent child : ((Panel) comp)) {
				dealRowInfo(row, child);
			}
		}
	}
	/**
	 * Both values are required before scrolling, refresh, enable or visibility calls, since those
	 * use tableView directly.
	 */
	void setTableView(TableView tableView, int type) {
		this.tableView = tableView;
		this.type = type;
	}
	@Override
	protected void setLayoutAnimation(){
		// Skips when the row is not yet attached or the impl is not created; the animation comes
		// from the table view's meta, not from this row's.
		if(tableView == null || tableView.getImpl() == null){
			return;
		}
		IRecyclerViewImpl impl = tableView.getImpl();
		LayoutAnimationController controller = LayoutAnimHelper.loadLayoutAnim(impl.getContext(),form,tableView.getMetaComp().getLayoutAnim());
		impl.setLayoutAnimation(controller);
	}

	@Override
	protected void notifyItemChanged(int position) {
		IRecyclerViewImpl impl = tableView.getImpl();
		if (impl != null) {
			// position is a data row index and is mapped to its adapter position before notifying.
			impl.getAdapter().notifyItemChanged(tableView.viewIndexMap.getViewRowIndex(this,position));
		}
	}
}
