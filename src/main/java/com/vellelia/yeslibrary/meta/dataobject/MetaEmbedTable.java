/*
 * Describes an embedded table by an object key, a table-keys string and a collection of embed
 * variables. The constructor creates the variables collection, which is the only child reported.
 * Every child tag is handed straight to that collection, so its contents come from parsing. clone
 * copies both strings and a clone of the variables.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaEmbedVarCollection;

import java.util.LinkedList;

public class MetaEmbedTable extends AbstractMetaObject {
	private String objectKey = "";
	private String tableKeys = "";
	private MetaEmbedVarCollection vars = null;
	
	public static final String TAG_NAME = "EmbedTable";
		
	/**
	 * vars starts non-null, but setVars may replace it with null, and clone allows for that.
	 */
	public MetaEmbedTable() {
		vars = new MetaEmbedVarCollection();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		childList.add(vars);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Delegates every tag, whatever its name, to the variables collection and returns that
		// collection's result.
		resultMetaObject = vars.createChildMetaObject(metaEnv, document, node, tagName, flag, runType);
		return resultMetaObject;
	}
	
	@Override
	public AbstractMetaObject clone() {
		// newInstance builds a fresh object whose own variables collection is then replaced by the
		// copy.
		MetaEmbedTable newObject = (MetaEmbedTable) newInstance();
		newObject.setObjectKey(objectKey);
		newObject.setTableKeys(tableKeys);
		newObject.setVars(vars == null ? null : vars.clone());
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEmbedTable();
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setTableKeys(String tableKeys) {
		this.tableKeys = tableKeys;
	}

	public String getTableKeys() {
		return tableKeys;
	}

	public void setVars(MetaEmbedVarCollection vars) {
		this.vars = vars;
	}

	public MetaEmbedVarCollection getVars() {
		return vars;
	}
}
