/*
 * Keeps an unkeyed list of MetaRelationLine children, such as the one MetaRelationNode creates for
 * its "LineCollection" tag. During parsing, each "Line" tag creates a line, adds it at once and
 * returns it so the parser can fill it. clone and newInstance are narrowed to this type so that
 * MetaRelationNode.clone can copy the collection without a cast.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 线的集合
 * 
 * */
public class MetaLineCollection extends GenericNoKeyCollection<MetaRelationLine>
		 {

	public final static String TAG_NAME = "LineCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object parentNode, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// The tag match is case-sensitive, unlike the factories in the other collections here:
		// "line" returns null and adds nothing.
		if (MetaRelationLine.TAG_NAME.equals(tagName)) {
			MetaRelationLine item = new MetaRelationLine();
			this.add(item);
			resultMetaObject = item;
		}
		return resultMetaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}


	@Override
	public MetaLineCollection clone() {
		// Copying is left to the base class; only the return type is narrowed here.
		return (MetaLineCollection) super.clone();
	}

	@Override
	public MetaLineCollection newInstance() {
		return new MetaLineCollection();
	}
	

}
