/*
 * Immutable holder that ties a column key to its column index and a data type code.
 */
package com.vellelia.yeslibrary.device.localdata;

class DBColumnInfo {
    final String columnKey;
    final int columnIndex;
    final int dataType;

    DBColumnInfo(String columnKey, int columnIndex, int dataType) {
        this.columnKey = columnKey;
        this.columnIndex = columnIndex;
        this.dataType = dataType;
    }
}
