/*
 * Turns form events into queued calculation tasks: initial form load, a changed value, and
 * appended or deleted list rows. Each entry point walks the dependency metadata in
 * UIProcessMetaData: the value graph, the no-dependency value map and the per-key DependencyItems.
 * Every affected key goes through valueChangeByType, which resolves it to a head component, one
 * list cell, every row's cell or a row task. pushEventTaskByType then turns the event bits into
 * task objects on the chain queue. valueChange, appendRow and deleteRow end with checkGlobal,
 * which queues the form-level UI check rule chain.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;
import java.util.List;

public class DefaultValueEventProcess {
    private final UIProcessMetaData uiProcessMetaData;

    /**
     * Caches the form's UIProcessMetaData; every other method takes the form as an argument.
     */
    DefaultValueEventProcess(IForm form) {
        super();
        this.uiProcessMetaData = form.getUIProcessMetaData();
    }

    // Returns true when the component is data bound and the state is Default or Edit; such components are skipped
    private boolean checkCalState(final int state,ComponentMetaData cmd) {
        // Default and Edit fall through to the same binding check. Every other state, and any
        // unbound component, returns false and is calculated.
        switch (state) {
            case OperationState.Default:
            case OperationState.Edit:
                if (cmd.isDataBinding()) {
                    return true;
                }
        }
        return false;
    }

    /**
     * events is a bit mask. Default values are computed only when its DEFAULTVALUEDEPENDENCY bit
     * is set, and form-level rules only when its UICHECKDEPENDENCY bit is set. Visibility, enable
     * state, check rules, tab items and operations are queued on every call.
     */
    void calForm(IChainTaskQueue queue, final IForm form, int events) {
        final IDLookup lookup = form.getIDLookup();
        int operationState = form.getOperationState();

        if ((events&UIProcessMetaData.DEFAULTVALUEDEPENDENCY) != 0) {
            // Walking the topological order puts a value's sources on the queue before the keys
            // computed from them. Row -1 with no list component sends list columns to
            // CalComponentEventWithRowTask and other keys to their head component.
            for (final String key :  this.uiProcessMetaData.getValueGraph().getTopoSort()) {
                ComponentMetaData cmd = lookup.getMetaData(key);
                if (checkCalState(operationState, cmd)) {
                    continue;
                }
                valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,-1, null, key, form, "");
            }

            // Default values that depend on nothing get a second pass under the same operation
            // state filter.
            for( ComponentMetaData cmd :this.uiProcessMetaData.getNoDependencyValueMap().values()) {
                if (checkCalState(operationState, cmd)) {
                    continue;
                }
                valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,-1, null, cmd.getKey(), form, "");
            }
        }

        // NODEPENDENCY = 1 | 2 | 4: visible, enable and check rule in one pass.
        int syncEventType = UIProcessMetaData.NODEPENDENCY;

        // Every component in the lookup is refreshed with its own key as key1, whatever the
        // operation state.
        for (ComponentMetaData cmd : lookup.metaDataIterable()) {
            valueChangeByType(syncEventType, -1,null, cmd.getKey(), form,cmd.getKey());
        }

        // Tab items and operations are pushed by key alone with a null component, because those
        // tasks read only key1.
        for (String key :  this.uiProcessMetaData.getVisibleTabItemMap().keySet()) {
            pushEventTaskByType(UIProcessMetaData.TABITEMDEPENDENCY,queue,null, form,key);
        }

        for (String key :  this.uiProcessMetaData.getVisibleOpMap().keySet()) {
            pushEventTaskByType(UIProcessMetaData.OPTVISIBLEDEPENDENCY,queue,null, form,key);
        }

        for (String key :  this.uiProcessMetaData.getEnableOpMap().keySet()) {
            pushEventTaskByType(UIProcessMetaData.OPTENABLEDEPENDENCY,queue,null, form,key);
        }

        if((events&UIProcessMetaData.UICHECKDEPENDENCY) != 0) {
            checkGlobal( queue, form);
        }
    }


    /**
     * Recomputes the values that depend on the changed component, then its own item dependencies,
     * then the form rules. Row and parent list come from the changed component, so an edit in row
     * 2 refreshes dependent cells of the same list in row 2 only.
     */
    void valueChange(final IForm form, IComponent component) {
        final IDLookup lookup = form.getIDLookup();
        Integer row = component.getRowIndex();
        ComponentMetaData cmd = component.getComponentMetaData();
        ComponentMetaData p = cmd.getParentMetaData();

        for (String key: this.uiProcessMetaData.getValueChangeDependency(this.uiProcessMetaData.getValueGraph(), false, component.getKey())) {
            // The list argument is the list component heading the changed component's parent, or
            // null for a component outside any list.
            valueChangeByDependency(row, p == null ? null : (IListComponent) lookup.getHeadComponent(p.getKey()), key, form);
        }

        valueChange4Item(row, component.getKey(), form);

        checkGlobal(form.getChainQueue(), form);
    }

    /**
     * Order matters here. First come the list's own dependents and the default values of columns
     * reached from its columns. Then come dependency-free defaults in the new row, then item
     * dependencies and the visible, enable and check tasks at rowIndex, and last the form rules.
     */
    void appendRow(final IForm form, IListComponent listComponent, int rowIndex) {

        valueChange(form, listComponent);

        List<String> colKeys = this.uiProcessMetaData.getValueChangeDependency(this.uiProcessMetaData.getValueGraph(), true,listComponent.getColumnKeys());
        for (String key : colKeys) {
            // With rowIndex 3 and a key that is a column of listComponent, valueChangeByType
            // queues only the cell at row 3. A key outside this list goes to its head component or
            // to every row of its own list.
            valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,rowIndex,listComponent,key, form,"");
        }

        for (IComponent component : listComponent.getRowInfo(rowIndex)) { //计算所有当前行的数据依赖

            // Only cells whose key has a default value with no sources are filled in this loop.
            if (this.uiProcessMetaData.getNoDependencyValueMap().containsKey( component.getKey())) {
                valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY, rowIndex, listComponent, component.getKey(), form, "");
            }
        }

        for (IComponent component : listComponent.getRowInfo(rowIndex)) { //所有项依赖
            this.valueChange4Item(rowIndex, component.getKey(), form);
        }

        // Each column's new cell gets its visible, enable and check tasks from the combined
        // NODEPENDENCY bits.
        for(String k: listComponent.getColumnKeys()) {
            valueChangeByType(UIProcessMetaData.NODEPENDENCY,rowIndex,listComponent,k, form,"");
        }

        checkGlobal(form.getChainQueue(), form);
    }

    /**
     * No row index is passed after a deletion, so dependent columns and item dependencies are
     * recomputed with a null row. valueChangeByType turns a null row into a pass over every
     * remaining row.
     */
    public void deleteRow(final IForm form, IListComponent listComponent) {
        valueChange(form, listComponent);

        List<String> colKeys = this.uiProcessMetaData.getValueChangeDependency(this.uiProcessMetaData.getValueGraph(), false, listComponent.getColumnKeys());

        // For a column of a list that now holds 4 rows, the null row leads to the per-row loop and
        // pushes 4 value tasks.
        for (String key : colKeys) {
            valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,null,listComponent, key, form,"");
        }

        for(String k: listComponent.getColumnKeys()) {
            this.valueChange4Item(null, k, form);
        }
        checkGlobal(form.getChainQueue(), form);
    }

    /**
     * A value change for key is a default-value recalculation followed by the key's own item
     * dependencies, both at the same row.
     */
    private void valueChangeByDependency(Integer rowIndex, IListComponent p, String key, IForm form) {
        valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,rowIndex, p, key, form,"");
        valueChange4Item(rowIndex, key, form);
    }

    private void valueChange4Item(Integer rowIndex, String key, IForm form) {
        // DependencyItems is looked up by the source key, and null means nothing depends on it.
        // The list p comes from the source key's parent and is reused for every dependent, so
        // dependents in that list resolve to the same row.
        DependencyItems items = this.uiProcessMetaData.getDependencyItemMap().get(key);
        if (items==null) {
            return;
        }
        final IDLookup lookup = form.getIDLookup();
        IListComponent p = null;
        ComponentMetaData cmd = lookup.getMetaData(key);
        ComponentMetaData pmd = cmd.getParentMetaData();
        if (pmd!=null) {
            p = (IListComponent) lookup.getHeadComponent(pmd.getKey());
        }
        if (items.getVisibleSet()!=null) {
            for (String visibleItem : items.getVisibleSet()) {
                this.valueChangeByType(UIProcessMetaData.VISIBLEDEPENDENCY, rowIndex, p, visibleItem, form, "");
            }
        }
        if (items.getEnableSet()!=null) {
            for (String enableItem : items.getEnableSet()) {
                this.valueChangeByType(UIProcessMetaData.ENABLEDEPENDENCY, rowIndex, p, enableItem, form, "");
            }
        }
        if (items.getUiCheckSet()!=null) {
            for (String checkItem : items.getUiCheckSet()) {
                this.valueChangeByType(UIProcessMetaData.UICHECKDEPENDENCY, rowIndex, p, checkItem, form, "");
            }
        }
        if (items.getItemDependencySet()!=null) {
            for (String dependencyItem : items.getItemDependencySet()) {
                // Item dependencies pass the source key as key1 so the task knows which value
                // changed. Tab item and operation dependents below pass their own key, because
                // those are resolved by key1 alone.
                this.valueChangeByType(UIProcessMetaData.ITEMDENPENDENCYDEPENDENCY, rowIndex, p, dependencyItem, form, key);
            }
        }
        if (items.getTabItemDependencySet()!=null) {
            for (String tabItemKey : items.getTabItemDependencySet()) {
                this.valueChangeByType(UIProcessMetaData.TABITEMDEPENDENCY, rowIndex, p, tabItemKey, form, tabItemKey);
            }
        }
        if (items.getOptEnableDependencySet()!=null) {
            for (String tabItemKey : items.getOptEnableDependencySet()) {
                this.valueChangeByType(UIProcessMetaData.OPTENABLEDEPENDENCY, rowIndex, p, tabItemKey, form, tabItemKey);
            }
        }
        if (items.getOptVisibleDependencySet()!=null) {
            for (String tabItemKey : items.getOptVisibleDependencySet()) {
                this.valueChangeByType(UIProcessMetaData.OPTVISIBLEDEPENDENCY, rowIndex, p, tabItemKey, form, tabItemKey);
            }
        }
    }

    /**
     * rowEvents equal to exactly TABITEMDEPENDENCY, OPTENABLEDEPENDENCY or OPTVISIBLEDEPENDENCY is
     * handled by key1 alone, before the key lookup. So these run even when key names no component.
     */
    private void valueChangeByType(int rowEvents,Integer rowIndex,IListComponent p, String key, IForm form, String key1) {
        IDLookup lookup = form.getLookup();
        ChainTaskQueue queue = form.getChainQueue();

        if (rowEvents == UIProcessMetaData.TABITEMDEPENDENCY || rowEvents == UIProcessMetaData.OPTENABLEDEPENDENCY || rowEvents == UIProcessMetaData.OPTVISIBLEDEPENDENCY) {
            pushEventTaskByType(rowEvents,queue,null, form,key1);
        }

        // A key unknown to the lookup stops here; for a tab item or operation key, the task was
        // already pushed above.
        ComponentMetaData sm = lookup.getMetaData(key);
        if (sm == null) {
            return;
        }

        if (p!=null) {
            // A given list leads to one of three targets. If key is a column of p, the target is
            // the cell at rowIndex. Otherwise it is the head component when key has no parent, or
            // else the key's cell in every row of its own list, which may not be p.
            if (p.getChildMetaData(key)!=null && rowIndex!=null) {
                pushEventTaskByType(rowEvents,queue,p.getCellComponent(rowIndex, key), form,key1);
            } else {
                ComponentMetaData pmd = sm.getParentMetaData();
                // 表格级别
                if (pmd == null) {
                    pushEventTaskByType(rowEvents, queue, lookup.getHeadComponent(key), form, key1);
                } else {// 按行刷新
                    IListComponent gp = (IListComponent) lookup.getHeadComponent(pmd.getKey());
                    int size = gp.size();
                    for (int i = 0;i<size;i++){
                        pushEventTaskByType(rowEvents, queue, gp.getCellComponent(i,key), form, key1);
                    }
                }
            }

        } else {
            // Without a list context, a column key is handed to CalComponentEventWithRowTask along
            // with its metadata and the lookup. A head-level key goes straight to its component.
            ComponentMetaData pmd = sm.getParentMetaData();
            if (pmd!=null) {
                queue.push(new CalComponentEventWithRowTask(rowEvents, queue,lookup,sm,form,key1));
            } else {
                pushEventTaskByType(rowEvents,queue,lookup.getHeadComponent(key), form,key1);
            }
        }
    }

    /**
     * Each set bit pushes its own task, so one NODEPENDENCY call pushes visibility, enable and, if
     * applicable, check tasks. Callers that pass a null component set exactly one of the tab item
     * or operation bits, and those use only key1.
     */
    static void pushEventTaskByType(int rowEvents, IChainTaskQueue queue, IComponent component, IForm form , String key1){
        if ((rowEvents& UIProcessMetaData.DEFAULTVALUEDEPENDENCY) != 0) {
            queue.push(CalComponentValueTask.newInstance(queue,form, component));
        }
        if ((rowEvents&UIProcessMetaData.VISIBLEDEPENDENCY) != 0) {
            queue.push(CalComponentVisibleTask.newInstance(queue,form, component));
        }
        if ((rowEvents&UIProcessMetaData.ENABLEDEPENDENCY) != 0) {
            queue.push(CalComponentEnableTask.newInstance(queue,form, component));
        }

        if ((rowEvents&UIProcessMetaData.UICHECKDEPENDENCY) != 0) {
            // A check task is queued only for data-bound components that have a check rule, a
            // check dependency or the required flag; any other component gets no check task.
            MetaDataBinding db = component.getMetaComp().getDataBinding();
            if (db!=null && (!TextUtils.isEmpty(db.getCheckRule()) || !TextUtils.isEmpty(db.getCheckDependency()) || db.isRequired())) {
                queue.push(CalComponentCheckRuleTask.newInstance(queue,form, component));
            }
        }

        if ((rowEvents&UIProcessMetaData.ITEMDENPENDENCYDEPENDENCY) != 0) {
            queue.push(CalComponentDependencyTask.newInstance(queue,component, key1));
        }
        if ((rowEvents&UIProcessMetaData.TABITEMDEPENDENCY) != 0) {
            // Forms without a TabItemManager skip tab item tasks.
            TabItemManager itemManager=form.getTabItemManager();
            if(itemManager!=null){
                queue.push(CalTabItemVisibleTask.newInstance(queue,form,itemManager.getModel(key1)));
            }
        }

        if ((rowEvents&UIProcessMetaData.OPTENABLEDEPENDENCY) != 0) {
            OperationModel model = form.getOperationAdapter().getModel(key1);
            queue.push(CalOperationEnableTask.newInstance(queue,form, model));
        }

        if ((rowEvents&UIProcessMetaData.OPTVISIBLEDEPENDENCY) != 0) {
            OperationModel model = form.getOperationAdapter().getModel(key1);
            queue.push(CalOperationVisibleTask.newInstance(queue,form, model));
        }
    }

    private void checkGlobal(IChainTaskQueue queue, IForm form) {

        // Operation state Default runs no form-level UI check rules.
        if (form.getOperationState() == OperationState.Default) {
            return;
        }

        MetaForm mf = form.getMetaForm();
        MetaUICheckRuleCollection uiCheckRuleCollection = mf.getUICheckRuleCollection();

        // A missing or empty rule collection queues nothing. Otherwise one chain starting at the
        // first rule is pushed, and each call pushes a new chain.
        if (uiCheckRuleCollection == null || uiCheckRuleCollection.empty()) {
            return;
        }
        queue.push(CalUICheckRuleTask.newInstance(queue,form,uiCheckRuleCollection));

    }

    /**
     * Runs the same default-value passes as calForm, limited to the given keys. It has no
     * Default/Edit binding filter and does no visible, enable, check or form-rule work. Each key
     * test is a linear scan of the list.
     */
    void calFormByItems(IForm form, ArrayList<String> items) {
        for (final String key :  this.uiProcessMetaData.getValueGraph().getTopoSort()) {
            if(!items.contains(key)){
                continue;
            }
            valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,-1,null, key, form,"");
        }
        for( ComponentMetaData cmd :this.uiProcessMetaData.getNoDependencyValueMap().values()) {
            if(!items.contains(cmd.getMeta().getKey())) {
                continue;
            }
            valueChangeByType(UIProcessMetaData.DEFAULTVALUEDEPENDENCY,-1,null, cmd.getKey(), form,"");
        }
    }
}
