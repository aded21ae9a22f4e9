/*
 * Hands out the function clusters, each of which supplies its own implementation table.
 */
package com.vellelia.yeslibrary.parser.base;

/*
  函数提供者对象
 */
public interface IFunctionProvider {
	IFunImplCluster[] getClusters();
}
