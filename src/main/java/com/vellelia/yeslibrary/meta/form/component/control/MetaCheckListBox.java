/*
 * Describes a check list box control that also serves as an IMetaDownPull. Code handling any
 * down-pull or selection control can read its items, query, formula, global items, prompt and
 * layout settings through those interfaces. Every such value lives in one
 * MetaCheckListBoxProperties object, and each accessor forwards to it. Setters here cover values
 * the interfaces only read. doPostProcess runs the component's post-processing and then the
 * properties', and clone gives the copy its own cloned properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckListBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

public class MetaCheckListBox extends MetaComponent implements IMetaDownPull{

	public final static String TAG_NAME = "CheckListBox";

	/**
	 * The single store for every setting; the accessors dereference it, so it must be non-null
	 * while they are used.
	 */
	private MetaCheckListBoxProperties properties = new MetaCheckListBoxProperties();

	public void setEditable(boolean isEditable) {
		this.properties.setEditable(isEditable);
	}

	@Override
	public boolean isEditable() {
		return this.properties.isEditable();
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.CHECKLISTBOX;
	}

	@Override
	public boolean isIntegerValue() {
		return this.properties.isIntegerValue();
	}

	/**
	 * Sets the value that getItemsDependency returns.
	 */
	public void setItemsDenpendency(String dependency) {
		this.properties.setItemsDependency(dependency);
	}

	@Override
	public String getItemsDependency() {
		return this.properties.getItemsDependency();
	}

	@Override
	public String getGlobalItems() {
		return this.properties.getGlobalItems();
	}

	@Override
	public int getItemCount() {
		return this.properties.getItemCount();
	}

	@Override
	public MetaDefaultItem getItem(int index) {
		return this.properties.getItem(index);
	}

	public void setItems(MetaListBoxItemCollection items) {
		this.properties.setItems(items);
	}

	@Override
	public MetaListBoxItemCollection getItems() {
		return this.properties.getItems();
	}

	@Override
	public MetaQueryDef getQueryDef() {
		return this.properties.getQueryDef();
	}
	
	public void setQueryDef(MetaQueryDef query) {
		this.properties.setQueryDef(query);
	}

	/**
	 * The source type is stored beside the item collection, query definition, formula items and
	 * global items, all in the same properties object.
	 */
	@Override
	public int getSourceType() {
		return this.properties.getSourceType();
	}
	
	public void setSourceType(int type) {
		this.properties.setSourceType(type);
	}

	@Override
	public void setPromptText(String promptText) {
		this.properties.setPromptText(promptText);
	}

	@Override
	public String getPromptText() {
		return this.properties.getPromptText();
	}

	@Override
	public int getStyle() {
		return this.properties.getStyle();
	}
	
	public void setStyle(int style) {
		this.properties.setStyle(style);
	}

	@Override
	public int getEditType() {
		return this.properties.getEditType();
	}
	
	public void setEditType(int editType) {
		this.properties.setEditType(editType);
	}

	@Override
	public int getColumnCount() {
		return this.properties.getColumnCount();
	}
	
	public void setColumnCount(int columnCount) {
		this.properties.setColumnCount(columnCount);
	}

	@Override
	public String getGroupKey() {
		return this.properties.getGroupKey();
	}
	
	public void setGroupKey(String groupKey) {
		this.properties.setGroupKey(groupKey);
	}

	@Override
	public String getPopAnim() {
		return this.properties.getPopAnim();
	}
	public void setPopAnim(String popAnim) {
		this.properties.setPopAnim(popAnim);
	}

	@Override
	public MetaCheckListBox clone() {
		MetaCheckListBox newObject = (MetaCheckListBox) super.clone();
		// Cloning the properties rather than sharing them keeps the copy's items and query
		// separate from this control.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaCheckListBox newInstance() {
		return new MetaCheckListBox();
	}

	@Override
	public MetaCheckListBoxProperties getProperties() {
		return this.properties;
	}

	/**
	 * Replacing the properties swaps every forwarded setting at once, since none is held in this
	 * class.
	 */
	public void setProperties(MetaCheckListBoxProperties properties) {
		this.properties = properties;
	}

	/**
	 * Sets the script returned by getFormulaItems, one of the item sources IMetaSelectItem
	 * exposes.
	 */
	public void setFormulaItems(MetaBaseScript formulaItems) {
		this.properties.setFormulaItems(formulaItems);
	}
	
	@Override
	public MetaBaseScript getFormulaItems() {
		return this.properties.getFormulaItems();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Base post-processing runs first, then the properties get the same flag and callback; a
		// MetaException from the base call stops before the properties are processed.
		super.doPostProcess(flag, callback);
		this.properties.doPostProcess(flag, callback);
	}
}
