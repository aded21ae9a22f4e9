/*
 * Reads and writes the ClassPath attribute of a timer action that names a class, using an empty
 * string as the default for both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerSeDevClass;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimerSeDevClassAction extends BaseDomAction<TimerSeDevClass> {

	@Override
	public void load(Document doc, Element node, TimerSeDevClass o, int runType) {
		// An absent ClassPath becomes the empty default, the same default that save passes.
		o.setClassPath(DomHelper.readAttr(node, "ClassPath", ""));
	}

	@Override
	public void save(Document doc, Element node, TimerSeDevClass o, int runType) {
		
		DomHelper.writeAttr(node, "ClassPath", o.getClassPath(), "");
	}

}
