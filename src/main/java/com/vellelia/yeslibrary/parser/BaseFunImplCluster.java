/*
 * Base for function clusters that describe their implementations through a table.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IFunImplCluster;

public abstract class BaseFunImplCluster implements IFunImplCluster {
	public abstract Object[][] getImplTable();
}
