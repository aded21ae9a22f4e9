package com.vellelia.yeslibrary.common.def;

/**
 * Maps cell type names to numeric codes and back; the literals in parse and toString must stay in
 * step.
 */
public class CellType {
    /**
     * Returns -1 for null or an unknown name. Codes are not contiguous: "Button" is 200 and
     * "Custom" is 10000.
     */
    public static int parse(String s) {
        int type = -1;
        if ("Label".equalsIgnoreCase(s)) {
            type = 209;
        } else if ("Button".equalsIgnoreCase(s)) {
            type = 200;
        } else if ("TextEditor".equalsIgnoreCase(s)) {
            type = 215;
        } else if ("TextButton".equalsIgnoreCase(s)) {
            type = 214;
        } else if ("NumberEditor".equalsIgnoreCase(s)) {
            type = 210;
        } else if ("CheckBox".equalsIgnoreCase(s)) {
            type = 201;
        } else if ("Dict".equalsIgnoreCase(s)) {
            type = 206;
        } else if ("DynamicDict".equalsIgnoreCase(s)) {
            type = 241;
        } else if ("CompDict".equalsIgnoreCase(s)) {
            type = 242;
        } else if ("DatePicker".equalsIgnoreCase(s)) {
            type = 205;
        } else if ("UTCDatePicker".equalsIgnoreCase(s)) {
            type = 254;
        } else if ("ComboBox".equalsIgnoreCase(s)) {
            type = 204;
        } else if ("CheckListBox".equalsIgnoreCase(s)) {
            type = 202;
        } else if ("Image".equalsIgnoreCase(s)) {
            type = 211;
        } else if ("ImageList".equalsIgnoreCase(s)) {
            type = 218;
        } else if ("HyperLink".equalsIgnoreCase(s)) {
            type = 208;
        } else if ("MaskEditor".equalsIgnoreCase(s)) {
            type = 219;
        } else if ("ProgressBar".equalsIgnoreCase(s)) {
            type = 212;
        } else if ("Custom".equalsIgnoreCase(s)) {
            // Custom and Dynamic sit far above the 2xx range, so range checks on 200 to 271
            // exclude them.
            type = 10000;
        } else if ("Dynamic".equalsIgnoreCase(s)) {
            type = 20001;
        } else if ("SearchBox".equals(s)) {
            type = 255;
        } else if ("TextArea".equals(s)) {
            type = 246;
        } else if ("StepEditor".equals(s)) {
            type = 265;
        } else if ("Icon".equals(s)) {
            type = 270;
        } else if ("ImageButton".equals(s)) {
            type = 271;
        }
        return type;
    }

    /**
     * Unknown codes, including -1, yield an empty string rather than null.
     */
    public static String toString(int type) {
        String s = "";
        // Each case must mirror a branch in parse with the same literal for names to round-trip.
        switch(type) {
            case 200:
                s = "Button";
                break;
            case 201:
                s = "CheckBox";
                break;
            case 202:
                s = "CheckListBox";
                break;
            case 204:
                s = "ComboBox";
                break;
            case 205:
                s = "DatePicker";
                break;
            case 206:
                s = "Dict";
                break;
            case 208:
                s = "HyperLink";
                break;
            case 209:
                s = "Label";
                break;
            case 210:
                s = "NumberEditor";
                break;
            case 211:
                s = "Image";
                break;
            case 212:
                s = "ProgressBar";
                break;
            case 214:
                s = "TextButton";
                break;
            case 215:
                s = "TextEditor";
                break;
            case 218:
                s = "ImageList";
                break;
            case 219:
                s = "MaskEditor";
                break;
            case 241:
                s = "DynamicDict";
                break;
            case 242:
                s = "CompDict";
                break;
            case 246:
                s = "TextArea";
                break;
            case 254:
                s = "UTCDatePicker";
                break;
            case 255:
                s = "SearchBox";
                break;
            case 265:
                s = "StepEditor";
                break;
            case 270:
                s = "Icon";
                break;
            case 271:
                s = "ImageButton";
                break;
            case 10000:
                s = "Custom";
                break;
            case 20001:
                s = "Dynamic";
        }
        return s;
    }
}
