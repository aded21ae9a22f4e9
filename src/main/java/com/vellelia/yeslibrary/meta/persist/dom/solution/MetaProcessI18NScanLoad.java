/*
 * Loads per-language string files under "BPM" into one string table per process key, kept in the
 * caller's map. Each file name is split into key and language, and the key's table is created on
 * first use.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;
import java.util.Map;

public class MetaProcessI18NScanLoad extends BaseMetaScanLoad {

	private final Map<String, MetaStringTable> processStringTableMap;

	public MetaProcessI18NScanLoad(Map<String, MetaStringTable> processStringTableMap, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "BPM", context);
		this.processStringTableMap = processStringTableMap;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		String lang;
		String processKey;

		// The name must hold a '-' before its last '.'. "Approve-en.xml" gives key "Approve" and
		// language "en", because the first '-' does the split.
		int firstIndex = fileName.indexOf('-');
		int secondIndex = fileName.lastIndexOf(".");

		lang = fileName.substring(firstIndex + 1, secondIndex);
		processKey = fileName.substring(0, firstIndex);

		MetaStringTable strings = this.processStringTableMap.get(processKey);
		if (strings == null) {
			strings = new MetaStringTable();
			processStringTableMap.put(processKey, strings);
		}
		// The stream is closed even when loading fails.
		try (InputStream in = resolver.read(filePath, 0)) {
			strings.load(lang, in);
		}
	}

}
