/*
 * Declares the lookup contract for a solution's metadata: the solution and its projects, forms,
 * data objects, migrations, data maps, BPM processes, reports, charging definitions, string tables
 * and assorted settings. Most lookups take one or more string keys and declare a checked
 * Exception, while settings-style getters such as getSetting, getCellTypeTable or getArchive
 * declare none. MetaFactory holds one implementation globally through setGlobalInstance and
 * getGlobalInstance. Extensions of type IExtendMetaFactory are registered with
 * putExtendMetaFactory and looked up with getExtendMetaFactory under the same key.
 */
package com.vellelia.yeslibrary.meta.factory;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObjectList;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroupList;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapList;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectList;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormList;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.MetaRelationList;
import com.vellelia.yeslibrary.meta.path.MetaRelationPath;
import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.report.MetaReport;
import com.vellelia.yeslibrary.meta.report.MetaReportSubList;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;
import java.util.List;

public interface IMetaFactory {
	/**
	 * Takes no arguments and may throw; an interface cannot enforce that it runs before the
	 * getters below.
	 */
	public void init() throws Exception;

	public MetaSolution getSolution() throws Exception;

	/**
	 * Returns the solution's location as a plain string and, unlike getSolution, declares no
	 * checked exception.
	 */
	public String getSolutionPath();

	public MetaProject getMetaProject(String projectKey) throws Exception;

	/**
	 * Lets a caller test a form key before calling getMetaForm with it; both may throw.
	 */
	public boolean hasMetaForm(String key) throws Exception;

	public MetaForm getMetaForm(String key) throws Exception;

	/**
	 * Needs no key, whereas getMetaRelationPath selects a path object by project key.
	 */
	public MetaRelationList getRelationList();

	public MetaRelationPath getMetaRelationPath(String projectKey) throws Exception;

	/**
	 * reloadMetaForm refreshes a form by key alone, while replaceMetaForm installs a caller-built
	 * form object under an existing form key.
	 */
	public void reloadMetaForm(String key) throws Exception;

	public void replaceMetaForm(String formKey, MetaForm meta) throws Exception;

	public MetaFormList getMetaFormList() throws Exception;

	public MetaDataObjectList getDataObjectList() throws Exception;

	public MetaDataObject getDataObject(String key) throws Exception;

	/**
	 * Refreshes a data object by key alone, in the same way reloadMetaForm refreshes a form.
	 */
	public void reloadDataObject(String key) throws Exception;

	public MetaDataMigrationList getDataMigrationList() throws Exception;

	public MetaDataMigration getDataMigration(String key) throws Exception;

	public MetaSecurityFilter getSecurityFilter(String key) throws Exception;

	public MetaCommonDef getCommonDef(String key) throws Exception;

	public MetaEnhance getEnhance(String key) throws Exception;

	public MetaEntry getMetaEntry(String key) throws Exception;

	public MetaEntryItem getMetaEntryItem(String key) throws Exception;

	/**
	 * Resources are addressed either by a single resource key here, or by project key plus file
	 * path in loadInputStream.
	 */
	public InputStream loadResource(String resourceKey) throws Exception;

	public InputStream loadInputStream(String projectKey, String filePath) throws Exception;

	/**
	 * Together with putExtendMetaFactory this forms a key-to-extension registry on the factory.
	 */
	public IExtendMetaFactory getExtendMetaFactory(String key) throws Exception;

	public void putExtendMetaFactory(String key, IExtendMetaFactory factory) throws Exception;

	public MetaDataMapList getDataMapList() throws Exception;

	public MetaMap getDataMap(String key) throws Exception;

	public MetaBPM getMetaBPM() throws Exception;

	/**
	 * A process is found either by process key through its deployment, or by process key plus
	 * version number.
	 */
	public MetaProcess getProcessDefinationByDeployKey(String processKey) throws Exception;

	public MetaProcess getProcessDefinationBy(String key, int version) throws Exception;

	public MetaReportSubList getReportSubList(String key) throws Exception;

	/**
	 * A report is located by three keys at once: project, form and report.
	 */
	public MetaReport getReport(String projectKey, String formKey, String reportKey) throws Exception;

	public MetaSetting getSetting();

	/**
	 * Excel templates are scoped by project key as well as template key.
	 */
	public MetaExcelWorkbook getExcelTemplate(String projectKey, String templateKey) throws Exception;

	public MetaElasticSearch getElasticSearch();

	public MetaClientAppDef getClientAppDef();

	public MetaRightsDefinition getRightsDefinition();

	/**
	 * The two rights checks return a plain boolean per form key or dictionary item key and declare
	 * no checked exception.
	 */
	public boolean hasAllFormRights(String formKey);

	public boolean hasAllDictRights(String itemKey);

	public MetaCellTypeTable getCellTypeTable();

	/**
	 * Resolvers are selected per project key; no checked exception is declared.
	 */
	public IMetaResolver getProjectResolver(String projectKey);

	public MetaArchive getArchive();

	public MetaIOSetting getIOSetting();

	public MetaChargingObjectList getChargingObjectList();

	/**
	 * Charging objects and rule groups each have a list getter with no key and a single-item
	 * getter by key that may throw.
	 */
	public MetaChargingObject getChargingObject(String chargingObjectKey) throws Exception;

	public MetaChargingRuleGroupList getChargingRuleGroupList();

	public MetaChargingRuleGroup getChargingRuleGroup(String chargingRuleGroupKey) throws Exception;

	/**
	 * Returns the project keys as strings, suitable for passing to getMetaProject,
	 * getMetaRelationPath or getProjectResolver.
	 */
	public List<String> getProjectKeys();

	public void preLoadEntity() throws Exception;

	/**
	 * Returns the same MetaEntry type as getMetaEntry, also selected by a single key.
	 */
	public MetaEntry getEntryList(String key) throws Exception;

	public MetaRelationCheck getRelationCheck() throws Exception;

	/**
	 * Annotated nullable, so callers must handle a null result for a key, not only a thrown
	 * exception.
	 */
	@Nullable
	public MetaMobileDef getMobileDef(String key) throws Exception;

	/**
	 * 获取多语言表对象
	 */
	public MetaStringTable getMetaStringTable(String formKey, String locale) throws Exception;

	/**
	 * String tables can also be fetched by process ID or by data object key, instead of by form key
	 * and locale.
	 */
	public MetaStringTable getProcessMetaStringTable(String processID) throws Exception;

	public MetaStringTable getDataObjMetaStringTable(String objectKey) throws Exception;

}
