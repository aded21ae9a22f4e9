/*
 * Maps a migration column's Key, Caption, Length and DataType. Length is an integer defaulting to
 * 0. DataType passes through DataType.parse on load and DataType.toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.migration.MetaDMField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A column of the data migration table. DataType is written by name, "-1" when unset, as in MetaQueryParameterAction.
 */
public class MetaDMFieldAction extends BaseDomAction<MetaDMField> {
    @Override
    public void load(Document doc, Element node, MetaDMField meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        // Length is read as an integer; an absent attribute gives 0, the same default save passes
        // to writeAttr.
        meta.setLength(DomHelper.readAttr(node, "Length", 0));
        // An absent DataType reaches DataType.parse as the text "-1", so it is converted the same
        // way as an element that spells out that value.
        meta.setDataType(DataType.parse(DomHelper.readAttr(node, "DataType", "-1")));
    }

    @Override
    public void save(Document doc, Element node, MetaDMField meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "Length", meta.getLength(), 0);
        DomHelper.writeAttr(node, "DataType", DataType.toString(meta.getDataType()), "-1");
    }
}
