/*
 * Maps group keys between int codes and names through two tables that must be kept in step. A
 * HashMap filled once in the static initializer serves parse, and a switch serves toString. parse
 * is an exact, case-sensitive lookup, unlike the equalsIgnoreCase checks in the sibling classes,
 * so "ui" does not match "UI". Unknown input yields -1 from parse and "" from toString. Adding a
 * key means declaring both constants, putting the pair into GroupKeyMap and adding a switch case;
 * skipping any step breaks one direction of the mapping.
 */
package com.vellelia.yeslibrary.common.def;

import java.util.HashMap;

public class GroupKeyTable {
    /**
     * The codes have gaps at 8, 14 and 17, and APPS (19) is declared after DATAOBJ_COLUMN (21), so
     * source order says nothing about the values.
     */
    public static final int SOLUTION = 0;
    public static final String STR_SOLUTION = "Solution";
    public static final int ENTRY = 1;
    public static final String STR_ENTRY = "Entry";
    public static final int UI = 2;
    public static final String STR_UI = "UI";
    public static final int TIP = 3;
    public static final String STR_TIP = "Tip";// 表示提示
    public static final int ERROR = 4;
    public static final String STR_ERROR = "Error";// 表示错误
    public static final int PROMPT = 5;
    public static final String STR_PROMPT = "Prompt";// 表示操作员的提示信息
    public static final int EMBED = 6;
    public static final String STR_EMBED = "Embed";
    public static final int OPT = 7;
    public static final String STR_OPT = "Opt";// 公式项通用的一个预设值的项
    public static final int CELL = 9;
    public static final String STR_CELL = "Cell";
    public static final int GRIDCOLUMN = 10;
    public static final String STR_GRIDCOLUMN = "GridColumn";
    public static final int ITEMS = 11;
    public static final String STR_ITEMS = "Items";
    /**
     * STR_ITEM has no int partner and is not put into GroupKeyMap, so parse("Item") returns -1 and
     * no code maps back to it.
     */
    public static final String STR_ITEM = "Item";
    public static final int STATUS = 12;
    public static final String STR_STATUS = "Status";
    public static final int PARAS = 13;
    public static final String STR_PARAS = "Paras";
    public static final int LISTVIEWCOLUMN = 15;
    public static final String STR_LISTVIEWCOLUMN = "ListViewColumn";
    public static final int CHART = 16;
    public static final String STR_CHART = "Chart"; // 统计图对应的属性
    public static final int DATAOBJ = 18;
    public static final String STR_DATAOBJ = "DataObj";
    public static final int DATAOBJ_TABLE = 20;
    public static final String STR_DATAOBJ_TABLE = "DataObj_Table";
    public static final int DATAOBJ_COLUMN = 21;
    public static final String STR_DATAOBJ_COLUMN = "DataObj_Column";
    public static final int APPS = 19;
    public static final String STR_APPS = "Apps";
    public static final int BPM_NODE = 22;
    public static final String STR_BPM_NODE = "BPM_Node";
    public static final int BPM_OPT = 23;
    public static final String STR_BPM_OPT = "BPM_OPT";

    /**
     * Written only by the static block below, so its contents are fixed once the class has loaded.
     */
    private static final HashMap<String, Integer> GroupKeyMap = new HashMap<String, Integer>();

    static {
        // Keys are the exact spellings of the STR_ constants and each code appears once, so this
        // map and the switch in toString are inverses of each other.
        GroupKeyMap.put(STR_SOLUTION, SOLUTION);
        GroupKeyMap.put(STR_ENTRY, ENTRY);
        GroupKeyMap.put(STR_UI, UI);
        GroupKeyMap.put(STR_TIP, TIP);
        GroupKeyMap.put(STR_ERROR, ERROR);
        GroupKeyMap.put(STR_PROMPT, PROMPT);
        GroupKeyMap.put(STR_EMBED, EMBED);
        GroupKeyMap.put(STR_OPT, OPT);
        GroupKeyMap.put(STR_CELL, CELL);
        GroupKeyMap.put(STR_GRIDCOLUMN, GRIDCOLUMN);
        GroupKeyMap.put(STR_ITEMS, ITEMS);
        GroupKeyMap.put(STR_STATUS, STATUS);
        GroupKeyMap.put(STR_PARAS, PARAS);
        GroupKeyMap.put(STR_LISTVIEWCOLUMN, LISTVIEWCOLUMN);
        GroupKeyMap.put(STR_CHART, CHART);
        GroupKeyMap.put(STR_DATAOBJ, DATAOBJ);
        GroupKeyMap.put(STR_DATAOBJ_TABLE, DATAOBJ_TABLE);
        GroupKeyMap.put(STR_DATAOBJ_COLUMN, DATAOBJ_COLUMN);
        GroupKeyMap.put(STR_APPS, APPS);

        GroupKeyMap.put(STR_BPM_NODE, BPM_NODE);
        GroupKeyMap.put(STR_BPM_OPT, BPM_OPT);
    }


    public static int parse(String str) {
        // HashMap.get returns null for an absent key and also accepts a null str, so both cases
        // take the -1 branch; for example, "Chart" gives 16 while "chart" gives -1.
        Integer tmp = GroupKeyMap.get(str);

        if (tmp != null) {
            return tmp.intValue();
        } else {
            return -1;
        }
    }

    public static String toString(int value) {
        String str = "";
        switch (value) {
            case SOLUTION:
                str = STR_SOLUTION;
                break;
            case ENTRY:
                str = STR_ENTRY;
                break;
            case UI:
                str = STR_UI;
                break;
            case TIP:
                str = STR_TIP;
                break;
            case ERROR:
                str = STR_ERROR;
                break;
            case PROMPT:
                str = STR_PROMPT;
                break;
            case EMBED:
                str = STR_EMBED;
                break;
            case OPT:
                str = STR_OPT;
                break;
            case CELL:
                str = STR_CELL;
                break;
            case GRIDCOLUMN:
                str = STR_GRIDCOLUMN;
                break;
            case ITEMS:
                str = STR_ITEMS;
                break;
            case STATUS:
                str = STR_STATUS;
                break;
            case PARAS:
                str = STR_PARAS;
                break;
            case LISTVIEWCOLUMN:
                str = STR_LISTVIEWCOLUMN;
                break;
            case CHART:
                str = STR_CHART;
                break;
            case DATAOBJ:
                str = STR_DATAOBJ;
                break;
            case APPS:
                str = STR_APPS;
                break;
            case DATAOBJ_TABLE:
                str = STR_DATAOBJ_TABLE;
                break;
            case DATAOBJ_COLUMN:
                str = STR_DATAOBJ_COLUMN;
                break;
            case BPM_NODE:
                str = STR_BPM_NODE;
                break;
            case BPM_OPT:
                str = STR_BPM_OPT;
                break;
            default:
                // Unassigned codes such as 8 or 14 land here and return an empty string rather
                // than null.
                str = "";
                break;
        }

        return str;
    }
}
