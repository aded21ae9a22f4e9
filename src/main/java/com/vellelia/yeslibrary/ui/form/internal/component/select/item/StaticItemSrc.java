/*
 * Item source whose items are fixed when it is built. The items come from a default item array, a
 * list box item collection, a parameter group or a status collection. For the last three, each
 * caption is localized through ViewI18NUtil and falls back to the meta caption if the lookup
 * throws. getItems delivers the items at once, clearItems does nothing so the items survive a
 * reset, and setItems replaces the whole list.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaParaItem;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

import java.util.ArrayList;
import java.util.List;

class StaticItemSrc implements IItemsSrc<Item> {

    private ArrayList<Item> items = new ArrayList<>();

    /**
     * Builds items without localization; a null array gives an empty source.
     */
    public StaticItemSrc(MetaDefaultItem[] items) {
        this.items.clear();
        if(items != null) {
            for (MetaDefaultItem it : items) {
                this.items.add(new Item(it.getCaption(),it.getValue()));
            }
        }
    }

    StaticItemSrc(IComponent comp, MetaListBoxItemCollection collection) {
        items.clear();
        if (collection != null) {
            for (MetaDefaultItem item : collection) {
                String caption;
                try {
                     // For component key "Sex" and item key "M", the lookup section is "Items-Sex"
                     // and the key is "Item-M".
                     caption = ViewI18NUtil.checkString(comp.getForm(), "Items-" + comp.getKey(), "Item-" + item.getKey(), item.getCaption());
                } catch (Exception e) {
                    caption = item.getCaption();
                }
                items.add(new Item(caption, item.getValue()));
            }
        }
    }

    StaticItemSrc(IComponent comp, MetaParaGroup group) {
        items.clear();
        if (group != null) {
            for (MetaParaItem item : group) {
                String caption;
                try {
                    // Captions are looked up under "Paras-" plus the group key, using the item key
                    // unchanged.
                    caption = ViewI18NUtil.checkString(comp.getForm(),
                            "Paras-" + group.getKey(), item.getKey(), item.getCaption());
                } catch (Exception e) {
                    caption = item.getCaption();
                }
                items.add(new Item(caption, item.getValue()));
            }
        }
    }

    StaticItemSrc(IComponent comp, MetaStatusCollection collection) {
        items.clear();
        if (collection != null) {
            for (MetaStatus statue : collection) {
                String caption;
                try {
                    // All status captions share the "Status" section and are keyed by each status
                    // key.
                    caption = ViewI18NUtil.checkString(comp.getForm(),
                            "Status", statue.getKey(), statue.getCaption());
                } catch (Exception e) {
                    caption = statue.getCaption();
                }
                items.add(new Item(caption, statue.getValue()));
            }
        }
    }

    @Override
    public void getItems(CallBack<Item> adapter) {
        // Passes the internal list itself, not a copy, so any change the adapter makes reaches
        // this source.
        adapter.setItems(items);
    }

    @Override
    public void clearItems() {
        //do nothing.
    }

    public final void setItems(ArrayList<Item> items) {
        // Keeps the given list object as the new items, so later changes to that list by the
        // caller show up here.
        this.items = items;
    }

    public final List<Item> getItems() {
        // Returns a copy, so callers cannot change the stored items through it.
        return new ArrayList<>(items);
    }
}
