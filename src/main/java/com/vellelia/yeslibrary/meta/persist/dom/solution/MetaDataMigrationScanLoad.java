/*
 * Scans the DataMigration folder, builds a MetaDataMigrationProfile for each XML file and appends
 * it to a shared MetaDataMigrationList. loadMetaData parses the file with MetaDataMigrationLoad
 * under the stored runType. It copies the summary fields, among them the status field key, status
 * value and condition, plus the full MetaDataMigration into the profile before the doFind hook and
 * the append.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationList;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationProfile;
import com.vellelia.yeslibrary.meta.persist.dom.datamigration.MetaDataMigrationLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

public class MetaDataMigrationScanLoad extends BaseMetaScanLoad {
	// 当前资源加载的时机
	private int runType = 1;
	// 数据迁移列表
	private MetaDataMigrationList migrationList = null;

	public MetaDataMigrationScanLoad(MetaDataMigrationList migrationList, IMetaResolver resolver, MetaProject metaProject, Object context, int runType) {
		// Fixes resourcePath to "DataMigration", the folder the inherited load scans from.
		super(resolver, metaProject, "DataMigration", context);
		this.migrationList = migrationList;
		this.runType = runType;
	}

	/**
	 * Does nothing here; it sees every profile after its fields are set and before it joins the
	 * list.
	 */
	protected void doFind(Object parent, String parentPath, String filePath, String fileName, MetaDataMigrationProfile profile) {
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		InputStream in = resolver.read(filePath, 0);
		try {
			MetaDataMigrationLoad load = new MetaDataMigrationLoad(runType);
			load.load(resolver, filePath);
			MetaDataMigration metaMigration = (MetaDataMigration) load.getRootMetaObject();

			// A null root from the loader skips the file without adding a profile.
			if (metaMigration != null) {
				// The migration and its profile both point at the project being scanned.
				metaMigration.setProject(this.metaProject);

				MetaDataMigrationProfile profile = new MetaDataMigrationProfile();
				profile.setKey(metaMigration.getKey());
				profile.setCaption(metaMigration.getCaption());
				profile.setDescription(metaMigration.getDescription());
				profile.setSrcDataObjectKey(metaMigration.getSrcDataObjectKey());
				profile.setTgtDataObjectKey(metaMigration.getTgtDataObjectKey());
				profile.setStatusFieldKey(metaMigration.getStatusFieldKey());
				profile.setStatusValue(metaMigration.getStatusValue());
				profile.setCondition(metaMigration.getCondition());
				// The resource is filePath itself, the same path the file was read and loaded from.
				profile.setResource(filePath);
				profile.setProject(this.metaProject);
				profile.setDataMigration(metaMigration);

				this.doFind(parent, parentPath, filePath, fileName, profile);

				migrationList.add(profile);
			}
		}
		finally {
			// Closed in finally so a parse failure still releases the stream.
			if (in != null)
				in.close();
		}
	}

	public int getRunType() {
		return runType;
	}

}
