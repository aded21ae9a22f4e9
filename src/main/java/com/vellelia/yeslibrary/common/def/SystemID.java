/*
 * Fixed record IDs for the administrator and guest roles, their operators and operator-role links,
 * and the parameter table.
 */
package com.vellelia.yeslibrary.common.def;

public class SystemID {
	/** 管理员 */
	public static final long AdminRoleID = 11;
	public static final long AdminOperatorID = 21;
	public static final long AdminOperatorRoleOID = 22;
	//参数表
	public static final long ParaTableOID = 23;

	/** 普通用户角色ID */
	public static final long GuestRoleID = 12;
	public static final long GuestOperatorID = 24;
	public static final long GuestOperatorRoleOID = 25;

}
