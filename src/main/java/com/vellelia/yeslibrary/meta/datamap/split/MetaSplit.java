/*
 * Metadata collection for a Split element that holds an integer type and an ordered mix of
 * SplitGroup and SplitProcess children. While parsing, createChildMetaObject appends each
 * recognized child in the order the tags arrive. clone rebuilds the collection by cloning each
 * child in that order.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplit extends GenericNoKeyCollection<AbstractMetaObject>{

	/**
	 * Holds -1 until it is set, which is the same value SplitType.parse returns for unrecognized
	 * text.
	 */
	private int type = -1;
	
	public static final String TAG_NAME = "Split";
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Recognized tags add a new, empty child and return it for the caller to fill; any other
		// tag returns null and adds nothing.
		AbstractMetaObject resultMetaObject = null;
		if(MetaSplitGroup.TAG_NAME.equals(tagName)){
			resultMetaObject = new MetaSplitGroup();
			this.add(resultMetaObject);
		}else if(MetaSplitProcess.TAG_NAME.equals(tagName)){
			resultMetaObject = new MetaSplitProcess();
			this.add(resultMetaObject);
		} 
		
		return resultMetaObject;
	}
	@Override
	public AbstractMetaObject clone(){
		// Each child is cloned rather than shared, so the copy holds its own group and process
		// objects in the same order.
		MetaSplit newObject = new MetaSplit();
		newObject.setType(this.type);
		for(AbstractMetaObject child : this){
			newObject.add(child.clone());
		}
		return newObject;
	}
	public AbstractMetaObject newInstance() {
		return new MetaSplit();
	}

}
