/*
 * Reads and writes the single Formula attribute of a timer's mid-formula action, defaulting to an
 * empty string in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerMidFormula;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimerMidFormulaAction extends BaseDomAction<TimerMidFormula> {

	@Override
	public void load(Document doc, Element node, TimerMidFormula o, int runType) {
		// An absent Formula attribute leaves the formula set to the empty default rather than
		// null.
		o.setFormula(DomHelper.readAttr(node, "Formula", ""));
	}

	@Override
	public void save(Document doc, Element node, TimerMidFormula o, int runType) {
		DomHelper.writeAttr(node, "Formula", o.getFormula(), "");
	}

}
