package com.vellelia.yeslibrary.meta.base;

/**
 * Looks up actions by tag name, optionally narrowed by a key.
 */
public interface IMetaActionMap {
	
	public IMetaAction<AbstractMetaObject> getAction(String tagName);
	
	public IMetaAction<AbstractMetaObject> getAction(String tagName, String key);
}
