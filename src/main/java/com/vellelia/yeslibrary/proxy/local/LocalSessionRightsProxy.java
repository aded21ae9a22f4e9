package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.proxy.ISessionRightsProxy;

/**
 * 用于单机模式下的权限服务
 */

public class LocalSessionRightsProxy implements ISessionRightsProxy {

    /**
     * No rights are enforced in local mode: every entry is granted, fresh default form rights are
     * returned, and the user, form, document and work item are ignored.
     */
    @Override
    public EntryRights loadEntryRights(long userID) throws Exception {
        EntryRights rights = new EntryRights();
        rights.setAllRights(true);
        return rights;
    }

    @Override
    public FormRights loadFormRights(String formKey, Document doc, long workitemID) throws Exception {
        return new FormRights();
    }
}
