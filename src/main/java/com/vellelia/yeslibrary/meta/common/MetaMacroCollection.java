/*
 * Keyed collection of MetaMacro items, tag name "MacroCollection", filled during parsing: each
 * "Macro" tag yields a preprocessed macro that is added and returned, any other tag yields null,
 * and getChildMetaObjects reports nothing.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMacroCollection extends GenericKeyCollection<MetaMacro> {
	
	public MetaMacroCollection() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "MacroCollection";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		// Only "Macro" makes a child. It is preprocessed before add, so it enters the keyed
		// collection with whatever key preprocessing gave it.
		if ("Macro".equals(tagName)) {
			MetaMacro one = new MetaMacro();
			// If preprocessing throws MetaException, add is never reached, so a failed macro is
			// not stored.
			one.preProcessMetaObject(context, doc, curNode,
					flag, runType);
			this.add(one);
			
			metaObj = one;
		}
		return metaObj;
	}

	/**
	 * Returns a fresh, empty collection of the same type.
	 */
	public AbstractMetaObject newInstance() {
		return new MetaMacroCollection();
	}
}
