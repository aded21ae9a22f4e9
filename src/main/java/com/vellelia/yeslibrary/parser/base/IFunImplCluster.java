/*
 * Supplies implementation tables; shown clusters end each row with its implementation object.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IFunImplCluster {
    public Object[][] getImplTable();
}
