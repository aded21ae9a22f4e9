package com.vellelia.yeslibrary.meta.base;

/**
 * Looks up actions by tag name, optionally first among those of a parent tag.
 */
public interface IMetaActionMap {
	
	public IMetaAction<AbstractMetaObject> getAction(String tagName);
	
	public IMetaAction<AbstractMetaObject> getAction(String parentTag, String tagName);
}
