/*
 * Holds the JSON key names used when condition parameters are serialized: two keys for the outer
 * parameter object and seven keys for each single condition item.
 */
package com.vellelia.yeslibrary.common.struct.condition;

/**
 * Contains only static String constants, which ConditionParas and TranformConditionItem use, so
 * writing and reading a condition set agree on key names.
 */
public class ConditionJSONConstants {
	//条件参数常量

	// 所有条件参数的集合
	public static final String CONDPARAS_ITEMS = "condParas";

	// 条件中要查询的表单标识
	public static final String CONDPARAS_CONDFOMRKEY = "condFormKey";

	/************************************************************************************************/
	//单个条件项常量
	// 条件标识
	public static final String COND_KEY = "key";

	// 条件值
	public static final String COND_VALUE = "value";

	// 条件控件类型
	public static final String COND_TYPE = "type";

	// 日期字段的时间属性
	public static final String COND_ONLYDATE = "onlyDate";

	// 条件索引标识
	public static final String COND_ITEMKEY = "itemKey";

	// 状态掩码
	public static final String COND_STATEMASK = "stateMask";

	// 过滤
	public static final String COND_FILTER = "filter";
}
