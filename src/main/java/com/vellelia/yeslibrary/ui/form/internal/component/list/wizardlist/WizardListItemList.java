/*
 * Provides one column of a wizard list: a recycler-backed list whose rows are each built from the
 * meta root component and whose table is filled from data, a formula or a query. setInfo must run
 * first, since binding, refreshing and row changes use the adapter and owning WizardList it sets.
 * A refresh loads data only while refreshData is true; that flag is cleared by onLoadDataTable and
 * set again by clearData. Each finished load stores the table on the form, clears every later
 * column and asks the owning WizardList to refresh from this column's position.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.WizardItemListSourceType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.document.struct.TableFilterDetail;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.DealParametersOpt;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.List;

public class WizardListItemList extends BaseListComponent<MetaWizardItemList, IRecyclerViewImpl> {
    WizardItemAdapter adapter;
    WizardListItem item;
    int position;
    private WizardList comp;
    
    /**
     * Starts true so the first refresh loads data; onLoadDataTable clears it and clearData sets it
     * again.
     */
    private boolean refreshData = true;

    public WizardListItemList(MetaWizardItemList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public void onLoadDataTable(DataTable dataTable) {
        super.onLoadDataTable(dataTable);
        this.refreshData = false;
    }

    @Override
    public int insertRow(int index) {
        int ret = super.insertRow(index);
        // Refreshes the whole wizard list, not just this column, after a row is added.
        this.comp.refreshImpl();
        return ret;
    }

    @Override
    public boolean deleteRow(int index) {
        // When the base deletion fails, the wizard list is not refreshed.
        if (!super.deleteRow(index)) {
            return false;
        }
        this.comp.refreshImpl();
        return true;
    }

    @Override
    @Nullable
    public String getComponentView(int index) {
        // Component 0 is the row's root component, because dealRowInfo adds the root before its
        // children.
        return this.getRowInfo(index).getComponent(0).getComponentView();
    }

    @Override
    public void setComponentView(int index, @Nullable String componentView) {
        this.getRowInfo(index).getComponent(0).setComponentView(componentView);
    }

    @Override
    public void scrollTo(int row) {
        scrollTo(row, false);
    }

    @Override
    public void scrollTo(int row, boolean completelyVisibleNeed) {
        IRecyclerViewImpl impl = this.getImpl();
        if (impl != null) {
            ListViewHelper.scrollTo(impl, row, completelyVisibleNeed);
        }
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        // The adapter comes from setInfo, so setInfo must have been called before binding.
        impl.setAdapter(this.adapter);
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);

        // Loads only while no table has been loaded since creation or the last clearData; the
        // adapter is notified either way.
        if (this.refreshData)
            loadData();

        this.adapter.notifyDataSetChanged();
    }

    private void loadData() {

        // Source types other than these three load nothing.
        switch (this.meta.getSourceType()) {
            case WizardItemListSourceType.Data : {
                AsyncJobUtils.async(this.form, new ReloadDataJob());
            }
                break;
            case WizardItemListSourceType.Formula : {
                doEval(this.meta.getFormulaItems());
            }
                break;
            case WizardItemListSourceType.Query : {
                doQuery(this.meta.getQueryDef());
            }
                break;
        }

    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        // Detaching the adapter and then unbinding each row's root component releases every row
        // view.
        impl.setAdapter(null);
        for (IRowInfo row : this) {
            row.getComponent(0).unBindImpl();
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.OTHER;
    }

    @Override
    protected void onCreateRowInfo(RowInfo row) {
        MetaComponent root = meta.getRoot();
        IComponent comp = UIBuilderMap.getBuilder(root).build(root, this.form, this);
        // The row gets the built root component first, then its panel descendants in depth-first
        // order.
        dealRowInfo(row, comp);
    }

    private void dealRowInfo(RowInfo row, IComponent comp) {
        row.addComponent(comp);
        if (comp instanceof Panel) {
            for (IComponent child : (Panel) comp) {
                dealRowInfo(row, child);
            }
        }
    }

    /**
     * Empties the rows and resets refreshData so the next refresh loads again; the selection is
     * cleared so no stale item stays chosen.
     */
    void clearData() {
        this.clear();
        this.refreshData = true;
        this.adapter.clearSelect();
        this.adapter.notifyDataSetChanged();
    }

    private void doEval(MetaBaseScript formulaScript) {
        // The evaluated result must be a DataTable; a failed cast or load is shown as an error
        // dialog instead of being thrown.
        Consumer<Object> success = new Consumer<Object>() {
            @Override
            public void accept(Object result) {
                try {
                    onFinishLoad((DataTable)result);
                } catch (Exception e) {
                    DialogHelper.showError(WizardListItemList.this, e);
                }

            }
        };
        // No failure callback is passed.
        ChainTaskHelper.evalBaseScript(this, formulaScript, success, null);
    }

    private void doQuery(final MetaQueryDef queryDef) {

        // The same list object is handed to DealParametersOpt and to dbQuery as its parameter
        // list.
        final List<Object> result = new ArrayList<Object>();

        new DealParametersOpt(queryDef.getParameterCollection(), new BaseAsyncJob<Object>() {
            @Override
            public Object doInBackground() throws Exception {
                IAppProxy proxy = form.getAppProxy();

                return ServiceProxyFactory.newServiceProxy(form, proxy).dbQuery(queryDef.getStatement().getContent(), result);
            }

            @Override
            public Object onPostExecute(Object result) throws Exception {
                // This parameter hides the outer list; it is the value returned by dbQuery.
                onFinishLoad((DataTable)result);
                return super.onPostExecute(result);
            }
        }, result).doOpt(this);
    }

    private void onFinishLoad(DataTable dataTable) {
        // The table is stored under the meta table key, so other parts of the form can see it.
        form.setTable(this.meta.getTableKey(), dataTable);

        // 清空后续的下拉框
        for (int i = this.position + 1; i < comp.items.length; ++i) {
            WizardListItemList list = comp.lists[i];
            list.clearData();
        }
        // Refreshes from this column's position onward; items and lists must be at least equally
        // long, since the loop bounds use items but index lists. With position 0 and three items,
        // lists 1 and 2 are cleared before this call.
        this.comp.refreshImpl(this.position);
    }

    /**
     * Must run before binding or refreshing, because it sets the owner, this column's index and
     * the adapter they rely on.
     */
    void setInfo(WizardList wizardList, int position, WizardListItem item) {
        this.comp = wizardList;
        this.position = position;
        this.item = item;
        this.adapter = new WizardItemAdapter(this, this.comp);
    }

    @Override
    protected void notifyItemChanged(int position) {
        IRecyclerViewImpl impl = this.getImpl();
        if (impl != null) {
            // Uses whichever adapter the bound view holds, and does nothing when the list is not
            // bound.
            impl.getAdapter().notifyItemChanged(position);
        }
    }

    private class ReloadDataJob extends BaseAsyncJob<DataTable> {
        @Override
        public DataTable doInBackground() throws Exception {
            String tableKey = WizardListItemList.this.meta.getTableKey();

            // The filter changes below are made on the clone, not on the map the form returns.
            FilterMap filterMap = form.getFilterMap().clone();
            filterMap.getTableFilterNotNull(tableKey);
            filterMap.setType(2);
            filterMap.setNeedDocInfo(false);

            // The first column loads without a field filter. Column 2, for example, filters on
            // filterFieldKey equal to the value of item 1.
            if (position > 0) {
                String filterFieldKey = meta.getFilterFieldKey();
                if (!TextUtils.isEmpty(filterFieldKey)) {
                    TableFilterDetail tableFilter = filterMap.getTableFilterNotNull(tableKey);
                    // Existing field conditions are cleared so that only the previous item's value
                    // filters this table.
                    tableFilter.clearFieldValueCondition();
                    Object value = comp.items[position - 1].getValue();
                    tableFilter.addFieldValueCondition(filterFieldKey, value);
                }
            }

            Document doc = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                    .loadByForm(form, form.getMetaForm(), filterMap.getOID(), filterMap, form.getCondParas());
            // Only this column's table is taken from the loaded document.
            return doc.get(tableKey);
        }

        @Override
        public Object onPostExecute(DataTable result) throws Exception {
            onFinishLoad(result);
            return super.onPostExecute(result);
        }
    }
}
