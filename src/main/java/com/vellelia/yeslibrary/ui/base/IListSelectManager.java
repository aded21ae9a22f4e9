/*
 * Reads and sets the selected position of a list.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IListSelectManager {
    /**
     * No-op manager: it reports no selected position and refuses every set by returning false.
     */
    public static final IListSelectManager NULL = new IListSelectManager() {
        public Integer getSelectPosition() {
            return null;
        }

        public boolean setSelectPosition(int index) {
            return false;
        }
    };

    public Integer getSelectPosition();

    public boolean setSelectPosition(int index);
}
