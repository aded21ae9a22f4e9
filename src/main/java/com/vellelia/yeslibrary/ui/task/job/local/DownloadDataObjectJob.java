/*
 * Fetches data-object documents by OID through a service proxy on a background thread, then stores
 * the whole batch locally. doInBackground resolves the MetaDataObject for dataObjKey, loads one
 * Document per entry of oidArray and returns them in the same order. onPostExecute passes that
 * array to LocalDataManager.saveDataObjectBatch under the same key, so it relies on running after
 * doInBackground.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import org.json.JSONArray;

public class DownloadDataObjectJob extends BaseAsyncJob<Document[]> {
    private final String dataObjKey;
    private       JSONArray oidArray;

    private final IForm form;

    public DownloadDataObjectJob(String dataObjKey, JSONArray oidArray, IForm form) {
        this.dataObjKey = dataObjKey;
        this.oidArray = oidArray;
        this.form = form;
    }

    @Override
    public Document[] doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        MetaDataObject dataObj = form.getAppProxy().getAppData().getMetaFactory().getDataObject(dataObjKey);
        // With no OIDs, a one-element array holding -1 replaces the field, so exactly one document
        // is loaded, for OID -1.
        if (oidArray == null) {
            oidArray = new JSONArray("[]");
            oidArray.put(-1);
        }
        Document[] docs = new Document[oidArray.length()];
        for (int i = 0; i < docs.length; i++) {
            // TypeConvertor.toLong converts each entry, and the FilterMap carries the same OID
            // that is passed as the explicit argument.
            long oid = TypeConvertor.toLong(oidArray.get(i));
            FilterMap filterMap = new FilterMap();
            filterMap.setOID(oid);
            docs[i] = proxy.loadByDataObject(form, dataObj, oid, filterMap, null);
        }
        return docs;
    }

    @Override
    public Object onPostExecute(Document[] result) throws Exception {
        LocalDataManager instance = LocalDataManager.getInstance(form.getAppProxy());
        instance.saveDataObjectBatch(dataObjKey, result);
        return true;
    }
}
