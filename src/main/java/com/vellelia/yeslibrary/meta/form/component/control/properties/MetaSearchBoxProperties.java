/*
 * Holds three strings for a search box: a fixed provider key, a formula key and a dependency
 * string. There are no child elements, and clone copies each string into a new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Search box settings: the provider key, the formula that gives the provider key and what that
 * formula depends on.
 */
public class MetaSearchBoxProperties extends AbstractMetaObject {

	/**
	 * providerKey and providerFormulaKey are both stored; this class does not pick between them.
	 */
	private String providerKey = "";
	private String providerFormulaKey = "";
	/**
	 * Empty by default; the string is stored as given and its format is not parsed here.
	 */
	private String providerDependency = "";

	public String getProviderKey() {
		return this.providerKey;
	}

	public void setProviderKey(String providerKey) {
		this.providerKey = providerKey;
	}

	public String getProviderFormulaKey() {
		return this.providerFormulaKey;
	}

	public void setProviderFormulaKey(String providerFormulaKey) {
		this.providerFormulaKey = providerFormulaKey;
	}

	public String getProviderDependency() {
		return this.providerDependency;
	}

	public void setProviderDependency(String providerDependency) {
		this.providerDependency = providerDependency;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Null for every tag, since there are no nested elements.
		return null;
	}

	@Override
	public MetaSearchBoxProperties clone() {
		// The three strings are copied by reference; strings are immutable, so this is a full
		// copy.
		MetaSearchBoxProperties newObject = this.newInstance();
		newObject.setProviderKey(this.providerKey);
		newObject.setProviderFormulaKey(this.providerFormulaKey);
		newObject.setProviderDependency(this.providerDependency);
		return newObject;
	}

	@Override
	public MetaSearchBoxProperties newInstance() {
		return new MetaSearchBoxProperties();
	}
}
