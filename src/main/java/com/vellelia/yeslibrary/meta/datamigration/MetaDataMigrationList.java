/*
 * Holds MetaDataMigrationProfile entries in a GenericKeyCollection; it lists no child meta objects
 * and creates none from tags.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The data migrations of the solution, keyed by migration key.
 */
public class MetaDataMigrationList extends GenericKeyCollection<MetaDataMigrationProfile> {
	@Override
	public MetaDataMigrationList newInstance() {
		return new MetaDataMigrationList();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		// No tag name is given, so this collection does not map to a tag of its own.
		return null;
	}
}
