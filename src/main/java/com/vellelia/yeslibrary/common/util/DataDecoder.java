package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import org.json.JSONObject;

/**
 * Builds the object a server reply's "data" holds, by the reply's "type" (JavaDataType codes).
 */
public class DataDecoder {

    /**
     * Document (8), DataTable (9) and ItemData (12) are built; any other type gives null, and the
     * caller keeps the JSON.
     */
    public static Object decode(int type, JSONObject json) throws Exception {
        switch (type) {
        case JavaDataType.USER_DOCUMENT: {
            Document document = new Document(null, -1);
            document.fromJSON(json);
            return document;
        }
        case JavaDataType.USER_DATATABLE: {
            DataTable table = new DataTable();
            table.fromJSON(json);
            return table;
        }
        case JavaDataType.USER_ITEMDATA:
            return new ItemData(json);
        default:
            return null;
        }
    }
}
