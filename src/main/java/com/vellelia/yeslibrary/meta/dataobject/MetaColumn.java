/*
 * Holds one column's settings as plain fields with getters and setters: key, caption, defaults,
 * database name and sizing, and flags for persistence, saving, querying, rights, display,
 * grouping, splitting and periods. An optional ExpandSource script is its only child object; it is
 * created when that tag is parsed and copied separately by clone. The owning table is linked
 * through setTable and is not copied by clone. isGroup, isNumeric and getBindingDBColumnName
 * derive their answers from groupType, dataType and the two name fields.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * Column definition within a data object table. The key doubles as the database column name
 * whenever dbColumnName is left empty.
 */
public class MetaColumn extends KeyPairMetaObject {

    /**
     * Empty by default; getBindingDBColumnName returns it whenever dbColumnName is empty, so a
     * column with neither set binds to an empty name.
     */
    private String key = "";

    private String caption = "";

    private String defaultValue = "";

    private String defaultFormulaValue = "";

    private String description = "";

    /**
     * Columns are persisted unless this is turned off.
     */
    private boolean persist = true;

    /**
     * Independent of persist and ignoreQuery; nothing in this class makes one flag change another.
     */
    private boolean ignoreSave = false;

    private boolean ignoreQuery = false;

    private String dbColumnName = "";

    /**
     * -1 marks an unset type and is what a new column reports until setDataType is called.
     */
    private int dataType = -1;

    private int length = 0;

    private int precision = 0;

    private int scale = 0;

    private boolean localTimeZone = false;

    /**
     * isPrimary and isPrimaryKey are separate flags with separate accessors; setting one leaves
     * the other unchanged.
     */
    private boolean isPrimary = false;

    private boolean cache = false;

    private boolean needRights = false;

    private String itemKey = "";

    private boolean isExpand = false;

    /**
     * Null until an ExpandSource child is parsed or setExpandSource is called; the isExpand flag
     * is stored separately and is not derived from it.
     */
    private MetaBaseScript expandSource = null;

    // 页面上的控件是否隐藏，默认不隐藏
    private boolean hidden = false;

    /**
     * -1 means the column is not a group column; any other value makes isGroup true.
     */
    private int groupType = -1;

    /**
     * Stays -1 until set.
     */
    private int periodGranularity = -1;

    /**
     * Stays -1 until set; migration treats split type Period as a period split column.
     */
    private int splitType = -1;

    /**
     * Starts empty, while the migration parameter class starts its own periodImpl at null, so a
     * table with a period column gives that class this string, empty if never set, rather than
     * null.
     */
    private String periodImpl = "";

    private boolean autoGen = false;

    private boolean accessControl = false;

    private boolean systemControlField = false;

    private int sort = 0;

    private boolean isPrimaryKey = false;

    /**
     * Owning table; stays null until setTable is called.
     */
    private MetaTable table = null;

    private String userTag = "";

    private boolean supportI18n = false;

    /**
     * The only link to the owning table; a copy made by clone has no table until setTable is
     * called on it.
     */
    public void setTable(MetaTable table) {
        this.table = table;
    }

    public MetaTable getTable() {
        return table;
    }

