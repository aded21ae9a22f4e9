package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.List;

/**
 * Runs the query of a form's combo box field with the given parameters.
 */
public interface IComboBoxServiceProxy {
	public List<Item> getComboBoxQueryItems(IAppData appData, String formKey, String fieldKey, int queryIndex,
			List<Object> paras, String typeDefKey) throws Exception;
}
