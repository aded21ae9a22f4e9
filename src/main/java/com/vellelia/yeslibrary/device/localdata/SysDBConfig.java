/*
 * Names of reserved local columns: row id, state and parent row id.
 */
package com.vellelia.yeslibrary.device.localdata;

public interface SysDBConfig {
	// 系统保留字段
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_STATE = "_state";
	public static final String COLUMN_PARENT_ID = "_pid";
}
