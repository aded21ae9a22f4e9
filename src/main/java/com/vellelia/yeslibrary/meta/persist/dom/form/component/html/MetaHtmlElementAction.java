/*
 * Holds the DOM action shared by the HTML element metadata types. Because T is any
 * MetaHtmlElement, subclasses that only fix T reuse both methods unchanged. load lets
 * MetaComponentAction fill the common component fields, then reads ID, Text, Hidden and ten
 * event-handler attributes as strings. save writes the same attributes with the same defaults
 * after the parent save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtmlElement;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHtmlElementAction<T extends MetaHtmlElement> extends MetaComponentAction<T> {

   @Override
   public void load(Document document, Element root, T obj, int runType) {
      super.load(document, root, obj, runType);
      obj.setID(DomHelper.readAttr(root, "ID", ""));
      obj.setText(DomHelper.readAttr(root, "Text", ""));
      obj.setHidden(DomHelper.readAttr(root, "Hidden", false));

      // Key handlers are stored through setters without the On prefix, so OnKeyDown feeds
      // setKeyDownEvent, while the click and mouse handlers keep it. save uses the matching
      // getters, so attribute names must stay identical in both methods.
      obj.setKeyDownEvent(DomHelper.readAttr(root, "OnKeyDown",""));
      obj.setKeyUpEvent(DomHelper.readAttr(root, "OnKeyUp",""));
      obj.setKeyPressEvent(DomHelper.readAttr(root, "OnKeyPress",""));

      obj.setOnClickEvent(DomHelper.readAttr(root,"OnClick", ""));
      obj.setOnDblClickEvent(DomHelper.readAttr(root,"OnDblClick",""));
      obj.setOnMouseDownEvent(DomHelper.readAttr(root,"OnMouseDown",""));
      obj.setOnMouseUpEvent(DomHelper.readAttr(root,"OnMouseUp", ""));
      obj.setOnMouseOverEvent(DomHelper.readAttr(root,"OnMouseOver",""));
      obj.setOnMouseOutEvent(DomHelper.readAttr(root,"OnMouseOut",""));
      obj.setOnMouseMoveEvent(DomHelper.readAttr(root,"OnMouseMove",""));
   }
   /**
    * Each write pairs a getter with the default load uses, such as Hidden with false and every
    * handler with the empty string. This keeps a load followed by a save consistent.
    */
   @Override
   public void save(Document document, Element root, T obj, int runType) {
      super.save(document, root, obj, runType);
      DomHelper.writeAttr(root, "ID", obj.getID(), "");
      DomHelper.writeAttr(root, "Text", obj.getText(), "");
      DomHelper.writeAttr(root, "Hidden", obj.isHidden(), false);

      DomHelper.writeAttr(root, "OnKeyDown", obj.getKeyDownEvent(), "");
      DomHelper.writeAttr(root, "OnKeyUp", obj.getKeyUpEvent(), "");
      DomHelper.writeAttr(root, "OnKeyPress", obj.getKeyPressEvent(), "");

      DomHelper.writeAttr(root, "OnClick", obj.getOnClickEvent(),"");
      DomHelper.writeAttr(root, "OnDblClick", obj.getOnDblClickEvent(),"");
      DomHelper.writeAttr(root, "OnMouseDown", obj.getOnMouseDownEvent(),"");
      DomHelper.writeAttr(root, "OnMouseUp", obj.getOnMouseUpEvent(),"");
      DomHelper.writeAttr(root, "OnMouseOver", obj.getOnMouseOverEvent(),"");
      DomHelper.writeAttr(root, "OnMouseOut", obj.getOnMouseOutEvent(),"");
      DomHelper.writeAttr(root, "OnMouseMove", obj.getOnMouseMoveEvent(),"");
   }

}
