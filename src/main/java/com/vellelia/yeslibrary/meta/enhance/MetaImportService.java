/*
 * The ImportService tag is a MetaService under a different tag name, and its inherited clone
 * returns a MetaImportService through newInstance.
 */
package com.vellelia.yeslibrary.meta.enhance;

public class MetaImportService extends MetaService {

	public static final String TAG_NAME = "ImportService";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaImportService newInstance() {
		return new MetaImportService();
	}
}
