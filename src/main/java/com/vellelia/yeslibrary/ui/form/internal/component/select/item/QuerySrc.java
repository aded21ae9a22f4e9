/*
 * Loads select items from a query definition through the combo box service proxy and caches them
 * in list until clearItems empties it. load passes the query's parameter collection and a
 * background job to DealParametersOpt, and doOpt(comp) starts the work. The job's doInBackground
 * calls getComboBoxQueryItems with the app data, the form key and the component key. Its
 * onPostExecute replaces the cache and passes the items to the adapter.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.proxy.ComboBoxServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.DealParametersOpt;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.List;

class QuerySrc implements IItemsSrc<Item> {

    private final IComponent comp;
    private final MetaQueryDef queryDef;
    /**
     * Cached items; an empty list counts as not loaded, so an empty query result triggers a new
     * query on each getItems.
     */
    private final ArrayList<Item> list = new ArrayList<>();

    QuerySrc(IComponent comp, MetaQueryDef queryDef) {
        this.comp = comp;
        this.queryDef = queryDef;
    }

    @Override
    public void getItems(CallBack<Item> adapter) {
        if (!list.isEmpty()) {
            adapter.setItems(list);
        } else {
            load(adapter);
        }
    }

    @Override
    public void clearItems() {
        list.clear();
    }

    private void load(final CallBack<Item> adapter) {
        // With no query definition the adapter is never called, so the control keeps whatever
        // items it already shows.
        if (queryDef == null) {
            return;
        }
        // The same list object goes to DealParametersOpt and is then passed as the query's
        // parameter argument, so whatever DealParametersOpt puts into it reaches the service call.
        final List result = new ArrayList<Object>();
        DealParametersOpt dealParaOpt = new DealParametersOpt(queryDef.getParameterCollection(), new BaseAsyncJob<Object>() {
            @Override
            public Object doInBackground() throws Exception {
                IForm form = comp.getForm();
                IAppProxy proxy = form.getAppProxy();
                return ComboBoxServiceProxyFactory.newServiceProxy(form, proxy).getComboBoxQueryItems(
                        proxy.getAppData(), form.getKey(), comp.getKey(), 0 , result, null);
            }

            @Override
            public Object onPostExecute(Object result) throws Exception {
                list.clear();
                // The background result must be an ArrayList of Item; any other type makes this
                // cast throw a ClassCastException before the adapter is called.
                list.addAll((ArrayList<Item>) result);
                adapter.setItems(list);
                return super.onPostExecute(result);
            }
        }, result);
        dealParaOpt.doOpt(comp);
    }
}
