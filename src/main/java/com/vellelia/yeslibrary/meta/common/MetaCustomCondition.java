/*
 * One custom condition: a condition string and a filter string, held by a collection whose
 * elements are MetaCustomConditionPara parameters. While a document is read, each child tag named
 * CustomConditionPara becomes a new parameter appended in the order the tags arrive, and other
 * tags return null. clone builds on the collection's own clone and then copies the two strings.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomCondition extends
		GenericNoKeyCollection<MetaCustomConditionPara> {
	private String condition = "";
	private String filter = "";

	public MetaCustomCondition() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "CustomCondition";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		if ("CustomConditionPara".equals(tagName)) {
			MetaCustomConditionPara one = new MetaCustomConditionPara();
			this.add(one);
			metaObj = one;
		}
		return metaObj;
	}

	public MetaCustomCondition newInstance() {
		return new MetaCustomCondition();
	}

	public MetaCustomCondition clone() {
		// Condition and filter are copied onto the result of super.clone, so both settings carry
		// over to the copy.
		MetaCustomCondition newObject = (MetaCustomCondition) super.clone();
		newObject.setCondition(condition);
		newObject.setFilter(filter);
		return newObject;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getCondition() {
		return condition;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFilter() {
		return filter;
	}

}
