package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.opt.internal.UICheckOpt;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class SaveFormDataJob extends BaseAsyncJob<Document> {

    protected IForm form;

    public SaveFormDataJob(IForm form) {
        this.form = form;
    }

    @Override
    public Document doInBackground() throws Exception {
        // UI checks run before saving. If doOpt throws, nothing is sent to the server.
        UICheckOpt opt = new UICheckOpt(this.form);
        opt.doOpt();

        MetaForm metaForm = this.form.getMetaForm();
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy());
        Document doc = proxy.saveByForm(this.form, metaForm.getKey(), this.form.getDocument());

        // Without a data source, or with secondary type DATAOBJECTLIST, the form keeps its current
        // document and the saved one is only returned.
        MetaDataObject metaDataObject = metaForm.getDataSource() == null ? null : metaForm.getDataSource().getDataObject();
        if (metaDataObject != null && metaDataObject.getSecondaryType() != DataObjectSecondaryType.DATAOBJECTLIST) {
            this.form.setDocument(doc);
            // For form types Dict and ChainDict, unless the operation state is New, the dictionary
            // cache entry for the saved OID is dropped and reloaded so it holds the saved values.
            if (metaForm.getFormType() == FormType.Dict || metaForm.getFormType() == FormType.ChainDict) {
                if (this.form.getOperationState() != OperationState.New) {
                    String itemKey = metaDataObject.getKey();
                    long oid = doc.getOID();
                    DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
                    cache.removeItem(oid);
                    cache.getItem(this.form, oid);
                }
            }
            // The filter map follows the saved document's OID so later reloads fetch the saved
            // record.
            long oldOID = this.form.getFilterMap().getOID();
            long newOID = doc.getOID();
            if (oldOID != newOID) {
                this.form.getFilterMap().setOID(newOID);
            }
        }
        return doc;
    }

    @Override
    public Object onPostExecute(Document doc) throws Exception {
        // The operation state is reset to Default before the document is shown again.
        this.form.setOperationState(OperationState.Default);
        this.form.showDocument();

        return super.onPostExecute(doc);
    }
}
