/*
 * Builds the list of migration error entries while an ErrorInfoCollection element is read: each
 * child tag is passed to createChildMetaObject, and an accepted entry is both stored in this keyed
 * collection and returned to the caller. getChildMetaObjects adds nothing to the list it is given.
 */
package com.vellelia.yeslibrary.meta.datamigration.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Keyed collection of migration error entries read from an "ErrorInfoCollection" element.
 */
public class MetaDataMigrationErrorInfoCollection extends GenericKeyCollection<MetaDataMigrationErrorInfo> {
	public static final String TAG_NAME = "ErrorInfoCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only "ErrorInfo" children are built, pre-processed and then added; any other tag returns
	 * null and adds nothing.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject childObject = null;
		if ("ErrorInfo".equals(tagName)) {
			MetaDataMigrationErrorInfo migrationErrorInfo = new MetaDataMigrationErrorInfo();
			// Pre-processing runs before add, so if preProcessMetaObject throws MetaException the
			// entry is never added.
			migrationErrorInfo.preProcessMetaObject(metaEnv, document, node, flag, runType);
			childObject = migrationErrorInfo;
			add(migrationErrorInfo);
		}
		return childObject;
	}
	
	@Override
	public MetaDataMigrationErrorInfoCollection clone() {
		return (MetaDataMigrationErrorInfoCollection) super.clone();
	}
	

	@Override
	public MetaDataMigrationErrorInfoCollection newInstance() {
		return new MetaDataMigrationErrorInfoCollection();
	}
}
