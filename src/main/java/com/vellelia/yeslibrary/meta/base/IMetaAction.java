/*
 * Work run for one meta object during traversal or pre-load, given its document node, flag and run
 * type.
 */
package com.vellelia.yeslibrary.meta.base;

public interface IMetaAction<T extends AbstractMetaObject> {
	void process(Object doc, Object node, T metaObject, Object flag, int runType);
}
