/*
 * Maps a MetaTable to and from the attributes of one DOM element: load sets each property from an
 * attribute or its default, parsing TableMode and SourceType into enum values, and save writes the
 * same properties back with the same defaults. Boolean attributes use the boolean overloads of
 * DomHelper.readAttr and writeAttr.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableAction extends BaseDomAction<MetaTable> {

    /**
     * Defaults on load: Persist and LoadInMidUse are true; Hidden, UniquePrimary, UseCursor and
     * RefreshFilter are false; TableMode parses "Head"; SourceType parses "DataObject"; every
     * other string falls back to "".
     */
    @Override
    public void load(Document doc, Element ele, MetaTable obj, int runType) {
        obj.setKey(DomHelper.readAttr(ele, "Key", ""));
        obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
        obj.setPersist(DomHelper.readAttr(ele,"Persist", true));
        obj.setTableMode(TableMode.parse(DomHelper.readAttr(ele, "TableMode", "Head")));
        obj.setSourceType(TableSourceType.parse(DomHelper.readAttr(ele, "SourceType", "DataObject")));
        obj.setDBTableName(DomHelper.readAttr(ele, "DBTableName", ""));
        obj.setParentKey(DomHelper.readAttr(ele, "ParentKey", ""));
        obj.setHidden(DomHelper.readAttr(ele, "Hidden", false));
        obj.setUniquePrimary(DomHelper.readAttr(ele, "UniquePrimary", false));
        obj.setOrderBy(DomHelper.readAttr(ele, "OrderBy", ""));
        obj.setFormula(DomHelper.readAttr(ele, "Formula", ""));
        obj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
        obj.setLoadInMidUse(DomHelper.readAttr(ele, "LoadInMidUse", true));
        obj.setIndexPrefix(DomHelper.readAttr(ele, "IndexPrefix", ""));
        obj.setPrimaryKey(DomHelper.readAttr(ele, "PrimaryKey", ""));
        obj.setGroupBy(DomHelper.readAttr(ele, "GroupBy", ""));
        obj.setUseCursor(DomHelper.readAttr(ele, "UseCursor", false));
        obj.setRefreshFilter(DomHelper.readAttr(ele, "RefreshFilter", false));
        // HisTableName, like the other string attributes, comes back as "" rather than null when
        // absent.
        obj.setHisTableName(DomHelper.readAttr(ele,"HisTableName", ""));

    }

    /**
     * Attributes are written in a different order from the reads in load; each one is matched by
     * name, so each default here must stay equal to its load default, e.g. Persist true and
     * TableMode "Head".
     */
    @Override
    public void save(Document doc, Element ele, MetaTable obj, int runType) {
        DomHelper.writeAttr(ele, "Key",  obj.getKey(), "");
        DomHelper.writeAttr(ele, "Caption",  obj.getCaption(), "");
        // TableMode and SourceType are turned back into text with toString before writing, the
        // reverse of the parse calls in load.
        DomHelper.writeAttr(ele, "TableMode",  TableMode.toString(obj.getTableMode()), "Head");
        DomHelper.writeAttr(ele, "SourceType",  TableSourceType.toString(obj.getSourceType()), "DataObject");
        DomHelper.writeAttr(ele, "Persist",  obj.isPersist(), true);
        DomHelper.writeAttr(ele, "DBTableName",  obj.getDBTableName(), "");
        DomHelper.writeAttr(ele, "ParentKey",  obj.getParentKey(), "");
        DomHelper.writeAttr(ele, "Hidden",  obj.isHidden(), false);
        DomHelper.writeAttr(ele, "UniquePrimary",  obj.isUniquePrimary(), false);
        DomHelper.writeAttr(ele, "OrderBy",  obj.getOrderBy(), "");
        DomHelper.writeAttr(ele, "Formula",  obj.getFormula(), "");
        DomHelper.writeAttr(ele, "Impl",  obj.getImpl(), "");
        DomHelper.writeAttr(ele, "LoadInMidUse",  obj.isLoadInMidUse(), true);
        DomHelper.writeAttr(ele, "IndexPrefix",  obj.getIndexPrefix(), "");
        DomHelper.writeAttr(ele, "PrimaryKey", obj.getPrimaryKey(), "");
        DomHelper.writeAttr(ele, "GroupBy", obj.getGroupBy(), "");
        DomHelper.writeAttr(ele, "UseCursor", obj.isUseCursor(), false);
        DomHelper.writeAttr(ele, "RefreshFilter", obj.isRefreshFilter(), false);
        DomHelper.writeAttr(ele, "HisTableName", obj.getHisTableName(), "");
    }

}
