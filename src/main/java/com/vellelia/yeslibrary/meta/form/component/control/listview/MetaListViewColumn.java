/*
 * Describes one column of a list view: its key, a width of 75px by default, the table and data
 * column it binds to, a column type that defaults to LABEL, default value and default formula
 * texts, a sequence flag, a selection flag and an optional embedded component. The column wraps
 * the component: reading child tags and listing children are both handed to the component. After
 * loading, doPostProcess copies the column's binding settings into the component's data binding
 * wherever the binding has no value of its own, and then runs the component's own post-processing.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;

import java.util.LinkedList;

public class MetaListViewColumn extends KeyPairMetaObject {

	public static final String TAG_NAME = "ListViewColumn";

	private String key = "";

	/**
	 * Each new column parses its own default width of 75px.
	 */
	private DefSize width = DefSize.parse("75px");

	private String tableKey = "";

	private String dataColumnKey = "";

	/**
	 * Stays LABEL until setColumnType is called or setSelect(true) switches it to CHECKBOX.
	 */
	private int columnType = ControlType.LABEL;

	private String defaultValue = "";

	private String defaultFormulaValue = "";

	private boolean isSequence = false;

	private MetaComponent component = null;

	private boolean isSelect = false;

    public AbstractMetaObject getProperties() {
        return null;
    }

	/**
	 * 获取组件.
	 * 
	 * @return
	 */
	public MetaComponent getComponent() {
		return component;
	}

	/**
	 * 设置组件.
	 * 
	 * @param component
	 */
	public void setComponent(MetaComponent component) {
		this.component = component;
	}

	/**
	 * 获取是否选择.
	 * 
	 * @return
	 */
	public boolean isSelect() {
		return this.isSelect;
	}

	/**
	 * 设置是否选择.
	 * 
	 * @param flag
	 */
	public void setSelect(boolean flag) {
		// Turning selection on forces columnType to CHECKBOX; turning it off leaves the type
		// unchanged.
		this.isSelect = flag;
		if (flag) {
			this.columnType = ControlType.CHECKBOX;
		}
	}

	/**
	 * 获取唯一标识.
	 * 
	 * @return
	 */
	@Override
	public String getKey() {
		return key;
	}

	/**
	 * 设置唯一标识.
	 * 
	 * @param key
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 设置宽度.
	 * 
	 * @param width
	 */
	public void setWidth(DefSize width) {
		this.width = width;
	}

	/**
	 * 获取列宽. <br>
	 * 默认值为75px.
	 * 
	 * @return
	 */
	public DefSize getWidth() {
		return width;
	}

	/**
	 * 设置列表列绑定字段的键.
	 * 
	 * @param dataColumnKey
	 */
	public void setDataColumnKey(String dataColumnKey) {
		this.dataColumnKey = dataColumnKey;
	}

	/**
	 * 获取列表列绑定字段的键.
	 * 
	 * @return
	 */
	public String getDataColumnKey() {
		return dataColumnKey;
	}

	/**
	 * 设置列表列类型.
	 * 
	 * @param columnType
	 */
	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	/**
	 * 获取列表列类型.
	 * 
	 * @return
	 */
	public int getColumnType() {
		return columnType;
	}

	/**
	 * 设置默认值表达式.
	 * 
	 * @param value
	 */
	public void setDefaultValue(String value) {
		this.defaultValue = value;
	}

	/**
	 * 获取默认值表达式.
	 * 
	 * @return
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * 设置默认值公式.
	 * 
	 * @param value
	 */
	public void setDefaultFormulaValue(String value) {
		this.defaultFormulaValue = value;
	}

	/**
	 * 获取默认值公式.
	 * 
	 * @return
	 */
	public String getDefaultFormulaValue() {
		return defaultFormulaValue;
	}

	/**
	 * 设置是否流水号列.
	 * 
	 * @param flag
	 */
	public void setSequence(boolean flag) {
		this.isSequence = flag;
	}

	/**
	 * 获取是否流水号列.
	 * 
	 */
	public boolean isSequence() {
		return this.isSequence;
	}

	/**
	 * 设置列表列选择表格的键.
	 * 
	 * @param tableKey
	 */
	public void setDataTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	/**
	 * 获取列表列选择表格的键.
	 * 
	 * @return
	 */
	public String getDataTableKey() {
		return tableKey;
	}

	@Override
	public String getTagName() {
		return MetaListViewColumn.TAG_NAME;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.component != null) {
			MetaDataBinding dataBinding = this.component.ensureDataBinding();
			// TextUtils.isEmpty is true for both null and "", so a value already on the binding
			// wins. For example, a binding column key "A" stays "A" even when dataColumnKey is
			// "B"; an empty binding key becomes "B".
			if (TextUtils.isEmpty(dataBinding.getColumnKey())) {
				dataBinding.setColumnKey(this.dataColumnKey);
			}
			if (TextUtils.isEmpty(dataBinding.getDefaultFormulaValue())) {
				dataBinding.setDefaultFormulaValue(this.defaultFormulaValue);
			}
			if (TextUtils.isEmpty(dataBinding.getDefaultValue())) {
				dataBinding.setDefaultValue(this.defaultValue);
			}
			if (TextUtils.isEmpty(dataBinding.getTableKey())) {
				dataBinding.setTableKey(this.tableKey);
			}
			// Runs after the four fields are filled in, so the component's post-processing sees
			// the merged binding.
			component.doPostProcess(flag, callback);
		}
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Only the component's children are listed, not the component itself; a column without a
		// component adds nothing.
		if (this.component != null) {
			this.component.getChildMetaObjects(list);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// A child tag read before a component is set returns null, so the component has to be in
		// place before its children are read.
		if (this.component != null) {
			result = this.component.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaListViewColumn clone() {
		// The copy is built from newInstance instead of super.clone, so it holds only the fields
		// set below.
		MetaListViewColumn newObject = newInstance();
		newObject.setKey(key);
		// The copy gets the same DefSize reference as the original, not a new one.
		newObject.setWidth(width);
		newObject.setDataColumnKey(dataColumnKey);
		newObject.setDataTableKey(tableKey);
		newObject.setColumnType(columnType);
		newObject.setDefaultValue(defaultValue);
		newObject.setDefaultFormulaValue(defaultFormulaValue);
		newObject.setSequence(isSequence);
		newObject.setComponent(component == null ? null : component.clone());
		// setSelect runs after setColumnType, so a selected column's copy always has type
		// CHECKBOX, even if the original's type was changed after it was selected.
		newObject.setSelect(isSelect);
		return newObject;
	}

	@Override
	public MetaListViewColumn newInstance() {
		return new MetaListViewColumn();
	}
}
