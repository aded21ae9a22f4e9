/*
 * Maps a query parameter to the Formula and DataType attributes of its element. The data type is
 * converted from text by DataType.parse on load and back to text by DataType.toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaQueryParameter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryParameterAction extends BaseDomAction<MetaQueryParameter> {
    @Override
    public void load(Document doc, Element node, MetaQueryParameter meta, int runType) {
        meta.setFormula(DomHelper.readAttr(node, "Formula", ""));
        // A missing DataType is read as the text -1 and handed to DataType.parse, and save writes
        // the converted text with -1 as its default, matching load.
        meta.setDataType(DataType.parse(DomHelper.readAttr(node, "DataType", "-1")));
    }

    @Override
    public void save(Document doc, Element node, MetaQueryParameter meta, int runType) {
        DomHelper.writeAttr(node, "Formula", meta.getFormula(), "");
        DomHelper.writeAttr(node, "DataType", DataType.toString(meta.getDataType()), "-1");
    }
}
