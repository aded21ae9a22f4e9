package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Parameters of a table or query, in the order their placeholders take them.
 */
public class MetaParameterCollection extends GenericNoKeyCollection<MetaParameter> {

	public static final String TAG_NAME = "ParameterCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if ("Parameter".equals(tagName)) {
			MetaParameter item = new MetaParameter();
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * The data type of each parameter, in order.
	 */
	public List<Integer> getDataTypes() {
		List<Integer> dataTypes = new ArrayList<Integer>();
		for (MetaParameter parameter : this) {
			dataTypes.add(parameter.getDataType());
		}
		return dataTypes;
	}

	/**
	 * The form fields the parameters take their values from, in order; parameters without a field
	 * are left out.
	 */
	public List<String> getDependedFields() {
		List<String> fields = new ArrayList<String>();
		for (MetaParameter parameter : this) {
			String fieldKey = parameter.getFieldKey();
			if (fieldKey != null && !fieldKey.isEmpty()) {
				fields.add(fieldKey);
			}
		}
		return fields;
	}

	@Override
	public MetaParameterCollection clone() {
		return (MetaParameterCollection) super.clone();
	}

	@Override
	public MetaParameterCollection newInstance() {
		return new MetaParameterCollection();
	}
}
