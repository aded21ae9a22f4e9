/*
 * Holds an attachment control's settings as five plain fields, with no child objects. getTagName
 * returns null, so this object has no element name of its own, and createChildMetaObject returns
 * null for any tag. clone builds a fresh instance through newInstance and copies the five values.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Attachment settings: the upload implementation and provider, the largest file size (-1 for no
 * limit), preview and the table the attachments are kept in.
 */
public class MetaAttachmentProperties extends AbstractMetaObject {

	private String impl = "";
	/**
	 * -1 by default; any other value, including 0 and other negatives, is stored without checks.
	 */
	private int maxSize = -1;
	private String provider = "";
	private boolean preview = false;
	private String tableKey = "";

	public String getImpl() {
		return this.impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public int getMaxSize() {
		return this.maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public String getProvider() {
		return this.provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public boolean isPreview() {
		return this.preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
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
	public MetaAttachmentProperties clone() {
		// Every field must be listed here, because newInstance starts from the defaults (such as
		// maxSize -1) and nothing else carries values over to the copy.
		MetaAttachmentProperties newObject = this.newInstance();
		newObject.setImpl(this.impl);
		newObject.setMaxSize(this.maxSize);
		newObject.setProvider(this.provider);
		newObject.setPreview(this.preview);
		newObject.setTableKey(this.tableKey);
		return newObject;
	}

	@Override
	public MetaAttachmentProperties newInstance() {
		return new MetaAttachmentProperties();
	}
}
