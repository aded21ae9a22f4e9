/*
 * Keyed meta object holding another meta object, passed to the constructor, in the protected field
 * inner for subclasses.
 */
package com.vellelia.yeslibrary.meta.base;

public abstract class WrapperKeyPairMetaObject<T extends AbstractMetaObject> extends KeyPairMetaObject {
	
	protected T inner = null;
	
	public WrapperKeyPairMetaObject(T inner) {
		this.inner = inner;
	}

}
