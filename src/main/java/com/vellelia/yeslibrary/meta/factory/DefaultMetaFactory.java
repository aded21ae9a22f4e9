/*
 * Serves solution metadata by key, reading XML files through resolvers rooted at the solution
 * folder and at each project folder beneath it. Nothing is read until init or getSolution calls
 * loadSolution, which sets the solution-level fields, registers one resolver per project in
 * projectResolverMap and fills the shared profile lists. Several getters dereference the solution
 * field directly, so they depend on that first call. A form, data object, report or Excel template
 * lookup goes from key to profile, then from the profile's project key to that project's resolver,
 * then through a loader whose root object is stored back on the profile. Per-project CommonDef,
 * Enhance, MobileDef and SecurityFilter are instead cached on the MetaProject, and a null or empty
 * project name returns the matching solution-level field. getMetaForm, reloadMetaForm and
 * replaceMetaForm together keep each form's inline data object registered in the shared data
 * object list.
 */
package com.vellelia.yeslibrary.meta.factory;

import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.app.MetaApp;
import com.vellelia.yeslibrary.meta.app.MetaApps;
import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.app.MetaRefProject;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.IMetaResourceFilter;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.biz.MetaBizExtend;
import com.vellelia.yeslibrary.meta.bpm.process.MetaBPMReferenceScanLoad;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.ProcessDefinitionProfile;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessDeployInfo;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObjectList;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroupList;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapList;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapProfile;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectProfile;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateList;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateProfile;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateSubList;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormList;
import com.vellelia.yeslibrary.meta.form.MetaFormProfile;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.MetaRelationList;
import com.vellelia.yeslibrary.meta.path.MetaRelationLoad;
import com.vellelia.yeslibrary.meta.path.MetaRelationPath;
import com.vellelia.yeslibrary.meta.path.MetaRelationPathLoad;
import com.vellelia.yeslibrary.meta.path.MetaRelationProfile;
import com.vellelia.yeslibrary.meta.path.MetaRelationScanLoad;
import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaClientAppDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.archive.MetaArchiveLoad;
import com.vellelia.yeslibrary.meta.persist.dom.biz.MetaBizExtendScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaProcessLoad;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectLoad;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectProfile;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupLoad;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupProfile;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaCommonDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaDataObjectLoad;
import com.vellelia.yeslibrary.meta.persist.dom.enhance.MetaEnhanceLoad;
import com.vellelia.yeslibrary.meta.persist.dom.entry.MetaEntryLoad;
import com.vellelia.yeslibrary.meta.persist.dom.excel.MetaExcelTemplateLoad;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoad;
import com.vellelia.yeslibrary.meta.persist.dom.iosetting.MetaIOSettingLoad;
import com.vellelia.yeslibrary.meta.persist.dom.mobiledef.MetaMobileDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.report.MetaReportLoad;
import com.vellelia.yeslibrary.meta.persist.dom.rights.MetaRightsDefinitionLoad;
import com.vellelia.yeslibrary.meta.persist.dom.search.MetaElasticSearchLoad;
import com.vellelia.yeslibrary.meta.persist.dom.setting.MetaSettingLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataMapScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataMigrationScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataObjectI18NScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataObjectScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaExcelTemplateScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaFormScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaI18NScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaProcessI18NScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaProjectLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaReportScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSolutionLoad;
import com.vellelia.yeslibrary.meta.process.MetaDataObjectTemplateProcess;
import com.vellelia.yeslibrary.meta.process.MetaFormTemplateProcess;
import com.vellelia.yeslibrary.meta.report.MetaReport;
import com.vellelia.yeslibrary.meta.report.MetaReportList;
import com.vellelia.yeslibrary.meta.report.MetaReportProfile;
import com.vellelia.yeslibrary.meta.report.MetaReportSubList;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaProjectCollection;
import com.vellelia.yeslibrary.meta.solution.MetaProjectProfile;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads metadata from the directory tree under solutionPath. loadSolution reads the solution-level
 * files up front and scans every project's profiles into the shared lists created in the
 * constructor. Full forms, data objects, reports, Excel templates and process definitions are read
 * only on first request and then cached on their profile.
 */
public class DefaultMetaFactory implements IMetaFactory {

	/**
	 * Null until getSolution, init or setSolution assigns it. getMetaProject, getMetaEntry,
	 * getMetaEntryItem and getEntryList dereference it without a check, so one of those must run
	 * first.
	 */
	private MetaSolution solution = null;
	/**
	 * Returned by getCommonDef for a null or empty project name. It stays null when CommonDef.xml
	 * yields no root object.
	 */
	private MetaCommonDef solutionCommonDef = null;// solution级
	private MetaEnhance solutionEnhance = null;
	/**
	 * Used as given as the prefix of every resolver path. Project folders are joined with
	 * File.separatorChar, while the archive folder is joined with a literal '/'.
	 */
	private String solutionPath = null;
	/**
	 * Assigned partway through loadSolution and used afterwards for solution-level files, BPM
	 * scanning, process definitions and loadResource. Before that it is null.
	 */
	private IMetaResolver solutionResourceResolver = null;

	/**
	 * Maps a project key to the resolver for that project's folder. Every lazy loader reads the
	 * owning project's key from a profile and looks the resolver up here. The map's key set is
	 * also what getProjectKeys reports.
	 */
	private HashMap<String, IMetaResolver> projectResolverMap = null;
	private MetaFormList formList = null;
	private MetaDataObjectList dataObjectList = null;
	private MetaDataMigrationList migrationList = null;
	private MetaDataMapList dataMapList = null;
	/**
	 * Filled by the BPM reference scan with deploy information and a profile map whose keys have
	 * the form key plus "_V" plus version.
	 */
	private MetaBPM metaBPM = null;
	/**
	 * Sub-lists are keyed by the same value that getReport compares with each profile's form key.
	 */
	private MetaReportList reportList = null;
	//权限路径
	private MetaRelationList relationList = null;
	//权限过滤
	private MetaSecurityFilter solutionFilter = null;
	/**
	 * Sub-lists are keyed by project key, which getExcelTemplate uses both for the lookup and to
	 * choose the resolver.
	 */
	private MetaExcelTemplateList excelTemplateList = null;
	/**
	 * Each of these solution-level objects is set once by loadSolution from its own XML file and
	 * is returned as is by its getter. Any of them may be null when the file yields no root
	 * object.
	 */
	private MetaSetting setting = null;
	private MetaIOSetting IOSetting = null;
	private MetaClientAppDef clientAppDef = null;// 客户端信息
	private MetaRightsDefinition rightsDefinition = null;// 权限信息
	private MetaArchive archive = null;// 归档数据信息
	private MetaElasticSearch metaES = null;
	/**
	 * Filled by the form scan in loadSolution alongside formList.
	 */
	private MetaCellTypeTable cellTypeTable = null;
	/**
	 * Holds the charging object and charging rule group lists that the biz-extend scan fills for
	 * every project.
	 */
	private MetaBizExtend bizExtend = null;
	/**
	 * Filled together with relationList by the relation scan for each project.
	 */
	private MetaRelationCheck relationCheck = null;
	private MetaMobileDef solutionMobileDef = null;
	
