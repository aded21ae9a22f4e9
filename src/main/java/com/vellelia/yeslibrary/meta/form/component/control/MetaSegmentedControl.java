/*
 * Describes a segmented control whose choices are configured on its properties. The options are a
 * static item collection, a query definition, a formula-items script with its dependency, or
 * global items, together with a source type value. Through IMetaSelectItem it exposes the items by
 * count and by index. All settings sit in one MetaSegmentedControlProperties object. clone copies
 * it, and doPostProcess runs the component's own post-processing before that of the properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSegmentedControlProperties;

public class MetaSegmentedControl extends MetaComponent implements IMetaSelectItem {

	public static final String TAG_NAME = "SegmentedControl";

	/**
	 * Created eagerly. The accessors and doPostProcess use it without a null check, while clone
	 * allows null.
	 */
	private MetaSegmentedControlProperties properties = new MetaSegmentedControlProperties();

	/**
	 * Always returns false regardless of the properties, and is marked deprecated.
	 */
	@Deprecated
	public boolean isEditable() {
		return false;
	}

	public boolean isIntegerValue() {
		return properties.isIntegerValue();
	}

	public void setItemsDependency(String itemsDependency) {
		properties.setItemsDependency(itemsDependency);
	}

	public String getItemsDependency() {
		return properties.getItemsDependency();
	}

	public void setFormulaItems(MetaBaseScript formulaItems) {
		properties.setFormulaItems(formulaItems);
	}

	public MetaBaseScript getFormulaItems() {
		return properties.getFormulaItems();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.SEGMENTEDCONTROL;
	}

	/**
	 * The item count and the lookup by index both come from the properties object, for code that
	 * reads choices through IMetaSelectItem.
	 */
	@Override
    public int getItemCount() {
    	return properties.getItemCount();
    }

    @Override
    public MetaDefaultItem getItem(int index) {
    	return properties.getItem(index);
    }

	public void setItems(MetaListBoxItemCollection items) {
		this.properties.setItems(items);
	}

	public MetaListBoxItemCollection getItems() {
		return this.properties.getItems();
	}

	public MetaQueryDef getQueryDef() {
		return this.properties.getQueryDef();
	}

	public void setQueryDef(MetaQueryDef queryDef) {
		this.properties.setQueryDef(queryDef);
	}

	/**
	 * Read-only here; the value can only be set on the properties object.
	 */
	public String getGlobalItems() {
		return properties.getGlobalItems();
	}

	public int getSourceType() {
		return properties.getSourceType();
	}

	public void setSourceType(int sourceType) {
		properties.setSourceType(sourceType);
	}

	public String getGroupKey() {
		return properties.getGroupKey();
	}

	public void setGroupKey(String groupKey) {
		properties.setGroupKey(groupKey);
	}

	@Override
	public MetaSegmentedControl clone() {
		MetaSegmentedControl newObject = (MetaSegmentedControl) super.clone();
		newObject.setProperties(properties == null ? null : properties.clone());
		return newObject;
	}

	@Override
	public MetaSegmentedControl newInstance() {
		return new MetaSegmentedControl();
	}

	@Override
	public MetaSegmentedControlProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaSegmentedControlProperties properties) {
		this.properties = properties;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The inherited post-processing runs first, then the properties object handles it with the
		// same flag and callback.
		super.doPostProcess(flag, callback);
		this.properties.doPostProcess(flag, callback);
	}
}
