/*
 * Border style codes, from None at 0 up to Style3 at 3.
 */
package com.vellelia.yeslibrary.meta.report;

public interface ReportBorderStyle {
    int None = 0;
    int Style1 = 1;
    int Style2 = 2;
    int Style3 = 3;
}
