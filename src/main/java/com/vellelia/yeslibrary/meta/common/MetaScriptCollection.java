/*
 * Gathers the "Script" tags of a "ScriptCollection" into MetaScript entries and looks them up by
 * key. Each entry is preprocessed before it is added.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Scripts of a form or common definition, keyed by the occasion they run on.
 */
public class MetaScriptCollection extends GenericKeyCollection<MetaScript> {

	public static final String TAG_NAME = "ScriptCollection";

	/**
	 * Scripts are not reported here as children; the list passed in is left unchanged.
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
		AbstractMetaObject result = null;
		// Only the exact tag "Script" is accepted. Any other tag returns null and adds nothing.
		if ("Script".equals(tagName)) {
			MetaScript item = new MetaScript();
			// The script's attributes are read before add, so it is filed under its parsed key.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * The script run when the form is shown, or null.
	 */
	public MetaScript getShow() {
		// Returns the entry under the fixed key "Show".
		return get("Show");
	}

	@Override
	public MetaScriptCollection clone() {
		return (MetaScriptCollection) super.clone();
	}

	@Override
	public MetaScriptCollection newInstance() {
		return new MetaScriptCollection();
	}
}
