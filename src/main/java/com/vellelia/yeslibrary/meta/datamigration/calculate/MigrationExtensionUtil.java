package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.meta.common.MetaMigrationExtension;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtensionCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

/**
 * Finds the migration extension of a data object in the common definitions.
 */
public class MigrationExtensionUtil {
	/**
	 * The extension is looked up by key first in the CommonDef of the data object's project, then
	 * in the solution's CommonDef; null when neither defines it.
	 */
	public static MetaMigrationExtension findMigrationExtension(IMetaFactory factory, MetaDataObject dataObject, String key) throws Exception {
		IMetaProject project = dataObject.getProject();
		if (project != null) {
			MetaMigrationExtension extension = find(factory.getCommonDef(project.getKey()), key);
			if (extension != null) {
				return extension;
			}
		}
		return find(factory.getCommonDef(null), key);
	}

	private static MetaMigrationExtension find(MetaCommonDef commonDef, String key) {
		if (commonDef == null) {
			return null;
		}
		MetaMigrationExtensionCollection collection = commonDef.getMigrationExtensionCollection();
		return collection == null ? null : collection.get(key);
	}
}
