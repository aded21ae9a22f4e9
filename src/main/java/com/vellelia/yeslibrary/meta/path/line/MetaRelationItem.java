package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One item of a relation set: target node ID, table and column keys, caption, ID, next column and
 * extra SQL text. It has no child elements.
 */
public class MetaRelationItem extends MetaRelationLine {

	public static final String TAG_NAME = "RelationItem";

	private String caption="";
	
	/**
	 * tgtnodeID and ID are boxed and stay null until set, while the string fields start empty.
	 */
	private Integer tgtnodeID;
	private String TableKey="";
	private String ColumnKey="";
	private Integer ID;
	
	private String nextColumn = "";
	private String explandSQL = "";
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}
	
	
	
	/**
	@param explandSQL
	 */
	public void setExplandSQL(String explandSQL) {
		this.explandSQL = explandSQL;
	}



	/**
	 * @return the explandSQL
	 */
	public String getExplandSQL() {
		return explandSQL;
	}



	/**
	@param nextColumn
	 */
	public void setNextColumn(String nextColumn) {
		this.nextColumn = nextColumn;
	}



	/**
	 * @return the nextColumn
	 */
	public String getNextColumn() {
		return nextColumn;
	}



	/**
	 * @param tgtnodeID the tgtnodeID to set
	 */
	public void setTgtnodeID(Integer tgtnodeID) {
		this.tgtnodeID = tgtnodeID;
	}



	/**
	 * @return the tgtnodeID
	 */
	public Integer getTgtnodeID() {
		return tgtnodeID;
	}



	/**
	 * @param tableKey the tableKey to set
	 */
	public void setTableKey(String tableKey) {
		TableKey = tableKey;
	}



	/**
	 * @return the tableKey
	 */
	public String getTableKey() {
		return TableKey;
	}



	/**
	 * @param columnKey the columnKey to set
	 */
	public void setColumnKey(String columnKey) {
		ColumnKey = columnKey;
	}



	/**
	 * @return the columnKey
	 */
	public String getColumnKey() {
		return ColumnKey;
	}



	
	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}



	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}



	/**
	@param iD
	 */
	public void setID(Integer iD) {
		ID = iD;
	}



	/**
	 * @return the iD
	 */
	public Integer getID() {
		return ID;
	}



	@Override
	public String getTagName() {		
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,Object flag, int runType) throws MetaException {
		// No child tag is accepted, so every call returns null.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy gets tgtnodeID, TableKey, ColumnKey and caption. ID, nextColumn and explandSQL
		// keep their defaults in it.
		MetaRelationItem newObject = new MetaRelationItem();
		newObject.setTgtnodeID(this.tgtnodeID);
		newObject.setTableKey(TableKey);
		newObject.setColumnKey(ColumnKey);
		newObject.setCaption(caption);
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a blank item with every field at its default.
		return new MetaRelationItem();
	}
}
