/*
 * Supplies select items by running a formula script and caching the converted items in list until
 * clearItems empties it. getItems hands back the cached list when it is non-empty and otherwise
 * calls load. If a global items script is set, load first evaluates it once into globalItemList.
 * It then evaluates the formula and converts the result with SelectItemSrcs.setContent, which uses
 * the global items to look up captions for single-column tables.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

import java.util.ArrayList;

class FormulaSrc implements IItemsSrc<Item> {

    private final IComponent comp;
    private final MetaBaseScript formulaItems;
    @Nullable
    private final String globalItems;
    /**
     * Cached items; an empty list counts as not loaded, so a formula that yields no items is run
     * again on every getItems.
     */
    private final ArrayList<Item> list = new ArrayList<>();

    /**
     * Stays null until the global script's callback runs, and stays null for good when globalItems
     * is empty.
     */
    @Nullable
    private ArrayList<Item> globalItemList;

    FormulaSrc(IComponent comp, MetaBaseScript formulaItems, @Nullable String globalItems) {
        this.comp = comp;
        this.formulaItems = formulaItems;
        this.globalItems = globalItems;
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

    private void load(CallBack<Item> adapter) {
        // The global list is only used as a caption lookup if its callback has already run when
        // the formula callback fires. Otherwise a single-column result shows each value as its own
        // caption.
        if (!TextUtils.isEmpty(globalItems) && globalItemList == null) {
            ChainTaskHelper.evalScript(comp, globalItems, new Consumer<Object>() {
                @Override
                public void accept(Object result) {
                    // Keeps the first converted global list if the callback fires again, so the
                    // global script's result is built at most once.
                    if (globalItemList != null) return;
                    globalItemList = new ArrayList<>();
                    try {
                        SelectItemSrcs.setContent(globalItemList, result);
                    } catch (Exception e) {
                        DialogHelper.showError(comp, e);
                    }
                }
            }, null);
        }
        ChainTaskHelper.evalBaseScript(comp, formulaItems, new Consumer<Object>() {
            @Override
            public void accept(Object result) {
                // Clears before refilling so that repeated loads replace the items instead of
                // appending duplicates.
                list.clear();
                try {
                    SelectItemSrcs.setContent(list, result, globalItemList);
                } catch (Exception e) {
                    DialogHelper.showError(comp, e);
                }
                // Reached even after a conversion error, so the adapter gets whatever items were
                // added before the exception.
                adapter.setItems(list);
            }
        }, null);
    }
}
