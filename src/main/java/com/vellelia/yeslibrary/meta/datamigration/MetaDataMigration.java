/*
 * Defines one data migration, read from a DataMigration tag, with the keys of its source and
 * target data objects, a status filter, conditions and an update strategy. createChildMetaObject
 * builds the child objects as their tags are read: a new source table is appended for each source
 * table tag, while the target table and the error collection are single fields.
 * getChildMetaObjects reports those children back, and getPrimarySourceTable searches the source
 * table list. clone copies the scalar fields, shares the project reference and clones every child
 * into the copy.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamigration.error.MetaDataMigrationErrorInfoCollection;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A data migration (数据迁移): which source tables' fields are accumulated into the target table of another data object, when the source document is in the given status and the condition holds.
 */
public class MetaDataMigration extends AbstractMetaObject {
	public static final String TAG_NAME = "DataMigration";

	private String key = "";
	private String caption = "";
	private String description = "";
	private String srcDataObjectKey = "";
	private String tgtDataObjectKey = "";
	/**
	 * statusFieldKey, condition and headCondition start as null, unlike the other string fields,
	 * which start empty, so code reading them must allow for null.
	 */
	private String statusFieldKey = null;
	private String statusValue = "";
	private String condition = null;
	private String headCondition = null;
	private String updateStrategy = "";
	/**
	 * Only one target table and one error collection are held; a repeated tag in
	 * createChildMetaObject replaces the earlier instance.
	 */
	private MetaDMTargetTable targetTable = null;
	private MetaDataMigrationErrorInfoCollection errorInfoCollection = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSrcDataObjectKey() {
		return srcDataObjectKey;
	}

	public void setSrcDataObjectKey(String srcDataObjectKey) {
		this.srcDataObjectKey = srcDataObjectKey;
	}

	public String getTgtDataObjectKey() {
		return tgtDataObjectKey;
	}

	public void setTgtDataObjectKey(String tgtDataObjectKey) {
		this.tgtDataObjectKey = tgtDataObjectKey;
	}

	public String getStatusFieldKey() {
		return statusFieldKey;
	}

	public void setStatusFieldKey(String statusFieldKey) {
		this.statusFieldKey = statusFieldKey;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getHeadCondition() {
		return headCondition;
	}

	public void setHeadCondition(String headCondition) {
		this.headCondition = headCondition;
	}

	public String getUpdateStrategy() {
		return updateStrategy;
	}

	public void setUpdateStrategy(String updateStrategy) {
		this.updateStrategy = updateStrategy;
	}

	public MetaDMTargetTable getTargetTable() {
		return targetTable;
	}

	public void setTargetTable(MetaDMTargetTable targetTable) {
		this.targetTable = targetTable;
	}

	public MetaDataMigrationErrorInfoCollection getErrorInfoCollection() {
		return errorInfoCollection;
	}

	public void setErrorInfoCollection(MetaDataMigrationErrorInfoCollection errorInfoCollection) {
		this.errorInfoCollection = errorInfoCollection;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaDataMigration newInstance() {
		return new MetaDataMigration();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Source tables come first, in the order they were created, then the target table and the
		// error collection are passed to addAll2.
		list.addAll(sourceTables);
		addAll2(list, targetTable, errorInfoCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any other tag leaves child null, so null is returned. Source table tags accumulate in
		// the list, while target table and error collection tags overwrite their field.
		AbstractMetaObject child = null;
		if (MetaDMSourceTable.TAG_NAME.equals(tagName)) {
			MetaDMSourceTable sourceTable = new MetaDMSourceTable();
			sourceTables.add(sourceTable);
			child = sourceTable;
		} else if (MetaDMTargetTable.TAG_NAME.equals(tagName)) {
			targetTable = new MetaDMTargetTable();
			child = targetTable;
		} else if (MetaDataMigrationErrorInfoCollection.TAG_NAME.equals(tagName)) {
			errorInfoCollection = new MetaDataMigrationErrorInfoCollection();
			child = errorInfoCollection;
		}
		return child;
	}

	/**
	 * The source table marked primary, or null when none is.
	 */
	public MetaDMSourceTable getPrimarySourceTable() {
		// If several source tables are marked primary, the first one in list order is returned.
		for (MetaDMSourceTable sourceTable : sourceTables) {
			if (sourceTable.getIsPrimary()) {
				return sourceTable;
			}
		}
		return null;
	}

	@Override
	public MetaDataMigration clone() {
		// Scalar fields are copied as values and the project as the same reference, while each
		// child object is cloned rather than shared with the copy.
		MetaDataMigration newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		newObject.setSrcDataObjectKey(srcDataObjectKey);
		newObject.setTgtDataObjectKey(tgtDataObjectKey);
		newObject.setStatusFieldKey(statusFieldKey);
		newObject.setStatusValue(statusValue);
		newObject.setCondition(condition);
		newObject.setHeadCondition(headCondition);
		newObject.setUpdateStrategy(updateStrategy);
		newObject.setProject(project);
		// getSourceTables returns the copy's own final list, so the cloned source tables are
		// appended to it directly.
		for (MetaDMSourceTable sourceTable : sourceTables) {
			newObject.getSourceTables().add((MetaDMSourceTable) sourceTable.clone());
		}
		newObject.setTargetTable(targetTable == null ? null : (MetaDMTargetTable) targetTable.clone());
		newObject.setErrorInfoCollection(errorInfoCollection == null ? null : errorInfoCollection.clone());
		return newObject;
	}

	private IMetaProject project = null;
	/**
	 * Final and never reassigned; getSourceTables returns this same list, so adding to the
	 * returned list adds a source table to this migration.
	 */
	private final ArrayList<MetaDMSourceTable> sourceTables = new ArrayList<MetaDMSourceTable>();

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public ArrayList<MetaDMSourceTable> getSourceTables() {
		return sourceTables;
	}
}
