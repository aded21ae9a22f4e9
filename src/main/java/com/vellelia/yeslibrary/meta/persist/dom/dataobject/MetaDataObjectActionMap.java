/*
 * Holds the table that pairs each element tag of a data object definition with the DOM action that
 * reads and writes that element, reached through a lazily built shared instance.
 * getActionLookupTable builds fresh action objects on every call, one per row, and
 * getHostActionLookupTable returns null. Many tags map to actions in this package; others reuse
 * actions from the common, commondef, solution and form component packages.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaTableFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaVarAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaStatusAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaStatusCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaEmbedVarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSecurityProviderAction;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSecurityProviderCollectionAction;

public class MetaDataObjectActionMap extends MetaActionMap
{
	/**
	 * Private, so instances come only from getInstance.
	 */
	private MetaDataObjectActionMap()
	{
	}

	@Override
	protected Object[][] getActionLookupTable()
	{
		// Each row is a tag string followed by its action, typed only as Object, so rows must keep
		// that two-element order. CheckRuleCollection, CheckRule and TableSource each appear in
		// two rows with the same action class, so an action change for one of these tags has to be
		// made in both rows. ExpandSource is handled by a generic MetaBaseScriptAction, and
		// VarCollection by MetaEmbedVarCollectionAction.
		return new Object[][] { 
				{ "DataObject", new MetaDataObjectAction() },
				{ "TableCollection", new MetaTableCollectionAction() },
				{ "Table", new MetaTableAction() },
				{ "TableSourceCollection", new MetaTableSourceCollectionAction() },
				{ "TableSource", new MetaTableSourceAction() }, { "Statement", new MetaStatementAction() },
				{ "TableFilter", new MetaTableFilterAction() }, { "Column", new MetaColumnAction() },
				{ "ParameterCollection", new MetaParameterCollectionAction() },
				{ "Parameter", new MetaParameterAction() },
				{ "StatusCollection", new MetaStatusCollectionAction() },
				{ "Status", new MetaStatusAction() },
				{ "CheckRuleCollection", new MetaCheckRuleCollectionAction() },
				{ "CheckRule", new MetaCheckRuleAction() },
				{ "PreLoadProcess", new MetaPreLoadProcessAction() },
				{ "PostLoadProcess", new MetaPostLoadProcessAction() },
				{ "PreSaveProcess", new MetaPreSaveProcessAction() },
				{ "PostSaveProcess", new MetaPostSaveProcessAction() },
				{ "PreDeleteProcess", new MetaPreDeleteProcessAction() },
				{ "PostDeleteProcess", new MetaPostDeleteProcessAction() },
				{ "NamedProcess", new MetaNamedProcessAction() }, { "Process", new MetaProcessAction() },
				{ "CheckRuleCollection", new MetaCheckRuleCollectionAction() },
				{ "CheckRule", new MetaCheckRuleAction() },
				{ "ExtendCollection", new MetaExtendCollectionAction() },
				{ "Extend", new MetaExtendAction() }, { "Relation", new MetaRelationAction() },
				{ "Layer", new MetaLayerAction() },
				{ "OIDFilter", new MetaOIDFilterAction() },
				{ "TableSource", new MetaTableSourceAction() },
				{ "MigrationValueCompare", new MetaMigrationValueCompareAction() },
				{ "MigrationCheckScript", new MetaMigrationCheckScriptAction() },
				{ "MigrationCheckRuleCollection", new MetaMigrationCheckRuleCollectionAction() },
				{ "ExpandSource", new MetaBaseScriptAction<>() },
				{ "History", new MetaHistoryAction() },
				{ "TableSplit", new MetaTableSplitAction() },
				{ "BatchPersist", new MetaBatchPersistAction() },
				{ "SecurityProviderCollection", new MetaSecurityProviderCollectionAction() },
				{ "SecurityProvider", new MetaSecurityProviderAction() },
				{ "StatusTrigger", new MetaStatusTriggerAction() },
				{ "StatusTriggerCollection", new MetaStatusTriggerCollectionAction() },
				{ "IndexCollection", new MetaIndexCollectionAction() }, { "Index", new MetaIndexAction() },
				{ "MacroCollection", new MetaMacroCollectionAction() }, { "Macro", new MetaMacroAction() },
				{ "EmbedTable", new MetaEmbedTableAction() },
				{ "EmbedTableCollection", new MetaEmbedTableCollectionAction() },
				{ "Var", new MetaVarAction() },
				{ "VarCollection", new MetaEmbedVarCollectionAction() },

		};
	}

	/**
	 * Set by getInstance on its first call and not reset afterwards.
	 */
	private static MetaDataObjectActionMap instance = null;

	/**
	 * Builds the map on first use and returns the stored instance after that.
	 */
	public static MetaDataObjectActionMap getInstance()
	{
		if (instance == null)
		{
			instance = new MetaDataObjectActionMap();
		}
		return instance;
	}

	/**
	 * Data object definitions supply no host lookup table.
	 */
	@Override
	protected Object[][] getHostActionLookupTable()
	{
		return null;
	}
}
