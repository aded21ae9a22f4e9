/*
 * Sets a component's value and propagates it, but only when setValue reports a change. If the
 * component sits in a recycler-view list whose column for this key is a select column, the
 * converted value is also written to that row's "SelectField" column. After that, the
 * value-changed script runs when fireEvent is set, and dependent UI state is recomputed through
 * UIProcessUtil.compValueChange. The task always ends by delegating to super.doTask.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class SetValueTask extends ChainTask {
	private final IComponent comp;
	private final Object value;
	private final boolean fireEvent;

	public SetValueTask(IComponent comp, Object value, boolean fireEvent) {
		this.comp = comp;
		this.value = value;
		this.fireEvent = fireEvent;
	}

	@Override
	public IDelayDo doTask() throws Exception {
		boolean isChanged = this.comp.setValue(this.value);
		if (isChanged) {
			IListComponent parent = this.comp.getParent();
			if (parent != null) {
				MetaComponent metaComp = parent.getMetaComp();
				if (metaComp instanceof MetaRecyclerView) {
					MetaListViewColumn metaListViewColumn = ((MetaRecyclerView) metaComp).getColumnCollection().get(comp.getKey());
					if (metaListViewColumn.isSelect()) {
						DataTable dataTable = parent.getDataTable();
						if (dataTable != null) {
							IRowInfo rowInfo = this.comp.getRowInfo();
							if (rowInfo != null) {
								// Moves the table cursor to the component's own row first, so that
								// setObject writes the mark to that row and not to the current
								// one.
								dataTable.setBookmark(rowInfo.getBookmark());
								DataTableMetaData metaData = dataTable.getMetaData();
								int dataType = metaData.getColumnInfo("SelectField").getDataType();
								// Converts the value to the declared type of the "SelectField"
								// column, so that what is stored matches the table metadata.
								Object valueObject = TypeConvertor.toDataType(dataType, this.value);

								dataTable.setObject("SelectField", valueObject, false);
							}
						}
					}
				}
			}

			if (this.fireEvent) {
				// The script runs before compValueChange, so dependent items are recalculated
				// after any changes the script makes.
				ChainTaskHelper.evalBaseScript(this.comp, this.comp.getMetaComp().getValueChangedNode(), null, null);
			}
			UIProcessUtil.compValueChange(this.comp);
		}
		return super.doTask();
	}
}
