/*
 * Scans the DataObject folder and loads per-language string files into one MetaStringTable per
 * data object key, creating each table in the shared map on first use.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;
import java.util.Map;

public class MetaDataObjectI18NScanLoad extends BaseMetaScanLoad {

	private final Map<String, MetaStringTable> dataObjStringTableMap;

	public MetaDataObjectI18NScanLoad(Map<String, MetaStringTable> dataObjStringTableMap, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "DataObject", context);
		this.dataObjStringTableMap = dataObjStringTableMap;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		String lang;
		String dataObjKey;

		int firstIndex = fileName.indexOf('-');
		int secondIndex = fileName.lastIndexOf('.');

		// For "Customer-en.xml" the first '-' is at 8 and the last '.' at 11, so lang is "en" and
		// the key is "Customer"; a name without '-' makes the key substring throw.
		lang = fileName.substring(firstIndex + 1, secondIndex);
		dataObjKey = fileName.substring(0, firstIndex);

		MetaStringTable strings = this.dataObjStringTableMap.get(dataObjKey);
		// Later files with the same key load into this same table.
		if (strings == null) {
			strings = new MetaStringTable();
			dataObjStringTableMap.put(dataObjKey, strings);
		}
		InputStream in = resolver.read(filePath, 0);
		try {
			strings.load(lang, in);
		} finally {
			in.close();
		}
	}

}
