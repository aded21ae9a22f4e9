/*
 * Holds the key names of built-in fields (version, audit, status, dictionary-tree and mapping
 * fields) and of the role, operator and data cluster tables, plus a lookup that tells whether a
 * field key is a built-in one. Several constants share one value: "Name" serves as the dictionary
 * name, the upload file name and the role and operator name, and "Code", "CreateTime" and
 * "ModifyTime" are reused in the same way. Because of this, the constant's name, not its value,
 * tells which use is meant.
 */
package com.vellelia.yeslibrary.common.def;

import java.util.ArrayList;
import java.util.Arrays;

public class SystemField {
	
	/** 系统字段：OID标识 */
	public static final String OID_SYS_KEY = "OID";
	/** 系统字段：首版本OID */
	public static final String SOID_SYS_KEY = "SOID";
	/** 系统字段：上一版本OID */
	public static final String POID_SYS_KEY = "POID";
	/** 系统字段：VERID */
	public static final String VERID_SYS_KEY = "VERID";
	/** 系统字段：DVERID */
	public static final String DVERID_SYS_KEY = "DVERID";
	/** 系统字段：Status标识 */
	public static final String STATUS_SYS_KEY = "Status";
	/** 系统字段：InstanceID标识 */
	public static final String INSTANCE_ID_SYS_KEY = "InstanceID";
	/** 系统字段：ClusterID标识 */
	public static final String CLUSTERID_SYS_KEY = "ClusterID";
	/** 系统字段：BillDate标识 */
	public static final String BILLDATE_SYS_KEY = "BillDate";
	/** 系统字段：CreateTime标识 */
	public static final String CREATE_TIME_SYS_KEY = "CreateTime";
	/** 系统字段：ModifyTime标识 */
	public static final String MODIFY_TIME_SYS_KEY = "ModifyTime";
	/** 系统字段：TransactTime标识 */
	public static final String TRANSACT_TIME_SYS_KEY = "TransactTime";
	/** 系统字段：Creator标识 */
	public static final String CREATOR_SYS_KEY = "Creator";
	/** 系统字段：Modifier标识 */
	public static final String MODIFIER_SYS_KEY = "Modifier";
	/** 系统字段：Checker标识 */
	public static final String CHECKER_SYS_KEY = "Checker";
	/** 系统字段：CheckerTime标识 */
	public static final String CHECKERT_TIME_SYS_KEY = "CheckerTime";
	/** 系统字段：NO标识 */
	public static final String NO_SYS_KEY = "NO";
	/** 系统字段：Layer标识 */
	public static final String LAYER_SYS_KEY = "Layer";
	/** 系统字段：Hidden标识 */
	public static final String HIDDEN_SYS_KEY = "Hidden";

	/** 系统字段：Slock标识 */
	public static final String SLOCK_SYS_KEY = "Slock";
	/** 系统字段：Sequence标识 */
	public static final String SEQUENCE_SYS_KEY = "Sequence";
	/** 系统字段：隐藏字段的控制字段 */
	public static final String SELECT_FIELD_KEY = "SelectField";
	/** 系统字段：Submitter */
	public static final String SUBMITTER_FIELD_KEY = "Submitter";
	/** 系统字段：SVERID */
	public static final String SVERID_SYS_KEY = "SVERID";
	/**
	 * Listed in systemFields, so isSystemField reports this key as a system field, as it does
	 * HVERM below.
	 */
	public static final String HVER_SYS_KEY = "HVER";
	public static final String HVERM_SYS_KEY = "HVERM";
	/** 系统字段：MapKey */
	public static final String MAPKEY_SYS_KEY = "MapKey";
	/** 系统字段：SrcOID */
	public static final String SRCOID_SYS_KEY = "SrcOID";
	/** 系统字段：SrcSOID */
	public static final String SRCSOID_SYS_KEY = "SrcSOID";
	/** 系统字段：MapCount */
	public static final String MAPCOUNT_SYS_KEY = "MapCount";

