/*
 * Holds the views of a form body and builds each one from its XML node. Only a MetaView tag
 * creates a child, which is preprocessed and then added; post-processing is passed down to every
 * view held.
 */
package com.vellelia.yeslibrary.meta.form.component.view;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The views of a form body, by key.
 */
public class MetaViewCollection extends GenericKeyCollection<MetaView> {
	public static final String TAG_NAME = "ViewCollection";

	/**
	 * Reports no child objects; the views are reached by iterating the collection itself.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaView.TAG_NAME.equals(tagName)) {
			MetaView view = new MetaView();
			view.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(view);
			return view;
		}
		return null;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Views are post-processed in iteration order, each with the same flag and callback; an
		// empty collection does nothing.
		for (MetaView view : this) {
			view.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaViewCollection clone() {
		return (MetaViewCollection) super.clone();
	}

	@Override
	public MetaViewCollection newInstance() {
		return new MetaViewCollection();
	}
}
