/*
 * Holds the size of one pane of a split panel, read from a SplitSize element. It takes no child
 * elements, so createChildMetaObject returns null and getChildMetaObjects adds nothing, and
 * MetaSplitPanel pairs these entries with its components by position.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplitSize extends AbstractMetaObject {
	
    private DefSize size = null;
	
	public final static String TAG_NAME = "SplitSize";
	
	@Override
	public String getTagName() {
		return MetaSplitSize.TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> al) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
	
	public void setSize(DefSize size) {
		this.size = size;
	}
	
	public DefSize getSize() {
		return this.size;
	}
	
	@Override
	public MetaSplitSize clone() {
		// Built with new, so only the size carries over, as the same DefSize reference.
		MetaSplitSize newObject = new MetaSplitSize();
		newObject.setSize(this.size);
		return newObject;
	}

	@Override
	public MetaSplitSize newInstance() {
		return new MetaSplitSize();
	}
}
