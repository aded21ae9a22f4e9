/*
 * Leaf metadata for a FeedbackField element that carries only a field key, which defaults to an
 * empty string; it never creates children, and its clone copies the key onto a fresh instance.
 */
package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFeedbackField extends AbstractMetaObject{

	private String fieldKey = "";
	
	public static final String TAG_NAME = "FeedbackField";
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getFieldKey() {
		return fieldKey;
	}

	/**
	 * Returns null for every tag, so elements nested under this node never become child objects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}
	@Override
	public AbstractMetaObject clone(){
		// The copy is built through newInstance and then cast, so a newInstance override must
		// still return a MetaFeedbackField or the cast fails.
		MetaFeedbackField newObject = (MetaFeedbackField)newInstance();
		newObject.setFieldKey(this.fieldKey);
		
		return newObject;
	}
	public AbstractMetaObject newInstance() {
		return new MetaFeedbackField();
	}

}
