/*
 * Keeps three file-chooser settings, a use-type string, a multi-select flag and an extension
 * filter string, and copies them in clone. There are no child elements.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * File chooser settings: the use (UserType attribute, Open by default), multiple choice and the
 * extension filter.
 */
public class MetaFileChooserProperties extends AbstractMetaObject {

	/**
	 * "Open" unless set; the string is not checked against any list here, so any value is kept.
	 */
	private String useType = "Open";
	/**
	 * False until set.
	 */
	private boolean allowMulti = false;
	/**
	 * Empty means no filter text was given; its format is not parsed in this class.
	 */
	private String extFilter = "";

	public String getUseType() {
		return this.useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public boolean isAllowMulti() {
		return this.allowMulti;
	}

	public void setAllowMulti(boolean allowMulti) {
		this.allowMulti = allowMulti;
	}

	public String getExtFilter() {
		return this.extFilter;
	}

	public void setExtFilter(String extFilter) {
		this.extFilter = extFilter;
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
		return null;
	}

	@Override
	public MetaFileChooserProperties clone() {
		// All fields are strings or booleans, so the copy is independent of the source.
		MetaFileChooserProperties newObject = this.newInstance();
		newObject.setUseType(this.useType);
		newObject.setAllowMulti(this.allowMulti);
		newObject.setExtFilter(this.extFilter);
		return newObject;
	}

	@Override
	public MetaFileChooserProperties newInstance() {
		return new MetaFileChooserProperties();
	}
}
