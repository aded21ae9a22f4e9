/*
 * Keyed meta object base whose subclasses must report an integer object type.
 */
package com.vellelia.yeslibrary.meta.base;

public abstract class KeyPairCompositeObject extends KeyPairMetaObject {
	
	public abstract int getObjectType();

}
