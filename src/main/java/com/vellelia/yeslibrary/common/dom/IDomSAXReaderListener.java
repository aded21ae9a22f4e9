/*
 * Callbacks DomSAXReader makes per element; stopParse follows each start (isBegin true) or end
 * (false), and true ends parsing.
 */
package com.vellelia.yeslibrary.common.dom;

import org.xml.sax.Attributes;

public interface IDomSAXReaderListener {

	void startElement(Object object,String resource,String uri, String localName, String qName, Attributes attributes);

	void endElement(String uri, String localName, String qName);

	boolean stopParse(boolean isBegin, String localName);
}
