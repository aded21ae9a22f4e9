/*
 * Reads and writes a font's Name, Size, Bold and Italic attributes. On load, Name and Size are
 * always set, falling back to "" and -1. Bold and Italic change only when their attribute has
 * text, and save writes them only when they are non-null.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaFont;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFontAction extends BaseDomAction<MetaFont> {

  @Override
  public void load(Document document, Element element, MetaFont meta, int runType) {
    meta.setName(DomHelper.readAttr(element, "Name", ""));
    meta.setSize(DomHelper.readAttr(element, "Size", -1));
    String data = DomHelper.readAttr(element, "Bold", "");
    // TextUtils.isEmpty treats null and "" alike, and Boolean.valueOf gives true only for "true"
    // in any letter case, so "1" sets false.
    if(!TextUtils.isEmpty(data)) {
      meta.setBold(Boolean.valueOf(data));
    }
    
    data = DomHelper.readAttr(element, "Italic", "");
    if(!TextUtils.isEmpty(data)) {
      meta.setItalic(Boolean.valueOf(data));
    }
  }

  @Override
  public void save(Document document, Element element, MetaFont meta, int runType) {
    DomHelper.writeAttr(element, "Name", meta.getName(), "");
    DomHelper.writeAttr(element, "Size", meta.getSize(), -1);
    Boolean data = meta.getBold();
    if(data != null) {
      DomHelper.writeAttr(element, "Bold", data.booleanValue(), false);
    }
    
    data = meta.getItalic();
    if(data != null) {
      DomHelper.writeAttr(element, "Italic", data.booleanValue(), false);
    }
  }

}
