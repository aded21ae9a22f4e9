/*
 * Serves the vibrator definition element with load and save bodies that are both empty, so no
 * attribute of that element ever reaches or leaves the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * No attributes are mapped here. VibratorItem children have their own action.
 */
public class MetaVibratorDefAction extends BaseDomAction<MetaVibratorDef> {

	@Override
	public void load(Document doc, Element element, MetaVibratorDef obj, int runType) {
		
	}


	@Override
	public void save(Document doc, Element element, MetaVibratorDef obj, int runType) {
		
	}

}
