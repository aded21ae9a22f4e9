/*
 * Models one condition node of a metadata tree: scalar settings (tag, sign, group with head and
 * tail flags, operator value, impl, table and column keys, target, limit-to-source) plus two child
 * collections, one of condition targets and one of custom conditions. While a document is read,
 * createChildMetaObject offers each child tag first to the target collection and then to the
 * custom collection, and whichever accepts it creates and stores the new child.
 * getChildMetaObjects exposes both collections for traversal, and clone copies every field,
 * replacing each collection with its own clone.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCondition extends AbstractMetaObject {
	private String tag = "";// Id 编号
	/**
	 * Starts at -1 until setSign assigns a value; no range is enforced here.
	 */
	private int sign = -1;
	private String group = "";
	private boolean groupHead = false;
	private boolean groupTail = false;
	private String opValue = "";
	private String impl = "";
	private String tableKey = "";
	private String columnKey = "";
	private String target = "";
	private boolean limitToSource = false;// 限定目标数据源
	/**
	 * Both collections are created in the constructor, and createChildMetaObject calls into both
	 * without a null check, so they must stay non-null while a document is being read.
	 */
	private MetaConditionTargetCollection targets = null;
	private MetaCustomConditionCollection customs = null;

	public MetaCondition() {
		super();
		targets = new MetaConditionTargetCollection();
		customs = new MetaCustomConditionCollection();
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public int getSign() {
		return sign;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroup() {
		return group;
	}

	public void setGroupHead(boolean groupHead) {
		this.groupHead = groupHead;
	}

	public boolean isGroupHead() {
		return groupHead;
	}

	public void setGroupTail(boolean groupTail) {
		this.groupTail = groupTail;
	}

	public boolean isGroupTail() {
		return groupTail;
	}

	public void setOpValue(String opValue) {
		this.opValue = opValue;
	}

	public String getOpValue() {
		return opValue;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return impl;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String value) {
		this.tag = value;
	}

	public boolean isLimitToSource() {
		return limitToSource;
	}

	public void setLimitToSource(boolean value) {
		this.limitToSource = value;
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// Only the two collections are passed on; the scalar fields are not child meta objects.
		AbstractMetaObject[] subObjs = { targets, customs };
		addAll2(metaObjects, subObjs);
	}

	public static final String TAG_NAME = "Condition";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		// Targets is tried first; if it creates nothing (null), the same arguments go to customs,
		// and null from both means the tag belongs to neither collection.
		metaObj = targets.createChildMetaObject(context, doc, curNode, tagName,
				flag, runType);
		if (metaObj == null) {
			metaObj = customs.createChildMetaObject(context, doc, curNode,
					tagName, flag, runType);
		}
		return metaObj;
	}

	public MetaCondition clone() {
		// newInstance is used so that a subclass overriding it gets a copy of its own type.
		MetaCondition newObject = this.newInstance();
		newObject.setTag(tag);
		newObject.setSign(sign);
		newObject.setGroup(group);
		newObject.setGroupHead(groupHead);
		newObject.setGroupTail(groupTail);
		newObject.setOpValue(opValue);
		newObject.setImpl(impl);
		newObject.setTableKey(tableKey);
		newObject.setColumnKey(columnKey);
		newObject.setTarget(target);
		newObject.setTargets(targets == null ? null : targets.clone());
		newObject.setCustoms(customs == null ? null : customs.clone());
		newObject.setLimitToSource(limitToSource);
		return newObject;
	}

	public MetaCondition newInstance() {
		return new MetaCondition();
	}

	public void setTargets(MetaConditionTargetCollection targets) {
		this.targets = targets;
	}

	public MetaConditionTargetCollection getTargets() {
		return this.targets;
	}

	public void setCustoms(MetaCustomConditionCollection customs) {
		this.customs = customs;
	}

	public MetaCustomConditionCollection getCustoms() {
		return this.customs;
	}

}
