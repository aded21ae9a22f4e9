/*
 * Keeps a form and its parent list form in step after the form's data changes. reloadWithForm
 * queues a LoadOpt task for the form, compares the main table's VERID before and after, and calls
 * updateView when it grew. updateView checks that the parent is a View form over the same data
 * object and picks its list component. updateListView then finds or inserts the row for the form's
 * OID and either deletes it or copies main-table values into it. checkAccessControl returns false
 * only when access control applies and the component's "_CF" value has its low bit set.
 */
package com.vellelia.yeslibrary.ui.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

public class FormUtil {

	public static void reloadWithForm(final IForm form) throws Exception {
		// The flag is forced to true only when some value is already stored; an unset key stays
		// unset.
		if (form.getSysExpandValue("LoadWorkitemInfo") != null) {
			form.setSysExpandValue("LoadWorkitemInfo", true);
		}

		Object tag = form.getSysExpandValue("WorkitemView");
		// For a workitem view, the parent list form (type View only) is reloaded first, and the
		// form itself is still reloaded below.
		if (tag == "WorkitemView") {
			IForm viewForm = form.getParentForm();
			MetaForm viewMetaForm = viewForm == null ? null : viewForm.getMetaForm();
			if (viewMetaForm != null && viewMetaForm.getFormType() == FormType.View) {
				LoadOpt loadToList = new LoadOpt(viewForm);
				ChainTask task = loadToList.doOpt();
				viewForm.getChainQueue().push(task);
			}
		}

		// originVerID stays -1 when there is no document, the main table is missing or empty, or
		// VERID is negative, and the method then returns right after queuing the reload.
		boolean originDocContainVerID = false;
		int originVerID = -1;

		// 原始document
		Document originDoc = form.getDocument();
		if (originDoc != null) {
			MetaDataObject mdo = form.getMetaForm().getDataSource().getDataObject();
			DataTable mt = originDoc.get(mdo.getMainTableKey());
			if (mt != null && mt.size() > 0) {
				originVerID = mt.getInt(0, "VERID");
				if (originVerID >= 0) {
					originDocContainVerID = true;
				}
			}
		}

		LoadOpt reloadFormData = new LoadOpt(form);
		ChainTask task = reloadFormData.doOpt();
		// The VERID comparison below reads form.getDocument() after push returns, so it compares
		// against whatever document the form holds at that point.
		form.getChainQueue().push(task);

		if (!originDocContainVerID) {
			return;
		}

		// 新的document
		Document activeDoc = form.getDocument();
		if (activeDoc != null) {
			DataTable mt = activeDoc.get(form.getMetaForm().getDataSource().getDataObject().getMainTableKey());
			if (mt != null && mt.size() > 0) {
				int newVerID = mt.getInt(0, "VERID");
				// VERID 3 before and 4 after calls updateView; an equal or lower version leaves
				// the parent list untouched. The -1 reaches insertRow when no row matches.
				if (newVerID > originVerID) {
					updateView(form, -1);
				}
			}
		}
	}

	public static final void updateView(IForm form, int idx) throws Exception {
		Object tag = form.getSysExpandValue("WorkitemView");
		// Workitem views are never patched here; reloadWithForm reloads their parent instead.
		if (tag == "WorkitemView") {
			return;
		}

		IForm viewForm = form.getParentForm();
		if (viewForm == null) {
			return;
		}
		MetaForm viewMetaForm = viewForm.getMetaForm();
		if (viewMetaForm.getFormType() != FormType.View) {
			return;
		}


		MetaDataObject viewDataObject = viewMetaForm.getDataSource().getDataObject();

		String dataObjectKey = form.getMetaForm().getDataSource().getDataObject().getKey();
		// Rows are matched by the form's OID, so only a parent over the same data object key is
		// updated.
		if (!dataObjectKey.equals(viewDataObject.getKey())) {
			return;
		}

		String mainTableKey = viewDataObject.getMainTableKey();
		IListComponent listComponent = null;
		IDLookup idLookup = viewForm.getIDLookup();
		// This uses the same choice as BatchUtil.getSelectOIDS: the main table's list component,
		// otherwise the first one.
		if (!TextUtils.isEmpty(mainTableKey)) {
			listComponent = idLookup.getListComponentByTableKey(mainTableKey);
		} else {
			listComponent = idLookup.getListComponentAt(0);
		}

		updateListView(form, listComponent, idx);
	}

