/*
 * load copies each attribute as text through addAttribute, and save writes back whatever
 * attIterator yields, so the output depends only on what the setting holds.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaSimpleSetting;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Copies every attribute of a setting element without a class of its own, and writes them back.
 */
public class MetaSimpleSettingAction extends BaseDomAction<MetaSimpleSetting> {

	@Override
	public void load(Document doc, Element node, MetaSimpleSetting o, int runType) {
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			// Attribute names on one element are unique, so each name reaches addAttribute at most
			// once per load.
			o.addAttribute(attribute.getNodeName(), attribute.getNodeValue());
		}
	}

	@Override
	public void save(Document doc, Element node, MetaSimpleSetting o, int runType) {
		Iterator<Map.Entry<String, String>> it = o.attIterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			// setAttribute replaces a value already under that name, so saving onto an element
			// that has the attribute overwrites it.
			node.setAttribute(entry.getKey(), entry.getValue());
		}
	}
}
