/*
 * Supplies actions by tag name and maps a parent's node to a child object's node during traversal.
 */
package com.vellelia.yeslibrary.meta.base;

public interface IMetaEnv {
	
	public Object prepare(AbstractMetaObject metaObject, Object node);
	
	public IMetaAction<AbstractMetaObject> getAction(String tagName);

}
