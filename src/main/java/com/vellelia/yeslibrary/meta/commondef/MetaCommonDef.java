/*
 * Holds up to nine optional child collections parsed from a "CommonDef" tag. createChildMetaObject
 * creates the child that matches each tag name, stores it in its field and returns it empty for
 * the caller to fill. A field stays null until its tag appears or its setter runs.
 * getChildMetaObjects hands all nine fields, in a fixed order, to addAll2. clone rebuilds the set
 * by cloning each child that is present.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtensionCollection;
import com.vellelia.yeslibrary.meta.common.MetaQueryCollection;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRuleCollection;
import java.util.LinkedList;

/**
 * Common definitions of a solution or project (CommonDef.xml): shared operations, statuses, scripts, macros, parameter groups, search box providers, queries and check rules.
 */
public class MetaCommonDef extends AbstractMetaObject {

	public static final String TAG_NAME = "CommonDef";

	/**
	 * Each child field is null until its tag is parsed or its setter runs, so callers of the
	 * getters must handle null.
	 */
	private MetaOperationCollection operationCollection = null;
	private MetaStatusCollection statusCollection = null;
	private MetaScriptCollection scriptCollection = null;
	private MetaMacroCollection macroCollection = null;
	private MetaParaTable paraTable = null;
	private MetaSearchBoxProviderCollection searchBoxProviderCollection = null;
	private MetaQueryCollection queryCollection = null;
	private MetaMigrationExtensionCollection migrationExtensionCollection = null;
	private MetaCheckRuleCollection checkRuleCollection = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Every field is passed, even a null one. The order is operation, status, script, macro,
		// para table, search box provider, query, migration extension, then check rule.
		addAll2(list, this.operationCollection, this.statusCollection, this.scriptCollection, this.macroCollection, this.paraTable, this.searchBoxProviderCollection, this.queryCollection, this.migrationExtensionCollection, this.checkRuleCollection);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Tag names match case-sensitively. A repeated tag replaces the earlier child with a fresh
	 * empty one. A tag outside the nine returns null, and no field changes.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// These children are not preprocessed here, unlike the items of the keyed collections.
		// They are returned empty for the caller to fill.
		if ("OperationCollection".equals(tagName)) {
			operationCollection = new MetaOperationCollection();
			result = operationCollection;
		} else if ("StatusCollection".equals(tagName)) {
			statusCollection = new MetaStatusCollection();
			result = statusCollection;
		} else if ("ScriptCollection".equals(tagName)) {
			scriptCollection = new MetaScriptCollection();
			result = scriptCollection;
		} else if ("MacroCollection".equals(tagName)) {
			macroCollection = new MetaMacroCollection();
			result = macroCollection;
		} else if ("ParaTable".equals(tagName)) {
			paraTable = new MetaParaTable();
			result = paraTable;
		} else if ("SearchBoxProviderCollection".equals(tagName)) {
			searchBoxProviderCollection = new MetaSearchBoxProviderCollection();
			result = searchBoxProviderCollection;
		} else if ("QueryCollection".equals(tagName)) {
			queryCollection = new MetaQueryCollection();
			result = queryCollection;
		} else if ("MigrationExtensionCollection".equals(tagName)) {
			migrationExtensionCollection = new MetaMigrationExtensionCollection();
			result = migrationExtensionCollection;
		} else if ("CheckRuleCollection".equals(tagName)) {
			checkRuleCollection = new MetaCheckRuleCollection();
			result = checkRuleCollection;
		}
		// Null here only means the tag was not recognised; no exception is thrown for it.
		return result;
	}

	/**
	 * Getters return the stored child itself, so changes made through it change this definition.
	 */
	public MetaOperationCollection getOperationCollection() {
		return operationCollection;
	}

	/**
	 * Setters store the reference given, without copying. Null is accepted and means the child is
	 * absent.
	 */
	public void setOperationCollection(MetaOperationCollection operationCollection) {
		this.operationCollection = operationCollection;
	}

	public MetaStatusCollection getStatusCollection() {
		return statusCollection;
	}

	public void setStatusCollection(MetaStatusCollection statusCollection) {
		this.statusCollection = statusCollection;
	}

	public MetaScriptCollection getScriptCollection() {
		return scriptCollection;
	}

	public void setScriptCollection(MetaScriptCollection scriptCollection) {
		this.scriptCollection = scriptCollection;
	}

	public MetaMacroCollection getMacroCollection() {
		return macroCollection;
	}

	public void setMacroCollection(MetaMacroCollection macroCollection) {
		this.macroCollection = macroCollection;
	}

	public MetaParaTable getParaTable() {
		return paraTable;
	}

	public void setParaTable(MetaParaTable paraTable) {
		this.paraTable = paraTable;
	}

	public MetaSearchBoxProviderCollection getSearchBoxProviderCollection() {
		return searchBoxProviderCollection;
	}

	public void setSearchBoxProviderCollection(MetaSearchBoxProviderCollection searchBoxProviderCollection) {
		this.searchBoxProviderCollection = searchBoxProviderCollection;
	}

	public MetaQueryCollection getQueryCollection() {
		return queryCollection;
	}

	public void setQueryCollection(MetaQueryCollection queryCollection) {
		this.queryCollection = queryCollection;
	}

	public MetaMigrationExtensionCollection getMigrationExtensionCollection() {
		return migrationExtensionCollection;
	}

	public void setMigrationExtensionCollection(MetaMigrationExtensionCollection migrationExtensionCollection) {
		this.migrationExtensionCollection = migrationExtensionCollection;
	}

	public MetaCheckRuleCollection getCheckRuleCollection() {
		return checkRuleCollection;
	}

	public void setCheckRuleCollection(MetaCheckRuleCollection checkRuleCollection) {
		this.checkRuleCollection = checkRuleCollection;
	}

	/**
	 * In the copy, each non-null child is replaced by its clone and each null child stays null.
	 */
	@Override
	public MetaCommonDef clone() {
		MetaCommonDef newObject = new MetaCommonDef();
		newObject.setOperationCollection(operationCollection == null ? null : operationCollection.clone());
		// Casts appear where a child's clone is declared with a wider return type. The calls
		// without a cast already return the child's own type.
		newObject.setStatusCollection(statusCollection == null ? null : (MetaStatusCollection) statusCollection.clone());
		newObject.setScriptCollection(scriptCollection == null ? null : scriptCollection.clone());
		newObject.setMacroCollection(macroCollection == null ? null : (MetaMacroCollection) macroCollection.clone());
		newObject.setParaTable(paraTable == null ? null : (MetaParaTable) paraTable.clone());
		newObject.setSearchBoxProviderCollection(searchBoxProviderCollection == null ? null : (MetaSearchBoxProviderCollection) searchBoxProviderCollection.clone());
		newObject.setQueryCollection(queryCollection == null ? null : queryCollection.clone());
		newObject.setMigrationExtensionCollection(migrationExtensionCollection == null ? null : migrationExtensionCollection.clone());
		newObject.setCheckRuleCollection(checkRuleCollection == null ? null : (MetaCheckRuleCollection) checkRuleCollection.clone());
		return newObject;
	}

	/**
	 * Returns an instance in which every child is null.
	 */
	@Override
	public MetaCommonDef newInstance() {
		return new MetaCommonDef();
	}
}
