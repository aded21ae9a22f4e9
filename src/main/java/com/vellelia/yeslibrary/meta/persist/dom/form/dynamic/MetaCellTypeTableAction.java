/*
 * Persistence action for the cell type table whose load and save both do nothing, so no attribute
 * of the table element is read into the object or written back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellTypeTableAction extends BaseDomAction<MetaCellTypeTable> {
    @Override
    public void load(Document doc, Element ele, MetaCellTypeTable metaObj, int runType) {

    }

    @Override
    public void save(Document doc, Element ele, MetaCellTypeTable metaObj, int runType) {

    }
}
