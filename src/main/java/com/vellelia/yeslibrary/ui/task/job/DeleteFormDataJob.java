/*
 * Deletes the form's data for one OID in two stages. The background step calls the proxy's
 * form-based delete using the form's own key. The post-execute step then drops the OID from the
 * item cache for dictionary-type forms and marks the form's operation state as Delete. The cache
 * is touched only after the delete call has returned a result.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class DeleteFormDataJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final long oid;

    public DeleteFormDataJob(IForm form, long oid) {
        this.form = form;
        this.oid = oid;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(this.form,
                this.form.getAppProxy());
        // The form key comes from the form itself rather than from a constructor argument.
        String formKey = this.form.getKey();
        proxy.deleteByForm(form, formKey, oid);
        return true;
    }

    @Override
    public Object onPostExecute(Boolean doc) throws Exception {
        MetaForm metaForm = this.form.getMetaForm();
        // form types Dict and ChainDict keep their items in the item cache
        if (metaForm.getFormType() == FormType.Dict || metaForm.getFormType() == FormType.ChainDict) {
            // The cache key is the key of the data object behind the form's data source, so
            // dictionary forms need a data source with a data object here.
            MetaDataSource metaDataSource = metaForm.getDataSource();
            MetaDataObject metaDataObject = metaDataSource.getDataObject();
            String itemKey = metaDataObject.getKey();
            // The cache entry looked up by that key is used directly, and only the deleted OID is
            // removed from it.
            ItemCacheManager.getInstance().getCacheByKey(itemKey).removeItem(oid);
        }
        // The Delete state is set after the cache update, before the result is passed to the base
        // class.
        this.form.setOperationState(OperationState.Delete);
        return super.onPostExecute(doc);
    }

}
