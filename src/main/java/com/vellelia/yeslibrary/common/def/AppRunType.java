/*
 * Int codes App = 1 and Dev = 2, with no string conversion.
 */
package com.vellelia.yeslibrary.common.def;

public class AppRunType {
	
	public final static int App = 1;
	
	public final static int Dev = 2;
}
