package com.vellelia.yeslibrary.common.document;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableUtil;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.Iterator;

/**
 * Builds new documents and rows from data object metadata.
 */
public class DocumentUtil {

    /**
     * A new document (OID -1) with one empty table per metadata table; each head table (table mode
     * 0) gets its one row.
     */
    public static Document newDocument(MetaDataObject dataObject) {
        Document document = new Document(dataObject, -1L);
        Iterator<MetaTable> it = dataObject.getTableCollection().iterator();
        while (it.hasNext()) {
            MetaTable metaTable = it.next();
            DataTable table = DataTableUtil.newEmptyDataTable(metaTable);
            if (metaTable.getTableMode() == TableMode.HEAD) {
                newRow(metaTable, table);
            }
            document.add(metaTable.getKey(), table);
        }
        document.setNew();
        return document;
    }

    /**
     * Appends a row and fills each column that has a default value in the metadata, converted to
     * the column's type. The cursor stays on the new row.
     */
    public static void newRow(MetaTable metaTable, DataTable table) {
        table.append();
        Iterator<MetaColumn> it = metaTable.iterator();
        while (it.hasNext()) {
            MetaColumn column = it.next();
            String defaultValue = column.getDefaultValue();
            if (defaultValue == null || defaultValue.isEmpty()) {
                continue;
            }
            int index = table.getMetaData().findColumnIndexByKey(column.getKey());
            if (index != -1) {
                table.setObject(index, TypeConvertor.toDataType(column.getDataType(), defaultValue));
            }
        }
    }
}
