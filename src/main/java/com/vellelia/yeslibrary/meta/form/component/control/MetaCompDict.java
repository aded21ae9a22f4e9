/*
 * Describes a dictionary control variant that reuses the parent's settings object but marks it as
 * a composite dictionary when built. Each accessor override reads or writes that properties object
 * exactly as the parent does, so the variant differs only in that flag, its tag name and its
 * control type. Copying relies on the parent, which also copies the properties object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

public class MetaCompDict extends MetaDict {

	public final static String TAG_NAME = "CompDict";

	public MetaCompDict() {
		super();
		// The flag goes on the properties object the parent constructor created, so it has to run
		// after super(); an object later passed to setProperties replaces that one.
		this.properties.setCompDict(true);
	}

	@Override
	public void setItemKey(String key) {
		this.properties.setItemKey(key);
	}

	@Override
	public String getItemKey() {
		return this.properties.getItemKey();
	}

	@Override
	public void setAllowMultiSelection(boolean allow) {
		this.properties.setAllowMultiSelection(allow);
	}

	@Override
	public boolean isAllowMultiSelection() {
		return this.properties.isAllowMultiSelection();
	}

	@Override
	public void setIndependent(boolean independent) {
		this.properties.setIndependent(independent);
	}

	@Override
	public boolean isIndependent() {
		return this.properties.isIndependent();
	}

	@Override
	public void setIgnoreRights(boolean isIgnoreRights) {
		this.properties.setIgnoreRights(isIgnoreRights);
	}

	@Override
	public boolean isIgnoreRights() {
		return this.properties.isIgnoreRights();
	}
	

	@Override
	public MetaItemFilterCollection getFilters() {
		return this.properties.getFilters();
	}



	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.COMPDICT;
	}

	@Override
	public MetaCompDict clone() {
		return (MetaCompDict) super.clone();
	}

	@Override
	public MetaCompDict newInstance() {
		return new MetaCompDict();
	}

	@Override
	public MetaDictProperties getProperties() {
		return properties;
	}

	@Override
	public void setProperties(MetaDictProperties properties) {
		this.properties = properties;
	}

}
