/*
 * Describes how one target field of a charging result gets its value. It holds the source kind
 * (field, formula or result), the source field key or formula, the target field key, a primary-key
 * flag, and whether the value overwrites or adds. It has no child tags. Static helpers convert the
 * source-kind and assign-type codes to and from their string names.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingTargetField extends AbstractMetaObject
{
	/**
	 * Source-kind codes 0 to 2 pair with the STR_ names beside them; parseSrcType and
	 * toSrcTypeString convert between them.
	 */
	public static final int SRC_TYPE_FIELD = 0;
	
	public static final String STR_SRC_TYPE_FIELD = "Field";
	
	public static final int SRC_TYPE_FORMULA = 1;
	
	public static final String STR_SRC_TYPE_FORMULA = "Formula";
	
	public static final int SRC_TYPE_RESULT = 2;
	
	public static final String STR_SRC_TYPE_RESULT = "Result";
	
	/**
	 * Assign-type codes 0 and 1 pair with the STR_ names beside them through parseAssignType and
	 * toAssignTypeString.
	 */
	public static final int ASSIGN_TYPE_OVERWRITE = 0;
	
	public static final String STR_ASSIGN_TYPE_OVERWRITE = "Overwirte";
	
	public static final int ASSIGN_TYPE_ADD = 1;
	
	public static final String STR_ASSIGN_TYPE_ADD = "Add";
	
	/**
	 * By default a new field takes its value from a source field and overwrites the target.
	 */
	private int srcType = SRC_TYPE_FIELD;
	
	private String srcFieldKey = "";
	
	private String formula = "";
	
	private String tgtFieldKey = "";
	
	private boolean isPK = false;
	
	private int assignType = ASSIGN_TYPE_OVERWRITE;
	
	public static final String TAG_NAME = "TargetField";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) 
	{
		
	}

	@Override
	public String getTagName() 
	{
		return TAG_NAME;
	}
	
	/**
	 * 设置取值类型
	 * 
	 * @param srcType 0-取值字段，1-取值公式，2-取结果值
	 */
	public void setSrcType(int srcType) 
	{
		this.srcType = srcType;
	}

	/**
	 * 获取取值类型
	 * 
	 * @return
	 */
	public int getSrcType() 
	{
		return srcType;
	}
	
	/**
	 * 设置取值字段
	 * 
	 * @param srcFieldKey
	 */
	public void setSrcFieldKey(String srcFieldKey) 
	{
		this.srcFieldKey = srcFieldKey;
	}

	/**
	 * 获取取值字段
	 * 
	 * @return
	 */
	public String getSrcFieldKey() 
	{
		return srcFieldKey;
	}
	
	/**
	 * 设置取值公式
	 * 
	 * @param formula
	 */
	public void setFormula(String formula) 
	{
		this.formula = formula;
	}

	/**
	 * 获取取值公式
	 * 
	 * @return
	 */
	public String getFormula() 
	{
		return formula;
	}
	
	/**
	 * 设置目标字段
	 * 
	 * @param tgtFieldKey
	 */
	public void setTgtFieldKey(String tgtFieldKey) 
	{
		this.tgtFieldKey = tgtFieldKey;
	}

	/**
	 * 获取目标字段
	 * 
	 * @return
	 */
	public String getTgtFieldKey() 
	{
		return tgtFieldKey;
	}
	
	/**
	 * 设置是否主字段
	 * 
	 * @param isPK
	 */
	public void setIsPK(boolean isPK) 
	{
		this.isPK = isPK;
	}

	/**
	 * 是否主字段
	 * 
	 * @return
	 */
	public boolean isPK() 
	{
		return isPK;
	}
	
	/**
	 * 设置赋值方式
	 * 
	 * @param assignType 0-覆盖，1-累计
	 */
	public void setAssignType(int assignType) 
	{
		this.assignType = assignType;
	}

	/**
	 * 获取赋值方式
	 * 
	 * @return
	 */
	public int getAssignType() 
	{
		return assignType;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException 
	{
		// Returns null for every tag, so loading never creates children under this object.
		return null;
	}

	@Override
	public AbstractMetaObject clone()
	{
		// Copies all six properties into a fresh instance made by newInstance. The string fields
		// refer to the same immutable String objects.
		MetaChargingTargetField newObject = (MetaChargingTargetField) this.newInstance();
		newObject.setSrcType(srcType);
		newObject.setSrcFieldKey(srcFieldKey);
		newObject.setFormula(formula);
		newObject.setTgtFieldKey(tgtFieldKey);
		newObject.setIsPK(isPK);
		newObject.setAssignType(assignType);
		return newObject;
	}
	

	@Override
	public AbstractMetaObject newInstance() 
	{
		return new MetaChargingTargetField();
	}
	

	public static int parseSrcType(String s)
	{
		// Matching is case-insensitive, and a null or unknown name returns -1, which is not a
		// valid code. For example, "formula" gives 1 and "abc" gives -1.
		int srcType = -1;
		if (STR_SRC_TYPE_FIELD.equalsIgnoreCase(s))
		{
			srcType = SRC_TYPE_FIELD;
		}
		else if (STR_SRC_TYPE_FORMULA.equalsIgnoreCase(s))
		{
			srcType = SRC_TYPE_FORMULA;
		}
		else if (STR_SRC_TYPE_RESULT.equalsIgnoreCase(s))
		{
			srcType = SRC_TYPE_RESULT;
		}
		return srcType;
	}

	public static String toSrcTypeString(int srcType)
	{
		// Codes outside 0 to 2, such as the -1 from a failed parse, give an empty string.
		String s = "";
		switch (srcType)
		{
		case SRC_TYPE_FIELD:
			s = STR_SRC_TYPE_FIELD;
			break;
		case SRC_TYPE_FORMULA:
			s = STR_SRC_TYPE_FORMULA;
			break;
		case SRC_TYPE_RESULT:
			s = STR_SRC_TYPE_RESULT;
			break;
		}
		return s;
	}
	
	public static int parseAssignType(String s)
	{
		// Follows the same rule as parseSrcType: it matches case-insensitively and returns -1 for
		// anything else.
		int assignType = -1;
		if (STR_ASSIGN_TYPE_OVERWRITE.equalsIgnoreCase(s))
		{
			assignType = ASSIGN_TYPE_OVERWRITE;
		}
		else if (STR_ASSIGN_TYPE_ADD.equalsIgnoreCase(s))
		{
			assignType = ASSIGN_TYPE_ADD;
		}
		return assignType;
	}

	public static String toAssignTypeString(int assignType)
	{
		// Codes other than 0 and 1 map to an empty string.
		String s = "";
		switch (assignType)
		{
		case ASSIGN_TYPE_OVERWRITE:
			s = STR_ASSIGN_TYPE_OVERWRITE;
			break;
		case ASSIGN_TYPE_ADD:
			s = STR_ASSIGN_TYPE_ADD;
			break;
		}
		return s;
	}
}
