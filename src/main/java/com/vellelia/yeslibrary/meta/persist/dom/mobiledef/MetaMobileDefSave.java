/*
 * Saves a mobile definition object by passing it to the base saver and supplying the same shared
 * action map that loading uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaMobileDefSave extends AbstractSave {

	public MetaMobileDefSave(AbstractMetaObject data) {
		super(data);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaMobileDefActionMap.getInstance();
	}

}
