/*
 * Meta object base whose subclasses must report an integer composite type.
 */
package com.vellelia.yeslibrary.meta.base;

public abstract class AbstractCompositeObject extends AbstractMetaObject {
	public abstract int getCompositeType();
}
