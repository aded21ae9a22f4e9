package com.vellelia.yeslibrary.common.util;

/**
 * Supplies the value of each ${tag} that SimpleStringFormat.format_v2 fills in.
 */
public interface IStringParaTable {
    Object getPara(String tag);
}
