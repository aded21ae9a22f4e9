/*
 * Describes one check: the named service, the operation to call on it and the error text. It is a
 * leaf: nested elements under a Service element are not created and so are skipped by the loader,
 * and clone copies the three strings.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A service the server calls to check a data object before it is changed.
 */
public class MetaService extends AbstractMetaObject {
	public static final String TAG_NAME = "Service";

	/**
	 * All three fields start as empty strings rather than null.
	 */
	private String name = "";
	private String operation = "";
	private String errorInfo = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaService newInstance() {
		return new MetaService();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaService clone() {
		MetaService newObject = newInstance();
		newObject.setName(name);
		newObject.setOperation(operation);
		newObject.setErrorInfo(errorInfo);
		return newObject;
	}
}
