/*
 * The PostExportService tag is a MetaService with only its tag changed, and its inherited clone
 * returns a MetaPostExportService through newInstance.
 */
package com.vellelia.yeslibrary.meta.enhance;

public class MetaPostExportService extends MetaService {

	public static final String TAG_NAME = "PostExportService";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaPostExportService newInstance() {
		return new MetaPostExportService();
	}
}
