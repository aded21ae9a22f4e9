/*
 * Persists a MetaHtml_LI by its Text attribute alone. It extends BaseDomAction directly and calls
 * no super method, so it skips the component attributes and the ID, Hidden and event attributes of
 * the other HTML elements.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_LI;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHtml_LIAction extends BaseDomAction<MetaHtml_LI> {
   @Override
   public void load(Document document, Element root, MetaHtml_LI obj, int runType) {
      obj.setText(DomHelper.readAttr(root, "Text", ""));
   }
   @Override
   public void save(Document document, Element root, MetaHtml_LI obj, int runType) {

      DomHelper.writeAttr(root, "Text", obj.getText(), "");
   }

}
