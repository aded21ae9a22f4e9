package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Base of the designer elements (transitions, swimlines). It keeps every attribute of the element
 * on the object, so attributes the client does not know (designer ids, colours, ...) are written
 * back unchanged. Subclasses then read and write the attributes they use.
 */
public abstract class MetaBPMElementAction<T extends AbstractMetaObject> extends BaseDomAction<T> {
	@Override
	public void load(Document doc, Element node, T meta, int runType) {
		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			meta.addAttribute(attr.getName(), attr.getValue());
		}
	}

	@Override
	public void save(Document doc, Element node, T meta, int runType) {
		Iterator<Map.Entry<String, String>> it = meta.attIterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			node.setAttribute(entry.getKey(), entry.getValue());
		}
	}
}
