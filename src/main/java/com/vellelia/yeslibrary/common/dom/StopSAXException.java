/*
 * Thrown by DomSAXReader to end a parse early; its start method swallows it.
 */
package com.vellelia.yeslibrary.common.dom;

import org.xml.sax.SAXException;

public class StopSAXException extends SAXException {
	private static final long serialVersionUID = 1L;
}
