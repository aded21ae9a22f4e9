/*
 * Supplies the table that pairs each XML element name of a dynamic cell type document, such as
 * CellTypeDef or Filter, with the action that loads and saves it. One lazily created instance is
 * shared through getInstance, and no host lookup table is provided.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDefaultItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterValueAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaItemFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaQueryDefAction;

public class MetaDynamicCellActionMap extends MetaActionMap {

    @Override
    protected Object[][] getActionLookupTable() {
        // One script action object serves both FormulaItems and OnClick elements, so whatever
        // state it keeps is shared between them.
        MetaBaseScriptAction<?> metaScriptAction = new MetaBaseScriptAction<>();
        // Each call builds fresh action objects, including a new MetaCellTypeDefAction with its
        // own type-code map.
        return new Object[][]{
                {"CellTypeTable", new MetaCellTypeTableAction()},
                {"CellTypeGroup", new MetaCellTypeGroupAction()},
                {"CellTypeDef", new MetaCellTypeDefAction()},
                {"FormulaItems", metaScriptAction},
                {"QueryDef", new MetaQueryDefAction()},
                {"Statement", new MetaStatementAction()},
                {"ParameterCollection", new MetaParameterCollectionAction()},
                {"Parameter", new MetaParameterAction()},
                {"ItemFilter", new MetaItemFilterAction()},
                {"Item", new MetaDefaultItemAction()},
                {"Filter", new MetaFilterAction()},
                {"FilterValue", new MetaFilterValueAction()},
                {"OnClick", metaScriptAction},
        };
    }

    private static MetaDynamicCellActionMap instance = null;

    /**
     * The instance is created on the first call, and the same object is returned on every later
     * call.
     */
    public static MetaDynamicCellActionMap getInstance() {
        if (instance == null) {
            instance = new MetaDynamicCellActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        return null;
    }
}
