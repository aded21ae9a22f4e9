/*
 * Holds a fold entry that has only a caption, empty by default. It is a leaf: it adds no children
 * and returns null for every child tag. It extends AbstractMetaObject directly rather than
 * KeyPairMetaObject and has no key field. clone copies the caption into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaProjectFold extends AbstractMetaObject {

	public static final String TAG_NAME = "Fold";

	private String caption = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public MetaProjectFold clone() {
		MetaProjectFold newObject = new MetaProjectFold();
		newObject.setCaption(caption);
		return newObject;
	}

	@Override
	public MetaProjectFold newInstance() {
		return new MetaProjectFold();
	}
}
