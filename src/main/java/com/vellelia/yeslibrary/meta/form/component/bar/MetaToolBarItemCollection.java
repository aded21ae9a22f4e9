/*
 * Collects toolbar items of any component kind, without keys. Each child tag is turned into a
 * component by MetaComponentFactory, preprocessed, and appended in the order the tags arrive.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaToolBarItemCollection extends GenericNoKeyCollection<MetaComponent> {

	public final static String TAG_NAME = "ToolBarItemCollection";

	/**
	 * Adds nothing to the list, so the items are not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		
		// There is no tag filter; the factory decides what each tag name becomes, and
		// preprocessing finishes before add, so this method appends only components that have
		// already been preprocessed.
		MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
		component.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		add(component);
		return component;
		
	}

	@Override
	public MetaToolBarItemCollection clone() {
		return (MetaToolBarItemCollection) super.clone();
	}

	@Override
	public MetaToolBarItemCollection newInstance() {
		return new MetaToolBarItemCollection();
	}
}
