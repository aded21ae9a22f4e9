/*
 * Resolves the components that expression functions name, either as a head component of the form
 * or as a cell of a list component. A cell lookup reads the cell's metadata, finds the parent list
 * by the parent's key, takes the row from the argument or else from the context's current row, and
 * checks the row against the list size before asking for the cell. Each failure throws, either a
 * ViewException for an unknown key or a RuntimeException with a localized message. The helpers
 * also cast components to an expected type, record a component's row in the context, and map a
 * detail row to its group's first row.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewDetailRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewGroupRow;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

public class ViewEvalContextHelper {
	@NonNull
	public static IComponent findComponent(ViewEvalContext context, String key) {
		return findComponent(context, key, null);
	}

	@NonNull
	public static IComponent findComponent(ViewEvalContext context, String key, @Nullable Integer rowIndex) {
		IDLookup idLookup = context.getForm().getIDLookup();
		IComponent component = idLookup.getHeadComponent(key);
		if (component != null) {
			return component;
		}
		ComponentMetaData cmd = idLookup.getMetaData(key);
		if (cmd == null) {
			throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
		}
		ComponentMetaData pmd = cmd.getParentMetaData();
		IListComponent listComponent = findListComponent(context, pmd.getKey());
		// An explicit rowIndex wins over the context's current row of the parent list.
		if (rowIndex == null) {
			rowIndex = context.getRowIndex(listComponent);
		}
		if (rowIndex == null) {
			throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_no_current_row, key));
		}
		// Valid rows run from 0 to size()-1, so in a 5-row list both -1 and 5 are rejected here.
		if (rowIndex < 0 || rowIndex >= listComponent.size()) {
			throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_row_not_exist, listComponent.getKey(), rowIndex));
		}
		IComponent cell = listComponent.getCellComponent(rowIndex, key);
		if (cell == null) {
			throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
		}
		return cell;
	}

	@NonNull
	public static IListComponent findParentComponent(ViewEvalContext context, String cellKey) {
		IDLookup idLookup = context.getForm().getIDLookup();
		ComponentMetaData cmd = idLookup.getMetaData(cellKey);
		if (cmd == null) {
			throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, cellKey));
		}
		ComponentMetaData pmd = cmd.getParentMetaData();
		if (pmd == null) {
			throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_com_not_cell, cmd.getKey()));
		}
		return ICompToIList(findListComponent(context, pmd.getKey()));
	}

	@NonNull
	public static IListComponent findListComponent(ViewEvalContext context, String key) {
		IComponent comp = context.getForm().getIDLookup().getHeadComponent(key);
		if (comp == null) {
			throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
		}
		return ICompToIList(comp);
	}

	private static IListComponent ICompToIList(IComponent comp) {
		if (comp instanceof IListComponent) {
			return (IListComponent) comp;
		} else {
			// The message text comes from the component's own form rather than from an evaluation
			// context, so no context is needed here.
			throw new RuntimeException(comp.getForm().getAppProxy().getResText(R.string.exc_state_unsupport_table, comp.getKey()));
		}
	}

	@NonNull
	public static IComponent findCellComponent(ViewEvalContext context, IListComponent parent, int rowIndex, Object column) {
		IComponent comp;
		if (column instanceof Number) { //如果第二参数不是name，而是其他的类型，我们假设它是index

			IRowInfo rowInfo = parent.getRowInfo(rowIndex);//根据GridRowIndex得到RowInfo
			if (rowInfo == null) {
				throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_row_not_exist, parent.getKey(), rowIndex));
			}
			comp = rowInfo.getComponent(TypeConvertor.toInteger(column));

			if (comp == null) {
				throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_column_not_exits, parent.getKey(), column));
			}
		} else {
			String key = TypeConvertor.toString(column);// 第二参数可能是cellName
			comp = parent.getCellComponent(rowIndex, key);
			if (comp == null) {
				throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
			}
		}
		return comp;
	}

	@NonNull
	public static IComponent findCellComponent(ViewEvalContext context, String key, Integer index) {
		IDLookup idLookup = context.getForm().getIDLookup();
		ComponentMetaData cmd = idLookup.getMetaData(key);
		if (cmd == null) {
			throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
		}
		ComponentMetaData pmd = cmd.getParentMetaData();
		if (pmd == null) {
			throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_com_not_cell, cmd.getKey()));
		}
		IListComponent listComponent = findListComponent(context, pmd.getKey());
		if (index == null) {
			index = context.getRowIndex(listComponent);
		}
		if (index == null) {
			throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_no_current_row, key));
		}
		if (index < 0 || index >= listComponent.size()) {
			throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_row_not_exist, listComponent.getKey(), index));
		}
		IComponent ret = listComponent.getCellComponent(index, key);
		if (ret == null) {
			throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
		}
		return ret;
	}

	@NonNull
	public static <T extends IComponent >T castComponent(@NonNull IComponent component, @NonNull Class<T> cla, @NonNull String funName) {
		if (cla.isInstance(component)) {
			return cla.cast(component);
		}
		throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_unsupport, component.getKey(), funName));
	}

	/**
	 * Looks the key up at the context's current row, then casts it to cla, failing if it is of
	 * another type.
	 */
	public static <T extends IComponent> T findComponent(ViewEvalContext context, String key, @NonNull Class<T> cla, String funName) {
		IComponent comp = findComponent(context, key);
		return castComponent(comp, cla, funName);
	}
	/**
	 * Records in the context the row the component stands for: an ordinary component gives its own
	 * row index, a list gives its selected position, and a TableViewGroupRow gives its pending
	 * current row. A null component changes nothing.
	 */
	public static void updateRowContextByRowIndex(IComponent component, ViewEvalContext viewEvalContext) {
		if(component != null) {
			Integer rowIndex = component.getRowIndex();
			if(component instanceof IListComponent){
				if(component instanceof TableViewGroupRow){
					// The group row's current index is read and then cleared, so a later call gets
					// null unless it is set again.
					rowIndex = ((TableViewGroupRow) component).getCurrentRowIndex();
					((TableViewGroupRow) component).setCurrentRowIndex(null);
				}else{
					rowIndex = ((IListComponent) component).getListSelectManager().getSelectPosition();
				}
			}
			viewEvalContext.updateRowContext(component, rowIndex);
		}
	}

	@Nullable
	public static Integer getGroupRowIndex(ViewEvalContext context, IListComponent component) {
		IListComponent groupHeadRow = null;
		IListComponent groupTailRow = null;
		if (component instanceof TableViewDetailRow) {
			TableViewDetailRow detailRow = (TableViewDetailRow) component;
			groupHeadRow = detailRow.getGroupHeadRow();
			groupTailRow = detailRow.getGroupTailRow();
		} else if (component instanceof GridDetailRow) {
			GridDetailRow detailRow = (GridDetailRow) component;
			groupHeadRow = detailRow.getGroupHeadRow();
			groupTailRow = detailRow.getGroupTailRow();
		}
		if (groupHeadRow == null && groupTailRow == null) {
			return null;
		}
		Integer groupRowIndex = context.getRowIndex(groupHeadRow);
		if (groupRowIndex == null) {
			groupRowIndex = context.getRowIndex(groupTailRow);
		}
		// A missing or out-of-range group row gives null rather than throwing, unlike the lookups
		// above.
		if(groupRowIndex == null || groupRowIndex < 0 || groupRowIndex >= component.size()) {
			return null;
		}
		IRowInfo rowInfo = component.getRowInfo(groupRowIndex);
		return rowInfo.getFirstRowInGroup();
	}
}
