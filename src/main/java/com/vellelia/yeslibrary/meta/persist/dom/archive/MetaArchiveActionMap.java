/*
 * Builds the tag-to-action table for archive documents, pairing each element name, such as
 * Archive, Field or Param, with the action that loads and saves it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaArchiveActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		// Each call creates new action objects, and both MetaArchiveLoad and MetaArchiveSave build
		// a new map per request.
		return new Object[][] { 
				{ "Archive", new MetaArchiveAction() },
				{ "Exception", new MetaArchiveExceptionAction() },
				{ "ExceptionCollection", new MetaArchiveExceptionCollectionAction() }, 
				{ "Object", new MetaArchiveObjectAction() },
				{ "ObjectCollection", new MetaArchiveObjectCollectionAction() }, 
				{ "ArchiveRole", new MetaArchiveRoleAction() },
				{ "ArchiveRoleCollection", new MetaArchiveRoleCollectionAction() }, 
				{ "FieldCollection", new MetaFieldCollectionAction() },
				{ "Field", new MetaFieldAction() }, { "Param", new MetaParamAction() } };
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

}
