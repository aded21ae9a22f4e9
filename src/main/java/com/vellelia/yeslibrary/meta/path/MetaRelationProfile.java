/*
 * Records what the folder scan reads from a relation path file: its key and caption, the resource
 * it came from and the owning project. The relationPath field starts null and is only set through
 * setRelationPath. The profile has no element or children of its own, so the loader and traversals
 * find nothing beneath it.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.LinkedList;

/**
 * What the scan learns of a relation path file; the path is loaded on request.
 */
public class MetaRelationProfile extends KeyPairMetaObject {
	private String key = "";
	private String caption = "";

	@Override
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

	@Override
	public MetaRelationProfile newInstance() {
		return new MetaRelationProfile();
	}

	/**
	 * A profile holds no child objects.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Any nested element yields null, which the loader skips.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * Copies the key, caption, resource and project but not relationPath, so the copy's
	 * relationPath is null.
	 */
	@Override
	public MetaRelationProfile clone() {
		MetaRelationProfile newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setResource(resource);
		newObject.setProject(project);
		return newObject;
	}

	/**
	 * The resource is the file path the scan read, and the project is the one scanned; both are
	 * set by the scan.
	 */
	private String resource = null;
	private IMetaProject project = null;
	private MetaRelationPath relationPath = null;

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public MetaRelationPath getRelationPath() {
		return relationPath;
	}

	public void setRelationPath(MetaRelationPath relationPath) {
		this.relationPath = relationPath;
	}

	@Override
	public String getTagName() {
		// A null tag means that, if this object were loaded, AbstractLoad would have no tag of the
		// object to fall back on for an action lookup.
		return null;
	}
}
