/*
 * Stands for a setting element by its tag name alone. The name given to the constructor is what
 * getTagName returns. clone rebuilds the element with that name and copies every attribute.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * A setting element without a class of its own. It keeps its tag name, and its attributes are
 * kept as the object's attributes.
 */
public class MetaSimpleSetting extends AbstractMetaObject {

	private String tagName = null;

	public MetaSimpleSetting(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return tagName;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaSimpleSetting clone() {
		MetaSimpleSetting newObject = new MetaSimpleSetting(tagName);
		// Walks every attribute of this setting and adds each name and value to the new one.
		Iterator<Map.Entry<String, String>> it = attIterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			newObject.addAttribute(entry.getKey(), entry.getValue());
		}
		return newObject;
	}

	@Override
	public MetaSimpleSetting newInstance() {
		// Keeps the tag name but, unlike clone, carries over no attributes.
		return new MetaSimpleSetting(tagName);
	}
}
