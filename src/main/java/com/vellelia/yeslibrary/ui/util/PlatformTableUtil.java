package com.vellelia.yeslibrary.ui.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/**
 * Looks up the data-object column a component is bound to.
 */
class PlatformTableUtil {

	/**
	 * True when the component's column in table tableKey is access-controlled, i.e. its table has
	 * a generated "<column>_CF" flag column. A form without data object, an unknown table or an
	 * unbound component gives false.
	 */
	static boolean accessControl(MetaForm metaForm, MetaComponent metaComponent, String tableKey) {
		String columnKey = metaComponent.getColumnKey();
		if (TextUtils.isEmpty(tableKey) || TextUtils.isEmpty(columnKey)
				|| metaForm.getDataSource() == null || metaForm.getDataSource().getDataObject() == null) {
			return false;
		}
		MetaTable table = metaForm.getMetaTable(tableKey);
		if (table == null) {
			return false;
		}
		MetaColumn column = table.get(columnKey);
		return column != null && column.isAccessControl();
	}
}