	/**
	 * Finds the row with this document's OID in the parent's table and inserts a new one at idx if
	 * absent. Operation state Delete deletes the row instead of copying values.
	 */
	private static void updateListView(IForm form, IListComponent listComponent, int idx) {
		if (listComponent == null) {
			return;
		}

		IForm viewForm = form.getParentForm();
		Document viewDocument = viewForm.getDocument();

		Document document = form.getDocument();

		MetaForm viewMetaForm = viewForm.getMetaForm();
		MetaDataObject viewDataObject = viewMetaForm.getDataSource().getDataObject();

		DataTable dataTable = listComponent.getDataTable();
		if (dataTable == null) {
			return;
		}

		MetaTable viewMetaTable = viewDataObject.getMetaTable(dataTable.getKey());
		MetaColumn viewOIDColumn = viewMetaTable.getOIDColumn();
		// A table without an OID column cannot be matched, so nothing changes.
		if (viewOIDColumn == null) {
			return;
		}

		DataTable viewTable = viewDocument.get(dataTable.getKey());
		DataTableMetaData viewMetaData = viewTable.getMetaData();

		long oid = document.getOID();

		boolean dataFound = false;
		// The first loop checks whether viewTable holds the OID at all. The second loop positions
		// viewTable at each RowInfo bookmark, so viewPos ends up a list index rather than a table
		// row index.
		viewTable.beforeFirst();
		Long tmpOID;
		int columnIndex = viewMetaData.findColumnIndexByKey(viewOIDColumn.getKey());
		while (viewTable.next()) {
			tmpOID = (Long) viewTable.getObject(columnIndex);
			if (tmpOID != null && tmpOID.equals(oid)) {
				dataFound = true;
				break;
			}
		}

		// viewPos stays -1 when the OID is in the table but no list row points at it, and then
		// nothing is changed or refreshed.
		int viewPos = -1;
		if (dataFound) {
			for (int i = 0; i < listComponent.size(); i++) {
				IRowInfo rowInfo = listComponent.getRowInfo(i);
				viewTable.setBookmark(rowInfo.getBookmark());

				tmpOID = (Long) viewTable.getObject(columnIndex);
				if (tmpOID != null && tmpOID.longValue() == oid) {
					viewPos = i;
					break;
				}
			}
		} else {
			viewPos = listComponent.insertRow(idx);
		}

		if (viewPos == -1) {
			return;
		}

		// A deleted document removes its row from the list instead of copying values.
		if (form.getOperationState() == OperationState.Delete) {
			listComponent.deleteRow(viewPos);
			UIProcessUtil.listDeleteRow(listComponent);
		} else {
			MetaDataObject metaDataObject = document.getMetaDataObject();
			MetaTable metaTable = metaDataObject.getMainTableNotNull();
			DataTable table = document.get(metaTable.getKey());
			DataTableMetaData tableMetaData = table.getMetaData();

			int i = 0;
			String columnKey;
			// Columns are copied by key only when the parent's table has the same column.
			// table.first() moves to the form's first main-table row, so an empty main table
			// copies nothing into the positioned viewTable row.
			for (i = 0; i < tableMetaData.getColumnCount(); i++) {
				columnKey = tableMetaData.getColumnInfo(i).getColumnKey();
				if (table.first()) {
					if (viewMetaData.constains(columnKey)) {
						viewTable.setObject(columnKey, table.getObject(columnKey));
					}
				}
			}
			// The copied row is set to state NORMAL before the list is told about it.
			viewTable.setState(RowState.NORMAL);
			UIProcessUtil.listInsertRow(listComponent, viewPos);
		}

		// The list is refreshed in both the delete branch and the copy branch.
		listComponent.refreshImpl();
	}

	public static boolean checkAccessControl(IForm form, IComponent component) {
		MetaComponent metaComponent = component.getMetaComp();
		// A component that has a parent list is treated as a cell of that list; otherwise it is a
		// standalone component.
		boolean isCell = component.getParent() != null;

		if (!isCell) {
			String tableKey = metaComponent.getTableKey();
			// When PlatformTableUtil.accessControl returns false, the check passes with true.
			if (!PlatformTableUtil.accessControl(form.getMetaForm(), metaComponent, tableKey)) {
				return true;
			}

			DataTable table = form.getDocument().get(tableKey);
			if (table != null) {
				if (table.first()) {
					// The column key plus "_CF" is read on the first row; the result is true when
					// the low bit is clear, so 2 gives true and 3 gives false. A missing or empty
					// table gives true.
					int val = table.getInt(metaComponent.getColumnKey() + "_CF");
					return (val & 1) == 0;
				}
			}
			return true;
		}

		IListComponent listComponent = component.getParent();
		int rowIndex = component.getRowIndex() == null ? -1 : component.getRowIndex().intValue();

		String tableKey = listComponent.getMetaComp().getTableKey();
		if (!PlatformTableUtil.accessControl(form.getMetaForm(), metaComponent, tableKey)) {
			return true;
		}

		DataTable table = form.getDocument().get(tableKey);
		RowInfo rowInfo = (RowInfo) listComponent.getRowInfo(rowIndex);
		// Only a row with a non-negative bookmark is checked, and the table is moved there so that
		// getInt reads that row's "_CF" value.
		if (table != null && rowInfo.getBookmark() >= 0)  {
			table.setBookmark(rowInfo.getBookmark());

			int val = table.getInt(metaComponent.getColumnKey() + "_CF");
			return (val & 1) == 0;
		}

		return true;
	}
}
