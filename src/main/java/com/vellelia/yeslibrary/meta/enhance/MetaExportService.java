/*
 * The ExportService tag is a MetaService with its own tag name, and its inherited clone yields a
 * MetaExportService through newInstance.
 */
package com.vellelia.yeslibrary.meta.enhance;

public class MetaExportService extends MetaService {

	public static final String TAG_NAME = "ExportService";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaExportService newInstance() {
		return new MetaExportService();
	}
}
