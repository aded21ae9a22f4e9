/*
 * Repeat map that starts wrapping only at two rows, so a single row is shown once and cannot be
 * scrolled endlessly.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

class RotatorIndexMap extends RepeatIndexMap {
    RotatorIndexMap(BaseRecyclerView comp) {
        super(comp);
    }

    @Override
    protected int getStartRepeatSize() {
        return 2;
    }
}
