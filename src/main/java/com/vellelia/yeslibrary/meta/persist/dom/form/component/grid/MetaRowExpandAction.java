/*
 * Reads and writes the four attributes of a MetaRowExpand element, using the same default for each
 * attribute on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.RowExpandType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaRowExpand;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowExpandAction extends BaseDomAction<MetaRowExpand> {

   /**
    * This class extends BaseDomAction and calls no super method, so only ExpandType, ItemKey, Tag
    * and Sort are handled. ExpandType text is parsed into a RowExpandType, falling back to Dict.
    */
   @Override
   public void load(Document document, Element root, MetaRowExpand obj, int runType) {
      obj.setExpandType(RowExpandType.parse(DomHelper.readAttr(root, "ExpandType", "Dict")));
      obj.setItemKey(DomHelper.readAttr(root, "ItemKey", ""));
      obj.setTag(DomHelper.readAttr(root, "Tag", ""));
      obj.setSort(DomHelper.readAttr(root, "Sort", ""));
   }

   /**
    * The expand type is converted back to text with RowExpandType.toString so that load can parse
    * it again.
    */
   @Override
   public void save(Document document, Element root, MetaRowExpand obj, int runType) {
      DomHelper.writeAttr(root, "ExpandType", RowExpandType.toString(obj.getExpandType()), "Dict");
      DomHelper.writeAttr(root, "ItemKey", obj.getItemKey(), "");
      DomHelper.writeAttr(root, "Tag", obj.getTag(), "");
      DomHelper.writeAttr(root, "Sort", obj.getSort(), "");
   }
}