	// 字典字段
	public static final String CODE_DICT_KEY = "Code";
	/**
	 * isSystemField checks only the key, not the table, so any field named "Code", "Name",
	 * "ParentID" or one of the other dictionary keys counts as a system field wherever it appears.
	 */
	public static final String NAME_DICT_KEY = "Name";
	public static final String PARENTID_DICT_KEY = "ParentID";
	public static final String TLEFT_DICT_KEY = "TLeft";
	public static final String TRIGHT_DICT_KEY = "TRight";
	public static final String ENABLE_DICT_KEY = "Enable";
	public static final String NODETYPE_DICT_KEY = "NodeType";

	/**
	 * Of the upload keys, only UPLOAD_FILENAME is reported as a system field by isSystemField,
	 * because its value "Name" is in the list; "UploadTime", "UploadOperator", "UploadName" and
	 * "Path" are not.
	 */
	public static final String UPLOAD_TIME = "UploadTime";
	public static final String UPLOAD_OPERATOR = "UploadOperator";
	public static final String UPLOAD_NAME = "UploadName";
	public static final String UPLOAD_PATH = "Path";
	public static final String UPLOAD_FILENAME = "Name";

	/**
	 * Every key that isSystemField accepts, 36 names in all, held in a mutable ArrayList copy that
	 * only isSystemField reads; keys declared here but absent from it, such as "SelectField",
	 * "IsAdmin", "Password", "Shared" and "OwnerClusterID", give false.
	 */
	private final static ArrayList<String> systemFields = new ArrayList<String>(Arrays.asList("OID", "SOID", "POID", "VERID", "DVERID", "Status", "InstanceID",
			"ClusterID", "BillDate", "CreateTime", "ModifyTime", "TransactTime", "Creator", "Modifier", "Checker", "CheckerTime", "NO", "MapKey",
			"SrcOID", "SrcSOID", "MapCount", "Layer", "Hidden", "Slock", "Sequence", "Code", "Name", "ParentID", "TLeft", "TRight", "Enable",
			"NodeType", "HVER", "HVERM", "SVERID", "Submitter"));

	/**
	 * 是否为系统字段
	 * 
	 * @param fieldKey
	 * @return 是否为系统字段
	 */
	public final static boolean isSystemField(String fieldKey) {
		// Linear, case-sensitive search using equals, so "oid" gives false, and null gives false
		// because the list holds no null.
		return systemFields.contains(fieldKey);
	}

	/**
	 * Key:Role : 角色相关信息
	 */
	public static final String ROLE = "Role";
	/**
	 * Key:Operator 操作员相关信息
	 */
	public static final String OPERATOR = "Operator";

	/**
	 * Key:SYS_Role : 角色表
	 */
	public static final String SYS_Role = "SYS_Role";
	/** 角色编码字段Key */
	public static final String SYS_Role_Code = "Code";
	/** 角色名称字段Key */
	public static final String SYS_Role_Name = "Name";
	/** 是否管理员角色字段Key */
	public static final String SYS_Role_IsAdmin = "IsAdmin";

	/** Key:SYS_Operator 操作员表 */
	public static final String SYS_Operator = "SYS_Operator";
	/** 操作员编码Key */
	public static final String SYS_Operator_Code = "Code";
	/** 姓名Key */
	public static final String SYS_Operator_Name = "Name";
	/** 密码Key */
	public static final String SYS_Operator_Password = "Password";
	/** 是否共享 */
	public static final String SYS_Shared = "Shared";
	/** 操作员创建日期 */
	public static final String SYS_Operator_CreateTime = "CreateTime";
	/** 操作员更新日期 */
	public static final String SYS_Operator_ModifyTime = "ModifyTime";

	/** Key:SYS_OperatorRole 角色 */
	public static final String SYS_OperatorRole = "SYS_OperatorRole";
	/**
	 * 角色字段名
	 */
	public static final String SYS_OperatorRole_Role = "Role";

	/** Key:SYS_DataCluster 数据集群表 */
	public static final String SYS_DataCluster = "SYS_DataCluster";
	/** 集群ID Key */
	public static final String SYS_DataCluster_ClusterID = "OwnerClusterID";
	
	public static final String USER_Operator = "USER_Operator";
	public static final String USER_OperatorID = "OperatorID";

}
