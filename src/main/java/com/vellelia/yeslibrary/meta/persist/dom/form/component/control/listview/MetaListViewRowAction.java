/*
 * Persists the look of list view rows, namely separator style, color and offset, top margin, and
 * the select, highlight and back colors, as element attributes. Every attribute except the
 * separator offset is carried as plain text with an empty-string default. The offset is parsed
 * into a DefSize on load and turned back into text on save, and only when one is actually present.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewRowAction extends BaseDomAction<MetaListViewRow> {

    @Override
    public void load(Document doc, Element ele, MetaListViewRow obj, int runType) {
        // Colors and the top margin stay as raw strings; nothing here checks their format.
        obj.setSeparatorStyle(DomHelper.readAttr(ele,"SeparatorStyle",""));

        obj.setSeparatorColor(DomHelper.readAttr(ele,"SeparatorColor",""));

        String separatorOffsetStr=DomHelper.readAttr(ele,"SeparatorOffset","");
        // TextUtils.isEmpty is true for both null and "", so an absent or empty SeparatorOffset
        // leaves the row's offset untouched instead of parsing empty text.
        if(!TextUtils.isEmpty(separatorOffsetStr)){
            // Text such as a size string is parsed into a DefSize here.
            obj.setSeparatorOffset(DefSize.parse(separatorOffsetStr));
        }

        obj.setTopMargin(DomHelper.readAttr(ele,"TopMargin",""));
        obj.setSelectColor(DomHelper.readAttr(ele,"SelectColor",""));
        obj.setHighlightColor(DomHelper.readAttr(ele,"HighlightColor",""));
        obj.setBackColor(DomHelper.readAttr(ele,"BackColor",""));
    }

    @Override
    public void save(Document doc, Element ele, MetaListViewRow obj, int runType) {

        DomHelper.writeAttr(ele,"SeparatorStyle",obj.getSeparatorStyle(),"");
        DomHelper.writeAttr(ele,"SeparatorColor",obj.getSeparatorColor(),"");

        // The offset may be null when none was loaded or set, so it is written only when present.
        DefSize separatorOffset=obj.getSeparatorOffset();
        if(separatorOffset!=null){
            // The DefSize is written back through its toString form.
            DomHelper.writeAttr(ele,"SeparatorOffset",separatorOffset.toString(),"");
        }

        // The remaining string attributes are written with an empty-string default, matching load.
        DomHelper.writeAttr(ele,"TopMargin",obj.getTopMargin(),"");
        DomHelper.writeAttr(ele,"SelectColor",obj.getSelectColor(),"");
        DomHelper.writeAttr(ele,"HighlightColor",obj.getHighlightColor(),"");
        DomHelper.writeAttr(ele,"BackColor",obj.getBackColor(),"");
    }
}
