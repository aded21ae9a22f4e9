/*
 * A charging rule group built from XML: each ChargingPara tag appends a new parameter to paras,
 * and a ChargingRuleCollection tag sets the single rule collection, which getChildMetaObjects
 * returns after all the parameters. objectKey names the charging object the group is for. clone
 * copies every parameter and the rule collection, so the copy is independent.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A group of charging rules for one charging object, with the parameters they use.
 */
public class MetaChargingRuleGroup extends AbstractMetaObject {
	public static final String TAG_NAME = "ChargingRuleGroup";

	private String key = "";
	private String caption = "";
	private String objectKey = "";
	private MetaChargingRuleCollection ruleCollection = null;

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

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public MetaChargingRuleCollection getRuleCollection() {
		return ruleCollection;
	}

	public void setRuleCollection(MetaChargingRuleCollection ruleCollection) {
		this.ruleCollection = ruleCollection;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaChargingRuleGroup newInstance() {
		return new MetaChargingRuleGroup();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		list.addAll(paras);
		addAll2(list, ruleCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Other tags return null; a second rule collection tag replaces the first rather than
		// merging with it.
		AbstractMetaObject child = null;
		if (MetaChargingPara.TAG_NAME.equals(tagName)) {
			MetaChargingPara para = new MetaChargingPara();
			paras.add(para);
			child = para;
		} else if (MetaChargingRuleCollection.TAG_NAME.equals(tagName)) {
			ruleCollection = new MetaChargingRuleCollection();
			child = ruleCollection;
		}
		return child;
	}

	@Override
	public MetaChargingRuleGroup clone() {
		MetaChargingRuleGroup newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setObjectKey(objectKey);
		// Each parameter is cloned in order, so indices in the copy match the original; a null
		// rule collection stays null.
		for (MetaChargingPara para : paras) {
			newObject.getParas().add(para.clone());
		}
		newObject.setRuleCollection(ruleCollection == null ? null : ruleCollection.clone());
		return newObject;
	}

	/**
	 * Final and handed out live by getParas, so callers change the group's own list directly, as
	 * clone does for the copy.
	 */
	private final ArrayList<MetaChargingPara> paras = new ArrayList<MetaChargingPara>();

	public ArrayList<MetaChargingPara> getParas() {
		return paras;
	}
}
