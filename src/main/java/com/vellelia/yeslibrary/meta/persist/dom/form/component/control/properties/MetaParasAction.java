/*
 * Gives MetaParas a DOM action whose load and save bodies are empty, so both calls leave the
 * element and the meta object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.common.MetaParas;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParasAction extends BaseDomAction<MetaParas> {
	@Override
	public void load(Document doc, Element element, MetaParas meta, int runType){
		
	}
	
	@Override
	public void save(Document doc, Element element, MetaParas meta, int runType){
		
	}
}
