/*
 * Runs a SAX parse over a stream and forwards each element start and end to a listener, passing
 * the parent object and resource name along with starts. After each event the listener's stopParse
 * decides whether to halt; true throws StopSAXException, which start catches so an early stop
 * returns normally.
 */
package com.vellelia.yeslibrary.common.dom;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DomSAXReader extends DefaultHandler {
	private IDomSAXReaderListener listener = null;
	private String resource = null;
	private Object parent = null;

	public DomSAXReader(Object parent, IDomSAXReaderListener listener) {
		this.parent = parent;
		this.listener = listener;
	}

	public void start(InputStream in, String resource) throws Exception {
		this.resource = resource;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser = factory.newSAXParser();
		try {
			saxParser.parse(in, this);
		} catch (StopSAXException e) {
			// the listener asked to stop parsing early
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		listener.startElement(this.parent, this.resource, uri, localName, qName, attributes);
		// isBegin is true here and false in endElement, so a stop can follow either the opening or
		// the closing of a tag.
		if (listener.stopParse(true, qName)) {
			throw new StopSAXException();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		listener.endElement(uri, localName, qName);
		if (listener.stopParse(false, qName)) {
			throw new StopSAXException();
		}
	}

}
