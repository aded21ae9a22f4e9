/*
 * Registers the sound-pool type with the DOM persistence base. Load and save are both empty, so
 * this action does not handle the sound pool element's attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundPool;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSoundPoolAction extends BaseDomAction<MetaSoundPool> {


	@Override
	public void load(Document doc, Element element, MetaSoundPool obj, int runType) {
		
	}


	@Override
	public void save(Document doc, Element element, MetaSoundPool obj, int runType) {
		
	}

}
