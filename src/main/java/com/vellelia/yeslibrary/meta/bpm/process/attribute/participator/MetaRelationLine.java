/*
 * Describes one line in the relation graph: its caption, the ID of the node it points to, the
 * table and column keys joined along it, its own ID, the linking column and extra SQL. It is a
 * leaf: it creates no children and reports none. clone copies all seven fields into a fresh
 * instance. MetaLineCollection creates one of these for each "Line" tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 线元素
 * 
 * 
 */
public class MetaRelationLine extends AbstractMetaObject {

	public final static String TAG_NAME = "Line";

	private String caption = ""; // 线上的标题
	/**
	 * Both Integer fields, this one and ID, stay null until set, while the String fields start as
	 * "", so callers must allow for a null target ID.
	 */
	private Integer tgtnodeID; // 该线指向的节点的ID
	private String TableKey = ""; // 该线所对应的数据表
	private String ColumnKey = ""; // 该字段对应父关联关系中的表
	private Integer ID; // 为了区分不同的线
	private String nextColumn = ""; // 本表通过该字段进行关联
	private String expandSQL = ""; // 扩展的sql

	/**
	 * 获取 扩展的sql
	 * 
	 * @return
	 */
	public String getExpandSQL() {
		return expandSQL;
	}

	/**
	 * 设置 扩展sql
	 * 
	 * @param expandSQL
	 */
	public void setExpandSQL(String expandSQL) {
		this.expandSQL = expandSQL;
	}

	/**
	 * 获取下一个字段名称 nextColumn
	 * 
	 * @return
	 */
	public String getNextColumn() {
		return nextColumn;
	}

	/**
	 * 设置下一个字段名称
	 * 
	 * @param nextColumn
	 */
	public void setNextColumn(String nextColumn) {
		this.nextColumn = nextColumn;
	}

	/**
	 * 获取目标结点id
	 * 
	 * @return
	 */
	public Integer getTgtnodeID() {
		return tgtnodeID;
	}

	/**
	 * 设置目标节点ID
	 * 
	 * @param tgtnodeID
	 */
	public void setTgtnodeID(Integer tgtnodeID) {
		this.tgtnodeID = tgtnodeID;
	}

	/**
	 * 获取表
	 * 
	 * @return
	 */
	public String getTableKey() {
		return TableKey;
	}

	/**
	 * 设置TableKey
	 * 
	 * @param tableKey
	 */
	public void setTableKey(String tableKey) {
		TableKey = tableKey;
	}

	/**
	 * 获取表字段
	 * 
	 * @return
	 */
	public String getColumnKey() {
		return ColumnKey;
	}

	/**
	 * 设置表字段
	 * 
	 * @param columnKey
	 */
	public void setColumnKey(String columnKey) {
		ColumnKey = columnKey;
	}

	/**
	 * 获取caption
	 * 
	 * @return
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * 设置caption
	 * 
	 * @param caption
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * 获取ID
	 * 
	 * @return
	 */
	public Integer getID() {
		return ID;
	}

	/**
	 * 设置ID
	 * 
	 * @param ID
	 */
	public void setID(Integer ID) {
		this.ID = ID;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object parentNode, String tagName,
			Object flag, int runType) throws MetaException {
		// Returns null for every tag, so nothing nested under a line becomes an object.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> allNodes) {

	}

	@Override
	public MetaRelationLine clone() {
		// Each field is copied by reference; Strings and Integers are immutable, so the copy
		// shares no changeable state with the original, and null IDs stay null.
		MetaRelationLine newObject = newInstance();
		newObject.setCaption(caption);
		newObject.setTgtnodeID(tgtnodeID);
		newObject.setTableKey(TableKey);
		newObject.setColumnKey(ColumnKey);
		newObject.setID(ID);
		newObject.setNextColumn(nextColumn);
		newObject.setExpandSQL(expandSQL);
		return newObject;
	}

	@Override
	public MetaRelationLine newInstance() {
		return new MetaRelationLine();
	}

}
