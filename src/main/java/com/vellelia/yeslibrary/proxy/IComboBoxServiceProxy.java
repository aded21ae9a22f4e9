package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.List;

/**
 * Query for the combo box items that match the typed text, at most maxCount of them.
 */
public interface IComboBoxServiceProxy {
	public List<Item> getComboBoxQueryItems(IAppData dataEngine, String expression, String paraText, int maxCount,
			List<Object> listInput, String text) throws Exception;
}
