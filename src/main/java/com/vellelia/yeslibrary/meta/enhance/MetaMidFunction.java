/*
 * A leaf metadata object for the MidFunction tag that holds a description and a provider string.
 * It accepts no child elements, and its clone copies both strings into a new instance.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMidFunction extends AbstractMetaObject {

	public static final String TAG_NAME = "MidFunction";

	/**
	 * Both strings start empty, so the getters return "" rather than null until they are set.
	 */
	private String description = "";
	private String provider = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	@Override
	public MetaMidFunction clone() {
		// Builds the copy with new MetaMidFunction() directly, so a subclass would clone to this
		// type unless it overrides clone.
		MetaMidFunction newObject = new MetaMidFunction();
		newObject.setDescription(description);
		newObject.setProvider(provider);
		return newObject;
	}

	@Override
	public MetaMidFunction newInstance() {
		return new MetaMidFunction();
	}
}
