package com.vellelia.yeslibrary.common.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Attribute and content helpers for DOM metadata. A read returns the default when the attribute is
 * absent (or empty, for the typed forms); a write leaves the attribute out when the value equals
 * the default.
 */
public class DomHelper {

	private static DocumentBuilder newBuilder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setIgnoringComments(true);
		return factory.newDocumentBuilder();
	}

	public static Document createDocument() throws Exception {
		return newBuilder().newDocument();
	}

	public static Document createDocument(InputStream in) throws Exception {
		return newBuilder().parse(in);
	}

	/**
	 * xml is the text of a whole document.
	 */
	public static Document createDocument(String xml) throws Exception {
		return newBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * The document as UTF-8 text, indented.
	 */
	public static byte[] toBytes(Document doc) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transformer.transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	private static String readValue(Element element, String name) {
		if (element == null || !element.hasAttribute(name)) {
			return null;
		}
		return element.getAttribute(name);
	}

	private static String readTypedValue(Element element, String name) {
		String value = readValue(element, name);
		if (value == null) {
			return null;
		}
		value = value.trim();
		return value.isEmpty() ? null : value;
	}

	public static String readAttr(Element element, String name, String defaultValue) {
		String value = readValue(element, name);
		return value == null ? defaultValue : value;
	}

	public static int readAttr(Element element, String name, int defaultValue) {
		String value = readTypedValue(element, name);
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public static long readAttr(Element element, String name, long defaultValue) {
		String value = readTypedValue(element, name);
		return value == null ? defaultValue : Long.parseLong(value);
	}

	public static float readAttr(Element element, String name, float defaultValue) {
		String value = readTypedValue(element, name);
		return value == null ? defaultValue : Float.parseFloat(value);
	}

	public static boolean readAttr(Element element, String name, boolean defaultValue) {
		String value = readTypedValue(element, name);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	/**
	 * A null value, or one equal to the default ignoring case, is not written.
	 */
	public static void writeAttr(Element element, String name, String value, String defaultValue) {
		if (value == null || value.equalsIgnoreCase(defaultValue)) {
			return;
		}
		element.setAttribute(name, value);
	}

	/**
	 * Like writeAttr, but a value that differs from the default only in case is written.
	 */
	public static void writeAttrCaseSensitive(Element element, String name, String value, String defaultValue) {
		if (value == null || value.equals(defaultValue)) {
			return;
		}
		element.setAttribute(name, value);
	}

	public static void writeAttr(Element element, String name, int value, int defaultValue) {
		if (value != defaultValue) {
			element.setAttribute(name, Integer.toString(value));
		}
	}

	public static void writeAttr(Element element, String name, float value, float defaultValue) {
		if (value != defaultValue) {
			element.setAttribute(name, Float.toString(value));
		}
	}

	public static void writeAttr(Element element, String name, boolean value, boolean defaultValue) {
		if (value != defaultValue) {
			element.setAttribute(name, Boolean.toString(value));
		}
	}

	public static void removeAttr(Element element, String name) {
		element.removeAttribute(name);
	}

	/**
	 * The CDATA and text content directly inside the element, joined; "" when there is none.
	 */
	public static String readCDATAContent(Element element) {
		StringBuilder sb = new StringBuilder();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			short type = node.getNodeType();
			if (type == Node.CDATA_SECTION_NODE || type == Node.TEXT_NODE) {
				sb.append(node.getNodeValue());
			}
		}
		return sb.toString();
	}

	/**
	 * An empty or null content writes nothing.
	 */
	public static void writeCDATAContent(Document doc, Element element, String content) {
		if (content == null || content.isEmpty()) {
			return;
		}
		element.appendChild(doc.createCDATASection(content));
	}
}
