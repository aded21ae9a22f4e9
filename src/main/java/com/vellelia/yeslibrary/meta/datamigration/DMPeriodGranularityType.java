/*
 * Converts the period granularities Day, Month, Year and FiscalMonth (codes 0 to 3), plus None
 * (-1), between int codes and names. parse and toString pair up, so each defined code round-trips
 * through its name.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMPeriodGranularityType {
  public static final int None = -1;
  public static final String STR_None = "";

  public static final int Day = 0;
  public static final String STR_Day = "Day";

  public static final int Month = 1;
  public static final String STR_Month = "Month";
  
  public static final int Year = 2;
  public static final String STR_Year = "Year";
  
    public static final int FiscalMonth = 3;
    public static final String STR_FiscalMonth = "FiscalMonth";
  
    public static int parse(String typeName) {
        // -1 is also None's code, so an unrecognised or null name cannot be told apart from a None
        // result. Names are matched ignoring case, so parse("fiscalmonth") gives 3.
        int type = -1;
        if (STR_Day.equalsIgnoreCase(typeName)) { 
            type = Day;
        }
        else if (STR_Month.equalsIgnoreCase(typeName)) { 
            type = Month;
        }
        else if (STR_Year.equalsIgnoreCase(typeName)) {
            type = Year;
        }
        else if (STR_FiscalMonth.equalsIgnoreCase(typeName)) {
            type = FiscalMonth;
        }
        else if (STR_None.equalsIgnoreCase(typeName)) {
            type = None;
        }
        return type;
    }
  
    public static String toString(int type) {
        // Codes outside -1 to 3 match no case and keep this initial empty string.
        String typeName = "";
        switch ( type ) {
        case None:
            typeName = STR_None ;
            break;
        case Day:
            typeName = STR_Day ;
            break;
        case Month:
            typeName = STR_Month ;
            break;
        case Year:
            typeName = STR_Year ;
            break;
            case FiscalMonth:
            typeName = STR_FiscalMonth ;
            break;
        }
        return typeName;
    }
}
