/*
 * scan is overridden to list only the entries directly under filePath and pass each accepted file
 * to loadMetaData, which takes the language from the name and feeds the stream to the shared
 * string table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the strings-&lt;lang&gt;.xml files at the top of a solution or project folder into one
 * string table; "strings-zh-CN.xml" fills language "zh-CN". Subfolders are not entered.
 */
public class MetaI18NScanLoad extends BaseMetaScanLoad {

	private final MetaStringTable strings;

	public MetaI18NScanLoad(MetaStringTable strings, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "", context);
		this.strings = strings;
	}

	@Override
	protected void scan(Object parent, String filePath) throws Exception {
		List<String> resourceList = new ArrayList<String>();
		List<String> nameList = new ArrayList<String>();
		List<Boolean> flagList = new ArrayList<Boolean>();
		this.resolver.listResource(filePath, ".xml", resourceList, nameList, flagList);
		for (int i = 0; i < resourceList.size(); i++) {
			String name = nameList.get(i);
			// Entries with their flag set, names not ending in .xml in any letter case, and names
			// the filter rejects are skipped.
			if (flagList.get(i) || !name.toLowerCase().endsWith(".xml") || (getFilter() != null && !getFilter().isAccepted(name))) {
				continue;
			}
			String path = resourceList.get(i);
			// Relative names are joined to filePath, e.g. i18n and strings-en.xml give
			// i18n/strings-en.xml on Unix; with an empty filePath the name stays alone.
			if (!this.resolver.isListAbsolutePath() && !filePath.isEmpty()) {
				path = filePath + File.separatorChar + path;
			}
			this.loadMetaData(parent, filePath, path, name);
		}
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String filePath, String fileName) throws Exception {
		// The language lies between the first '-' and the last '.': strings-zh-CN.xml gives zh-CN;
		// with no '-' the start is index 0, so strings.xml gives strings.
		String lang = fileName.substring(fileName.indexOf('-') + 1, fileName.lastIndexOf('.'));
		InputStream in = resolver.read(filePath, 0);
		try {
			strings.load(lang, in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}
}
