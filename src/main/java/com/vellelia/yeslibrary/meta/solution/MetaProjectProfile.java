/*
 * Describes one Project element of a solution. The key and caption come from the metadata, while
 * the project and entry start as null and are only filled through setProject and setEntry. It is a
 * leaf with no child elements. MetaProjectCollection builds one for each Project tag it reads.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Entry of the solution's ProjectCollection: the project key and caption, with the project and its entry once loaded.
 */
public class MetaProjectProfile extends KeyPairMetaObject {

	public static final String TAG_NAME = "Project";

	private String key = "";
	private String caption = "";
	/**
	 * Null until setProject is called; nothing in this class loads it.
	 */
	private MetaProject project = null;
	/**
	 * Like project, this stays null until setEntry is called from outside.
	 */
	private com.vellelia.yeslibrary.meta.entry.MetaEntry entry = null;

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

	public MetaProject getProject() {
		return project;
	}

	public void setProject(MetaProject project) {
		this.project = project;
	}

	public com.vellelia.yeslibrary.meta.entry.MetaEntry getEntry() {
		return entry;
	}

	public void setEntry(com.vellelia.yeslibrary.meta.entry.MetaEntry entry) {
		this.entry = entry;
	}

	/**
	 * Only key and caption are copied. The copy's project and entry stay null, so a caller that
	 * needs them on the clone has to set them again.
	 */
	@Override
	public MetaProjectProfile clone() {
		MetaProjectProfile newObject = new MetaProjectProfile();
		newObject.setKey(key);
		newObject.setCaption(caption);
		return newObject;
	}

	@Override
	public MetaProjectProfile newInstance() {
		return new MetaProjectProfile();
	}
}
