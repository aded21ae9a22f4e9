package com.vellelia.yeslibrary.common.document;

/**
 * Kind of a document: a whole data object (DATA, the default) or only the detail rows a detail
 * form loads (DETAIL).
 */
public class DocumentType {

    public static final int DATA = 1;
    public static final String STR_DATA = "Data";

    public static final int DETAIL = 2;
    public static final String STR_DETAIL = "Detail";

    /**
     * Unknown codes give "".
     */
    public static String toString(int documentType) {
        switch (documentType) {
        case DATA:
            return STR_DATA;
        case DETAIL:
            return STR_DETAIL;
        }
        return "";
    }
}
