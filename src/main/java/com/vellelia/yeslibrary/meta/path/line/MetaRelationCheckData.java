/*
 * Metadata node with the RelationCheckData tag that carries a table key, a column key, a value
 * comparison operation and an error message. All four start as empty strings. It lists and creates
 * no children, and newInstance returns a blank node.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationCheckData extends MetaRelationLine {

	public static final String TAG_NAME = "RelationCheckData";
	
	private String tablekey="";
	private String columnkey="";
	
	/**
	 * 错误信息
	 */
	private String errorInfo = "";
	
	/**
	 * 数值比较方式
	 */
	private String operation="";
	
	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getOperation() {
		return operation;
	}

	public void setTablekey(String tablekey) {
		this.tablekey = tablekey;
	}

	public String getTablekey() {
		return tablekey;
	}

	public void setColumnkey(String columnkey) {
		this.columnkey = columnkey;
	}

	public String getColumnkey() {
		return columnkey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {		
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,Object flag, int runType) throws MetaException {
		// Returns null for every tag, so nested elements under this node produce no child object.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// Only the two keys are copied, so the clone's operation and error message stay empty even
		// when this node has them set.
		MetaRelationCheckData newobject = new MetaRelationCheckData();
		newobject.setTablekey(tablekey);
		newobject.setColumnkey(columnkey);
		return newobject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationCheckData();
	}

	/**
	* @return the errorInfo
	*/
	public String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * @param errorInfo the errorInfo to set
	 */
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

}
