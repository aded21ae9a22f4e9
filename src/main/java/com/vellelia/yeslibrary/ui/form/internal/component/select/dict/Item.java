/*
 * Immutable selectable entry pairing a numeric id with a display caption. Equality and hashing use
 * both fields, so two entries with the same oid but different captions are distinct in a hash set.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.text.TextUtils;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItem;

public class Item implements IItem {
    private static final long serialVersionUID = 1L;
    public final long oid;
    public final String caption;

    public Item(long oid, String caption) {
        this.oid = oid;
        this.caption = caption;
    }


    @Override
    public String getCaption() {
        return caption;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Item)) {
            return false;
        }
        Item item = (Item) o;
        return oid == ((Item) o).oid && TextUtils.equals(caption, item.caption);
    }

    @Override
    public int hashCode() {
        // Example: oid 5 with a null caption gives 31*0 + (5 ^ 0) = 5. The ">>>" binds before "^",
        // so the high 32 bits of oid are folded into the low ones.
        return 31 * (caption == null ? 0 : caption.hashCode()) + (int) (oid ^ oid >>> 32);
    }
}
