/*
 * Pushes locally stored data-object documents to the service and clears the local copies that were
 * saved. doInBackground loads the documents for oids from the given manager and calls
 * saveByDataObject for each one not marked deleted. It records successful OIDs in sucessOids and
 * failed ones in the returned set, then clears the successful ones from local storage.
 * onPostExecute turns the failed-OID set into a JSONArray.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public class SyncDataObjectJob extends BaseAsyncJob<HashSet<Long>> {

    private final String objectKey;
    private long[] oids;
    private Document[] docs;
    private ArrayList<Long> sucessOids;
    private final LocalDataManager manager;

    private final IForm form;

    public SyncDataObjectJob(String objectKey, LocalDataManager manager, IForm form, long[] oids) {
        this.objectKey = objectKey;
        this.manager = manager;
        this.form = form;
        this.oids = oids;
        sucessOids = new ArrayList<>();
    }


    @Override
    public HashSet<Long> doInBackground() throws Exception {
        docs = manager.loadDataObjectBatch(objectKey, oids);
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        HashSet<Long> list = new HashSet<>();
        ArrayList<Long> dl = new ArrayList<>();
        for (int i = 0; i < docs.length; i++) {
            // Deleted documents are collected in dl and never sent, so they are in neither the
            // success list nor the failure set.
            if (docs[i].isDelete()) {
                dl.add(docs[i].getOID());
            } else {
                long oid = docs[i].getOID();
                // The OID is read first because a successful save replaces docs[i]. Catching
                // Throwable lets the loop go on after any failure.
                try {
                    docs[i] = proxy.saveByDataObject(form, objectKey, docs[i]);
                    sucessOids.add(oid);
                } catch (Throwable e) {
                    list.add(docs[i].getOID());
                }
            }
        }

        LocalDataManager.getInstance(this.form.getAppProxy()).clearLocalDataBatch(MetaFactory.getGlobalInstance().getDataObject(objectKey), sucessOids.toArray(new Long[0]));
        return list;
    }

    @Override
    public Object onPostExecute(HashSet<Long> result) throws Exception {
        return new JSONArray(result);
    }
}
