/*
 * Answers combo box query requests from the local database: it finds the field's component in the
 * form metadata, runs that component's query statement with converted parameters, and turns each
 * result row into an item.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.proxy.IComboBoxServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.ArrayList;
import java.util.List;

public class LocalComboBoxServiceProxy implements IComboBoxServiceProxy {
	
	private final IAppProxy proxy;
    public LocalComboBoxServiceProxy(IForm form, IAppProxy proxy){
        this.proxy = proxy;
    }

	@Override
	public List<Item> getComboBoxQueryItems(IAppData iAppData, String formKey, String fieldKey, int qryIndex,
			List<Object> paras, String typeDefKey) throws Exception {
		MetaForm form = proxy.getMetaFactory().getMetaForm(formKey);
		// Detail components are tried when the key is not found among the form's components; if
		// both miss, comp is null and the instanceof test leads to the exception.
		MetaComponent comp = form.componentByKey(fieldKey);
		if (null == comp)
			comp = form.detailComponentByKey(fieldKey);
		if (comp instanceof IMetaSelectItem) {
			MetaQueryDef queryDef = ((IMetaSelectItem) comp).getQueryDef();
			String sql = queryDef.getStatement().getContent();

			List<Object> values = new ArrayList<Object>(paras.size());
			if (paras.size() > 0) {
				// Each parameter is converted to the data type declared at the same position, so
				// the second paras value uses dataTypes.get(1); paras must not hold more values
				// than there are declared types.
				List<Integer> dataTypes = queryDef.getParameterCollection().getDataTypes();
				for (int i = 0; i < paras.size(); i++) {
					values.add(TypeConvertor.toDataType(dataTypes.get(i), paras.get(i)));
				}
			}
			DataTable dt = LocalDataManager.getInstance(this.proxy).dbQuery(sql, values.toArray());
			List<Item> list = new ArrayList<Item>();
			// first() is false for an empty result, which yields an empty list; otherwise the
			// cursor is walked until it passes the last row.
			if (dt.first())
				while (!dt.isAfterLast()) {
					// The first column is passed as both Item arguments; any other columns are
					// ignored.
					list.add(new Item(dt.getObject(0), dt.getObject(0)));
					dt.next();
				}
			return list;
		} else {
			// Raised when no select-capable component matches fieldKey, with the key placed into
			// the localized message.
			throw new RuntimeException(I18nStringUtil.getString(proxy.getContext(), R.string.NoComponentKey, fieldKey));
		}
	}
}
