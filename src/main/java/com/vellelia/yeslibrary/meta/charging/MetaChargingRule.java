/*
 * A charging rule built from XML: createChildMetaObject turns a ChargingRuleCondition,
 * ChargingRuleExpression or ChargingTargetObject tag into the matching child and stores it.
 * getChildMetaObjects hands them back condition first, then expression, then the targets in the
 * order read, and clone copies the whole tree. The condition and expression are single slots,
 * while the target objects form a list.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A charging rule: when its condition holds, its expression is worked out and written to the target objects.
 */
public class MetaChargingRule extends AbstractCompositeObject {
	public static final String TAG_NAME = "ChargingRule";

	private String key = "";
	private String caption = "";
	private String description = "";
	/**
	 * Condition and expression stay null until their tags are read or a setter is called, so
	 * callers have to allow for null.
	 */
	private MetaChargingRuleCondition condition = null;
	private MetaChargingRuleExpression expression = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MetaChargingRuleCondition getCondition() {
		return condition;
	}

	public void setCondition(MetaChargingRuleCondition condition) {
		this.condition = condition;
	}

	public MetaChargingRuleExpression getExpression() {
		return expression;
	}

	public void setExpression(MetaChargingRuleExpression expression) {
		this.expression = expression;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaChargingRule newInstance() {
		return new MetaChargingRule();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The order matters to the walk: the condition and expression come before any target
		// object.
		addAll2(list, condition, expression);
		list.addAll(targetObjects);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// A repeated condition or expression tag replaces the earlier child, while each target
		// object tag appends; unknown tags give null.
		if (MetaChargingRuleCondition.TAG_NAME.equals(tagName)) {
			condition = new MetaChargingRuleCondition();
			child = condition;
		} else if (MetaChargingRuleExpression.TAG_NAME.equals(tagName)) {
			expression = new MetaChargingRuleExpression();
			child = expression;
		} else if (MetaChargingTargetObject.TAG_NAME.equals(tagName)) {
			MetaChargingTargetObject targetObject = new MetaChargingTargetObject();
			targetObjects.add(targetObject);
			child = targetObject;
		}
		return child;
	}

	@Override
	public MetaChargingRule clone() {
		MetaChargingRule newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		// Null children stay null in the copy, and present ones are cloned, so the copy shares no
		// child with the original.
		newObject.setCondition(condition == null ? null : condition.clone());
		newObject.setExpression(expression == null ? null : expression.clone());
		for (MetaChargingTargetObject targetObject : targetObjects) {
			newObject.getTargetObjects().add((MetaChargingTargetObject) targetObject.clone());
		}
		return newObject;
	}

	/**
	 * 返回复合类型 1 复合 0 原子
	 */
	@Override
	public int getCompositeType() {
		// Reports 0, so by the scale in the comment above the rule counts as atomic even though it
		// owns children.
		return 0;
	}

	private final ArrayList<MetaChargingTargetObject> targetObjects = new ArrayList<MetaChargingTargetObject>();

	public ArrayList<MetaChargingTargetObject> getTargetObjects() {
		return targetObjects;
	}
}
