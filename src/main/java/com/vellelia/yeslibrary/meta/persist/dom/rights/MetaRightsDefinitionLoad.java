/*
 * Loads a rights definition. The root is a new MetaRightsDefinition whatever the root element
 * holds. Element actions come from the shared MetaRightsDefinitionActionMap, which covers form and
 * dictionary definitions and their collections.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;

import org.w3c.dom.Element;

public class MetaRightsDefinitionLoad extends AbstractLoad {
	public MetaRightsDefinitionLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootNode) {
		return new MetaRightsDefinition();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaRightsDefinitionActionMap.getInstance();
	}
}
