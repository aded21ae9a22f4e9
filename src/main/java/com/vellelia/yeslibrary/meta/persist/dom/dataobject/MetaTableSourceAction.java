/*
 * Maps a MetaTableSource to and from one DOM element's attributes, reading and writing the same
 * eight names in the same order, with SourceType converted between text and TableSourceType
 * through parse and toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableSourceAction extends BaseDomAction<MetaTableSource> {

    /**
     * A missing SourceType parses "Table" here, while MetaTableAction uses "DataObject" for the
     * same enum, so the two elements do not share a default; every other absent attribute loads as
     * "".
     */
    @Override
    public void load(Document document, Element element, MetaTableSource obj, int runType) {
        obj.setKey(DomHelper.readAttr(element, "Key", ""));
        obj.setDBTableName(DomHelper.readAttr(element, "DBTableName", ""));
        obj.setSourceType(TableSourceType.parse(DomHelper.readAttr(element, "SourceType", "Table")));
        obj.setRule(DomHelper.readAttr(element, "Rule", ""));
        obj.setLinkTable(DomHelper.readAttr(element, "LinkTable", ""));
        obj.setDescription(DomHelper.readAttr(element, "Description", ""));
        obj.setImpl(DomHelper.readAttr(element, "Impl", ""));
        obj.setFormula(DomHelper.readAttr(element, "Formula", ""));
    }

    /**
     * Defaults match those in load, so a change to one should be made in the other too.
     */
    @Override
    public void save(Document document, Element element, MetaTableSource obj, int runType) {
        DomHelper.writeAttr(element, "Key",  obj.getKey(), "");
        DomHelper.writeAttr(element, "DBTableName",  obj.getDBTableName(), "");
        DomHelper.writeAttr(element, "SourceType",  TableSourceType.toString(obj.getSourceType()), "Table");
        DomHelper.writeAttr(element, "Rule",  obj.getRule(), "");
        DomHelper.writeAttr(element, "LinkTable",  obj.getLinkTable(), "");
        DomHelper.writeAttr(element, "Description",  obj.getDescription(), "");
        DomHelper.writeAttr(element, "Impl",  obj.getImpl(), "");
        DomHelper.writeAttr(element, "Formula",  obj.getFormula(), "");
    }


}
