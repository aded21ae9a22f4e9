/*
 * Collects the OIDs of selected rows from a form's document. The two-argument overload accepts
 * only View forms and picks the list component for the data object's main table, or the first list
 * component when there is no main table key. It then delegates with column key "OID". The
 * four-argument overload takes every row of the shadow table if there is one. Otherwise it takes
 * the rows whose SelectField is true, or, without that column, all rows or none depending on
 * defaultValue.
 */
package com.vellelia.yeslibrary.ui.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;

public class BatchUtil {

	public static ArrayList<Long> getSelectOIDS(IForm form, boolean defaultValue) {
		MetaForm metaform = form.getMetaForm();
		// 仅支持列表类型的表单
		if (metaform.getFormType() != FormType.View) {
			// Any other form type throws ViewException before a table is read.
			throw new ViewException(ViewException.VIEW_FORM_ONLY, new ErrorInfo(R.string.ViewFormOnly, "getSelectOIDS(IForm form)"));
		}
		// With no data source or data object, the key stays empty and the first list component is
		// used.
		String primaryTableKey = "";
		MetaDataSource metaDataSource = metaform.getDataSource();
		if(metaDataSource != null) {
			MetaDataObject metaDataObject = metaDataSource.getDataObject();
			primaryTableKey = metaDataObject != null ? metaDataObject.getMainTableKey() : "";
		}
		String tableKey;
		if(TextUtils.isEmpty(primaryTableKey)) {
			IDLookup lookup = form.getLookup();
			IListComponent comp = lookup.getListComponentAt(0);
			tableKey = comp.getComponentMetaData().getTableKey();
		} else {
			IDLookup lookup = form.getLookup();
			IListComponent comp = lookup.getListComponentByTableKey(primaryTableKey);
			tableKey = comp.getComponentMetaData().getTableKey();
		}

		return getSelectOIDS(form, tableKey, "OID", defaultValue);
	}

	public static ArrayList<Long> getSelectOIDS(IForm form, final String tableKey, final String oidKey, boolean defaultValue) {
		ArrayList<Long> OIDList = new ArrayList<Long>();
		Document doc = form.getDocument();
		DataTable table = doc.get(tableKey);
		DataTable shadowTable = doc.getShadowTable(tableKey);
		// A shadow table takes precedence: every row in it is returned, and SelectField is not
		// consulted.
		if(shadowTable != null) {
			shadowTable.beforeFirst();
			while(shadowTable.next()) {
				OIDList.add(shadowTable.getLong(oidKey));
			}
		} else {
			// 是否有SelectField
			DataTableMetaData metaData = table.getMetaData();
			// A negative index means the table has no SelectField column.
			int selectIndex = metaData.findColumnIndexByKey("SelectField");
			if (selectIndex >= 0) {
				table.beforeFirst();
				int valueIndex = metaData.findColumnIndexByKey(oidKey);
				while (table.next()) {
					Object select = table.getObject(selectIndex);
					// A row counts only when its SelectField converts to true; three rows holding
					// true, false, true yield the first and third OIDs, in table order.
					if (TypeConvertor.toBoolean(select)) {
						OIDList.add(table.getLong(valueIndex));
					}
				}
			} else {
				// With no SelectField and defaultValue false, an empty list is returned.
				if (defaultValue) {
					// 默认全选
					int valueIndex = metaData.findColumnIndexByKey(oidKey);
					table.beforeFirst();
					while (table.next()) {
						OIDList.add(table.getLong(valueIndex));
					}
				}
			}
		}
		return OIDList;
	}
}
