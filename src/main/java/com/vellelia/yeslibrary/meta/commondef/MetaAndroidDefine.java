/*
 * A metadata object written under the tag "AndroidDefine" that lists no children. It still answers
 * every child tag with a fresh MetaAndroidDefine, and newInstance likewise returns a new empty
 * one.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAndroidDefine extends AbstractMetaObject {

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return "AndroidDefine";
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Ignores tagName and the other arguments, and does not keep the new object as a child of
		// this one.
		return new MetaAndroidDefine();
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAndroidDefine();
	}
}
