/*
 * Copies the plain string fields of a MetaMigrationValueCompare between one DOM element's
 * attributes and the object, with no parsing or validation of the values.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationValueCompare;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationValueCompareAction  extends BaseDomAction<MetaMigrationValueCompare> {

    /**
     * Each absent attribute loads as the empty string, not null, so callers see "" for a missing
     * key or value.
     */
    @Override
    public void load(Document doc, Element ele, MetaMigrationValueCompare obj, int runType) {
        obj.setColumnKey(DomHelper.readAttr(ele, "ColumnKey", ""));
        obj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
        obj.setValue(DomHelper.readAttr(ele, "Value", ""));
        obj.setDescription(DomHelper.readAttr(ele,"Description", ""));
        obj.setErrorInfo(DomHelper.readAttr(ele,"ErrorInfo", ""));
    }

    /**
     * Every write passes "" as the default, the same as load, so a change to one default should be
     * mirrored in the other.
     */
    @Override
    public void save(Document doc, Element ele, MetaMigrationValueCompare obj, int runType) {
        DomHelper.writeAttr(ele, "ColumnKey", obj.getColumnKey(), "");
        DomHelper.writeAttr(ele, "TableKey", obj.getTableKey(), "");
        DomHelper.writeAttr(ele, "Value", obj.getValue(), "");
        DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
        DomHelper.writeAttr(ele, "ErrorInfo", obj.getErrorInfo(), "");
    }

}
