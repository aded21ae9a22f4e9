/*
 * The base for named service entries. It holds a name, a description and an implementation string,
 * and it takes no child elements. It clones through newInstance, so each subclass that overrides
 * newInstance gets a copy of its own type with the three strings carried over.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A service named in the enhance file; the export, import and post-export services differ from it
 * only in their tag.
 */
public class MetaService extends AbstractMetaObject {

	public static final String TAG_NAME = "Service";

	/**
	 * All three strings start empty rather than null.
	 */
	private String name = "";
	private String description = "";
	private String impl = "";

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public MetaService clone() {
		// Uses newInstance rather than a constructor, so cloning a MetaExportService yields a
		// MetaExportService; the three strings are then copied onto it.
		MetaService newObject = newInstance();
		newObject.setName(name);
		newObject.setDescription(description);
		newObject.setImpl(impl);
		return newObject;
	}

	@Override
	public MetaService newInstance() {
		return new MetaService();
	}
}
