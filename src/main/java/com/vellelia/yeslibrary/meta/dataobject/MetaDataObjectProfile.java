/*
 * Holds what a scan records about one data object (key, caption, primary and secondary type codes,
 * resource and form key), along with the owning project and a slot for the full MetaDataObject. It
 * is a leaf in the meta tree: it reports no children and builds none from nested tags. Setters
 * fill the fields, and clone copies all of them except the held data object.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.LinkedList;

/**
 * What a scan of the DataObject folder records of one data object: key, caption, types and the file it is in. The full object is loaded on first request and kept here.
 */
public class MetaDataObjectProfile extends KeyPairMetaObject {

	public static final String TAG_NAME = "DataObject";

	private String key = "";
	private String caption = "";
	/**
	 * A new profile counts as an entity until a scanned type replaces this value.
	 */
	private int primaryType = DataObjectPrimaryType.ENTITY;
	private int secondaryType = 0;
	/**
	 * The string fields start empty rather than null, so their getters return "" until a setter
	 * stores something else.
	 */
	private String resource = "";
	private String formKey = "";
	private IMetaProject project = null;
	/**
	 * Stays null until setDataObject is called; nothing in this class fills it.
	 */
	private MetaDataObject dataObject = null;

	/**
	 * Reports no children, so a walk of the meta tree stops at a profile.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * No nested tag creates a child here, whatever its name.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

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

	public int getPrimaryType() {
		return primaryType;
	}

	public void setPrimaryType(int primaryType) {
		this.primaryType = primaryType;
	}

	public int getSecondaryType() {
		return secondaryType;
	}

	public void setSecondaryType(int secondaryType) {
		this.secondaryType = secondaryType;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public MetaDataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(MetaDataObject dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * The copy shares the same project reference but starts with no data object, so the full
	 * object must be set again on the copy.
	 */
	@Override
	public MetaDataObjectProfile clone() {
		MetaDataObjectProfile newObject = new MetaDataObjectProfile();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setPrimaryType(primaryType);
		newObject.setSecondaryType(secondaryType);
		newObject.setResource(resource);
		newObject.setFormKey(formKey);
		newObject.setProject(project);
		return newObject;
	}

	/**
	 * Returns an empty profile with default fields, unlike clone.
	 */
	@Override
	public MetaDataObjectProfile newInstance() {
		return new MetaDataObjectProfile();
	}
}
