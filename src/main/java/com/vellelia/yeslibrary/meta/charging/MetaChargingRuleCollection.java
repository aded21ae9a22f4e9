/*
 * Composite charging-rule group that holds child rules plus its own key, caption, description and
 * an optional condition script. Loading builds children by tag name. ChargingRule tags and nested
 * ChargingRuleCollection tags become members. A Condition tag replaces the group's condition
 * instead of joining the collection. clone copies only the scalar fields and a cloned condition,
 * not the member rules. getCompositeType reports 1, marking the group as composite.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingRuleCollection extends GenericCompositeCollection
{	
	private String key = "";
	
	private String caption = "";
	
	private String description = "";
	
	/**
	 * Stays null until a Condition tag is loaded or setCondition is called.
	 */
	private MetaChargingRuleCondition condition = null;

	public static final String TAG_NAME = "ChargingRuleCollection";
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) 
	{
		
	}

	@Override
	public String getTagName() 
	{
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
	{
		AbstractMetaObject resultMetaObject = null;
		// Tag matching here is case-sensitive, unlike the transition and calendar collections, and
		// unmatched tags return null. Children are added without any preprocessing; this method
		// does not call preProcessMetaObject.
		if ("ChargingRule".equals(tagName))
		{
			MetaChargingRule rule = new MetaChargingRule();
			this.add(rule);
			resultMetaObject = rule;
		}
		else if ("ChargingRuleCollection".equals(tagName))
		{
			MetaChargingRuleCollection collection = new MetaChargingRuleCollection();
			this.add(collection);
			resultMetaObject = collection;
		}
		else if ("Condition".equals(tagName))
		{
			// A second Condition tag overwrites the first, because only one condition is kept.
			condition = new MetaChargingRuleCondition();
			resultMetaObject = condition;
		}
		return resultMetaObject;
	}
	
	/**
	 * 设置规则级别
	 * 
	 * @param key
	 */
	public void setKey(String key) 
	{
		this.key = key;
	}

	/**
	 * 获取规则级别
	 * 
	 * @return
	 */
	public String getKey() 
	{
		return key;
	}
	
	/**
	 * 设置规则级别说明
	 * 
	 * @param caption
	 */
	public void setCaption(String caption) 
	{
		this.caption = caption;
	}

	/**
	 * 获取规则级别说明
	 * 
	 * @return
	 */
	public String getCaption() 
	{
		return caption;
	}
	
	/**
	 * 设置规则级别描述
	 * 
	 * @param description
	 */
	public void setDescription(String description) 
	{
		this.description = description;
	}

	/**
	 * 获取规则级别描述
	 * 
	 * @return
	 */
	public String getDescription() 
	{
		return description;
	}
	
	/**
	 * 设置级别条件
	 * 
	 * @param condition
	 */
	public void setCondition(MetaChargingRuleCondition condition)
	{
		this.condition = condition;
	}
	
	/**
	 * 获取级别条件
	 * 
	 * @return
	 */
	public MetaChargingRuleCondition getCondition()
	{
		return condition;
	}

	@Override
	public MetaChargingRuleCollection newInstance() 
	{
		return new MetaChargingRuleCollection();
	}
	
	/**
	 * 复制当前对象的属性和条件，返回一个新对象
	 */
	public MetaChargingRuleCollection clone()
	{
		// newInstance gives an empty group, so the copy starts with no member rules. A null
		// condition stays null; a set condition gets its own clone rather than being shared.
		MetaChargingRuleCollection newObject = this.newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		newObject.setCondition(condition == null ? null : condition.clone());
		return newObject;
	}
	
	/**
	 * 返回复合类型 1 复合 0 原子
	 */
	public int getCompositeType()
	{
		return 1;
	}
}
