package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

/**
 * Loads a relation file: SecurityFilter.xml gives a MetaSecurityFilter, a relation path file a
 * MetaRelationPath. Any other root element loads nothing.
 */
public class MetaRelationLoad extends AbstractLoad {
	public MetaRelationLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		String tagName = root.getTagName();
		if (MetaSecurityFilter.TAG_NAME.equals(tagName)) {
			return new MetaSecurityFilter();
		}
		if (MetaRelationPath.TAG_NAME.equals(tagName)) {
			return new MetaRelationPath();
		}
		return null;
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaRelationActionMap.getInsance();
	}
}
