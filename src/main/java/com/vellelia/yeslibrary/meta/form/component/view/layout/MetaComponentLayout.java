package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A keyed layout holding its items by key, in document order. getLayoutType gives the code
 * LayoutBuilderHelper builds from (1 border, 2 column, 4 grid, 5 split, 6 flow, 7 flex flow, 8 tab,
 * 9 table, 10 fluid table, 11 linear).
 */
public abstract class MetaComponentLayout<T extends MetaLayoutItem> extends GenericKeyCollectionWithKey<T> {

    private String key = "";

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public abstract int getLayoutType();

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    /**
     * Layouts read their items themselves; the base knows no child tags.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    /**
     * Items are cloned by the collection; the key is copied here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public MetaComponentLayout<T> clone() {
        MetaComponentLayout<T> result = (MetaComponentLayout<T>) super.clone();
        result.setKey(this.key);
        return result;
    }

    /**
     * Reads one item of the given class from its node and adds it.
     */
    protected T addItem(T item, IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
        item.preProcessMetaObject(env, doc, node, flag, runType);
        this.add(item);
        return item;
    }
}
