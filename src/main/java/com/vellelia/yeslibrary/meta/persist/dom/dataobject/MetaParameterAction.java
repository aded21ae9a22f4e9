/*
 * Maps a MetaParameter to and from one DOM element's attributes, turning SourceType and DataType
 * text into enum values with parse on load and back into text on save. Save writes DataType only
 * when no target column is set.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParameterAction extends BaseDomAction<MetaParameter> {

    /**
     * Missing attributes load as "" except SourceType, whose missing text parses as "Formula".
     */
    @Override
    public void load(Document doc, Element ele, MetaParameter obj, int runType) {
        obj.setFormula(DomHelper.readAttr(ele, "Formula", ""));
        obj.setSourceType(ParameterSourceType.parse(DomHelper.readAttr(ele, "SourceType", "Formula")));
        obj.setTargetColumn(DomHelper.readAttr(ele, "TargetColumn", ""));
        obj.setTargetTable(DomHelper.readAttr(ele, "TargetTable", ""));
        obj.setDataType(DataType.parse(DomHelper.readAttr(ele, "DataType", "")));
        obj.setFieldKey(DomHelper.readAttr(ele, "FieldKey", ""));
        obj.setValue(DomHelper.readAttr(ele, "Value", ""));
        obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaParameter obj, int runType) {
        DomHelper.writeAttr(ele, "Formula",  obj.getFormula(), "");
        // Written with format rather than toString; load reads it back with
        // ParameterSourceType.parse and the same "Formula" default.
        DomHelper.writeAttr(ele, "SourceType",  ParameterSourceType.format(obj.getSourceType()), "Formula");
        DomHelper.writeAttr(ele, "TargetColumn",  obj.getTargetColumn(), "");
        DomHelper.writeAttr(ele, "TargetTable",  obj.getTargetTable(), "");

        // Null and empty TargetColumn are treated alike: with TargetColumn "" DataType is written,
        // while with "Amount" this call writes no DataType attribute.
        if (obj.getTargetColumn() == null || obj.getTargetColumn().length() == 0) {
            DomHelper.writeAttr(ele, "DataType",  DataType.toString(obj.getDataType()), "");
        }
        DomHelper.writeAttr(ele, "FieldKey",  obj.getFieldKey(), "");
        DomHelper.writeAttr(ele, "Value",  obj.getValue(), "");
        DomHelper.writeAttr(ele, "Description",  obj.getDescription(), "");
    }

}
