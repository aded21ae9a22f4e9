/*
 * Describes one target object of a charging result: its object key, table key, write policy, and
 * the TargetField children built during loading. The policy defaults to UPDATE_FIRST. Static
 * helpers convert policy codes to and from names. clone copies only the three properties, so the
 * copy starts without any field children.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingTargetObject extends GenericNoKeyCollection<MetaChargingTargetField>
{
	/**
	 * Policy codes 0 to 2 pair with the STR_ names beside them; parsePolicy and toPolicyString
	 * convert between them.
	 */
	public static final int ONLY_INSERT = 0;
	
	public static final String STR_ONLY_INSERT = "OnlyInsert";
	
	public static final int UPDATE_FIRST = 1;
	
	public static final String STR_UPDATE_FIRST = "UpdateFirst";
	
	public static final int GROUP_ONLY_INSERT = 2;
	
	public static final String STR_GROUP_ONLY_INSERT = "GroupOnlyInsert";
	
	private String objectKey = "";
	
	private String tableKey = "";
	
	private int policy = UPDATE_FIRST;
	
	public static final String TAG_NAME = "TargetObject";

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
	 * 设置目标实体
	 * 
	 * @param objectKey
	 */
	public void setObjectKey(String objectKey) 
	{
		this.objectKey = objectKey;
	}

	/**
	 * 获取目标实体
	 * 
	 * @return
	 */
	public String getObjectKey() 
	{
		return objectKey;
	}
	
	/**
	 * 设置目标表
	 * 
	 * @param tableKey
	 */
	public void setTableKey(String tableKey) 
	{
		this.tableKey = tableKey;
	}

	/**
	 * 获取目标表
	 * 
	 * @return
	 */
	public String getTableKey() 
	{
		return tableKey;
	}
	
	/**
	 * 设置更新方式
	 * 
	 * @param policy 0-仅插入,1-先更新，未更新到再插入，2-组内仅插入
	 */
	public void setPolicy(int policy) 
	{
		this.policy = policy;
	}

	/**
	 * 获取更新方式
	 * 
	 * @return
	 */
	public int getPolicy() 
	{
		return policy;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException 
	{
		AbstractMetaObject resultMetaObject = null;
		// Matching is case-sensitive, and only "TargetField" creates and adds a child, which is
		// not preprocessed here. Other tags return null and add nothing.
		if ("TargetField".equals(tagName))
		{
			MetaChargingTargetField field = new MetaChargingTargetField();
			this.add(field);
			resultMetaObject = field;
		}
		return resultMetaObject;
	}
	
	/**
	 * 复制当前对象的属性，返回一个新对象
	 */
	public AbstractMetaObject clone()
	{
		// newInstance returns an empty object, so the TargetField children of this object are not
		// carried over.
		MetaChargingTargetObject newObject = (MetaChargingTargetObject) this.newInstance();
		newObject.setObjectKey(objectKey);
		newObject.setTableKey(tableKey);
		newObject.setPolicy(policy);
		
		return newObject;
	}	

	@Override
	public AbstractMetaObject newInstance() 
	{
		return new MetaChargingTargetObject();
	}

	public static int parsePolicy(String s)
	{
		// Matching is case-insensitive, and null or unknown names give -1. For example,
		// "updatefirst" yields 1 and "Replace" yields -1.
		int policy = -1;
		if (STR_ONLY_INSERT.equalsIgnoreCase(s))
		{
			policy = ONLY_INSERT;
		}
		else if (STR_UPDATE_FIRST.equalsIgnoreCase(s))
		{
			policy = UPDATE_FIRST;
		}
		else if (STR_GROUP_ONLY_INSERT.equalsIgnoreCase(s))
		{
			policy = GROUP_ONLY_INSERT;
		}
		return policy;
	}

	public static String toPolicyString(int policy)
	{
		// Codes outside 0 to 2 give an empty string, so toPolicyString(parsePolicy("x")) is "".
		String s = "";
		switch (policy)
		{
		case ONLY_INSERT:
			s = STR_ONLY_INSERT;
			break;
		case UPDATE_FIRST:
			s = STR_UPDATE_FIRST;
			break;
		case GROUP_ONLY_INSERT:
			s = STR_GROUP_ONLY_INSERT;
			break;
		}
		return s;
	}
}
