/*
 * Defines the two process map kinds, Form (1) and DataObject (2), and converts between their codes
 * and names.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

public class ProcessMapType
{

    public static final int Form = 1;

    public static final String STR_Form = "Form";

    public static final int DataObject = 2;
    
    public static final String STR_DataObject = "DataObject";

    /**
     * Matching is case-insensitive. A null or unrecognised name falls back to Form, so
     * parse("dataobject") is 2 but parse("x") is 1.
     */
    public static int parse(String s)
    {
        int type = ProcessMapType.Form;
        if (ProcessMapType.STR_Form.equalsIgnoreCase(s))
        {
            type = ProcessMapType.Form;            
        }
        else if (ProcessMapType.STR_DataObject.equalsIgnoreCase(s))
        {
            type = ProcessMapType.DataObject;
        }
        return type;
    }

    /**
     * Unknown codes such as 0 return an empty string instead of failing.
     */
    public static String toString(int type)
    {
        String s = "";
        switch (type)
        {
            case Form:
                s = STR_Form;
                break;
            case DataObject:
                s = STR_DataObject;
                break;
        }
        return s;
    }
}
