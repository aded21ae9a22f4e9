/*
 * Collection of filter values for a grid, with an operator code and a list of field names the
 * filter depends on. While loading, each FilterValue tag appends a new value. The dependent-field
 * list is fed from two places: setFilterDependency splits a comma-separated string into it, and
 * doPostProcess, run after loading, adds reference keys taken from the values.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilterValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MetaGridFilter extends GenericNoKeyCollection<MetaFilterValue> {

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "GridFilter";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Neither feeder clears this list, so names from the dependency string and from the filter
	 * values sit side by side, and a name given by both appears twice.
	 */
	private List<String> dependentFields = new ArrayList<String>();
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		if ("FilterValue".equals(tagName)) {
			MetaFilterValue fieldValue = new MetaFilterValue();
			this.add(fieldValue);
			resultMetaObject = fieldValue;
		} 
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		
		return new MetaGridFilter();
	}

	private String filterDependency = "";
	
	/**
	 * 过滤的操作符
	 */
	private int optSign = 0;

	public int getOptSign() {
		return this.optSign;
	}
	
	public void setOptSign(int optSign) {
		this.optSign = optSign;
	}

	public List<String> getDependentFields() {
		return this.dependentFields;
	}
	
	public String getFilterDependency() {
		return this.filterDependency;
	}
	
	/**
	 * 设置过滤的依赖字段,并把以逗号分隔的各字段加入<code>dependentFields</code>
	 * @param dependency
	 */
	public void setFilterDependency(String dependency) {
		// For example, "A,B" stores the string and appends "A" and "B". A null or empty string is
		// stored but appends nothing.
		this.filterDependency = dependency;
		if ((dependency != null) && (dependency.length() > 0)) {
			String [] fields = this.filterDependency.split(",");
			for (String field : fields) {
				this.dependentFields.add(field);
			}
		}
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		Iterator<MetaFilterValue> iterator = this.iterator();
		while(iterator.hasNext()) {
			MetaFilterValue filterValue = iterator.next();
			// Only values of type 0 with a non-empty reference key contribute, in collection
			// order.
			if (filterValue.getType() == 0 
					&& !filterValue.getRefValueKey().isEmpty()) {
				this.dependentFields.add(filterValue.getRefValueKey());
			}
		}
	}

}
