package com.vellelia.yeslibrary.meta.strings;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Translated strings by language, section and key. A strings file holds, under its root, one
 * element per section (its Key attribute names the section) and inside each section one element
 * per string: its Key attribute, and the text in a Value attribute or as the element's content.
 */
public class MetaStringTable {

	private final Map<String, Map<String, Map<String, String>>> langMap = new HashMap<String, Map<String, Map<String, String>>>();

	/**
	 * Adds the strings of one file to the table of language lang. A null stream adds nothing.
	 */
	public void load(String lang, InputStream in) throws Exception {
		Map<String, Map<String, String>> sections = langMap.get(lang);
		if (sections == null) {
			sections = new HashMap<String, Map<String, String>>();
			langMap.put(lang, sections);
		}
		if (in == null) {
			return;
		}
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		NodeList sectionNodes = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < sectionNodes.getLength(); i++) {
			Node sectionNode = sectionNodes.item(i);
			if (sectionNode.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String sectionKey = ((Element) sectionNode).getAttribute("Key");
			Map<String, String> strings = sections.get(sectionKey);
			if (strings == null) {
				strings = new HashMap<String, String>();
				sections.put(sectionKey, strings);
			}
			NodeList stringNodes = sectionNode.getChildNodes();
			for (int j = 0; j < stringNodes.getLength(); j++) {
				Node stringNode = stringNodes.item(j);
				if (stringNode.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				Element element = (Element) stringNode;
				String value = element.hasAttribute("Value") ? element.getAttribute("Value") : element.getTextContent();
				strings.put(element.getAttribute("Key"), value);
			}
		}
	}

	/**
	 * Loads the strings of form formKey for language lang from the project's
	 * i18n/Form/&lt;formKey&gt;-&lt;lang&gt;.xml. The language counts as loaded even when the file
	 * is missing, so it is not looked for again.
	 */
	public void load(String lang, IMetaFactory factory, String project, String formKey) throws Exception {
		IMetaResolver resolver = factory.getProjectResolver(project);
		InputStream in = null;
		if (resolver != null) {
			in = resolver.read("i18n/Form/" + formKey + "-" + lang + ".xml", 0);
		}
		try {
			load(lang, in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	public boolean containsLang(String lang) {
		return langMap.containsKey(lang);
	}

	/**
	 * Returns null when the language, section or key is unknown.
	 */
	public String getString(String lang, String section, String key) {
		Map<String, Map<String, String>> sections = langMap.get(lang);
		if (sections == null) {
			return null;
		}
		Map<String, String> strings = sections.get(section);
		return strings == null ? null : strings.get(key);
	}
}
