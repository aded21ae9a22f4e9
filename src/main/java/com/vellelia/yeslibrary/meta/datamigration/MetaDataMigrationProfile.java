/*
 * Holds the descriptive settings of one data migration profile: its key, caption, description,
 * source and target data object keys, status field and value, condition and resource. It also
 * keeps references to a MetaDataMigration and an IMetaProject. It is a plain property holder:
 * getKey returns the key set through setKey, and it reads no child elements.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaDataMigrationProfile extends KeyPairMetaObject {

	/**
	 * Starts as an empty string rather than null, and getKey returns it unchanged.
	 */
	private String key = "";
	private String caption = "";
	private String description = "";
	private String srcDataObjectKey = ""; 
	private String tgtDataObjectKey = "";
	/**
	 * statusFieldKey, condition and resource default to null, while the other strings default to
	 * empty. Callers must handle both cases.
	 */
	private String statusFieldKey = null;
	private String statusValue = "";
	private String condition = null;
	private String resource = null;
	/**
	 * Both references stay null until their setters assign them.
	 */
	private MetaDataMigration dataMigration = null;
	private IMetaProject project = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object element, String tagName, Object flag, int runType)
			throws MetaException {
		// A profile builds no child objects from any tag.
		return null;
	}
	
	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSrcDataObjectKey(String srcDataObjectKey) {
        this.srcDataObjectKey = srcDataObjectKey;
    }

    public String getSrcDataObjectKey() {
        return srcDataObjectKey;
    }

    public void setTgtDataObjectKey(String tgtDataObjectKey) {
        this.tgtDataObjectKey = tgtDataObjectKey;
    }

    public String getTgtDataObjectKey() {
        return tgtDataObjectKey;
    }

	public void setStatusFieldKey(String statusFieldKey) {
		this.statusFieldKey = statusFieldKey;
	}

	public String getStatusFieldKey() {
		return statusFieldKey;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getCondition() {
		return condition;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}

	/**
	 * Stores the given reference as is, so later changes to that MetaDataMigration show through
	 * getDataMigration.
	 */
	public void setDataMigration(MetaDataMigration dataMigration) {
		this.dataMigration = dataMigration;
	}

	public MetaDataMigration getDataMigration() {
		return dataMigration;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public IMetaProject getProject() {
		return project;
	}

	


}
