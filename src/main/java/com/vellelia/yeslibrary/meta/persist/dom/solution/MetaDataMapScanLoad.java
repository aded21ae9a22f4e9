/*
 * Scans the DataMap folder and turns each XML file into a MetaDataMapProfile in a shared
 * MetaDataMapList. For each file the base scan delivers, loadMetaData parses it with MetaMapLoad
 * under this runType. It copies the key, caption, description and source and target data object
 * keys into a profile that also holds the full MetaMap, then runs the doFind hook and appends the
 * profile.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapList;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapProfile;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

public class MetaDataMapScanLoad extends BaseMetaScanLoad {
	// 当前资源加载的时机
	private int runType = 1;
	// 表映射列表
	private MetaDataMapList dataMapList = null;

	public MetaDataMapScanLoad(MetaDataMapList dataMapList, IMetaResolver resolver, MetaProject metaProject, Object context, int runType) {
		super(resolver, metaProject, "DataMap", context);
		this.dataMapList = dataMapList;
		this.runType = runType;
	}

	/**
	 * Empty hook run on each profile before it is added; a subclass can inspect or adjust the
	 * profile there.
	 */
	protected void doFind(Object parent, String parentPath, String filePath, String fileName, MetaDataMapProfile profile) {
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		InputStream in = resolver.read(filePath, 0);
		try {
			MetaMapLoad load = new MetaMapLoad(runType);
			load.load(resolver, filePath);
			MetaMap dataMap = (MetaMap) load.getRootMetaObject();

			// A file whose root object is null adds nothing to the list.
			if (dataMap != null) {
				dataMap.setProject(this.metaProject);

				MetaDataMapProfile profile = new MetaDataMapProfile();
				profile.setKey(dataMap.getKey());
				profile.setCaption(dataMap.getCaption());
				profile.setDescription(dataMap.getDescription());
				profile.setSrcDataObjectKey(dataMap.getSrcDataObjectKey());
				profile.setTgtDataObjectKey(dataMap.getTgtDataObjectKey());
				profile.setDataMap(dataMap);
				profile.setProject(this.metaProject);

				this.doFind(parent, parentPath, filePath, fileName, profile);

				dataMapList.add(profile);
			}
		}
		finally {
			// The stream from resolver.read is closed even when parsing throws.
			if (in != null)
				in.close();
		}
	}

	public int getRunType() {
		return runType;
	}

}
