/*
 * Reads and writes a format's three colour strings and its horizontal and vertical alignment.
 * Unlike the component and font actions, load sets every field on each call, so an absent
 * attribute resets a colour to "" instead of keeping the old value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormatAction extends BaseDomAction<MetaFormat> {

  @Override
  public void load(Document document, Element element, MetaFormat meta, int runType) {
    meta.setForeColor(DomHelper.readAttr(element, "ForeColor", ""));
    meta.setBackColor(DomHelper.readAttr(element, "BackColor", ""));
    meta.setHighlightBackColor(DomHelper.readAttr(element, "HighlightColor", ""));
    
    // The alignment parse methods receive "" when the attribute is absent; save passes "" as the
    // default for both alignments, where MetaComponentAction uses "Center" and "Top".
    meta.setHAlign(HAlignment.parse(DomHelper.readAttr(element, "HAlign", "")));
    meta.setVAlign(VAlignment.parse(DomHelper.readAttr(element, "VAlign", "")));
  }

  @Override
  public void save(Document document, Element element, MetaFormat meta, int runType) {
    DomHelper.writeAttr(element, "ForeColor", meta.getForeColor(), "");
    DomHelper.writeAttr(element, "BackColor", meta.getBackColor(), "");
    DomHelper.writeAttr(element, "HighlightColor", meta.getHighlightBackColor(), "");
    DomHelper.writeAttr(element, "HAlign", HAlignment.toString(meta.getHAlign()), "");
    DomHelper.writeAttr(element, "VAlign", VAlignment.toString(meta.getVAlign()), "");
  }

}
