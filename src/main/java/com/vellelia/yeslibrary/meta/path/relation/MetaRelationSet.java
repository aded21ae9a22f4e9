/*
 * Keyless collection node with the RelationSet tag that holds RelationItem children. When
 * createChildMetaObject is called for a child element, it creates an item only for the
 * RelationItem tag, adds it and returns it.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;

import java.util.LinkedList;

/**
 * “RelationSet”元数据对象。
 *
 */
public class MetaRelationSet extends GenericNoKeyCollection<MetaRelationItem> {
    public static final String TAG_NAME = "RelationSet";
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {	
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object xmldoc, Object element, String tagName, Object flag, int runType) throws MetaException {
    	AbstractMetaObject resultMetaobject=null;
		// Any other tag name falls through, so the result stays null and the set is unchanged.
		if(MetaRelationItem.TAG_NAME.equals(tagName)){
			MetaRelationItem item =new MetaRelationItem();
			// The item is added while still blank, before any of its fields are set.
			add(item);
			resultMetaobject=item;
		}
		return resultMetaobject;		
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationSet();
	}
}
