package com.vellelia.yeslibrary.meta.base;

/**
 * Meta object that is known by a key, so it can sit in a keyed collection. Its action runs as soon
 * as it is created (needPreLoad), so the key is read before the object is added under it.
 */
public abstract class KeyPairMetaObject extends AbstractMetaObject {

	public abstract String getKey();

	@Override
	public boolean needPreLoad() {
		return true;
	}
}
