/*
 * Lists the int codes 0 to 16 for UI events such as clicks, focus changes, expand and collapse,
 * paging, and row or cell changes. It has no parse or toString, so these codes have no text form
 * here.
 */
package com.vellelia.yeslibrary.common.def;

public class EventType {
    public static final int Click = 0;
    public static final int DBClick = 1;
    public static final int GainFocus = 2;
    public static final int LostFocus = 3;
    
    public static final int EnterPress = 4;
    
    public static final int Expand = 5;//展开
    public static final int Collapse = 6;//折叠
    
    public static final int GotoPage = 7;//转到页
    
    public static final int DictViewSearch = 8;//Dictview搜索
    
    public static final int CellClick = 9; 
    public static final int CellSelect = 10;
    public static final int RowDelete = 11;
    public static final int RowInsert = 12;
    public static final int RowChange = 13;
    public static final int ValueChanged = 14;
    public static final int RowClick = 15;
    public static final int RowDblClick = 16;
}
