/*
 * Lightweight key-paired record for a charging object. It holds a key, a caption, the owning
 * project, a resource and an optional MetaChargingObject as plain fields with getters and setters.
 * It adds no children and builds none from DOM elements. Its tag name is ChargingObject, the same
 * tag the charging-object action map keys on.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaChargingObjectProfile extends KeyPairMetaObject {
	/**
	 * Project and chargingObject stay null until they are set. Resource, key and caption start as
	 * empty strings rather than null.
	 */
	private IMetaProject project = null;
	private String resource = "";
	private String key = "";
	private String caption = "";
	private MetaChargingObject chargingObject = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) { 
		// Do nothing
	}
	
	@Override
	public String getTagName() { 
		return TAG_NAME; 
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object domDoc, Object domElement, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * The parameter is called name, but its value becomes the key that getKey returns.
	 */
	public void setKey(String name) {
		this.key = name;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return this.caption;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}
	
	public IMetaProject getProject() {
		return this.project;
	}
		
	public void setResource(String resource) {
		this.resource = resource;
	}
	
	public String getResource() {
		return this.resource;
	}

	public void setChargingObject(MetaChargingObject obj) {
		this.chargingObject = obj;
	}

	public MetaChargingObject getChargingObject() {
		return this.chargingObject;
	}

	public static final String TAG_NAME = "ChargingObject";

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaChargingObjectProfile();
	}
}
