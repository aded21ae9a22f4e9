/*
 * Metadata for a list item component that carries only a MetaListViewItemCollection. It reports
 * control type OTHER, has no properties object and is identified by its tag name.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewItemCollection;

public class MetaListViewItemComponent extends MetaComponent {

    public static final String TAG_NAME = "MetaListViewItemComponent";

    private MetaListViewItemCollection items;

    /**
     * Used by newInstance; leaves items null until setItems is called.
     */
    private MetaListViewItemComponent() {

    }

    public MetaListViewItemComponent(@NonNull MetaListViewItemCollection items) {
        this.items = items;
    }

    public MetaListViewItemCollection getItems() {
        return items;
    }

    public void setItems(MetaListViewItemCollection items) {
        this.items = items;
    }

    @Override
    public int getControlType() {
        return ControlType.OTHER;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaListViewItemComponent newInstance() {
        return new MetaListViewItemComponent();
    }

    @Override
    public MetaListViewItemComponent clone() {
        MetaListViewItemComponent newObj = (MetaListViewItemComponent) super.clone();
        // The clone gets its own clone of the item collection rather than the same reference, and
        // stays null when the source has none.
        newObj.setItems(this.items == null ? null : this.items.clone());
        return newObj;
    }
}
