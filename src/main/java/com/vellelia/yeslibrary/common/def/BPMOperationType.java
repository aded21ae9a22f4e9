/*
 * Three int codes for operations: commit 0, return 1 and transit 2. There is no name mapping.
 */
package com.vellelia.yeslibrary.common.def;

public class BPMOperationType {
	public final static int OPT_COMMIT = 0;

	public final static int OPT_RETURN = 1;

	public final static int OPT_TRANSIT = 2;
}
