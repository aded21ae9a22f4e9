/*
 * Builds a form's tree of operations from its metadata and shows it as an Android options menu.
 * initOperationList walks the operation collection recursively, drops entries that fail the rights
 * check, expands entries that carry a reference key, and sets aside tagged entries.
 * loadDynamicOperationList later expands those tagged entries through a handler class that the
 * inplace toolbar metadata names. staticOpMap and each list's static children keep the
 * metadata-built part of the tree; opMap holds static plus dynamic entries and is rebuilt on every
 * dynamic load. After each build the operations are registered with the form's process metadata,
 * and the navigation bar and registered components are refreshed; menu clicks queue the
 * operation's scripts on a chain task queue.
 */
package com.vellelia.yeslibrary.ui.form.internal.opeartion;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.IInplaceToolBarCallback;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.ClassReflexUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbar;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbarCollection;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;
import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OperationAdapter implements IOperationAdapter {
    private final IForm form;
    private final OperationListModel root;

    /**
     * Grows across every nesting level of one walk, so a repeated key in any two collections of
     * the form is rejected. Entries that failed the rights check are never put here, so they do
     * not count as duplicates.
     */
    private final HashMap<String, OperationModel> staticOpMap;
    /**
     * Lookup behind getModel and getModelMap: the static entries plus whatever the last
     * loadDynamicOperationList added.
     */
    private final HashMap<String, OperationModel> opMap;
    // Tagged operations, resolved later through the inplace toolbar handlers
    private ArrayList<Pair<MetaOperation, OperationListModel>> dynamicOps;
    /**
     * Package-visible because OperationModel refreshes these directly whenever an enable or
     * visible flag changes.
     */
    final List<IComponent> components;

    public OperationAdapter(IForm form) {
        this.form = form;
        this.root = new OperationListModel(this, form.getMetaForm().getOperationCollection());
        this.staticOpMap = new HashMap<String, OperationModel>();
        this.opMap = new HashMap<String, OperationModel>();
        this.components = new ArrayList<IComponent>();
    }

    @Override
    public void initOperationList() throws Exception {
        MetaOperationCollection collection = form.getMetaForm().getOperationCollection();
        // With no collection the navigation bar's operation entry is turned off and any earlier
        // state is left as it was.
        if (collection == null) {
            NavigationBarHelper.refreshOperation(form, false);
            return;
        }
        // The walk below adds the tagged entries again. Without this clear each would appear
        // twice, and the next dynamic load would throw a repeated-key error on the second copy.
        if (this.dynamicOps != null) {
            this.dynamicOps.clear();
        }
        this.staticOpMap.clear();
        this.opMap.clear();
        this.root.clearChilds();
        initOperationCollection(collection, this.root);
        // Registration runs only after the whole static tree and opMap are complete.
        form.getUIProcessMetaData().registerOperations(form);
        refreshForm();
    }

    /**
     * Managed operations always pass, and so does every operation when the project does not check
     * rights. Otherwise a non-empty key is checked against the host UI status proxy if there is
     * one, or else against the form; a null or empty key fails.
     */
    private boolean hasOptRights(IMetaOperation meta) {
        if (meta instanceof MetaOperation) {
            if (((MetaOperation) meta).isManaged()) {
                return true;
            }
        }
        String key = meta.getKey();
        MetaProject metaProject = (MetaProject) this.form.getMetaForm().getProject();
        boolean isCheckOptRights = metaProject.isCheckOptRights();
        if (!isCheckOptRights) {
            return true;
        }
        if (key != null && !key.isEmpty()) {
            IUIStatusProxy proxy = this.form.getImplParas().getHostUIStatusProxy();
            if (proxy != null) {
                return proxy.hasOptRights(key);
            } else {
                return this.form.hasOptRights(key);
            }
        }
        return false;
    }

    /**
     * Each MetaOperation takes one of three paths: no tag and no reference key means a plain
     * entry, a reference key means it is expanded in place, and a tag means it is deferred. A
     * collection that fails the rights check is never recursed, so all of its children are hidden
     * along with it.
     */
    private void initOperationCollection(MetaOperationCollection collection, OperationListModel listModel)
            throws Exception {
        Iterator<KeyPairCompositeObject> it = collection.iterator();
        while (it.hasNext()) {
            IMetaOperation meta = (IMetaOperation) it.next();
            if (meta instanceof MetaOperation) {
                MetaOperation m = (MetaOperation) meta;
                if (TextUtils.isEmpty(m.getTag())) {
                    if (TextUtils.isEmpty(m.getRefKey())) {
                        String key = m.getKey();
                        if (this.staticOpMap.containsKey(key)) {
                            throw new ViewException(ViewException.REPEAT_OPERATION_KEY,
                                    new ErrorInfo(R.string.RepeatOperationKey, this.form.getKey(), key));
                        }
                        // The translated caption is set before the rights check, so it is filled
                        // in even for operations that end up dropped.
                        m.setI18nCaption(ViewI18NUtil.checkString(form, "Opt", key, m.getCaption()));
                        if (hasOptRights(m)) {
                            OperationModel model = new OperationModel(this, m);
                            listModel.addStaticChild(model);
                            this.staticOpMap.put(key, model);
                        }
                    } else {
                        // Captions are not translated here because replaceRefKeyToolBar already
                        // set them.
                        List<MetaOperation> l = replaceRefKeyToolBar(m);
                        for (MetaOperation o : l) {
                            String key = o.getKey();
                            if (this.staticOpMap.containsKey(key)) {
                                throw new ViewException(ViewException.REPEAT_OPERATION_KEY,
                                        new ErrorInfo(R.string.RepeatOperationKey, this.form.getKey(), key));
                            }
                            if (hasOptRights(o)) {
                                OperationModel model = new OperationModel(this, o);
                                listModel.addStaticChild(model);
                                this.staticOpMap.put(key, model);
                            }
                        }
                    }
                } else {
                    if (this.dynamicOps == null) {
                        this.dynamicOps = new ArrayList<Pair<MetaOperation, OperationListModel>>();
                    }
                    // The parent list is kept with the entry so the later expansion attaches its
                    // results at the same level of the tree.
                    this.dynamicOps.add(new Pair<MetaOperation, OperationListModel>(m, listModel));
                }
            } else if (meta instanceof MetaOperationCollection) {
                String key = meta.getKey();
                if (this.staticOpMap.containsKey(key)) {
                    throw new ViewException(ViewException.REPEAT_OPERATION_KEY,
                            new ErrorInfo(R.string.RepeatOperationKey, this.form.getKey(), key));
                }
                // Unlike plain operations, a collection has its caption field itself overwritten
                // with the translated text.
                meta.setCaption(ViewI18NUtil.checkString(this.form, "Opt", key, meta.getCaption()));
                if (hasOptRights(meta)) {
                    MetaOperationCollection mc = (MetaOperationCollection) meta;
                    OperationListModel model = new OperationListModel(this, mc);
                    listModel.addStaticChild(model);
                    this.staticOpMap.put(key, model);
                    initOperationCollection(mc, model);
                }
            }
        }
        // This runs at the end of every recursion level. Repeating it is harmless because
        // staticOpMap is cumulative, and the last call copies the full set.
        this.opMap.putAll(this.staticOpMap);
    }

    @Override
    public void loadDynamicOperationList() throws Exception {
        if (this.dynamicOps == null) {
            return;
        }
        // Clearing opMap and the dynamic children first makes repeated calls replace the earlier
        // dynamic entries rather than add to them.
        this.opMap.clear();
        clearDynamicOperationList(this.root);
        for (Pair<MetaOperation, OperationListModel> m : this.dynamicOps) {
            List<MetaOperation> l = replaceInplaceToolBar(m.first);
            for (MetaOperation o : l) {
                String key = o.getKey();
                // A dynamic key may collide with neither a static key nor one produced earlier in
                // this same load.
                if (this.staticOpMap.containsKey(key) || this.opMap.containsKey(key)) {
                    throw new ViewException(ViewException.REPEAT_OPERATION_KEY,
                            new ErrorInfo(R.string.RepeatOperationKey, this.form.getKey(), key));
                } else {
                    if (hasOptRights(o)) {
                        // Only an expanded entry that keeps the tagged entry's key inherits its
                        // enable and visible settings and dependencies. For example, a tag entry
                        // "Save" expanded to "Save" and "SaveAs" passes them to "Save" only.
                        if (key.equals(m.first.getKey())) {
                            o.setEnable(m.first.getEnable());
                            o.setEnableDependency(m.first.getEnableDependency());
                            o.setVisible(m.first.getVisible());
                            o.setVisibleDependency(m.first.getVisibleDependency());
                        }
                        OperationModel model = new OperationModel(this, o);
                        m.second.addDynamicChild(model);
                        this.opMap.put(key, model);
                    }
                }
            }
        }
        this.opMap.putAll(this.staticOpMap);
        form.getUIProcessMetaData().registerOperations(form);
        refreshForm();
    }

    private void refreshForm() {
        // size() counts only the root's direct children, so one visible top-level entry is enough
        // to show the navigation bar entry.
        NavigationBarHelper.refreshOperation(form, this.size() > 0);
        for (IComponent component : components) {
            component.refreshImpl();
        }
    }

    private void clearDynamicOperationList(OperationListModel listModel) {
        // Iteration runs after the reset, so it visits static children only. That still reaches
        // every nested list, because dynamic children are always plain OperationModel.
        listModel.clearDynamicChilds();
        for (OperationModel model : listModel) {
            if (model instanceof OperationListModel) {
                clearDynamicOperationList((OperationListModel) model);
            }
        }
    }

    /**
     * Finds the toolbar by the operation's tag and creates a new handler instance by class name on
     * each call. A failed instantiation is only logged. No collection, no matching toolbar, no
     * handler or a null result from the handler all yield an empty list, which removes the tagged
     * entry.
     */
    private List<MetaOperation> replaceInplaceToolBar(MetaOperation m) throws Exception {
        List<MetaOperation> list = null;
        IMetaFactory factory = form.getAppProxy().getMetaFactory();
        MetaSolution solution = factory.getSolution();
        MetaInplaceToolbarCollection collection = solution.getInplaceToolBarCollection();
        if (collection != null) {
            MetaInplaceToolbar inplaceToolbar = collection.getInplaceToolbarByTag(m.getTag());
            if (inplaceToolbar != null) {
                String handler = inplaceToolbar.getHandler();
                IInplaceToolBarCallback callback = null;
                try {
                    callback = (IInplaceToolBarCallback) ClassReflexUtil.newInstanceForName(handler);
                } catch (Throwable e) {
                    LogUtils.printStackTrace(e);
                }
                if (callback != null) {
                    list = callback.replace(this.form, m);
                }
            }
        }
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    @NonNull
    private List<MetaOperation> replaceRefKeyToolBar(MetaOperation m) throws Exception {
        IMetaOperation opt = MetaUtil.getOperatorByRefKey(this.form.getAppProxy().getMetaFactory(), this.form.getMetaForm(),
                m.getRefKey());
        if (opt != null) {
            List<MetaOperation> list = new ArrayList<MetaOperation>();
            if (opt instanceof MetaOperationCollection) {
                MetaOperationCollection collection = (MetaOperationCollection) opt;
                Iterator<KeyPairCompositeObject> it = collection.iterator();
                while (it.hasNext()) {
                    KeyPairCompositeObject next = it.next();
                    if (next instanceof MetaOperation) {
                        MetaOperation o = (MetaOperation) next;
                        o.setI18nCaption(ViewI18NUtil.checkString(form, "Opt", o.getKey(), o.getCaption()));
                        list.add(o);
                    }
                }
            } else if (opt instanceof MetaOperation) {
                m.copyFrom((MetaOperation) opt);
                m.setI18nCaption(ViewI18NUtil.checkString(form, "Opt", m.getRefKey(), m.getCaption()));
                list.add(m);
            }
            return list;
        }
        throw new ViewException(ViewException.REF_OPERATION_NOT_DEFINED,
                new ErrorInfo(R.string.RefOperationNotDefined, this.form.getKey(), m.getRefKey()));
    }

    @Override
    public OperationModel getModel(String key) {
        // Returns null for unknown keys and for entries dropped by the rights check. Dynamic keys
        // are found only after loadDynamicOperationList has run.
        return this.opMap.get(key);
    }

    @Override
    public int size() {
        return this.root.size();
    }

    @Override
    public Map<String, OperationModel> getModelMap() {
        // The internal map itself is returned, so callers see later rebuilds.
        return this.opMap;
    }

    @Override
    public void loadMenu(Menu menu, boolean hasMenu) {
        // The menu is always cleared, so hasMenu false leaves it empty.
        menu.clear();
        if (hasMenu) {
            loadMenu(menu, this.root);
        }
    }

    @Override
    public OperationListModel getRoot() {
        return this.root;
    }

    @Override
    public void registerComponent(IComponent component) {
        // Only top-level components, those without a parent, may register.
        if (component.getParent() != null) {
            throw new UnsupportedOperationException();
        }
        this.components.add(component);
    }

    private void loadMenu(Menu menu, OperationListModel listModel) {
        // Asks the menu builder to draw icons for items in the overflow.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        for (OperationModel model : listModel) {
            MenuItem item;
            IMetaOperation meta = model.getMeta();
            String caption = model.getCaption();
            if (model instanceof OperationListModel) {
                OperationListModel list = (OperationListModel) model;
                MetaOperationCollection mc = (MetaOperationCollection) meta;
                // An empty collection still becomes a plain item. Either way its click runs the
                // collection's own action.
                if (list.size() > 0) {
                    SubMenu sMenu = menu.addSubMenu(caption);
                    item = sMenu.getItem();
                    loadMenu(sMenu, list);
                } else {
                    item = menu.add(caption);
                }
                item.setOnMenuItemClickListener(new CollectionClick(mc));
            } else {
                item = menu.add(model.getCaption());
                item.setOnMenuItemClickListener(new Click((MetaOperation) meta));
            }
            initMenuItem(item, model);
        }
    }

    private void initMenuItem(MenuItem item, OperationModel model) {
        // Binding lets later setEnable and setVisible calls on the model update this item
        // directly.
        model.bindMenuItem(item);
        item.setEnabled(model.isEnable());
        item.setVisible(model.isVisible());
        Drawable icon = AppProxyHelper.getDrawable(this.form.getAppProxy(), model.getMeta().getIcon());
        if (icon != null) {
            item.setIcon(icon);
        }
        // Every operation is kept in the overflow and never shown as an action button.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        TestIDUtils.setTestViewID(item, "$NavigationBar", "Operation", model.getMeta().getKey());
    }

    private class Click implements MenuItem.OnMenuItemClickListener {
        MetaOperation operation;

        private Click(MetaOperation operation) {
            this.operation = operation;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(form.getAndroidProxy().getFragment());
            entry.setForm(form);
            // The pre-action is queued ahead of the action in the same entry.
            entry.addBaseScript(operation.getPreAction(), null, null);
            entry.addBaseScript(operation.getAction(), null, null);
            entry.post();

            return true;
        }
    }


    private class CollectionClick implements MenuItem.OnMenuItemClickListener {
        MetaOperationCollection operation;

        private CollectionClick(MetaOperationCollection operation) {
            this.operation = operation;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(form.getAndroidProxy().getFragment());
            entry.setForm(form);
            // Collections queue only their action; no pre-action is added.
            entry.addBaseScript(this.operation.getAction(), null, null);
            entry.post();
            return true;
        }
    }

}
