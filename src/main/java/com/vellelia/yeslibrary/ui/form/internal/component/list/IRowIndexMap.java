/*
 * Maps list adapter positions to data row indexes and view types, using the negative constants for
 * items that are not data rows. Info pairs a type with an optional index and prints as
 * "[type:index]".
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.base.IListComponent;

public interface IRowIndexMap {
    int HEAD_VIEW_TYPE = -1;
    int FOOT_VIEW_TYPE = -2;
    int EMPTY_VIEW_TYPE = -3;
    int FOOT_LOADING_VIEW_TYPE = -4;
    int PROMPT_IMAGE_VIEW_TYPE = -5;

    int size();

    Integer getRowIndex(int position);

    int getRowType(int position);

    void notifyDataChange();

    int getViewRowIndex(IListComponent comp, int rowIndex);

    class Info {
        public final
        int type;
        @Nullable
        public final Integer index;

        public Info(int type, @Nullable Integer index) {
            this.type = type;
            this.index = index;
        }

        @Override
        public String toString() {
            return String.format("[%s:%s]", type, index);
        }
    }
}
