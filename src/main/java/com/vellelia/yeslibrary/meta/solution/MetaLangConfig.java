/*
 * Keyed collection of MetaLang entries for the "LangConfig" element. Each "Lang" child tag creates
 * a MetaLang, runs its preProcessMetaObject with the same parse arguments, adds it to the
 * collection and returns it; any other tag adds nothing and returns null.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLangConfig extends GenericKeyCollection<MetaLang> {
    public static final String TAG_NAME = "LangConfig";

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
            Object node, String tagName, Object flag, int runType)
            throws MetaException {
        MetaLang child = null;
        if ("Lang".equals(tagName)) {
            child = new MetaLang();
        }
        // Preprocessing comes before add, so the entry is already populated from its node when it
        // joins the collection.
        if (child != null) {
            child.preProcessMetaObject(env, doc, node, flag, runType);
            add(child);
        }
        return child;
    }

	@Override
	public MetaLangConfig clone() {
		// Narrows the return type of the inherited GenericKeyCollection copy to MetaLangConfig.
		return (MetaLangConfig) super.clone();
	}

	@Override
	public MetaLangConfig newInstance() {
		return new MetaLangConfig();
	}
}
