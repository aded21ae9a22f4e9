/*
 * A wizard list component whose own child is one MetaWizardItemCollection. While loading,
 * createChildMetaObject makes that collection when its tag appears and passes every other tag to
 * MetaComponent. Traversal adds the collection after the parent's children, and post-processing
 * runs the component first and then each item in collection order. clone deep-copies the
 * collection so the copy and the original do not share items.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Wizard list (WizardList): a chain of wizard items, each choosing from its own item list, where
 * every item depends on the one before it.
 */
public class MetaWizardList extends MetaComponent {

    public static final String TAG_NAME = "WizardList";

    /**
     * Starts as an empty collection, so the getter is non-null unless setItemCollection(null) was
     * called; the null checks below cover that case.
     */
    private MetaWizardItemCollection itemCollection = new MetaWizardItemCollection();

    @Override
    public int getControlType() {
        return ControlType.WIZARDLIST;
    }

    @Override
    public AbstractMetaObject getProperties() {
        // Returns null: a wizard list has no separate properties object.
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public MetaWizardItemCollection getItemCollection() {
        return this.itemCollection;
    }

    public void setItemCollection(MetaWizardItemCollection itemCollection) {
        this.itemCollection = itemCollection;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The parent's children go into the list first, then the collection.
        super.getChildMetaObjects(list);
        if (this.itemCollection != null) {
            list.add(this.itemCollection);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject result = null;
        if (MetaWizardItemCollection.TAG_NAME.equals(tagName)) {
            // A second collection tag replaces the first collection, and the items loaded into the
            // first are lost.
            this.itemCollection = new MetaWizardItemCollection();
            result = this.itemCollection;
        } else {
            result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        return result;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // The component's own post-processing runs before its items; each item gets the same flag
        // and callback.
        super.doPostProcess(flag, callback);
        if (this.itemCollection != null) {
            for (MetaWizardItem item : this.itemCollection) {
                item.doPostProcess(flag, callback);
            }
        }
    }

    @Override
    public MetaWizardList clone() {
        MetaWizardList newObject = (MetaWizardList) super.clone();
        // A null collection stays null in the copy; otherwise the clone gives the copy its own
        // items.
        newObject.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
        return newObject;
    }

    @Override
    public MetaWizardList newInstance() {
        return new MetaWizardList();
    }
}
