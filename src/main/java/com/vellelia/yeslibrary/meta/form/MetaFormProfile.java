/*
 * Holds what a form scan records for one form file: key, alias key, caption, resource, form type,
 * platform, owning project and a slot for the loaded form. It reads no child elements and returns
 * null as its tag name. clone copies every field, but the project and form are references, so a
 * clone and its source share one loaded form object.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

/**
 * What a form scan knows of one form file before the form itself is loaded; the loaded form is cached here.
 */
public class MetaFormProfile extends KeyPairMetaObject {
	/**
	 * Returned by getKey, so this is the key a keyed collection files the profile under; aliasKey
	 * is kept separately.
	 */
	private String key = "";
	private String aliasKey = "";
	private String caption = "";
	/**
	 * Starts as null, unlike the other strings which start as "".
	 */
	private String resource = null;
	private int formType = 0;
	/**
	 * Starts at 7, while formType starts at 0, until set.
	 */
	private int platform = 7;
	private IMetaProject project = null;
	/**
	 * Null until setForm stores a form.
	 */
	private MetaForm form = null;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAliasKey() {
		return aliasKey;
	}

	public void setAliasKey(String aliasKey) {
		this.aliasKey = aliasKey;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public int getFormType() {
		return formType;
	}

	public void setFormType(int formType) {
		this.formType = formType;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public MetaForm getForm() {
		return form;
	}

	public void setForm(MetaForm form) {
		this.form = form;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaFormProfile clone() {
		MetaFormProfile newObject = newInstance();
		newObject.setKey(key);
		newObject.setAliasKey(aliasKey);
		newObject.setCaption(caption);
		newObject.setResource(resource);
		newObject.setFormType(formType);
		newObject.setPlatform(platform);
		// Copied by reference, so the clone keeps the same project and cached form.
		newObject.setProject(project);
		newObject.setForm(form);
		return newObject;
	}

	@Override
	public MetaFormProfile newInstance() {
		return new MetaFormProfile();
	}

	@Override
	public String getTagName() {
		return null;
	}
}
