/*
 * Metadata node with the RelationCheckArg tag that holds a parameter index and an error message.
 * It lists no children. Its createChildMetaObject, clone and newInstance methods all return null,
 * so neither clone nor newInstance gives back a node.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationCheckArg extends MetaRelationLine {

	public static final String TAG_NAME = "RelationCheckArg";
	
	/**
	 * Starts at -1, so getParaindex returns -1 until setParaindex is called.
	 */
	private int paraindex = -1;
/**
 * 错误信息
 */
	private String errorInfo = "";
	public void setParaindex(int paraindex) {
		this.paraindex = paraindex;
	}

	public int getParaindex() {
		return paraindex;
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
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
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
