/*
 * Builds a two-level string table from XML: each element under the root is a section named by its
 * tag, and each element inside a section is a key whose text content is the value. Repeated
 * section tags merge into one StringSelection and repeated keys keep the last text read. getString
 * then looks up section and key, returning null when either is absent.
 */
package com.vellelia.yeslibrary.i18n;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlStringMapImpl implements IStringMap {
	private final HashMap<String, StringSelection> tableMap;
	
	public XmlStringMapImpl() {
		this.tableMap = new HashMap<>();
	}
	
	/**
	 * Calls accumulate into the same table. For <root><common><ok>OK</ok></common></root>,
	 * getString("common", "ok") returns "OK". Parse errors are only logged, so entries added
	 * before a failure stay, and the stream is closed in every case.
	 */
	public void load(InputStream in) {
		try {
			Document document = DomHelper.createDocument(in);
			Element rootElement = document.getDocumentElement();
			NodeList childNodes = rootElement.getChildNodes();
			int size = childNodes.getLength();
			for(int i=0; i<size; i++) {
				Node childNode = childNodes.item(i);
				// Text, comment and other non-element nodes, such as whitespace between tags, are
				// skipped.
				if(childNode instanceof Element) {
					Element childElement = (Element)childNode;
					StringSelection table = this.tableMap.get(childElement.getTagName());
					if(table == null) {
						table = new StringSelection();
						this.tableMap.put(childElement.getTagName(), table);
					}
					
					NodeList selectionChildNodes = childElement.getChildNodes();
					int s_size = selectionChildNodes.getLength();
					for(int j=0; j<s_size; j++) {
						Node sectionChildNode = selectionChildNodes.item(j);
						if (sectionChildNode instanceof Element) {
							Element sectionChildElement = (Element)sectionChildNode;
							// getTextContent joins the text of all nested descendants, so markup
							// inside a value is flattened to text.
							table.putString(sectionChildElement.getTagName(), sectionChildElement.getTextContent());
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}finally {
			try {
				in.close();
			} catch (IOException e) {
				LogUtils.printStackTrace(e);
			}
		}
	}
	
	@Override
	public String getString(String section, String key) {
		StringSelection tmp = this.tableMap.get(section);
		return (tmp == null) ? null : tmp.getString(key);
	}
}
