/*
 * Declares how a selection control exposes its items and their sources. It covers whether it is
 * editable or integer-valued, the items dependency, and a fixed item collection with count and
 * indexed access. It also exposes a query definition, a formula script, global items, a source
 * type and a group key.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

public interface IMetaSelectItem {
	boolean isEditable();

	boolean isIntegerValue();

	String getItemsDependency();

	MetaBaseScript getFormulaItems();

	int getItemCount();

	MetaDefaultItem getItem(int index);

	MetaListBoxItemCollection getItems();

	MetaQueryDef getQueryDef();

	String getGlobalItems();

	int getSourceType();

	String getGroupKey();
}
