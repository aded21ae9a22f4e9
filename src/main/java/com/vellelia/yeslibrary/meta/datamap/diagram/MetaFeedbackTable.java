/*
 * Metadata collection for a FeedbackTable element that groups MetaFeedbackField children under a
 * table key. While parsing, createChildMetaObject is called for each nested tag and appends a new
 * field for each FeedbackField tag. getKey returns tableKey as the collection's key. clone starts
 * from the parent class's clone and then sets the key on the result.
 */
package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFeedbackTable extends GenericNoKeyCollectionWithKey<MetaFeedbackField>{
	private String tableKey = "";
	
	public static final String TAG_NAME = "FeedbackTable";
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Only a FeedbackField tag produces a child: the new field is added before it is returned,
		// so the caller fills an object that is already in the collection. Any other tag gives
		// null and adds nothing.
		AbstractMetaObject resultMetaObject = null;
		if(MetaFeedbackField.TAG_NAME.equals(tagName)){
			MetaFeedbackField operation = new MetaFeedbackField();
			this.add(operation);
			resultMetaObject = operation;
		}
		
		return resultMetaObject;
	}
	@Override
	public AbstractMetaObject clone(){
		MetaFeedbackTable newObject = (MetaFeedbackTable)super.clone();
		// The key is set again after the parent's clone, so the copy reports the same getKey value
		// as this table.
		newObject.setTableKey(this.tableKey);
		
		return newObject;
	}
	public AbstractMetaObject newInstance() {
		return new MetaFeedbackTable();
	}
	/**
	 * Gives the same value as getTableKey.
	 */
	public String getKey() {
		return tableKey;
	}

}
