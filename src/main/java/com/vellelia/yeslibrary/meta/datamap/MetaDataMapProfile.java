/*
 * Keeps the summary strings of one data map, together with the resource string and project it
 * belongs to. It holds the full MetaMap once setDataMap supplies it. It has no tag and takes no
 * children, so it is filled only through setters.
 */
package com.vellelia.yeslibrary.meta.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.LinkedList;

/**
 * What the scan keeps of a data map: its keys and the loaded map.
 */
public class MetaDataMapProfile extends KeyPairMetaObject {
	private String key = "";
	private String caption = "";
	private String description = "";
	private String srcDataObjectKey = "";
	private String tgtDataObjectKey = "";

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSrcDataObjectKey() {
		return srcDataObjectKey;
	}

	public void setSrcDataObjectKey(String srcDataObjectKey) {
		this.srcDataObjectKey = srcDataObjectKey;
	}

	public String getTgtDataObjectKey() {
		return tgtDataObjectKey;
	}

	public void setTgtDataObjectKey(String tgtDataObjectKey) {
		this.tgtDataObjectKey = tgtDataObjectKey;
	}

	@Override
	public MetaDataMapProfile newInstance() {
		return new MetaDataMapProfile();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * The copy shares this profile's project reference and resource string. It starts with a null
	 * dataMap, so a cloned profile must be given its map again.
	 */
	@Override
	public MetaDataMapProfile clone() {
		MetaDataMapProfile newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		newObject.setSrcDataObjectKey(srcDataObjectKey);
		newObject.setTgtDataObjectKey(tgtDataObjectKey);
		newObject.setResource(resource);
		newObject.setProject(project);
		return newObject;
	}

	/**
	 * resource and project start as null rather than empty, unlike the string fields above, so
	 * callers must check them.
	 */
	private String resource = null;
	private IMetaProject project = null;
	/**
	 * Stays null until setDataMap runs; nothing in this class loads the map.
	 */
	private MetaMap dataMap = null;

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

	public MetaMap getDataMap() {
		return dataMap;
	}

	public void setDataMap(MetaMap dataMap) {
		this.dataMap = dataMap;
	}

	@Override
	public String getTagName() {
		// Returns null because the profile has no tag of its own.
		return null;
	}
}
