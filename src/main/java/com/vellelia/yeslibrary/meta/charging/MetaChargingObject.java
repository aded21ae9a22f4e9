/*
 * Holds the key, caption and description of one charging object as plain strings. It takes no
 * child elements, and clone builds its copy through newInstance before copying the three fields.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A charging object: what the rule groups of that key charge for.
 */
public class MetaChargingObject extends AbstractMetaObject {
	public static final String TAG_NAME = "ChargingObject";

	/**
	 * All three strings start empty rather than null, so the getters return null only if a setter
	 * was given null.
	 */
	private String key = "";
	private String caption = "";
	private String description = "";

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

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaChargingObject newInstance() {
		return new MetaChargingObject();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * The copy shares nothing mutable with the original, as all three fields are immutable
	 * strings.
	 */
	@Override
	public MetaChargingObject clone() {
		MetaChargingObject newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		return newObject;
	}
}
