/*
 * Declares the read-only description of a dictionary item filter: item, form and field keys, a
 * filter index, filter values, and source and type definition keys, serializable both as JSON and
 * as Java objects.
 */
package com.vellelia.yeslibrary.common.tools.dict.filter;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.io.Serializable;
import java.util.List;

public abstract interface IItemFilter extends JSONSerializable, Serializable {
	public abstract String getItemKey();

	public abstract String getFormKey();

	public abstract String getFieldKey();

	public abstract int getFilterIndex();

	public abstract List<Object> getFilterValues();

	public abstract String getSourceKey();

	public abstract String getTypeDefKey();
}
