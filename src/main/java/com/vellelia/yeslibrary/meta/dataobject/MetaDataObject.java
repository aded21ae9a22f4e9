/*
 * Holds the parsed definition of one data object: its tables, statuses, check rules, load, save
 * and delete process hooks, and migration settings. While loading, createChildMetaObject creates
 * and stores one child holder for each recognised tag, and getChildMetaObjects passes those same
 * holders on. doPostProcess then resolves the main table, marks cache and sort columns for
 * dictionary types, adds a MapCount column to persisted entity tables, and types table parameters
 * from their target columns. mainTable is null until doPostProcess or clone sets it, and the
 * query, display and last-point lookups read it. The last-point table and the migration parameters
 * are each built on first request under double-checked locking on this object.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaExtendCollection;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtension;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.datamigration.calculate.MigrationDatabjectParas;
import com.vellelia.yeslibrary.meta.datamigration.calculate.MigrationExtensionUtil;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
 * 数据对象元数据：包含表集合、状态、校验规则及加载、保存、删除等处理过程的定义
 */
public class MetaDataObject extends AbstractMetaObject {

    /**
     * Tag name this object reports through getTagName, and the only tag it answers to.
     */
    public static final String TAG_NAME = "DataObject";

    private String key = "";// 数据对象Key
    private String caption = ""; // 标题
    /**
     * Default VIRTUAL. TEMPLATE makes doPostProcess return at once. ENTITY turns on the MapCount
     * column, schema tables and, together with secondary type MIGRATION, the migration features.
     */
    private int primaryType = DataObjectPrimaryType.VIRTUAL;
    /**
     * DICT and CHAINDICT require a main table in doPostProcess. MIGRATION, together with primary
     * type ENTITY, enables the last-point table and calcMigrationExtension.
     */
    private int secondaryType = DataObjectSecondaryType.NORMAL;// 表分类
    /**
     * Resolved against tableCollection by doPostProcess and by clone to fill mainTable; it is not
     * checked when set.
     */
    private String mainTableKey = ""; // 主表关键字。
    private String noPrefix = "";
    private String customNoPrefix = "";
    /**
     * Default 6; this class only stores and returns it.
     */
    private int zeroPrefix = 6;
    /**
     * Default 2; this class only stores and returns it and never reads it itself.
     */
    private int migrationUpdateStrategy = 2; // 数据迁移更新策略

    /**
     * Only stored and returned here.
     */
    private String relateObjectKey = "";

    private boolean authenticate = true; // 是否进行权限控制, 默认进行控制
    private boolean forbiddenSave = false; // 是否禁用保存服务,默认启用
    private boolean forbiddenLoad = false; // 是否禁用读取服务,默认启用
    private boolean forbiddenDelete = false; // 是否禁用删除服务,默认启用

    /**
     * Child holders below are created by createChildMetaObject when their tag is read, or assigned
     * through setters. Any holder whose tag never appeared stays null, so callers must check for
     * null.
     */
    private MetaTableCollection tableCollection = null; // 包含的表
    private MetaStatusCollection statusCollection = null; // 状态定义
    private MetaCheckRuleCollection checkRuleCollection = null; // 校验规则
    private MetaPreLoadProcess preLoadProcess = null;
    private MetaPostLoadProcess postLoadProcess = null;
    private MetaPreSaveProcess preSaveProcess = null;
    private MetaPostSaveProcess postSaveProcess = null;
    private MetaPreDeleteProcess preDeleteProcess = null;
    private MetaPostDeleteProcess postDeleteProcess = null;
    private MetaExtendCollection extendCollection = null;
    private MetaMigrationCheckRuleCollection migrationCheckRuleCollection = null;// 数据迁移校验规则
    private MetaSecurityProviderCollection securityProviderCollection = null;
    private MetaStatusTriggerCollection statusTriggerCollection = null;
    private MetaRelation relation = null;
    private MetaHistory history = null;
    private MetaBatchPersist batchPersist = null;
    private MetaMacroCollection macroCollection = null; // 宏集合
    private MetaNamedProcess namedProcess = null; // 自定义过程集合
    private MetaEmbedTableCollection embedTables = null; // 内嵌表集合
    private MetaOIDFilter OIDFilter = null;
    /**
     * clone passes this same project reference to the copy instead of copying it.
     */
    private IMetaProject project = null;
    /**
     * Filled from mainTableKey by doPostProcess, or by clone against the copied tables. It is null
     * before that, and for TEMPLATE objects it stays null.
     */
    private MetaTable mainTable = null;
    /**
     * Only stored and returned here; no method of this class reads it.
     */
    private boolean templateProcessed = false;