	/**
	 * Keyed by form key and filled lazily by getMetaStringTable, one locale at a time per table.
	 */
	private final Map<String, MetaStringTable> stringTableMap;
	/**
	 * Filled during loadSolution from each project's i18n folder and only read afterwards.
	 * dataObjStringTableMap below works the same way.
	 */
	private final Map<String, MetaStringTable> processStringTableMap;
	private final Map<String, MetaStringTable> dataObjStringTableMap;

	/**
	 * Every project's scan adds to these same list objects, so keys from all projects end up in
	 * one list per kind. They must exist before loadSolution runs.
	 */
	public DefaultMetaFactory(final String solutionPath) {
		// Nothing is read from disk here. Files are first read when init or getSolution calls
		// loadSolution.
		this.solutionPath = solutionPath;
		this.projectResolverMap = new HashMap<String, IMetaResolver>();
		// 初始化必须进行扫描的元素
		this.formList = new MetaFormList();
		this.dataObjectList = new MetaDataObjectList();
		this.migrationList = new MetaDataMigrationList();
		this.dataMapList = new MetaDataMapList();
		this.metaBPM = new MetaBPM();
		this.reportList = new MetaReportList();
		this.relationList = new MetaRelationList();
		this.excelTemplateList = new MetaExcelTemplateList();
		this.cellTypeTable = new MetaCellTypeTable();
		this.bizExtend = new MetaBizExtend();
		this.relationCheck = new MetaRelationCheck();
		// These collections are created only here. A second loadSolution, as init performs, scans
		// into the same instances instead of fresh ones.
		this.stringTableMap = new HashMap<>();
		this.processStringTableMap = new HashMap<>();
		this.dataObjStringTableMap = new HashMap<>();
	}

	@Override
	public String getSolutionPath() {
		return this.solutionPath;
	}

