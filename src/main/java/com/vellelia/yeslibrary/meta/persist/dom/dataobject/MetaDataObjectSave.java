/*
 * Ties AbstractSave to data objects: the constructor hands the root meta object to the superclass,
 * and getActionMap returns the shared MetaDataObjectActionMap instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaDataObjectSave extends AbstractSave
{
	public MetaDataObjectSave(AbstractMetaObject rootMetaObject)
	{
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap()
	{
		return MetaDataObjectActionMap.getInstance();
	}
}