    /**
     * Semicolon-separated main-table column keys. The setter ignores null or empty input, so once
     * set this value can be replaced but never cleared.
     */
    private String strQueryColumns = null;
    /**
     * Built from strQueryColumns on the first getQueryColumns call and then kept. A later
     * setQueryColumns call does not rebuild it.
     */
    private List<MetaColumn> queryColumns = null;

    /**
     * Same scheme as the query columns. doPostProcess also reads the built list for dictionary
     * objects.
     */
    private String strDisplayColumns = null;
    private List<MetaColumn> displayColumns = null;
    /**
     * Volatile so that the double-checked locking in getMigrationLastPointTable makes a fully
     * built table visible to other threads.
     */
    private volatile MetaTable migrationLastPointTable = null;
    /**
     * Only stored and returned here.
     */
    private boolean providerInit = false;
    /**
     * Default empty string; only stored and returned here.
     */
    private String IOProvider = "";
    /**
     * Default true. doPostProcess sets it to false for CHAINDICT objects only; DICT objects keep
     * the current value.
     */
    private boolean maintainDict = true;

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjects) {
        // Passes all twenty child holders in one fixed order. Entries for tags that were never
        // read, and had no setter call, are null.
        this.addAll(metaObjects, new AbstractMetaObject[]{tableCollection, statusCollection,
                checkRuleCollection, preLoadProcess, postLoadProcess, preSaveProcess, postSaveProcess,
                preDeleteProcess, postDeleteProcess, extendCollection, migrationCheckRuleCollection, relation,
                history, batchPersist, securityProviderCollection, statusTriggerCollection, macroCollection,
                namedProcess, embedTables, OIDFilter});

    }

    public MetaTable getMetaTable(String key) {
        // Unlike getTable, this does not check tableCollection for null, so it must only be called
        // after a table collection exists.
        return tableCollection.get(key);
    }

    public MetaTable getMetaTableByDBTableName(String tableName) {
        // Linear scan by database table name, not by key. The first table whose name matches
        // exactly (case-sensitive) wins, and null means no match. It also needs tableCollection to
        // be non-null.
        for (int i = 0; i < tableCollection.size(); i++) {
            MetaTable table = tableCollection.get(i);
            if (table.getDBTableName().equals(tableName)) {
                return table;
            }
        }
        return null;
    }

    @Override
    public String getTagName() {
        return MetaDataObject.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv _metaEnv, Object document, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        // Each recognised tag creates a fresh holder, stores it in its field (replacing any
        // earlier one from a repeated tag) and returns it so the caller can fill it from the node.
        AbstractMetaObject resultMetaObject = null;
        // Only this tag is matched case-insensitively; every other tag must match exactly, so
        // "relation" would not create a MetaRelation.
        if ("TableCollection".equalsIgnoreCase(tagName)) {
            tableCollection = new MetaTableCollection();
            resultMetaObject = tableCollection;
        } else if ("CheckRuleCollection".equals(tagName)) {
            checkRuleCollection = new MetaCheckRuleCollection();
            resultMetaObject = checkRuleCollection;
        } else if ("PreLoadProcess".equals(tagName)) {
            preLoadProcess = new MetaPreLoadProcess();
            resultMetaObject = preLoadProcess;
        } else if ("PostLoadProcess".equals(tagName)) {
            postLoadProcess = new MetaPostLoadProcess();
            resultMetaObject = postLoadProcess;
        } else if ("PreSaveProcess".equals(tagName)) {
            preSaveProcess = new MetaPreSaveProcess();
            resultMetaObject = preSaveProcess;
        } else if ("PostSaveProcess".equals(tagName)) {
            postSaveProcess = new MetaPostSaveProcess();
            resultMetaObject = postSaveProcess;
        } else if ("PreDeleteProcess".equals(tagName)) {
            preDeleteProcess = new MetaPreDeleteProcess();
            resultMetaObject = preDeleteProcess;
        } else if ("PostDeleteProcess".equals(tagName)) {
            postDeleteProcess = new MetaPostDeleteProcess();
            resultMetaObject = postDeleteProcess;
        } else if ("ExtendCollection".equals(tagName)) {
            extendCollection = new MetaExtendCollection();
            resultMetaObject = extendCollection;
        } else if ("MigrationCheckRuleCollection".equals(tagName)) {
            migrationCheckRuleCollection = new MetaMigrationCheckRuleCollection();
            resultMetaObject = migrationCheckRuleCollection;
        } else if ("Relation".equals(tagName)) {
            relation = new MetaRelation();
            resultMetaObject = relation;
        } else if ("StatusCollection".equals(tagName)) {
            statusCollection = new MetaStatusCollection();
            resultMetaObject = statusCollection;
        } else if ("History".equals(tagName)) {
            history = new MetaHistory();
            resultMetaObject = history;
        } else if ("BatchPersist".equals(tagName)) {
            batchPersist = new MetaBatchPersist();
            resultMetaObject = batchPersist;
        } else if ("SecurityProviderCollection".equals(tagName)) {
            securityProviderCollection = new MetaSecurityProviderCollection();
            resultMetaObject = securityProviderCollection;
        } else if ("StatusTriggerCollection".equals(tagName)) {
            statusTriggerCollection = new MetaStatusTriggerCollection();
            resultMetaObject = statusTriggerCollection;
        } else if ("MacroCollection".equals(tagName)) {
            macroCollection = new MetaMacroCollection();
            resultMetaObject = macroCollection;
        } else if ("NamedProcess".equals(tagName)) {
            namedProcess = new MetaNamedProcess();
            resultMetaObject = namedProcess;
        } else if ("EmbedTableCollection".equals(tagName)) {
            embedTables = new MetaEmbedTableCollection();
            resultMetaObject = embedTables;
        } else if ("OIDFilter".equals(tagName)) {
            OIDFilter = new MetaOIDFilter();
            resultMetaObject = OIDFilter;
        }
        // Null for any tag not listed above.
        return resultMetaObject;
    }

    // 获取Prefix
    public String getNoPrefix() {
        return this.noPrefix;
    }

    public void setNoPrefix(String noPrefix) {
        this.noPrefix = noPrefix;
    }

    // 设置DataObject级别自定义Prefix
    public void setCustomNoPrefix(String customNoPrefix) {
        this.customNoPrefix = customNoPrefix;
    }

    public String getCustomNoPrefix() {
        return this.customNoPrefix;
    }

    // 获取历史属性
    public MetaHistory getHistory() {
        return this.history;
    }

    public void setHistory(MetaHistory history) {
        this.history = history;
    }

    // get and set methods
    public String getKey() {
        return this.key;
    }

    public String getCaption() {
        return this.caption;
    }

    public int getPrimaryType() {
        return this.primaryType;
    }

    public int getSecondaryType() {
        return this.secondaryType;
    }

    public MetaTableCollection getTableCollection() {
        return this.tableCollection;
    }

    /**
     * Replacing the tables here does not update mainTable; that field is only re-resolved by
     * doPostProcess or clone.
     */
    public void setTableCollection(MetaTableCollection tableCollection) {
        this.tableCollection = tableCollection;
    }

    public MetaSecurityProviderCollection getSecurityProviderCollection() {
        return securityProviderCollection;
    }

    public void setSecurityProviderCollection(
            MetaSecurityProviderCollection securityProviderCollection) {
        this.securityProviderCollection = securityProviderCollection;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setPrimaryType(int primaryType) {
        this.primaryType = primaryType;
    }

    public void setSecondaryType(int secondaryType) {
        this.secondaryType = secondaryType;
    }

    public MetaStatusCollection getStatusCollection() {
        return this.statusCollection;
    }

    public void setStatusCollection(MetaStatusCollection statusCollection) {
        this.statusCollection = statusCollection;
    }

    public String getMainTableKey() {
        return this.mainTableKey;
    }

    public void setMainTableKey(String mainTableKey) {
        this.mainTableKey = mainTableKey;
    }

    public void setCheckRuleCollection(MetaCheckRuleCollection checkRuleCollection) {
        this.checkRuleCollection = checkRuleCollection;
    }

    public MetaCheckRuleCollection getCheckRuleCollection() {
        return this.checkRuleCollection;
    }

    public void setPreLoadProcess(MetaPreLoadProcess preLoadProcess) {
        this.preLoadProcess = preLoadProcess;
    }

    public MetaPreLoadProcess getPreLoadProcess() {
        return this.preLoadProcess;
    }

    public void setPostLoadProcess(MetaPostLoadProcess postLoadProcess) {
        this.postLoadProcess = postLoadProcess;
    }

    public MetaPostLoadProcess getPostLoadProcess() {
        return this.postLoadProcess;
    }

    public void setPreSaveProcess(MetaPreSaveProcess preSaveProcess) {
        this.preSaveProcess = preSaveProcess;
    }

    public MetaPreSaveProcess getPreSaveProcess() {
        return this.preSaveProcess;
    }

    public void setPostSaveProcess(MetaPostSaveProcess postSaveProcess) {
        this.postSaveProcess = postSaveProcess;
    }

    public MetaPostSaveProcess getPostSaveProcess() {
        return this.postSaveProcess;
    }

    public void setPreDeleteProcess(MetaPreDeleteProcess preDeleteProcess) {
        this.preDeleteProcess = preDeleteProcess;
    }

    public MetaPreDeleteProcess getPreDeleteProcess() {
        return this.preDeleteProcess;
    }

    public void setPostDeleteProcess(MetaPostDeleteProcess postDeleteProcess) {
        this.postDeleteProcess = postDeleteProcess;
    }

    public MetaPostDeleteProcess getPostDeleteProcess() {
        return this.postDeleteProcess;
    }

    public void setTemplateProcessed(boolean templateProcessed) {
        this.templateProcessed = templateProcessed;
    }

    public boolean isTemplateProcessed() {
        return this.templateProcessed;
    }

    public MetaRelation getRelation() {
        return relation;
    }

    public void setRelation(MetaRelation relation) {
        this.relation = relation;
    }

    public void setOIDFilter(MetaOIDFilter OIDFilter) {
        this.OIDFilter = OIDFilter;
    }

    public MetaOIDFilter getOIDFilter() {
        return this.OIDFilter;
    }

    public void setBatchPersist(MetaBatchPersist batchPersist) {
        this.batchPersist = batchPersist;
    }

    public MetaBatchPersist getBatchPersist() {
        return this.batchPersist;
    }

    public void setStatusTriggerCollection(MetaStatusTriggerCollection statusTriggerCollection) {
        this.statusTriggerCollection = statusTriggerCollection;
    }

    public MetaStatusTriggerCollection getStatusTriggerCollection() {
        return statusTriggerCollection;
    }

    // 判断是否包含列
    public boolean contains(String tableKey, String fieldKey) {
        // Gives the same answer as hasColumn: false when the table key is unknown, otherwise
        // whether that table has the field. Needs tableCollection to be non-null.
        boolean flag = false;
        MetaTable table = this.tableCollection.get(tableKey);
        if (table != null) {
            flag = table.containsKey(fieldKey);
        }
        return flag;
    }

    // true包含，false不包含
    public boolean contains(String tableKey) {
        // True exactly when the key resolves to a table in the collection.
        MetaTable table = this.tableCollection.get(tableKey);
        if (table != null) {
            return true;
        }
        return false;
    }

    @Override
    public AbstractMetaObject clone() {
        // Each child holder is copied through its own clone(), and null holders stay null. Scalar
        // settings are copied by value, and the project reference is shared.
        MetaDataObject result = new MetaDataObject();
        result.setTableCollection(tableCollection == null ? null : (MetaTableCollection) tableCollection.clone());
        result.setKey(key);
        result.setCaption(caption);
        result.setPrimaryType(primaryType);
        result.setSecondaryType(secondaryType);
        result.setMainTableKey(mainTableKey);
        result.setNoPrefix(noPrefix);
        result.setStatusCollection(
                statusCollection == null ? null : (MetaStatusCollection) statusCollection.clone());
        result.setCheckRuleCollection(checkRuleCollection == null ? null : (MetaCheckRuleCollection) checkRuleCollection.clone());
        result.setPreLoadProcess(preLoadProcess == null ? null : (MetaPreLoadProcess) preLoadProcess.clone());
        result.setPostLoadProcess(postLoadProcess == null ? null : (MetaPostLoadProcess) postLoadProcess.clone());
        result.setPreSaveProcess(preSaveProcess == null ? null : (MetaPreSaveProcess) preSaveProcess.clone());
        result.setPostSaveProcess(postSaveProcess == null ? null : (MetaPostSaveProcess) postSaveProcess.clone());
        result.setPreDeleteProcess(preDeleteProcess == null ? null : (MetaPreDeleteProcess) preDeleteProcess.clone());
        result.setPostDeleteProcess(
                postDeleteProcess == null ? null : (MetaPostDeleteProcess) postDeleteProcess.clone());
        // The copy points to the same project object as this one.
        result.setProject(project);
        result.setExtendCollection(extendCollection == null ? null : (MetaExtendCollection) extendCollection.clone());
        result.setMigrationCheckRuleCollection(migrationCheckRuleCollection == null ? null : migrationCheckRuleCollection.clone());

        // Only the string forms are copied. The copy's cached column lists stay null, so on first
        // use they are rebuilt against the copy's own main table, not this object's.
        result.setQueryColumns(strQueryColumns);
        result.setDisplayColumns(strDisplayColumns);
        // A last-point table that has already been built is copied. If it has not been built yet,
        // the copy builds its own on demand.
        result.setMigrationLastPointTable(migrationLastPointTable == null ? null
                : migrationLastPointTable.clone());
        result.setHistory(history == null ? null : history.clone());
        result.setRelation(relation == null ? null : relation.clone());
        result.setBatchPersist(batchPersist == null ? null : this.batchPersist.clone());
        result.setSecurityProviderCollection(securityProviderCollection == null ? null
                : (MetaSecurityProviderCollection) securityProviderCollection.clone());
        result.setStatusTriggerCollection(statusTriggerCollection == null ? null
                : (MetaStatusTriggerCollection) statusTriggerCollection.clone());

        // Resolved after the tables were set so that the copy's mainTable is its own cloned table.
        // getTable returns null when the copy has no tables.
        result.mainTable = result.getTable(result.getMainTableKey());

        result.setMaintainDict(this.maintainDict);
        result.setMacroCollection(this.macroCollection == null ? null : (MetaMacroCollection) this.macroCollection.clone());
        result.setNamedProcess(this.namedProcess == null ? null : (MetaNamedProcess) this.namedProcess.clone());
        result.setEmbedTables(this.embedTables == null ? null : (MetaEmbedTableCollection) this.embedTables.clone());
        result.setOIDFilter(this.OIDFilter == null ? null : this.OIDFilter.clone());
        result.setForbiddenSave(this.forbiddenSave);
        result.setForbiddenLoad(this.forbiddenLoad);
        result.setForbiddenDelete(this.forbiddenDelete);
        return result;
    }

    @Override
    public AbstractMetaObject newInstance() {
        // A blank object with field defaults only, unlike clone, which copies the definition.
        return new MetaDataObject();
    }

    /**
     * 找到dataObject中的一个字段
     */
    public MetaColumn findColumn(String tableKey, String fieldKey) {
        // Null when the table key is unknown; otherwise the result of looking the field up in that
        // table.
        MetaColumn result = null;
        MetaTable table = this.tableCollection.get(tableKey);
        if (table != null) {
            result = table.get(fieldKey);
        }
        return result;
    }

    /**
     * 判断元数据中是否包含指定字段
     *
     * @param tableKey     表Key
     * @param fieldKey     字段Key
     * @return 是否包含
     */
    public boolean hasColumn(String tableKey, String fieldKey) {
        // Same result as contains(tableKey, fieldKey). tableCollection must be non-null.
        MetaTable table = this.tableCollection.get(tableKey);
        if (table != null) {
            return table.containsKey(fieldKey);
        }
        return false;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Primary type TEMPLATE skips all post-processing, so mainTable stays null for such objects
        // and getMainTableNotNull throws.
        if (this.getPrimaryType() == DataObjectPrimaryType.TEMPLATE) {
            return;
        }
        // Without a table collection nothing below runs, mainTable keeps its previous value, and
        // the callback is never called.
        if (tableCollection != null) {
            // The collection is post-processed with the main table key before the lookup below,
            // and before any table is processed on its own.
            tableCollection.doPostProcess(mainTableKey);
            // For non-dictionary types a missing main table is not an error here; mainTable simply
            // stays null.
            mainTable = tableCollection.get(mainTableKey);
            // Secondary types DICT and CHAINDICT must have a main table; without one this throws
            // MetaException 29 with this object's key.
            if (this.getSecondaryType() == DataObjectSecondaryType.DICT
                    || this.getSecondaryType() == DataObjectSecondaryType.CHAINDICT) {
                if (mainTable == null) {
                    throw new MetaException(MetaException.PRIMARY_TABLE_NOT_DEFINED,
                            new ErrorInfo(R.string.PrimaryTableNotDefined, Arrays.asList(key)));
                } else {
                    // Set only when some column that is not one of the fixed framework keys has a
                    // nonzero sort.
                    boolean hasSort = false;
                    // Because the checks form an else-if chain, a fixed-key column such as Code is
                    // cached even if it has a nonzero sort, but it does not set hasSort.
                    for (MetaColumn col : mainTable) {
                        // 框架里需要用到的字段需要设置成缓存字段
                        if ("OID".equals(col.getKey())) {
                            col.setCache(true);
                        } else if ("Code".equals(col.getKey())) {
                            col.setCache(true);
                        } else if ("Name".equals(col.getKey())) {
                            col.setCache(true);
                        } else if ("NodeType".equals(col.getKey())) {
                            col.setCache(true);
                        } else if ("Enable".equals(col.getKey())) {
                            col.setCache(true);
                        } else if ("ParentID".equals(col.getKey())) {
                            col.setCache(true);
                        } else if (col.getSort() != 0) {
                            col.setCache(true);
                            hasSort = true;
                        } else if (this.getDisplayColumns().contains(col)) {// 如果是显示字段也设置成缓存字段
                            col.setCache(true);
                        }
                    }
                    if (!hasSort) {
                        // 如果字典表没有指定查询字段,那么就取显示字段中的第一个字段作为查询字段
                        mainTable.get(this.getDisplayColumns().get(0).getKey()).setSort(1); // 设置为查询字段
                    }

                    // 此类型不维护字典
                    if (this.getSecondaryType() == DataObjectSecondaryType.CHAINDICT) {
                        // Happens after the cache marking, so CHAINDICT objects still get their
                        // cache and sort columns.
                        this.setMaintainDict(false);
                    }
                }
            }
            // For each table, in order: the table's own post-processing, the MapCount column,
            // parameter types, and then the callback.
            for (MetaTable table : tableCollection) {
                table.doPostProcess(flag, callback);
                // Every persisted table of a primary type ENTITY object ends up with a MapCount
                // column. One is added only when getMapCount() finds none. It is persisted, has
                // default "0" and data type INT.
                if (primaryType == DataObjectPrimaryType.ENTITY && table.isPersist()) {
                    // The column is built only when getMapCount returns null, so running this
                    // again on the same table does not add a second one.
                    MetaColumn col = table.getMapCount();
                    if (col == null) {
                        col = new MetaColumn();
                        col.setKey("MapCount");
                        col.setDataType(DataType.INT);
                        col.setDefaultValue("0");
                        col.setPersist(true);
                        table.add(col);
                    }
                }

                // 按参数的目标表和目标列设置参数的数据类型
                MetaParameterCollection pc = table.getParameterCollection();
                if (pc != null) {
                    for (MetaParameter para : pc) {
                        String tableName = para.getTargetTable();
                        String columnName = para.getTargetColumn();
                        // The parameter's own table is the default target. A non-empty target
                        // table key is looked up among this object's tables instead and can come
                        // back null.
                        MetaTable mt = table;
                        if (tableName != null && tableName.length() > 0) {
                            mt = this.getMetaTable(tableName);
                        }
                        // Example: target table "" and target column "Amount" give the parameter
                        // the data type of Amount in its own table. An unknown table or column
                        // leaves the parameter's type unchanged.
                        if (mt != null && columnName != null && !columnName.isEmpty()) {
                            MetaColumn destCol = mt.get(columnName);
                            if (destCol != null) {
                                para.setDataType(destCol.getDataType());
                            }
                        }
                    }
                }
                // Runs inside the table loop, so an object with three tables calls the callback
                // three times, each time with this object.
                try {
                    if (callback != null) {
                        callback.call(this);
                    }
                } catch (Exception e) {
                    // The stack trace is logged, and any exception from the callback then surfaces
                    // as a migration-extension MetaException carrying this object's key.
                    LogUtils.printStackTrace(e);
                    throw new MetaException(MetaException.MIGRATIONEXTENSION_ERROR,
                            new ErrorInfo(R.string.MigrationExtensionError,
                                    Arrays.asList(this.key)));
                }
            }
        }
    }

    public IMetaProject getProject() {
        return this.project;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public MetaTable getMainTable() {
        // May return null; getMainTableNotNull is the variant that throws instead.
        return mainTable;
    }

    public MetaTable getMainTableNotNull() {
        // Throws the same primary-table error that doPostProcess raises for dictionary objects
        // without a main table.
        if (this.mainTable != null) {
            return this.mainTable;
        } else {
            throw new MetaException(MetaException.PRIMARY_TABLE_NOT_DEFINED,
                    new ErrorInfo(R.string.PrimaryTableNotDefined, Arrays.asList(key)));
        }
    }

    public void setExtendCollection(MetaExtendCollection extendCollection) {
        this.extendCollection = extendCollection;
    }

    public MetaExtendCollection getExtendCollection() {
        return this.extendCollection;
    }

    public MetaMigrationCheckRuleCollection getMigrationCheckRuleCollection() {
        return migrationCheckRuleCollection;
    }

    public void setMigrationCheckRuleCollection(
            MetaMigrationCheckRuleCollection migrationCheckRuleCollection) {
        this.migrationCheckRuleCollection = migrationCheckRuleCollection;
    }

    public void setQueryColumns(String fields) {
        // Null or empty input keeps the previous value, so "" cannot reset it.
        if (fields == null || fields.isEmpty()) {
            return;
        }
        this.strQueryColumns = fields;
    }

    public String getQueryColumnsStr() {
        return strQueryColumns;
    }

    public void setDisplayColumns(String fields) {
        if (fields == null || fields.isEmpty()) {
            return;
        }
        this.strDisplayColumns = fields;
    }

    public String getDisplayColumnsStr() {
        return strDisplayColumns;
    }

    public List<MetaColumn> getQueryColumns() {
        // Built once. Each key in strQueryColumns is looked up in the main table, so both the
        // string and mainTable must be set before the first call.
        if (queryColumns == null) {
            List<MetaColumn> list = new ArrayList<MetaColumn>();
            // Example: "Code;Name" becomes the two main-table columns Code and Name, in that
            // order.
            String[] fieldsArray = strQueryColumns.split(";");
            for (String str : fieldsArray) {
                list.add(getMainTable().get(str));
            }
            queryColumns = list;
        }
        return queryColumns;
    }

    public List<MetaColumn> getDisplayColumns() {
        if (displayColumns == null) {
            List<MetaColumn> list = new ArrayList<MetaColumn>();
            // Same scheme as getQueryColumns. The list keeps the order of the keys in the string,
            // and doPostProcess relies on its first entry.
            String[] fieldsArray = strDisplayColumns.split(";");
            MetaColumn col = null;
            for (String str : fieldsArray) {
                col = getMainTable().get(str);
                list.add(col);
            }
            displayColumns = list;
        }
        return displayColumns;
    }

    /**
     * Only primary type ENTITY with secondary type MIGRATION has a last-point table. It stays null
     * until the main table is resolved. A null result from newPeriodPointTable is not kept, so each
     * later call builds it again and returns null again.
     */
    public MetaTable getMigrationLastPointTable() {
        if (this.primaryType != DataObjectPrimaryType.ENTITY
                || this.secondaryType != DataObjectSecondaryType.MIGRATION) {
            return null;
        }
        // Until mainTable is resolved this returns whatever the field holds, which is null unless
        // it was set or cloned in.
        if (this.mainTable != null) {
            if (migrationLastPointTable == null) {
                // Double-checked: the second null test inside the lock stops two threads from both
                // building the table.
                synchronized (this) {
                    if (migrationLastPointTable == null) {
                        migrationLastPointTable = newPeriodPointTable(this.mainTable);
                    }
                }
            }
        }
        return migrationLastPointTable;
    }

    public void setMigrationLastPointTable(MetaTable migrationLastPointTable) {
        this.migrationLastPointTable = migrationLastPointTable;
    }

    public MetaTable getTable(String tableKey) {
        // Null-safe variant of getMetaTable: returns null when there are no tables at all.
        if (this.tableCollection != null) {
            return this.tableCollection.get(tableKey);
        }
        return null;
    }

    /**
     * 获取数据迁移更新策略
     */
    public int getMigrationUpdateStrategy() {
        return this.migrationUpdateStrategy;
    }

    /**
     * 设置数据迁移更新策略
     */
    public void setMigrationUpdateStrategy(int migrationUpdateStrategy) {
        this.migrationUpdateStrategy = migrationUpdateStrategy;
    }

    /**
     * Schema tables exist only for primary type ENTITY objects with tables; otherwise this returns
     * null. Each call builds a new SchemaCreator.
     */
    public ArrayList<MetaSchemaTable> getSchemeTableList() {
        if (this.tableCollection != null && this.getPrimaryType() == DataObjectPrimaryType.ENTITY) {
            SchemaCreator sc = new SchemaCreator(this);
            return sc.getSchemeTableList();
        }
        return null;
    }

    public void setIOProvider(String IOProvider) {
        // Default is the empty string; only stored here.
        this.IOProvider = IOProvider;
    }

    public String getIOProvider() {
        return IOProvider;
    }

    public boolean isMaintainDict() {
        return maintainDict;
    }

    public void setMaintainDict(boolean maintainDict) {
        // doPostProcess calls this with false for CHAINDICT objects.
        this.maintainDict = maintainDict;
    }

    public void setMacroCollection(MetaMacroCollection macroCollection) {
        this.macroCollection = macroCollection;
    }

    public MetaMacroCollection getMacroCollection() {
        return this.macroCollection;
    }

    public void setNamedProcess(MetaNamedProcess namedProcess) {
        this.namedProcess = namedProcess;
    }

    public MetaNamedProcess getNamedProcess() {
        return this.namedProcess;
    }

    public String getRelateObjectKey() {
        return relateObjectKey;
    }

    public void setRelateObjectKey(String relateObjectKey) {
        this.relateObjectKey = relateObjectKey;
    }

    public int getZeroPrefix() {
        return zeroPrefix;
    }

    public void setZeroPrefix(int zeroPrefix) {
        this.zeroPrefix = zeroPrefix;
    }

    public void setEmbedTables(MetaEmbedTableCollection embedTables) {
        this.embedTables = embedTables;
    }

    public MetaEmbedTableCollection getEmbedTables() {
        return this.embedTables;
    }

    public void setAuthenticate(boolean authenticate) {
        // Default true; only stored here.
        this.authenticate = authenticate;
    }

    public boolean isAuthenticate() {
        return authenticate;
    }

    // 由分组字段和系统字段构造期末点表，没有分组类型为1的字段时返回null
    private MetaTable newPeriodPointTable(MetaTable metaTable) {
        // Set once any group column has Period granularity. Only then is the built table returned.
        boolean isPeriodSum = false;
        MetaTable LPTable = new MetaTable();
        // Example: a main table bound to database table X gives the key "X_LP".
        LPTable.setKey(metaTable.getBindingDBTableName() + "_LP");
        MetaColumn clone = null;
        for (MetaColumn column : metaTable) {
            // Group columns are cloned. Changing the group type on a clone leaves the main table's
            // column unchanged.
            if (column.isGroup()) {
                clone = column.clone();
                // Period columns lose their group type in the last-point table by being set to -1.
                if (column.getGroupType() == DataGroupGranularity.Period) {
                    isPeriodSum = true;
                    clone.setGroupType(-1);
                }
                LPTable.add(clone);
            }
        }
        // The five system columns are added as the main table's own column objects, not as clones.
        LPTable.add(metaTable.getOIDColumn());
        LPTable.add(metaTable.getSOIDColumn());
        LPTable.add(metaTable.getVERIDColumn());
        LPTable.add(metaTable.getDVERIDColumn());
        LPTable.add(metaTable.getPOIDColumn());
        // The table is built in full even when it is then discarded here.
        if (!isPeriodSum) {
            return null;
        }
        return LPTable;
    }

    /**
     * Built on the first getMigrationDatabjectParas call and then reused. Volatile for the
     * double-checked locking there.
     */
    private volatile MigrationDatabjectParas migrationDatabjectParas = null;

    // 获取具体的累积数据迁移配置
    public MigrationDatabjectParas getMigrationDatabjectParas(IMetaFactory factory) throws Exception {
        // Only the factory from the first successful call is used; later factory arguments are
        // ignored.
        if (migrationDatabjectParas == null) {
            synchronized (this) {
                if (migrationDatabjectParas == null) {
                    // If the constructor throws, the field stays null and the next call tries
                    // again.
                    migrationDatabjectParas = new MigrationDatabjectParas(factory, this);
                }
            }
        }
        return migrationDatabjectParas;
    }

    /**
     * Applies only to primary type ENTITY with secondary type MIGRATION, and only when a migration
     * extension is found for this key. Main-table columns with group type Discrete that the
     * extension does not name as group fields are changed in place to -1. Columns with any other
     * group type are left alone.
     */
    public void calcMigrationExtension(IMetaFactory factory) throws Exception {
        if (this.primaryType != DataObjectPrimaryType.ENTITY
                || this.secondaryType != DataObjectSecondaryType.MIGRATION) {
            return;
        }
        // Looked up by this object's key. When no extension is found, nothing changes.
        MetaMigrationExtension migrationExtension = MigrationExtensionUtil.findMigrationExtension(
                factory, this, this.key);
        if (migrationExtension == null) {
            return;
        }
        MetaColumn metaColumn = null;
        MetaTable mainTable = this.getMainTable();
        // Checked after the extension lookup, so the lookup runs even when there is no main table.
        if (mainTable == null) {
            return;
        }
        for (Iterator<MetaColumn> it = mainTable.iterator(); it.hasNext(); ) {
            metaColumn = it.next();
            // Example: a Discrete column "Region" that the extension does not list as a group
            // field gets group type -1, while a listed Discrete column and any Period column keep
            // their group type.
            if (metaColumn.getGroupType() == DataGroupGranularity.Discrete
                    && !migrationExtension.isGroupField(metaColumn.getKey())) {
                metaColumn.setGroupType(-1);
            }
        }
    }

    // 获取是否禁用：保存
    public boolean isForbiddenSave() {
        // Copied by clone along with the load and delete flags.
        return forbiddenSave;
    }

    // 设置是否禁用：保存
    public void setForbiddenSave(boolean forbiddenSave) {
        this.forbiddenSave = forbiddenSave;
    }

    // 获取是否禁用：载入
    public boolean isForbiddenLoad() {
        return forbiddenLoad;
    }

    // 设置是否禁用：载入
    public void setForbiddenLoad(boolean forbiddenLoad) {
        this.forbiddenLoad = forbiddenLoad;
    }

    // 获取是否禁用：删除
    public boolean isForbiddenDelete() {
        return forbiddenDelete;
    }

    // 设置是否禁用：删除
    public void setForbiddenDelete(boolean forbiddenDelete) {
        this.forbiddenDelete = forbiddenDelete;
    }

    public boolean isProviderInit() {
        // Only stored and returned here, and not copied by clone.
        return providerInit;
    }

    public void setProviderInit(boolean providerInit) {
        this.providerInit = providerInit;
    }
}
