package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;

/**
 * Loads entry-level and form-level rights for a user.
 */
public interface ISessionRightsProxy {

	public EntryRights loadEntryRights(long userID) throws Exception;

	/**
	 * The form rights depend on the document and the work item as well as the user.
	 */
	public FormRights loadFormRights(String formKey, Document doc, long workitemID) throws Exception;

}
