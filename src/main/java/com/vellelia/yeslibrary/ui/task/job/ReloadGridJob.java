/*
 * Reloads the table behind a list component from the service. The background step loads the form's
 * filter clone with the given source key on that table and extracts the table. The post step
 * installs the table on the form, marking it new for STATE_NEW, and refreshes the component.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ReloadGridJob extends BaseAsyncJob<DataTable> {

    //0表示直接重载数据，1表示新建一行的重载，2表示编辑一行的重载
    public static final int STATE_COMMON = 0;
    public static final int STATE_NEW = 1;
    public static final int STATE_MODIFY = 2;

    private final IComponent comp;
    private final IForm form;
    private final boolean construct;
    private final String sourceKey;
    private final int state;
    private final String tableKey;

    public ReloadGridJob(IListComponent comp, boolean construct, String sourceKey, int state) {
        this.comp = comp;
        this.form = comp.getForm();
        this.construct = construct;
        this.sourceKey = sourceKey;
        this.state = state;
        // The table key comes from the component's metadata, so the job reloads whichever table
        // the component is bound to.
        this.tableKey = comp.getMetaComp().getTableKey();
    }

    @Override
    public DataTable doInBackground() throws Exception {
        // Cloning keeps the type and source-key changes from touching the form's own filter map.
        FilterMap filterMap = form.getFilterMap().clone();
        filterMap.setType(2);
        // The source key is set on the table's filter entry, which is created if it does not
        // exist.
        filterMap.getTableFilterNotNull(this.tableKey).setSourceKey(this.sourceKey);

        Document doc = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .loadByForm(form, form.getMetaForm(), filterMap.getOID(), filterMap, form.getCondParas());
        return doc.get(this.tableKey);
    }

    @Override
    public Object onPostExecute(DataTable result) throws Exception {
        // Only STATE_NEW marks the result new; STATE_COMMON and STATE_MODIFY install it unchanged.
        if (this.state == STATE_NEW) {
            result.setNew();
        }
        // The table is replaced before refreshImpl so the component redraws from the freshly
        // loaded data.
        this.form.setTable(this.tableKey, result);

        this.comp.refreshImpl();

        return super.onPostExecute(result);
    }
}
