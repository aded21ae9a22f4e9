/*
 * Converts between cell type names and the integer codes defined in ControlType, in both
 * directions and without shared state. parse tests the name against each known literal in turn and
 * returns the first matching constant, while toString switches on a code and hands back the
 * canonical spelling. The two methods are tied only by repeating each name-to-constant pair, so a
 * new cell type needs both a branch in parse and a case in toString, or its name will not survive
 * a round trip.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Maps cell type names to numeric codes and back; the codes in parse and toString must stay in
 * step.
 */
public class CellType {
    /**
     * Returns -1 for null or an unknown name. Codes are not contiguous: "Button" is 200 and
     * "Custom" is 10000.
     */
    public static int parse(String s) {
        // Stays -1 when no branch matches; a null s also ends here, since equalsIgnoreCase and
        // equals both return false for a null argument.
        int type = -1;
        // Matching ignores case but does no trimming: "LABEL" gives the same code as "Label",
        // while " Label" with a leading space gives -1.
        if ("Label".equalsIgnoreCase(s)) {
            type = ControlType.LABEL;
        } else if ("Button".equalsIgnoreCase(s)) {
            type = ControlType.BUTTON;
        } else if ("TextEditor".equalsIgnoreCase(s)) {
            type = ControlType.TEXTEDITOR;
        } else if ("TextButton".equalsIgnoreCase(s)) {
            type = ControlType.TEXTBUTTON;
        } else if ("NumberEditor".equalsIgnoreCase(s)) {
            type = ControlType.NUMBEREDITOR;
        } else if ("CheckBox".equalsIgnoreCase(s)) {
            type = ControlType.CHECKBOX;
        } else if ("Dict".equalsIgnoreCase(s)) {
            type = ControlType.DICT;
        } else if ("DynamicDict".equalsIgnoreCase(s)) {
            type = ControlType.DYNAMICDICT;
        } else if ("CompDict".equalsIgnoreCase(s)) {
            type = ControlType.COMPDICT;
        } else if ("DatePicker".equalsIgnoreCase(s)) {
            type = ControlType.DATEPICKER;
        } else if ("UTCDatePicker".equalsIgnoreCase(s)) {
            type = ControlType.UTCDATEPICKER;
        } else if ("ComboBox".equalsIgnoreCase(s)) {
            type = ControlType.COMBOBOX;
        } else if ("CheckListBox".equalsIgnoreCase(s)) {
            type = ControlType.CHECKLISTBOX;
        } else if ("Image".equalsIgnoreCase(s)) {
            type = ControlType.IMAGE;
        } else if ("ImageList".equalsIgnoreCase(s)) {
            type = ControlType.IMAGELIST;
        } else if ("HyperLink".equalsIgnoreCase(s)) {
            type = ControlType.HYPERLINK;
        } else if ("MaskEditor".equalsIgnoreCase(s)) {
            type = ControlType.MASKEDITOR;
        } else if ("ProgressBar".equalsIgnoreCase(s)) {
            type = ControlType.PROGRESSBAR;
        } else if ("Custom".equalsIgnoreCase(s)) {
            // Custom and Dynamic sit far above the 2xx range, so range checks on 200 to 271
            // exclude them.
            type = ControlType.CUSTOM;
        } else if ("Dynamic".equalsIgnoreCase(s)) {
            type = ControlType.DYNAMIC;
        } else if ("SearchBox".equals(s)) {
            type = ControlType.SEARCHBOX;
        } else if ("TextArea".equals(s)) {
            type = ControlType.TEXTAREA;
        } else if ("StepEditor".equals(s)) {
            type = ControlType.STEPEDITOR;
        } else if ("Icon".equals(s)) {
            type = ControlType.ICON;
        } else if ("ImageButton".equals(s)) {
            type = ControlType.IMAGEBUTTON;
        }
        return type;
    }

    /**
     * Unknown codes, including -1, yield an empty string rather than null.
     */
    public static String toString(int type) {
        String s = "";
        // Each case must mirror a branch in parse with the same code for names to round-trip.
        switch(type) {
            case ControlType.BUTTON:
                s = "Button";
                break;
            case ControlType.CHECKBOX:
                s = "CheckBox";
                break;
            case ControlType.CHECKLISTBOX:
                s = "CheckListBox";
                break;
            case ControlType.COMBOBOX:
                s = "ComboBox";
                break;
            case ControlType.DATEPICKER:
                s = "DatePicker";
                break;
            case ControlType.DICT:
                s = "Dict";
                break;
            case ControlType.HYPERLINK:
                s = "HyperLink";
                break;
            case ControlType.LABEL:
                s = "Label";
                break;
            case ControlType.NUMBEREDITOR:
                s = "NumberEditor";
                break;
            case ControlType.IMAGE:
                s = "Image";
                break;
            case ControlType.PROGRESSBAR:
                s = "ProgressBar";
                break;
            case ControlType.TEXTBUTTON:
                s = "TextButton";
                break;
            case ControlType.TEXTEDITOR:
                s = "TextEditor";
                break;
            case ControlType.IMAGELIST:
                s = "ImageList";
                break;
            case ControlType.MASKEDITOR:
                s = "MaskEditor";
                break;
            case ControlType.DYNAMICDICT:
                s = "DynamicDict";
                break;
            case ControlType.COMPDICT:
                s = "CompDict";
                break;
            case ControlType.TEXTAREA:
                s = "TextArea";
                break;
            case ControlType.UTCDATEPICKER:
                s = "UTCDatePicker";
                break;
            case ControlType.SEARCHBOX:
                s = "SearchBox";
                break;
            case ControlType.STEPEDITOR:
                s = "StepEditor";
                break;
            case ControlType.ICON:
                s = "Icon";
                break;
            case ControlType.IMAGEBUTTON:
                s = "ImageButton";
                break;
            case ControlType.CUSTOM:
                s = "Custom";
                break;
            case ControlType.DYNAMIC:
                // As the last case, Dynamic needs no break; a case added below it would need one
                // here to stop fall-through.
                s = "Dynamic";
        }
        // Round trip example: parse("checkbox") gives ControlType.CHECKBOX, and toString of that
        // code gives "CheckBox", so toString restores the canonical spelling whatever case parse
        // accepted.
        return s;
    }
}