    /**
     * Returns this class's own key field, which setKey writes and clone copies.
     */
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childList) {
        // expandSource is the only child reported here, and it may still be null.
        addAll(childList, new AbstractMetaObject[]{expandSource});
    }

    public static final String TAG_NAME = "Column";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
                                                       Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // Only an "ExpandSource" child is recognised, and it replaces any earlier expandSource.
        // Other tags return null.
        if ("ExpandSource".equals(tagName)) {
            // The object returned to the caller is the same one stored in expandSource, so
            // whatever the caller then fills into it becomes this column's expand source.
            expandSource = new MetaBaseScript("ExpandSource");
            resultMetaObject = expandSource;
        }
        return resultMetaObject;
    }

    public String getCaption() {
        return caption;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPersist() {
        return persist;
    }

    /**
     * Returns the raw setting, which may be empty or null; use getBindingDBColumnName for the name
     * the column actually binds to.
     */
    public String getDBColumnName() {
        return dbColumnName;
    }

    /**
     * Falls back to the key when dbColumnName is null or empty. For example, key "Amount" with no
     * dbColumnName binds to "Amount".
     */
    public String getBindingDBColumnName() {
        return (dbColumnName == null || dbColumnName.isEmpty()) ? key : dbColumnName;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * While dbColumnName is empty, changing the key also changes the result of
     * getBindingDBColumnName.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPersist(boolean persist) {
        this.persist = persist;
    }

    /**
     * Passing null or an empty string makes getBindingDBColumnName fall back to the key again.
     */
    public void setDBColumnName(String columnName) {
        this.dbColumnName = columnName;
    }

    /**
     * Stored as given with no range check; an unknown code simply makes isNumeric return false.
     */
    public void setDataType(int dataType) {

        this.dataType = dataType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setLocalTimeZone(boolean value) {
        this.localTimeZone = value;
    }

    public boolean isLocalTimeZone() {
        return localTimeZone;
    }

    public void setIsPrimary(boolean value) {
        this.isPrimary = value;
    }

    public boolean getIsPrimary() {
        return isPrimary;
    }

    public void setCache(boolean value) {
        this.cache = value;
    }

    public boolean getCache() {
        return cache;
    }

    public void setDefaultFormulaValue(String value) {
        this.defaultFormulaValue = value;
    }

    public String getDefaultFormulaValue() {
        return defaultFormulaValue;
    }

    public void setNeedRights(boolean value) {
        this.needRights = value;
    }

    public boolean isNeedRights() {
        return this.needRights;
    }

    public void setItemKey(String value) {
        this.itemKey = value;
    }

    public String getItemKey() {
        return this.itemKey;
    }

    public void setExpand(boolean value) {
        this.isExpand = value;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    /**
     * Stores the reference as given, so the caller and this column share one script object until
     * clone makes a separate copy.
     */
    public void setExpandSource(MetaBaseScript expandSource) {
        this.expandSource = expandSource;
    }

    public MetaBaseScript getExpandSource() {
        return this.expandSource;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Any groupType other than -1 counts as a group, including 0 and 1.
     */
    public boolean isGroup() {
        return groupType != DataGroupGranularity.None;
    }

    /**
     * Only these five dataType codes count as numeric; the unset value -1 does not.
     */
    public boolean isNumeric() {
        return (dataType == DataType.INT || dataType == DataType.LONG || dataType == DataType.DOUBLE || dataType == DataType.NUMERIC || dataType == DataType.FLOAT);
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * Passing DataGroupGranularity.Period makes the migration parameter class take this column as
     * the table's period column, and a second such column in the same table makes that class
     * throw.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public void setAutoGen(boolean autoGen) {
        this.autoGen = autoGen;
    }

    /**
     * Returns this column's own flag, false until setAutoGen(true) is called.
     */
    @Override
    public boolean isAutoGen() {
        return autoGen;
    }

    public void setAccessControl(boolean value) {
        this.accessControl = value;
    }

    public boolean isAccessControl() {
        return this.accessControl;
    }

    public boolean isSystemControlField() {
        return systemControlField;
    }

    public void setSystemControlField(boolean systemControlField) {
        this.systemControlField = systemControlField;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public boolean isIgnoreSave() {
        return ignoreSave;
    }

    public void setIgnoreSave(boolean ignoreSave) {
        this.ignoreSave = ignoreSave;
    }

    public boolean isIgnoreQuery() {
        return ignoreQuery;
    }

    public void setIgnoreQuery(boolean ignoreQuery) {
        this.ignoreQuery = ignoreQuery;
    }

    /**
     * The migration parameter class reads this only from the period column; on any other column
     * the value is kept but not used there.
     */
    public void setPeriodGranularity(int periodGranularity) {
        this.periodGranularity = periodGranularity;
    }

    public int getPeriodGranularity() {
        return periodGranularity;
    }

    public boolean isPrimaryKey() {
        return isPrimaryKey;
    }

    public void setPrimaryKey(boolean isPrimaryKey) {
        this.isPrimaryKey = isPrimaryKey;
    }

    public String getPeriodImpl() {
        return periodImpl;
    }

    public void setPeriodImpl(String periodImpl) {
        this.periodImpl = periodImpl;
    }

    public void setUserTag(String value) {
        this.userTag = value;
    }

    public String getUserTag() {
        return userTag;
    }

    public boolean isSupportI18n() {
        return this.supportI18n;
    }

    public void setSupportI18n(boolean i18n) {
        this.supportI18n = i18n;
    }

    /**
     * The copy is built through newInstance, so an overriding subclass gets its own type.
     * expandSource is cloned rather than shared, and a null expandSource stays null.
     */
    @Override
    public MetaColumn clone() {
        // Apart from expandSource, every value copied below is a primitive or an immutable String,
        // so expandSource is the only field that needs its own clone for the copy to be
        // independent.
        MetaColumn newObject = newInstance();
        newObject.setKey(key);
        newObject.setCaption(caption);
        newObject.setDefaultValue(defaultValue);
        newObject.setDefaultFormulaValue(defaultFormulaValue);
        newObject.setDescription(description);
        newObject.setPersist(persist);
        newObject.setDBColumnName(dbColumnName);
        newObject.setDataType(dataType);
        newObject.setLength(length);
        newObject.setPrecision(precision);
        newObject.setScale(scale);
        newObject.setLocalTimeZone(localTimeZone);
        newObject.setIsPrimary(isPrimary);
        newObject.setCache(cache);
        newObject.setNeedRights(needRights);
        newObject.setItemKey(itemKey);
        newObject.setExpand(isExpand);
        newObject.setExpandSource(expandSource == null ? null : expandSource.clone());
        newObject.setHidden(hidden);
        newObject.setGroupType(groupType);
        newObject.setSplitType(splitType);
        newObject.setAutoGen(autoGen);
        newObject.setAccessControl(accessControl);
        newObject.setSystemControlField(systemControlField);
        newObject.setSort(sort);
        newObject.setIgnoreSave(ignoreSave);
        newObject.setIgnoreQuery(ignoreQuery);
        newObject.setPeriodGranularity(periodGranularity);
        newObject.setPrimaryKey(isPrimaryKey);
        newObject.setPeriodImpl(periodImpl);
        newObject.setUserTag(userTag);
        newObject.setSupportI18n(supportI18n);
        return newObject;
    }

    /**
     * The narrowed return type lets clone call MetaColumn setters on the result without a cast.
     */
    @Override
    public MetaColumn newInstance() {
        return new MetaColumn();
    }
}
