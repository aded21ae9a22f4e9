/*
 * Describes a dictionary control whose settings all live in one MetaDictProperties object: each
 * accessor reads or writes that object, getProperties hands it out, and post-processing is passed
 * on to it. Subclasses reach the same object through the protected field. Copying gives the copy
 * its own clone of the properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

public class MetaDict extends MetaComponent {

	/**
	 * Created with each instance and replaced only through setProperties.
	 */
	protected MetaDictProperties properties = new MetaDictProperties();
	public final static String TAG_NAME = "Dict";

	public void setItemKey(String key) {
		this.properties.setItemKey(key);
	}

	public String getItemKey() {
		return this.properties.getItemKey();
	}

	public void setAllowMultiSelection(boolean allow) {
		this.properties.setAllowMultiSelection(allow);
	}

	public boolean isAllowMultiSelection() {
		return this.properties.isAllowMultiSelection();
	}

	public void setIndependent(boolean independent) {
		this.properties.setIndependent(independent);
	}

	public boolean isIndependent() {
		return this.properties.isIndependent();
	}

	public void setIgnoreRights(boolean isIgnoreRights) {
		this.properties.setIgnoreRights(isIgnoreRights);
	}

	public boolean isIgnoreRights() {
		return this.properties.isIgnoreRights();
	}
	

	public MetaItemFilterCollection getFilters() {
		return this.properties.getFilters();
	}

	public int getStateMask() {
		return properties.getStateMask();
	}

	public void setStateMask(int stateMask) {
		this.properties.setStateMask(stateMask);
	}

	public int getEditType() {
		return properties.getEditType();
	}

	public void setEditType(int editType) {
		this.properties.setEditType(editType);
	}

	public boolean isEditable() {
		return properties.isEditable();
	}

	public void setEditable(boolean editable) {
		this.properties.setEditable(editable);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.DICT;
	}

	@Override
	public MetaDict clone() {
		// After the base copy is cast back, its properties are set to a clone of this object's, or
		// to null when this object has none, so setters on the copy do not reach the source.
		MetaDict newObject = (MetaDict) super.clone();
		// 关键在这里，如果不用clone那这里就修改了源。
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaDict newInstance() {
		return new MetaDict();
	}

	@Override
	public MetaDictProperties getProperties() {
		return this.properties;
	}

	/**
	 * Stores the given reference itself, so the caller and this control then share the object.
	 */
	public void setProperties(MetaDictProperties properties) {
		this.properties = properties;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Passes the flag and callback straight to the properties object, which does all of this
		// control's post-processing; its exceptions reach the caller.
		properties.doPostProcess(flag, callback);
	}
}
