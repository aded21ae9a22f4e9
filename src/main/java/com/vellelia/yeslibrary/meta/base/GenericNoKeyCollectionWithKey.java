package com.vellelia.yeslibrary.meta.base;

/**
 * An ordered collection that has a key of its own, so it can sit inside a keyed collection.
 */
public abstract class GenericNoKeyCollectionWithKey<T extends AbstractMetaObject> extends GenericNoKeyCollection<T> {

	@Override
	public abstract String getKey();

	@Override
	public boolean needPreLoad() {
		return true;
	}
}
