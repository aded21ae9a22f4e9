/*
 * Builds the lookup from XML element names to the DOM actions used when common-definition metadata
 * is loaded or saved. MetaCommonDefLoad and MetaCommonDefSave both get the one shared instance
 * through getInstance, so reading and writing resolve each tag to the same action class. Besides
 * actions from this package, the table reuses actions from the common, dataobject and form.script
 * packages.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaComponentSettingAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMigrationExtensionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMigrationExtensionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaCheckRuleAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaCheckRuleCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptCollectionAction;

public class MetaCommonDefActionMap extends MetaActionMap {
    /**
     * The private constructor leaves getInstance as the only way to obtain a map.
     */
    private MetaCommonDefActionMap() {
        super();
    }

    @Override
    protected Object[][] getActionLookupTable() {
        // Each row pairs an element tag name with an action instance, and a tag string must match
        // the element name in stored files exactly or that element no longer finds its action.
        // Every call builds a new array with new action objects. The Action and ExceptionHandler
        // rows each get their own MetaBaseScriptAction, with the type argument inferred.
        return new Object[][]{{"CommonDef", new
                MetaCommonDefAction()}, {"OperationCollection",
                new MetaOperationCollectionAction()}, {"Operation", new MetaOperationAction()},
                {"StatusCollection", new MetaStatusCollectionAction()}, {"Status",
                        new MetaStatusAction()},
                {"ScriptCollection", new MetaScriptCollectionAction()},
                {"Script", new MetaScriptAction()},
                {"ComponentSetting", new MetaComponentSettingAction()},
                {"MacroCollection", new MetaMacroCollectionAction()},
                {"Macro", new MetaMacroAction()},
                {"ParaTable", new MetaParaTableAction()},
                {"ParaGroup", new MetaParaGroupAction()},
                {"ParaItem", new MetaParaItemAction()},
                {"SearchBoxProviderCollection", new MetaSearchBoxProviderCollectionAction()},
                {"SearchBoxProvider", new MetaSearchBoxProviderAction()},
                {"QueryCollection", new MetaQueryCollectionAction()},
                {"Query", new MetaQueryAction()},
                {"Statement", new MetaStatementAction()},
                {"ParameterCollection", new MetaParameterCollectionAction()},
                {"Parameter", new MetaParameterAction()},
                {"MigrationExtensionCollection", new MetaMigrationExtensionCollectionAction()},
                {"MigrationExtension", new MetaMigrationExtensionAction()},
                {"Action", new MetaBaseScriptAction<>()},
                {"ExceptionHandler", new MetaBaseScriptAction<>()},
                {"CheckRuleCollection", new MetaCheckRuleCollectionAction()},
                {"CheckRule", new MetaCheckRuleAction()}
        };
    }

    /**
     * Created on the first getInstance call and kept for all later calls.
     */
    private static MetaCommonDefActionMap instance = null;

    public static MetaCommonDefActionMap getInstance() {
        if (instance == null) {
            instance = new MetaCommonDefActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        // Only the main table above is supplied; no host table is given.
        return null;
    }
}