	/**
	 * The order here matters. Archive.xml and ElasticSearch.xml are read before Solution.xml, so
	 * those two fields are set even when the solution turns out to be invalid. The solution
	 * resolver must be set before anything that reads through it, including the per-project
	 * process scan.
	 */
	private synchronized MetaSolution loadSolution() throws Exception {
		// Paired with the log call at the end, so the two timestamps bracket the whole load.
		LogUtils.i("==loadSolution=", "" + new Date());
		MetaSolution tmpSolution = null;
		// 获取归档信息
		IMetaResolver archiveResolver = new MetaResourceResolver(this.solutionPath + "/Archive");
		// With solutionPath "/sol" this resolver reads from "/sol/Archive".
		MetaArchiveLoad ArchiveLoad = new MetaArchiveLoad(1);
		ArchiveLoad.load(archiveResolver, "Archive.xml");
		archive = (MetaArchive) ArchiveLoad.getRootMetaObject();
		// 获取ES信息
		IMetaResolver ESResolver = new MetaResourceResolver(this.solutionPath);
		MetaElasticSearchLoad ESLoad = new MetaElasticSearchLoad(1);
		ESLoad.load(ESResolver, "ElasticSearch.xml");
		metaES = (MetaElasticSearch) ESLoad.getRootMetaObject(); 
		// Assigned before Solution.xml is read. If the solution then proves invalid, the resolver
		// stays set and loadResource can still use it.
		this.solutionResourceResolver = new MetaResourceResolver(this.solutionPath);
		MetaSolutionLoad solutionLoad = new MetaSolutionLoad(1);
		solutionLoad.load(this.solutionResourceResolver, "Solution.xml");
		tmpSolution = (MetaSolution) solutionLoad.getRootMetaObject();
		// Only Solution.xml is required. Every other solution-level file may produce no root
		// object, and its field is then left null.
		if (tmpSolution == null) {
			// The path is the only message argument. getSolution leaves its field null when this
			// is thrown, so its next call runs the whole load again.
			throw new MetaException(MetaException.INVALID_SOLUTION_PATH,
					new ErrorInfo(com.vellelia.yeslibrary.R.string.InvalidSolutionPath, Arrays.asList(new String[] { this.solutionPath })));
		}

		// The file name here is lowercase, unlike the other solution-level files.
		MetaSettingLoad settingLoad = new MetaSettingLoad(1);
		settingLoad.load(this.solutionResourceResolver, "setting.xml");
		this.setting = (MetaSetting) settingLoad.getRootMetaObject();
		 //加载公共函数CommonDef
		MetaCommonDefLoad load = new MetaCommonDefLoad(1);
		load.load(this.solutionResourceResolver, "CommonDef.xml");
		this.solutionCommonDef = (MetaCommonDef)load.getRootMetaObject();

		// CommonDef.xml is optional, so post-processing runs only when it produced an object. The
		// same applies to NoRights.xml and MobileDef.xml below.
		if(this.solutionCommonDef != null){
			this.solutionCommonDef.doPostProcess(0, null);
		}
		//加载IOSetting
		MetaIOSettingLoad IOSettingLoad = new MetaIOSettingLoad(1);
		IOSettingLoad.load(this.solutionResourceResolver, "IOSetting.xml");
		this.IOSetting = (MetaIOSetting) IOSettingLoad.getRootMetaObject();
		
		//加载solution权限过滤
		MetaRelationLoad relationLoad = new MetaRelationLoad(1);
		// Project filters are read from their own folders by getSecurityFilter with the same
		// loader. The solution filter is kept as read here and is returned for an empty project
		// name.
		relationLoad.load(this.solutionResourceResolver, "SecurityFilter.xml");
		this.solutionFilter = (MetaSecurityFilter) relationLoad.getRootMetaObject();

		//加载权限信息
		MetaRightsDefinitionLoad rightsDefinitionLoad = new MetaRightsDefinitionLoad(1);
		rightsDefinitionLoad.load(this.solutionResourceResolver, "NoRights.xml");
		this.rightsDefinition = (MetaRightsDefinition) rightsDefinitionLoad.getRootMetaObject();

		if(this.rightsDefinition != null){
			this.rightsDefinition.doPostProcess(0, null);
		}

		//加载客户端信息
		MetaClientAppDefLoad clientAppDefLoad = new MetaClientAppDefLoad(1);
		// No post-processing runs for this object.
		clientAppDefLoad.load(this.solutionResourceResolver, "ClientAppDef.xml");
		this.clientAppDef = (MetaClientAppDef) clientAppDefLoad.getRootMetaObject();	
		
		MetaMobileDefLoad mobileDefLoad = new MetaMobileDefLoad(1);
		mobileDefLoad.load(this.solutionResourceResolver, "MobileDef.xml");
		this.solutionMobileDef = (MetaMobileDef) mobileDefLoad.getRootMetaObject();
		
		if (this.solutionMobileDef != null) {
			this.solutionMobileDef.doPostProcess(100, null);
		}
		
		// Solution-level strings-* files go into a table attached to the solution before any
		// project is scanned. The variable is reused for each project's own table further down.
		MetaStringTable strings = new MetaStringTable();
		// The table is attached before scanning. The scan fills it in place, so the solution keeps
		// its table after the variable is reused for projects.
		tmpSolution.setStrings(strings);
		MetaI18NScanLoad i18NScanLoad = new MetaI18NScanLoad(strings, solutionResourceResolver, null, null);
		// startsWith is case-sensitive, so "strings-en.xml" is accepted and "Strings-en.xml" is
		// not. The project scans below use the same rule.
		i18NScanLoad.setFilter(new IMetaResourceFilter() {
			
			@Override
			public boolean isAccepted(String fileName) {
				return fileName.startsWith("strings-");
			}
		});
		i18NScanLoad.load();
		// 获取所有的项目信息
		MetaProjectCollection metaProjectCollection = tmpSolution.getProjectCollection();
		// With no project collection, no resolver is registered, getProjectKeys returns an empty
		// list and the solution is still returned.
		if (metaProjectCollection != null) {
			Iterator<MetaProjectProfile> itMetaProject = metaProjectCollection.iterator();
			MetaProjectProfile metaProjectProfile = null;
			String projectKey = null;
			String projectPath = null;
			// Projects are handled in the collection's iteration order, and every scan below
			// appends to the shared lists created in the constructor.
			while (itMetaProject.hasNext()) {
				metaProjectProfile = itMetaProject.next();
				projectKey = metaProjectProfile.getKey();
				// For example, solutionPath "/sol" and project key "Base" give "/sol/Base/" on a
				// system whose separator is '/'.
				projectPath = this.solutionPath + File.separatorChar + projectKey + File.separatorChar;
				MetaResourceResolver projectMetaResolver = new MetaResourceResolver(projectPath);
				// The resolver is registered before Project.xml is read. A project whose
				// Project.xml yields nothing still keeps its resolver and still appears in
				// getProjectKeys, but nothing else of it is scanned.
				this.projectResolverMap.put(projectKey, projectMetaResolver);

				// 获取Project
				MetaProjectLoad projectLoad = new MetaProjectLoad(1);
				projectLoad.load(projectMetaResolver, "Project.xml");
				MetaProject metaProject = (MetaProject) projectLoad.getRootMetaObject();
				// Skipping here also skips Entry.xml, every scan and the i18n tables for this
				// project, so none of its forms, data objects or reports get profiles.
				if (metaProject == null)
					continue;
				// 挂接到列表上
				metaProjectProfile.setProject(metaProject);
				metaProject.setSolution(tmpSolution);
				// entry
				MetaEntryLoad entryLoad = new MetaEntryLoad(1);
				// The entry is stored even when it is null. getEntryList skips such projects.
				entryLoad.load(projectMetaResolver, "Entry.xml");
				MetaEntry metaEntry = (MetaEntry) entryLoad.getRootMetaObject();
				metaProjectProfile.setEntry(metaEntry);

				// 表单
				MetaFormScanLoad scanLoad = new MetaFormScanLoad(this.formList, this.cellTypeTable, projectMetaResolver, metaProject, null);
				scanLoad.load();
				// 数据对象
				MetaDataObjectScanLoad dataObjectScanLoad = new MetaDataObjectScanLoad(this.dataObjectList, projectMetaResolver, metaProject, null);
				dataObjectScanLoad.load();
				// 数据迁移
				MetaDataMigrationScanLoad migrationScanLoad = new MetaDataMigrationScanLoad(this.migrationList, projectMetaResolver, metaProject, null, 1);
				migrationScanLoad.load();
				// 数据映射
				MetaDataMapScanLoad dataMapScanLoad = new MetaDataMapScanLoad(this.dataMapList, projectMetaResolver, metaProject, null, 1);
				dataMapScanLoad.load();
				// 流程
				MetaBPMReferenceScanLoad BPMScanLoad = new MetaBPMReferenceScanLoad(this.metaBPM, this.solutionResourceResolver, metaProject, null, 1);
				BPMScanLoad.load();
				// 报表
				MetaReportScanLoad reportScanLoad = new MetaReportScanLoad(this.reportList, projectMetaResolver, metaProject, null);
				reportScanLoad.load();
				// 权限--关系路径
				MetaRelationScanLoad relationScanLoad = new MetaRelationScanLoad(this.relationCheck, this.relationList, projectMetaResolver, metaProject, null, 1);
				relationScanLoad.load();
				// excel模板
				MetaExcelTemplateScanLoad excelTemplateScanLoad = new MetaExcelTemplateScanLoad(this.excelTemplateList, projectMetaResolver, metaProject, null);
				excelTemplateScanLoad.load();
				// 扩展业务逻辑
				MetaBizExtendScanLoad bizExtendScanLoad = new MetaBizExtendScanLoad(this.bizExtend, projectMetaResolver, metaProject, null);
				bizExtendScanLoad.load();
				// 扫描strings
				strings = new MetaStringTable();
				metaProject.setStrings(strings);
				i18NScanLoad = new MetaI18NScanLoad(strings, projectMetaResolver, metaProject, null);
				i18NScanLoad.setFilter(new IMetaResourceFilter() {
					
					@Override
					public boolean isAccepted(String fileName) {
						return fileName.startsWith("strings-");
					}
				});
				i18NScanLoad.load();
				// Process and data-object translations come from the project's i18n subfolder, for
				// example "/sol/Base/i18n/". All projects feed the same two maps.
				String processPath = projectPath + "i18n" + File.separatorChar;
				MetaResourceResolver processMetaResolver = new MetaResourceResolver(processPath);
				
				// The meta project argument is null. Entries are keyed by process and read back by
				// getProcessMetaStringTable.
				MetaProcessI18NScanLoad processI18NScanLoad = new MetaProcessI18NScanLoad(this.processStringTableMap, processMetaResolver, null, null);
				processI18NScanLoad.load();
				
				MetaDataObjectI18NScanLoad dataObjI18NScanLoad = new MetaDataObjectI18NScanLoad(this.dataObjStringTableMap, processMetaResolver, null, null);
				dataObjI18NScanLoad.load();
			}

		}

		LogUtils.i("==loadSolution===", "" + new Date());
		return tmpSolution;
	}

