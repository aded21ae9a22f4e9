/*
 * Maps a MetaGridRow to and from the attributes of one DOM element. load reads each attribute with
 * a default and hands it to the matching setter. save reads the same getters back and writes each
 * attribute with the same default, in the same order. Both methods first delegate to
 * MetaComponentAction for the attributes that all components share.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.SubDetailLinkType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridRowAction extends MetaComponentAction<MetaGridRow> {
   /**
    * The parent load runs before the row-specific reads. RowType and LinkType arrive as text and
    * are turned into their types by parse, with Detail and Parent as the fallback text when the
    * attribute is absent.
    */
   @Override
   public void load(Document document, Element root, MetaGridRow obj, int runType) {
      super.load(document, root, obj, runType);
      obj.setRowType(RowType.parse(DomHelper.readAttr(root, "RowType", "Detail")));
      obj.setRowHeight(DomHelper.readAttr(root, "RowHeight", 0));
      obj.setTableKey(DomHelper.readAttr(root, "TableKey", ""));
      obj.setGroupKey(DomHelper.readAttr(root, "GroupKey", ""));
      obj.setDefaultLayer(DomHelper.readAttr(root, "DefaultLayer", -1));
      obj.setLinkType(SubDetailLinkType.parse(DomHelper.readAttr(root, "LinkType", "Parent")));
      obj.setSource(DomHelper.readAttr(root, "SourceFields", ""));
      obj.setTarget(DomHelper.readAttr(root, "TargetFields", ""));
      obj.setBackColor(DomHelper.readAttr(root, "BackColor", ""));
      obj.setFormulaColor(DomHelper.readAttr(root, "FormulaColor", ""));
      obj.setGroupColumnKeys(DomHelper.readAttr(root, "GroupColumnKeys", ""));
      obj.setSeparatorStyle(DomHelper.readAttr(root, "SeparatorStyle", ""));
      obj.setSeparatorColor(DomHelper.readAttr(root, "SeparatorColor", ""));
      // SeparatorOffset is optional. An absent or empty attribute skips the setter entirely, so
      // obj keeps whatever offset it already held instead of receiving a size parsed from empty
      // text.
      String separatorOffset = DomHelper.readAttr(root, "SeparatorOffset", "");
      if (!TextUtils.isEmpty(separatorOffset)) {
         obj.setSeparatorOffset(DefSize.parse(separatorOffset));
      }
      obj.setTopMargin(DomHelper.readAttr(root, "TopMargin", ""));
      obj.setShowFirstMargin(DomHelper.readAttr(root, "ShowFirstMargin", false));
      obj.setSelectColor(DomHelper.readAttr(root, "SelectColor", ""));
      obj.setHighlightColor(DomHelper.readAttr(root, "HighlightColor", ""));
   }

   /**
    * Attributes are written in the same order as load reads them, each paired with the default
    * load would fall back to. For example, RowHeight uses 0 and DefaultLayer uses -1 on both
    * sides, so a change to a default must be made in both methods.
    */
   @Override
   public void save(Document document, Element root, MetaGridRow obj, int runType) {
      super.save(document, root, obj, runType);
      DomHelper.writeAttr(root, "RowType", RowType.toString(obj.getRowType()), "Detail");
      DomHelper.writeAttr(root, "RowHeight", obj.getRowHeight(), 0);
      DomHelper.writeAttr(root, "TableKey", obj.getTableKey(), "");
      DomHelper.writeAttr(root, "GroupKey", obj.getGroupKey(), "");
      DomHelper.writeAttr(root, "DefaultLayer", obj.getDefaultLayer(), -1);
      DomHelper.writeAttr(root, "LinkType", SubDetailLinkType.toString(obj.getLinkType()), "Parent");
      DomHelper.writeAttr(root, "SourceFields", obj.getSource(), "");
      DomHelper.writeAttr(root, "TargetFields", obj.getTarget(), "");
      DomHelper.writeAttr(root, "BackColor", obj.getBackColor(), "");
      DomHelper.writeAttr(root, "FormulaColor", obj.getFormulaColor(), "");
      DomHelper.writeAttr(root, "GroupColumnKeys", obj.getGroupColumnKeys(), "");
      DomHelper.writeAttr(root, "SeparatorStyle", obj.getSeparatorStyle(), "");
      DomHelper.writeAttr(root, "SeparatorColor", obj.getSeparatorColor(), "");

      // This mirrors the optional read: SeparatorOffset is written only when obj has one. It is
      // written through DefSize.toString so that load can rebuild it with DefSize.parse.
      DefSize separatorOffset = obj.getSeparatorOffset();
      if (separatorOffset != null) {
         DomHelper.writeAttr(root, "SeparatorOffset", separatorOffset.toString(), "");
      }
      DomHelper.writeAttr(root, "TopMargin", obj.getTopMargin(), "");
      DomHelper.writeAttr(root, "ShowFirstMargin", obj.isShowFirstMargin(), false);
      DomHelper.writeAttr(root,"SelectColor", obj.getSelectColor(), "");
      DomHelper.writeAttr(root,"HighlightColor", obj.getHighlightColor(), "");
   }
}
