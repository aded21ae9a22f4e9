/*
 * Wraps one operation or collection metadata entry with runtime enable and visible flags, both
 * starting true, plus a link to the menu item last bound to it. A setter ignores a value that has
 * not changed. Otherwise it updates the bound item if that item is still reachable, then refreshes
 * every component registered on the adapter.
 */
package com.vellelia.yeslibrary.ui.form.internal.opeartion;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.base.IComponent;

import java.lang.ref.WeakReference;

public class OperationModel {
    private final OperationAdapter adapter;
    private final IMetaOperation meta;
    private boolean enable;
    private boolean visible;
    /**
     * The weak reference keeps the model from holding on to a menu item. It is null before any
     * bind and can be cleared once the item is collected.
     */
    private WeakReference<MenuItem> menuItem;

    public OperationModel(OperationAdapter adapter, IMetaOperation meta) {
        this.enable = true;
        this.visible = true;
        this.adapter = adapter;
        this.meta = meta;
    }

    public IMetaOperation getMeta() {
        return this.meta;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        if (this.enable == enable) {
            return;
        }
        this.enable = enable;
        // No menu item is bound until the adapter loads the menu. In that case only the flag and
        // the components are updated.
        MenuItem menuItem = getMenuItem();
        if (menuItem != null) {
            menuItem.setEnabled(enable);
        }
        for (IComponent comp : this.adapter.components) {
            comp.refreshImpl();
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        MenuItem menuItem = getMenuItem();
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
        for (IComponent comp : this.adapter.components) {
            comp.refreshImpl();
        }
    }

    public void bindMenuItem(MenuItem menuItem) {
        this.menuItem = new WeakReference<MenuItem>(menuItem);
    }

    /**
     * A plain operation uses its translated caption when one is set. Collections fall through to
     * getCaption, which the adapter has already overwritten with the translated text.
     */
    public String getCaption() {
        if (this.meta instanceof MetaOperation) {
            String caption = ((MetaOperation) this.meta).getI18nCaption();
            if (!TextUtils.isEmpty(caption)) {
                return caption;
            }
        }
        return this.meta.getCaption();
    }

    @Nullable
    private MenuItem getMenuItem() {
        if (this.menuItem == null) {
            return null;
        }
        return this.menuItem.get();
    }
}