	@Override
	public MetaSolution getSolution() throws Exception {
		// The solution is loaded on the first call and reused afterwards. init() always loads it
		// again.
		if (solution == null) {
			// The field is set only after the load succeeds. If loadSolution throws, the field
			// stays null and the next call retries, although fields such as archive may already
			// hold values from the failed attempt.
			MetaSolution tmpSolution = loadSolution();
			solution = tmpSolution;
		}
		return this.solution;
	}
	
	/**
	 * Replaces the solution object only. Resolvers and scanned lists stay as they are, so later
	 * lookups still use the profiles from the last load.
	 */
	public void setSolution(MetaSolution solution) {
		this.solution = solution;
	}

	@Override
	public void init() throws Exception {
		// Reloads unconditionally, and the scans add into the same lists that the constructor
		// created.
		this.solution = loadSolution();
	}

	@Override
	public MetaProject getMetaProject(String key) throws Exception {
		// Dereferences the solution directly, so getSolution or init must have run first.
		MetaProjectProfile metaProjectProfile = this.solution.getProjectCollection().get(key);
		return metaProjectProfile.getProject();
	}

	@Override
	public MetaFormList getMetaFormList() throws Exception {
		return this.formList;
	}

	/**
	 * Only form types Entity, Dict and ChainDict have their inline data object registered by
	 * getMetaForm, and only these are loaded by preLoadEntity.
	 */
	private boolean isEntityForm(MetaFormProfile metaFormProfile) {
		if (metaFormProfile.getFormType() == FormType.Entity || metaFormProfile.getFormType() == FormType.Dict
				|| metaFormProfile.getFormType() == FormType.ChainDict) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasMetaForm(String key) throws Exception {
		// Checks only the scanned profiles, so this is true for a form that has never been loaded.
		return this.formList.containsKey(key);
	}

	/**
	 * Loads the form on first use and caches it on its profile. An unknown key throws
	 * MetaException 3 rather than returning null.
	 */
	@Override
	public MetaForm getMetaForm(final String key) throws Exception {
		MetaForm metaForm = null;
		// A null profile skips the load block below and ends in the NO_FORM_DEFINED exception. A
		// profile that already holds a form also skips the load.
		MetaFormProfile metaFormProfile = this.formList.get(key);
		if (metaFormProfile != null) {
			metaForm = metaFormProfile.getForm();
		}

		if (metaForm == null && metaFormProfile != null) {
			MetaProject metaProject = (MetaProject) metaFormProfile.getProject();
			// The resolver is chosen by the owning project's key, so the profile's resource path
			// is read relative to that project's folder.
			IMetaResolver projectResourceResolver = this.projectResolverMap.get(metaProject.getKey());
			MetaFormLoad formLoad = new MetaFormLoad(1);
			formLoad.load(projectResourceResolver, metaFormProfile.getResource());
			metaForm = (MetaForm) formLoad.getRootMetaObject();

			metaForm.setProject(metaProject);
			// The form records the same resource path that its profile holds.
			metaForm.setResource(metaFormProfile.getResource());
			MetaDataSource metaDataSource = metaForm.getDataSource();
			if (metaDataSource != null) {
				MetaDataObject metaDataObject = metaDataSource.getDataObject();
				// A data source without an embedded object refers to one by key. When that key is
				// null or empty, the data source is left without an object.
				if (metaDataObject == null) {
					// A referenced data object is fetched, and loaded if needed, through
					// getDataObject. An inline data object is only tied to this form's project.
					String refObjectKey = metaDataSource.getRefObjectKey();
					if (refObjectKey != null && !refObjectKey.isEmpty()) {
						metaDataObject = this.getDataObject(refObjectKey);
						metaDataSource.setDataObject(metaDataObject);
					}
				} else {
					metaDataObject.setProject(metaProject);
				}
			}
			// Template processing runs after the data object is resolved and before the form is
			// cached.
			MetaFormTemplateProcess templateProcess = new MetaFormTemplateProcess(DefaultMetaFactory.this, metaForm);
			templateProcess.process();
			// The form is cached before post-processing. If post-processing or inline registration
			// throws, the catch below clears the cache, so the next call reloads the form instead
			// of returning a half-processed one.
			metaFormProfile.setForm(metaForm);

			try {
				//为表单每个控件添加.i18n列
				metaForm.doPostProcess(0, new Callback<AbstractMetaObject, Boolean>() {
					@Override
					public Boolean call(AbstractMetaObject param) throws Exception {
						if (param instanceof MetaDictProperties) {
							((MetaDictProperties) param).calItemKey(metaProject.getKey());
						} else if (param instanceof MetaTable) {
							((MetaTable) param).initI18nColumn(DefaultMetaFactory.this);
						}
						return true;
					}
				});
				
				// Registering the inline data object can throw on a duplicate key. That exception
				// also clears the cached form.
				if (isEntityForm(metaFormProfile)) {
					this.addInlineDataObject(metaFormProfile, metaForm);
				}
				
			} catch(Exception e) {
				metaFormProfile.setForm(null);
				throw e;
			}

		}

		// Reached only when the key has no profile, and the key is the message's only argument.
		if (metaForm == null) {
			throw new MetaException(MetaException.NO_FORM_DEFINED, new ErrorInfo(com.vellelia.yeslibrary.R.string.NoFormDefined, Arrays.asList(new String[] { key })));
		}
		return metaForm;
	}
	
	@Override
	public MetaRelationList getRelationList(){
		return this.relationList;
	}
	
	// 是否存在关联路径
	public boolean hasMetaRelation(String key){
		// Tests only for a scanned profile. It does not show whether the path file has been read.
		return this.relationList.containsKey(key);
	}

	@Override
	public MetaRelationPath getMetaRelationPath(String key) throws Exception {
		// Starts from an empty path object, so an unknown key returns an empty MetaRelationPath
		// rather than null.
		MetaRelationPath relationPath = new MetaRelationPath();
		MetaRelationProfile profile = this.relationList.get(key);
		if(profile != null){
			relationPath = profile.getRelationPath();
		}
		if(relationPath == null && profile != null){
			MetaProject metaProject = (MetaProject) profile.getProject();
			IMetaResolver projectResourceResolver = this.projectResolverMap.get(metaProject.getKey());
			MetaRelationPathLoad relationLoad = new MetaRelationPathLoad(1);
			// The loaded path is returned but not stored on the profile, so each call for a
			// profile without a path reads the file again.
			relationLoad.load(projectResourceResolver, profile.getResource());
			relationPath = (MetaRelationPath)relationLoad.getRootMetaObject();
		}
		return relationPath;
	}
	
	//获取权限过滤信息
	@Override
	public MetaSecurityFilter getSecurityFilter(String project) throws Exception{
		MetaSecurityFilter securityFilter = null;
		// A null or empty name selects the solution-wide filter read by loadSolution.
		if(project != null && !project.isEmpty()){
			MetaProject metaProject = this.getMetaProject(project);
			if(metaProject != null){
				securityFilter = metaProject.getSecurityFilter();
				if (securityFilter == null) {
					// The project name is used directly as the resolver key, so it must match a
					// key registered by loadSolution.
					IMetaResolver resolver = this.projectResolverMap.get(project);
					MetaRelationLoad relationLoad = new MetaRelationLoad(1);
					relationLoad.load(resolver, "SecurityFilter.xml");
					securityFilter = (MetaSecurityFilter) relationLoad.getRootMetaObject();
					if(securityFilter != null){
						securityFilter.doPostProcess(0, null);
					}
					// A null result is stored as well, which leaves the field empty. The next call
					// for this project then reads SecurityFilter.xml again.
					metaProject.setSecurityFilter(securityFilter);
				}
			}
		}else{
			securityFilter = this.solutionFilter;
		}
		return securityFilter;
	}


	/**
	 * This only applies to a form with no reference key and an embedded data object. The object is
	 * given a profile that records the owning form. Its key must be unique across the whole data
	 * object list, which includes both scanned data objects and other forms' inline ones.
	 */
	private void addInlineDataObject(MetaFormProfile metaFormProfile, MetaForm metaForm) throws Exception {
		// 处理行内的数据对象
		MetaDataSource metaDataSource = metaForm.getDataSource();
		if (metaDataSource != null) {
			String refDataObjectKey = metaDataSource.getRefObjectKey();
			// Forms that refer to a data object by key are skipped, because that object already
			// has its own scanned profile.
			if (refDataObjectKey == null || refDataObjectKey.isEmpty()) {
				MetaDataObject metaDataObject = metaDataSource.getDataObject();
				if (metaDataObject != null) {
					IMetaProject project = metaFormProfile.getProject();
					// The embedded object and its new profile both point to the form's project, so
					// getDataObject later finds the project without reading a file.
					metaDataObject.setProject(metaFormProfile.getProject());
					MetaDataObjectProfile metaDataObjectProfile = new MetaDataObjectProfile();
					metaDataObjectProfile.setProject(project);
					metaDataObjectProfile.setKey(metaDataObject.getKey());
					metaDataObjectProfile.setCaption(metaDataObject.getCaption());
					// The profile already holds the object, so getDataObject returns it directly
					// and never tries to load it from a resource.
					metaDataObjectProfile.setDataObject(metaDataObject);
					metaDataObjectProfile.setFormKey(metaFormProfile.getKey());
					metaDataObjectProfile.setPrimaryType(metaDataObject.getPrimaryType());
					metaDataObjectProfile.setSecondaryType(metaDataObject.getSecondaryType());
					// The check runs before the add, so a duplicate leaves the list unchanged and
					// only the exception reports it.
					if (this.dataObjectList.containsKey(metaDataObjectProfile.getKey())) {
						MetaDataObjectProfile tmpDataObjectProfile = this.dataObjectList.get(metaDataObjectProfile.getKey());
						IMetaProject tmpProject = tmpDataObjectProfile.getProject();
						// The message names both the new location and the existing one: project,
						// form, data object key, then the other project and its form key.
						throw new MetaException(
								MetaException.REPEAT_DATAOBJECT_DEFINED,
								new ErrorInfo(
										com.vellelia.yeslibrary.R.string.RepeatDataObjectDefined,
										Arrays.asList(new String[] {
												project.getKey(),
												metaFormProfile.getKey(),
												metaDataObjectProfile.getKey(),
												tmpProject.getKey(),
												tmpDataObjectProfile.getFormKey() })));
					}
					// From now on getDataObject can find the inline object by its own key.
					this.dataObjectList.add(metaDataObjectProfile);
				}
			}
		}
	}
	
	@Override
	public MetaCommonDef getCommonDef(String project) throws Exception{
		MetaCommonDef commonDef = null;
		// Same pattern as getSecurityFilter: an empty name returns the solution-level definition,
		// and a project definition is read once and cached on the MetaProject.
		if(project != null && !project.isEmpty()){
			MetaProject metaProject = this.getMetaProject(project);
			if(metaProject != null){
				commonDef = metaProject.getCommonDef();
				if (commonDef == null) {
					IMetaResolver resolver = this.projectResolverMap.get(project);
					MetaCommonDefLoad load = new MetaCommonDefLoad(1);
					// For project "Base" under "/sol" this reads "/sol/Base/CommonDef.xml". A null
					// root is cached as null and is read again on the next call.
					load.load(resolver, "CommonDef.xml");
					commonDef = (MetaCommonDef) load.getRootMetaObject();
					if(commonDef != null){
						commonDef.doPostProcess(0, null);
					}
					metaProject.setCommonDef(commonDef);
				}
			}
		}else{
			commonDef = this.solutionCommonDef;
		}
		return commonDef;
	}
	
	@Override
	public MetaEnhance getEnhance(String project) throws Exception{
		MetaEnhance enhance = null;
		// A null or empty name returns the solutionEnhance field. A project's Enhance.xml is read
		// once and cached on its MetaProject after post-processing.
		if(project != null && !project.isEmpty()){
			MetaProject metaProject = this.getMetaProject(project);
			if(metaProject != null){
				enhance = metaProject.getEnhance();
				if (enhance == null) {
					IMetaResolver resolver = this.projectResolverMap.get(project);
					MetaEnhanceLoad load = new MetaEnhanceLoad(1);
					load.load(resolver, "Enhance.xml");
					enhance = (MetaEnhance) load.getRootMetaObject();
					if(enhance != null){
						enhance.doPostProcess(0, null);
					}
					metaProject.setEnhance(enhance);
				}
			}
		}else{
			enhance = this.solutionEnhance;
		}
		return enhance;
	}

	@Override
	public MetaEntry getMetaEntry(String key) throws Exception {
		// Returns the entry loadSolution stored, which is null when Entry.xml gave no root object.
		// Requires the solution to be loaded.
		MetaProjectProfile metaProjectProfile = this.solution.getProjectCollection().get(key);
		return metaProjectProfile.getEntry();
	}

	@Override
	public MetaEntryItem getMetaEntryItem(String entryPath) throws Exception {
		// String.split drops trailing empty segments, so "Base/Sales/" behaves like "Base/Sales".
		// A leading '/' makes the project key empty.
		String[] paths = entryPath.split("[/]");
		String projectKey = paths[0];
		MetaProjectProfile metaProjectProfile =this.solution.getProjectCollection().get(projectKey);
		if (metaProjectProfile == null) {
			return null;
		}
		MetaEntry metaEntry = metaProjectProfile.getEntry();
		AbstractCompositeObject obj = null;
		MetaEntryItem metaEntryItem = null;
		// For "Base/Sales/Order", "Sales" must be a directory and is descended into, and "Order"
		// must be an item in the last position. Ending on a directory such as "Base/Sales", a
		// missing child or an item in the middle each leave the result null.
		for (int i = 1; i < paths.length; i++) {
			String key = paths[i];
			obj = metaEntry.findChild(key);
			if (obj == null) {
				break;
			}
			// 1: 菜单目录, 0: 菜单项(只能位于路径末尾)
			if (obj.getCompositeType() == MetaEntryItem.ENTRY) {
				metaEntry = (MetaEntry) obj;
			} else if (obj.getCompositeType() == MetaEntryItem.ENTRY_ITEM
					&& i == (paths.length - 1)) {
				metaEntryItem = (MetaEntryItem) obj;
			} else {
				break;
			}
		}
		return metaEntryItem;
	}

	// 用扩展Meta对象的扩展key，来存储extendMetaFactory
	private HashMap<String, IExtendMetaFactory> extendMap = new HashMap<String, IExtendMetaFactory>();

	@Override
	public IExtendMetaFactory getExtendMetaFactory(String tag) throws Exception {
		return this.extendMap.get(tag);
	}

	@Override
	public void putExtendMetaFactory(String tag, IExtendMetaFactory factory) throws Exception {
		this.extendMap.put(tag, factory);
	}

	@Override
	public InputStream loadResource(String resource) throws Exception {
		// The resource path is relative to the solution root. This needs loadSolution to have set
		// the resolver first.
		return this.solutionResourceResolver.read(resource, -1);
	}

	@Override
	public MetaDataObject getDataObject(final String key) throws Exception {
		// Unlike getMetaForm, an unknown key returns null instead of throwing. An inline object's
		// key is found here only after its form has been loaded by getMetaForm or preLoadEntity.
		MetaDataObjectProfile metaDataObjectProfile = this.dataObjectList.get(key);
		MetaDataObject metaDataObject = null;
		if (metaDataObjectProfile != null) {
			metaDataObject = metaDataObjectProfile.getDataObject();
			if (metaDataObject == null) {
				MetaProject metaProject = (MetaProject) metaDataObjectProfile.getProject();
				// The file is read from the owning project's folder using the resource path
				// recorded by the scan.
				IMetaResolver projectResourceResolver = this.projectResolverMap.get(metaProject.getKey());
				MetaDataObjectLoad load = new MetaDataObjectLoad(1);
				load.load(projectResourceResolver, metaDataObjectProfile.getResource());
				metaDataObject = (MetaDataObject) load.getRootMetaObject();
				// The project is set before template processing, so that processing and the
				// callbacks see the object with its project.
				metaDataObject.setProject(metaProject);
				MetaDataObjectTemplateProcess templateProcess = new MetaDataObjectTemplateProcess(DefaultMetaFactory.this, metaDataObject);
				templateProcess.process();

				//为实体每个扩展逻辑添加是否需要迁移脚本的标志位
				//为实体每个字段和掩码添加.i18n列
				metaDataObject.doPostProcess(0, new Callback<AbstractMetaObject, Boolean>() {
					@Override
					public Boolean call(AbstractMetaObject param) throws Exception {
						if (param instanceof MetaDataObject) {
							((MetaDataObject) param).calcMigrationExtension(DefaultMetaFactory.this);
						} else if (param instanceof MetaTable) {
							((MetaTable) param).initI18nColumn(DefaultMetaFactory.this);
						}
						return true;
					}
				});
				// The object is cached only after template processing and post-processing both
				// succeed. A failure leaves the profile empty, and the next call retries the load.
				metaDataObjectProfile.setDataObject(metaDataObject);
			}
		}
		return metaDataObject;
	}

	@Override
	public MetaDataMigration getDataMigration(String key) throws Exception {
		// The key must be in the scanned list, because the profile is dereferenced without a
		// check.
		return this.migrationList.get(key).getDataMigration();
	}

	@Override
	public MetaDataMigrationList getDataMigrationList() throws Exception {
		return this.migrationList;
	}

	@Override
	public MetaDataObjectList getDataObjectList() throws Exception {
		return this.dataObjectList;
	}
	
	@Override
	public MetaRelationCheck getRelationCheck(){
		return this.relationCheck;
	}

	@Override
	public MetaDataMapList getDataMapList() {
		return this.dataMapList;
	}

	@Override
	public MetaMap getDataMap(String key) throws Exception {
		// An unknown key throws NO_DATAMAP. For a known key the object is returned as the profile
		// holds it, and no loader runs here.
		MetaDataMapProfile profile = this.dataMapList.get(key);
		if (profile != null) {
			return profile.getDataMap();
		}
		throw new MetaException(MetaException.NO_DATAMAP, new ErrorInfo(com.vellelia.yeslibrary.R.string.NoDataMap, Arrays.asList(new String[]{key})));
	}

	@Override
	public InputStream loadInputStream(String project, String resource) throws Exception {
		InputStream in = null;
		// The project must be a key registered by loadSolution, because the resolver is used
		// without a null check.
		IMetaResolver projectResourceResolver = this.projectResolverMap.get(project);
		in = projectResourceResolver.read(resource, -1);
		return in;
	}

	@Override
	public MetaBPM getMetaBPM() throws Exception {
		return this.metaBPM;
	}

	@Override
	public MetaProcess getProcessDefinationByDeployKey(String processKey) throws Exception {
		// Resolution takes two steps: deploy key to key and version, then "key_V" plus version to
		// profile. A miss at either step returns null.
		MetaProcessDeployInfo deployInfo = this.metaBPM.getMetaBPMDeployInfoCollection().get(processKey);
		if (deployInfo == null) {
			return null;
		}
		// Profile keys combine key and version, for example key "Leave" with version 3 gives
		// "Leave_V3".
		String key = deployInfo.getKey() + "_V" + deployInfo.getVersion();
		ProcessDefinitionProfile profile = (ProcessDefinitionProfile) this.metaBPM.getProfileMap().get(key);
		if (profile == null) {
			return null;
		}
		// The definition is read once through the solution resolver and cached on the profile. A
		// null result is stored as null and tried again on the next call.
		if (profile.getDefination() == null) {
			profile.setDefination(loadProcess(profile.getResource()));
		}
		return profile.getDefination();
	}

	@Override
	public MetaProcess getProcessDefinationBy(String processKey, int verID) throws Exception {
		// This uses the same key format as the deployed lookup, for example ("Leave", 3) gives
		// "Leave_V3".
		String key = processKey + "_V" + verID;
		ProcessDefinitionProfile profile = (ProcessDefinitionProfile) this.metaBPM.getProfileMap().get(key);
		if (profile == null) {
			return null;
		}
		if (profile.getDefination() == null) {
			profile.setDefination(loadProcess(profile.getResource()));
		}
		return profile.getDefination();
	}

	private MetaProcess loadProcess(String resource) throws Exception {
		// Reads relative to the solution root, the same resolver the BPM reference scan used to
		// record these resources.
		MetaProcessLoad load = new MetaProcessLoad(1);
		load.load(this.solutionResourceResolver, resource);
		return (MetaProcess) load.getRootMetaObject();
	}

	@Override
	public MetaReportSubList getReportSubList(String subKey) throws Exception {
		return this.reportList.get(subKey);
	}

	@Override
	public MetaReport getReport(String group, String subKey, String reportKey) throws Exception {
		MetaReport metaReport = null;
		// subKey must name an existing sub-list, because it is iterated without a null check.
		// reportKey must not be null.
		MetaReportSubList subList = this.reportList.get(subKey);
		Iterator<MetaReportProfile> it = subList.iterator();
		MetaReportProfile profile = null;
		MetaReportProfile matchProfile = null;
		while (it.hasNext()) {
			profile = it.next();
			// Both comparisons ignore case, so group "fin" matches a profile group "FIN".
			if (!group.equalsIgnoreCase(profile.getGroup()) || !subKey.equalsIgnoreCase(profile.getFormKey())) {
				continue;
			}
			// An empty reportKey selects the first default profile. A non-default profile then
			// still matches only if its own key is empty.
			if (reportKey.isEmpty() && profile.isDefault()) {
				matchProfile = profile;
				break;
			}
			// With an empty reportKey and profiles [R1 non-default, D default] in that order, R1
			// fails both tests and D is chosen. With reportKey "r1", R1 matches regardless of
			// case.
			if (reportKey.equalsIgnoreCase(profile.getKey())) {
				matchProfile = profile;
				break;
			}
		}
		if (matchProfile != null) {
			metaReport = matchProfile.getReport();
			// The report is read once from the owning project's folder and cached on the profile.
			// A null result is read again next time.
			if (metaReport == null) {
				MetaProject metaProject = (MetaProject) matchProfile.getProject();
				IMetaResolver projectResourceResolver = this.projectResolverMap.get(metaProject.getKey());
				MetaReportLoad load = new MetaReportLoad(1);
				load.load(projectResourceResolver, matchProfile.getResource());
				metaReport = (MetaReport) load.getRootMetaObject();
				matchProfile.setReport(metaReport);
			}
		}
		return metaReport;
	}

	@Override
	public MetaExcelWorkbook getExcelTemplate(String projectKey, String templateKey) throws Exception {
		MetaExcelWorkbook metaWorkbook = null;
		MetaExcelTemplateSubList subList = this.excelTemplateList.get(projectKey);
		// The project key must have a sub-list, and the first profile whose key equals templateKey
		// ignoring case wins. No match returns null.
		Iterator<MetaExcelTemplateProfile> it = subList.iterator();
		MetaExcelTemplateProfile profile = null;
		MetaExcelTemplateProfile matchProfile = null;
		while (it.hasNext()) {
			profile = it.next();
			if (profile.getKey().equalsIgnoreCase(templateKey)) {
				matchProfile = profile;
				break;
			}
		}
		if (matchProfile != null) {
			metaWorkbook = matchProfile.getWorkbook();
			if (metaWorkbook == null) {
				// The resolver is taken from the projectKey argument rather than from the
				// profile's project.
				IMetaResolver projectResourceResolver = this.projectResolverMap.get(projectKey);
				MetaExcelTemplateLoad load = new MetaExcelTemplateLoad(1);
				load.load(projectResourceResolver, matchProfile.getResource());
				metaWorkbook = (MetaExcelWorkbook) load.getRootMetaObject();
				matchProfile.setWorkbook(metaWorkbook);
			}
		}
		return metaWorkbook;
	}

	@Override
	public MetaSetting getSetting(){
		return this.setting;
	}

	@Override
	public MetaClientAppDef getClientAppDef(){
		return this.clientAppDef;
	}

	@Override
	public MetaRightsDefinition getRightsDefinition(){
		return this.rightsDefinition;
	}

	@Override
	public boolean hasAllFormRights(String formKey){
		// Without NoRights.xml no form has all rights, so this returns false for every key.
		// hasAllDictRights behaves the same way.
		return this.rightsDefinition == null ? false :this.rightsDefinition.hasAllFormRights(formKey);		
	}

	@Override
	public boolean hasAllDictRights(String itemKey){
		return this.rightsDefinition == null ? false :this.rightsDefinition.hasAllDictRights(itemKey);		
	}

	@Override
	public IMetaResolver getProjectResolver(String project) {
		return this.projectResolverMap.get(project);
	}

	@Override
	public List<String> getProjectKeys() {
		// Built from a HashMap key set, so the order is not the solution's project order. Projects
		// whose Project.xml yielded nothing are included, and each call returns a new list.
		List<String> list = new ArrayList<String>();
		list.addAll(this.projectResolverMap.keySet());
		return list;
	}

	@Override
	public MetaArchive getArchive(){
		return this.archive;
	}

	@Override
	public MetaElasticSearch getElasticSearch() {
		return this.metaES;
	}

	@Override
	public void reloadMetaForm(String key) throws Exception {
		// An unknown key does nothing.
		MetaFormProfile metaFormProfile = this.formList.get(key);
		if (metaFormProfile != null) {
			// 获取关联的数据对象，如果是行内数据对象，则要删除缓存; 重新加载表单
			MetaForm metaForm = this.getMetaForm(key);
			MetaDataSource metaDataSource = metaForm.getDataSource();
			if (metaDataSource != null) {
				String refDataObjectKey = metaDataSource.getRefObjectKey();
				if (refDataObjectKey == null || refDataObjectKey.isEmpty()) {
					MetaDataObject metaDataObject = metaDataSource.getDataObject();
					if (metaDataObject != null) {
						// The inline profile must go. Otherwise the next getMetaForm would find
						// its key in addInlineDataObject and throw a duplicate error for the
						// form's own object.
						this.dataObjectList.remove(metaDataObject.getKey());
					}
				}
			}
			// Clearing the cache makes the next getMetaForm read the file, process it and register
			// the inline object again.
			metaFormProfile.setForm(null);
		}
	}

	@Override
	public void reloadDataObject(String key) throws Exception {
	}

	@Override
	public void replaceMetaForm(String key, MetaForm metaForm) throws Exception {
		MetaFormProfile metaFormProfile = this.formList.get(key);
		if (metaFormProfile != null) {
			// The given form is used as supplied: no template processing or post-processing runs,
			// unlike in getMetaForm.
			metaFormProfile.setForm(metaForm);
			// 处理行内的数据对象
			metaForm.setProject(metaFormProfile.getProject());
			MetaDataSource metaDataSource = metaForm.getDataSource();
			if (metaDataSource != null) {
				String refDataObjectKey = metaDataSource.getRefObjectKey();
				if (refDataObjectKey == null || refDataObjectKey.isEmpty()) {
					MetaDataObject metaDataObject = metaDataSource.getDataObject();
					if (metaDataObject != null) {
						// 删除行内数据对象
						this.dataObjectList.remove(metaDataObject.getKey());
						this.addInlineDataObject(metaFormProfile, metaForm);
					}
				}
			}
		}
	}
	
	@Override
	public MetaIOSetting getIOSetting(){
		return this.IOSetting;
	}

	@Override
	public MetaCellTypeTable getCellTypeTable() {
		return this.cellTypeTable;
	}

	@Override
	public MetaChargingObjectList getChargingObjectList() {
		return this.bizExtend.getCharginbObjectList();
	}

	@Override
	public MetaChargingObject getChargingObject(String key) throws Exception {
		MetaChargingObject chargingObject = null;
		MetaChargingObjectProfile profile = this.bizExtend.getCharginbObjectList().get(key);
		// Nothing is cached, so every call for a known key reads the file again. An unknown key
		// returns null. getChargingRuleGroup below works the same way.
		if (profile != null) {
			MetaProject metaProject = (MetaProject) profile.getProject();
			IMetaResolver projectResourceResolver = this.projectResolverMap.get(metaProject.getKey());
			MetaChargingObjectLoad load = new MetaChargingObjectLoad(1);
			load.load(projectResourceResolver, profile.getResource());
			chargingObject = (MetaChargingObject) load.getRootMetaObject();
		}
		return chargingObject;
	}

	@Override
	public MetaChargingRuleGroupList getChargingRuleGroupList() {
		return this.bizExtend.getChargingRuleGroupList();
	}

	@Override
	public MetaChargingRuleGroup getChargingRuleGroup(String key) throws Exception {
		MetaChargingRuleGroup ruleGroup = null;
		MetaChargingRuleGroupProfile profile = this.bizExtend.getChargingRuleGroupList().get(key);
		if (profile != null) {
			MetaProject metaProject = (MetaProject) profile.getProject();
			IMetaResolver projectResourceResolver = this.projectResolverMap.get(metaProject.getKey());
			MetaChargingRuleGroupLoad load = new MetaChargingRuleGroupLoad(1);
			load.load(projectResourceResolver, profile.getResource());
			ruleGroup = (MetaChargingRuleGroup)load.getRootMetaObject();
		}
		return ruleGroup;
	}

	@Override
	public void preLoadEntity() throws Exception {
		// Loading every entity-type form registers each inline data object, so getDataObject can
		// find it before its form is requested.
		Iterator<MetaFormProfile> it = this.formList.iterator();
		MetaFormProfile metaFormProfile = null;
		while (it.hasNext()) {
			metaFormProfile = it.next();
			if (this.isEntityForm(metaFormProfile)) {
				try {
					this.getMetaForm(metaFormProfile.getKey());
				} catch (Exception e) {
					// Failures are logged and the loop goes on. getMetaForm has already cleared
					// the failed form from its profile, so a later request retries it.
					LogUtils.printStackTrace(e);
				}
			}
		}
	}

	@Override
	public MetaEntry getEntryList(String appKey) throws Exception {
		// The result is a new root whose children are the top-level children of each selected
		// project's entry.
		MetaEntry root = new MetaEntry();
		// 指定了应用key
		if (appKey != null && !appKey.isEmpty()) {
			MetaApps metaApps = this.solution.getApps();
			int size = metaApps.size();
			for (int i = 0 ; i < size; i++){
				MetaApp tmpMetaApp = metaApps.get(i);
				// Keys match exactly, including case, and only the first matching app is used. Its
				// projects are added in the app's order. An unknown app key gives an empty root.
				if(tmpMetaApp.getKey().equals(appKey)){
					int t_size = tmpMetaApp.size();
					for (int j=0;j<t_size;j++){
						MetaRefProject p = tmpMetaApp.get(j);
						MetaEntry entry = this.getMetaEntry(p.getKey());
						if (entry == null) {
							continue;
						}
						int e_size = entry.size();
						for (int k = 0; k <e_size; k++) {
							root.add(entry.get(k));
						}
					}
					return root;
				}
			}
			return root;
		}
		// 未指定应用key，返回全部菜单项
		Iterator<MetaProjectProfile> it = this.solution.getProjectCollection().iterator();
		MetaProjectProfile profile = null;
		while (it.hasNext()) {
			profile = it.next();

			MetaEntry entry = this.getMetaEntry(profile.getKey());
			if (entry == null) {
				continue;
			}
			int size = entry.size();
			for (int i = 0; i < size; i++) {
				root.add(entry.get(i));
			}
		}
		return root;
	}
	
	@Override
	public MetaMobileDef getMobileDef(String project) throws Exception{
		MetaMobileDef mobileDef = null;
		// Same pattern as getCommonDef, except that post-processing here uses 200 while the
		// solution-level MobileDef in loadSolution uses 100.
		if(project != null && !project.isEmpty()){
			MetaProject metaProject = this.getMetaProject(project);
			if(metaProject != null){
				mobileDef = metaProject.getMobileDef();
				if (mobileDef == null) {
					IMetaResolver resolver = this.projectResolverMap.get(project);
					MetaMobileDefLoad load = new MetaMobileDefLoad(1); 
					load.load(resolver, "MobileDef.xml");
					mobileDef = (MetaMobileDef) load.getRootMetaObject();
					if(mobileDef != null){
						mobileDef.doPostProcess(200, null);
					}
					metaProject.setMobileDef(mobileDef);
				}
			}
		}else{
			mobileDef = this.solutionMobileDef;
		}
		return mobileDef;
	}

	@Override
	public MetaStringTable getMetaStringTable(String formKey, String locale) throws Exception {
		MetaStringTable stringTable = this.stringTableMap.get(formKey);
		// The form is loaded before any table exists, so an unknown form key throws
		// NO_FORM_DEFINED and nothing is put into the map.
		MetaForm metaForm = this.getMetaForm(formKey);
		// One table per form collects its locales. ("F","en") creates and loads it, ("F","zh")
		// adds to the same table, and a repeated ("F","en") loads nothing.
		if (stringTable == null) {
			stringTable = new MetaStringTable();
			stringTable.load(locale, this, metaForm.getProject().getKey(), formKey);
			this.stringTableMap.put(formKey, stringTable);
		} else {
			if (!stringTable.containsLang(locale)) {
				stringTable.load(locale, this, metaForm.getProject().getKey(), formKey);
			}
		}
		return stringTable;
	}

	@Override
	public MetaStringTable getProcessMetaStringTable(String process) throws Exception {
		// Filled only during loadSolution, so an unknown process returns null.
		// getDataObjMetaStringTable below works the same way.
		return this.processStringTableMap.get(process);
	}

	@Override
	public MetaStringTable getDataObjMetaStringTable(String dataObjKey) throws Exception {
		return this.dataObjStringTableMap.get(dataObjKey);
	}
	

}
