/*
 * Holds the workflow settings: four switches, a retreat caption, a template path, five default
 * action scripts and an optional table of extra migration columns. createChildMetaObject turns
 * each known child tag into a new script or table and stores it in its field, and
 * getChildMetaObjects passes those six objects on through addAll2. The plain values start at fixed
 * defaults and change only through setters. clone copies the plain values and clones each child
 * that is not null, so the copy shares no child object with this setting.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import java.util.LinkedList;

/**
 * Workflow settings of setting.xml ("BPMSetting"): query switches, default action scripts and extra migration table columns.
 */
public class MetaBPMSetting extends AbstractMetaObject {

	public static final String TAG_NAME = "BPMSetting";

	/**
	 * On by default, as is queryActiveStateWorkitem. queryActiveWorkitem and createLog4BeginNode
	 * start off.
	 */
	private boolean queryRetreatWorkitem = true;
	private String retreatCaption = "";
	private boolean queryActiveWorkitem = false;
	private boolean queryActiveStateWorkitem = true;
	private String BPMTemplatePath = "";
	private boolean createLog4BeginNode = false;
	/**
	 * The five scripts and the table stay null until their tag is read or a setter stores them.
	 */
	private MetaBaseScript defaultBatchStateAction = null;
	private MetaBaseScript defaultStateAction = null;
	private MetaBaseScript defaultAuditAction = null;
	private MetaBaseScript defaultTaskAction = null;
	private MetaBaseScript defaultCountersignAction = null;
	private MetaBPMMTable BPMMTable = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The order is batch state, state, audit, task and countersign, then the table. Fields
		// that were never set are still passed, as null values.
		addAll2(list, this.defaultBatchStateAction, this.defaultStateAction, this.defaultAuditAction, this.defaultTaskAction, this.defaultCountersignAction, this.BPMMTable);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Each known tag builds a fresh object and stores it in its field, so a repeated tag
		// replaces the earlier object. Any other tag yields null and changes nothing.
		AbstractMetaObject result = null;
		if ("DefaultBatchStateAction".equals(tagName)) {
			// Each script is built with the same name as the tag that created it, so the five
			// scripts carry distinct names.
			defaultBatchStateAction = new MetaBaseScript("DefaultBatchStateAction");
			result = defaultBatchStateAction;
		} else if ("DefaultStateAction".equals(tagName)) {
			defaultStateAction = new MetaBaseScript("DefaultStateAction");
			result = defaultStateAction;
		} else if ("DefaultAuditAction".equals(tagName)) {
			defaultAuditAction = new MetaBaseScript("DefaultAuditAction");
			result = defaultAuditAction;
		} else if ("DefaultTaskAction".equals(tagName)) {
			defaultTaskAction = new MetaBaseScript("DefaultTaskAction");
			result = defaultTaskAction;
		} else if ("DefaultCountersignAction".equals(tagName)) {
			defaultCountersignAction = new MetaBaseScript("DefaultCountersignAction");
			result = defaultCountersignAction;
		} else if ("Table".equals(tagName)) {
			BPMMTable = new MetaBPMMTable();
			result = BPMMTable;
		}
		return result;
	}

	public boolean getQueryRetreatWorkitem() {
		return queryRetreatWorkitem;
	}

	public void setQueryRetreatWorkitem(boolean queryRetreatWorkitem) {
		this.queryRetreatWorkitem = queryRetreatWorkitem;
	}

	public String getRetreatCaption() {
		return retreatCaption;
	}

	public void setRetreatCaption(String retreatCaption) {
		this.retreatCaption = retreatCaption;
	}

	public boolean getQueryActiveWorkitem() {
		return queryActiveWorkitem;
	}

	public void setQueryActiveWorkitem(boolean queryActiveWorkitem) {
		this.queryActiveWorkitem = queryActiveWorkitem;
	}

	public boolean getQueryActiveStateWorkitem() {
		return queryActiveStateWorkitem;
	}

	public void setQueryActiveStateWorkitem(boolean queryActiveStateWorkitem) {
		this.queryActiveStateWorkitem = queryActiveStateWorkitem;
	}

	public String getBPMTemplatePath() {
		return BPMTemplatePath;
	}

	public void setBPMTemplatePath(String BPMTemplatePath) {
		this.BPMTemplatePath = BPMTemplatePath;
	}

	public boolean getCreateLog4BeginNode() {
		return createLog4BeginNode;
	}

	public void setCreateLog4BeginNode(boolean createLog4BeginNode) {
		this.createLog4BeginNode = createLog4BeginNode;
	}

	public MetaBaseScript getDefaultBatchStateAction() {
		return defaultBatchStateAction;
	}

	public void setDefaultBatchStateAction(MetaBaseScript defaultBatchStateAction) {
		this.defaultBatchStateAction = defaultBatchStateAction;
	}

	public MetaBaseScript getDefaultStateAction() {
		return defaultStateAction;
	}

	public void setDefaultStateAction(MetaBaseScript defaultStateAction) {
		this.defaultStateAction = defaultStateAction;
	}

	public MetaBaseScript getDefaultAuditAction() {
		return defaultAuditAction;
	}

	public void setDefaultAuditAction(MetaBaseScript defaultAuditAction) {
		this.defaultAuditAction = defaultAuditAction;
	}

	public MetaBaseScript getDefaultTaskAction() {
		return defaultTaskAction;
	}

	public void setDefaultTaskAction(MetaBaseScript defaultTaskAction) {
		this.defaultTaskAction = defaultTaskAction;
	}

	public MetaBaseScript getDefaultCountersignAction() {
		return defaultCountersignAction;
	}

	public void setDefaultCountersignAction(MetaBaseScript defaultCountersignAction) {
		this.defaultCountersignAction = defaultCountersignAction;
	}

	/**
	 * Returns null when no Table tag was read and no table was set. The overload that takes a
	 * factory never returns null.
	 */
	public MetaBPMMTable getBPMMTable() {
		return BPMMTable;
	}

	public void setBPMMTable(MetaBPMMTable BPMMTable) {
		this.BPMMTable = BPMMTable;
	}

	/**
	 * The extra migration table columns; an empty table when none are set.
	 */
	public MetaBPMMTable getBPMMTable(IMetaFactory factory) {
		// With no table set, each call makes a new empty table and does not store it. Adding
		// columns to that table leaves this setting unchanged, and the next call returns another
		// empty table.
		return BPMMTable == null ? new MetaBPMMTable() : BPMMTable;
	}

	@Override
	public MetaBPMSetting clone() {
		// The switches and strings are copied as plain values.
		MetaBPMSetting newObject = new MetaBPMSetting();
		newObject.setQueryRetreatWorkitem(queryRetreatWorkitem);
		newObject.setRetreatCaption(retreatCaption);
		newObject.setQueryActiveWorkitem(queryActiveWorkitem);
		newObject.setQueryActiveStateWorkitem(queryActiveStateWorkitem);
		newObject.setBPMTemplatePath(BPMTemplatePath);
		newObject.setCreateLog4BeginNode(createLog4BeginNode);
		// Each script is cloned only when present. A null stays null, and a set script is not
		// shared with the copy.
		newObject.setDefaultBatchStateAction(defaultBatchStateAction == null ? null : defaultBatchStateAction.clone());
		newObject.setDefaultStateAction(defaultStateAction == null ? null : defaultStateAction.clone());
		newObject.setDefaultAuditAction(defaultAuditAction == null ? null : defaultAuditAction.clone());
		newObject.setDefaultTaskAction(defaultTaskAction == null ? null : defaultTaskAction.clone());
		newObject.setDefaultCountersignAction(defaultCountersignAction == null ? null : defaultCountersignAction.clone());
		// The table is cloned the same way, so the copy gets its own collection of columns.
		newObject.setBPMMTable(BPMMTable == null ? null : BPMMTable.clone());
		return newObject;
	}

	@Override
	public MetaBPMSetting newInstance() {
		return new MetaBPMSetting();
	}
}
