/*
 * Same content as MetaExtService, read and written under the ExtSysService tag.
 */
package com.vellelia.yeslibrary.meta.enhance;

public class MetaExtSysService extends MetaExtService {

	public MetaExtSysService() {
		super();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public static final String TAG_NAME = "ExtSysService";

	@Override
	public MetaExtSysService clone() {
		// The cast relies on the parent clone returning an object of this class.
		return (MetaExtSysService) super.clone();
	}
	
	@Override
	public MetaExtSysService newInstance() {
		return new MetaExtSysService();
	}

}
