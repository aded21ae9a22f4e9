package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The BPM settings of a solution: which process version is deployed under each key, which forms
 * and data objects start which process, and the profiles of the process definition files found by
 * the scan (keyed "<key>_V<version>").
 */
public class MetaBPM extends AbstractMetaObject {
	public static final String TAG_NAME = "BPM";

	private String initDate = "";
	private MetaProcessDeployInfoCollection deployInfoCollection = new MetaProcessDeployInfoCollection();
	private MetaProcessMapCollection processMapCollection = new MetaProcessMapCollection();
	private final HashMap<String, Object> profileMap = new HashMap<String, Object>();

	public String getInitDate() {
		return initDate;
	}

	public void setInitDate(String initDate) {
		this.initDate = initDate;
	}

	public MetaProcessDeployInfoCollection getMetaBPMDeployInfoCollection() {
		return deployInfoCollection;
	}

	public void setMetaBPMDeployInfoCollection(MetaProcessDeployInfoCollection deployInfoCollection) {
		this.deployInfoCollection = deployInfoCollection;
	}

	public MetaProcessMapCollection getMetaProcessMapCollection() {
		return processMapCollection;
	}

	public void setMetaProcessMapCollection(MetaProcessMapCollection processMapCollection) {
		this.processMapCollection = processMapCollection;
	}

	public HashMap<String, Object> getProfileMap() {
		return profileMap;
	}

	/**
	 * Adds the deploy infos and process maps of another BPM file; an entry with a key already held
	 * replaces the earlier one.
	 */
	public void merge(MetaBPM other) {
		for (MetaProcessDeployInfo deployInfo : other.getMetaBPMDeployInfoCollection()) {
			deployInfoCollection.add(deployInfo);
		}
		for (MetaProcessMap map : other.getMetaProcessMapCollection()) {
			processMapCollection.add(map);
		}
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll2(list, deployInfoCollection, processMapCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (tagName.equalsIgnoreCase(MetaProcessDeployInfoCollection.TAG_NAME)) {
			deployInfoCollection = new MetaProcessDeployInfoCollection();
			child = deployInfoCollection;
		} else if (tagName.equalsIgnoreCase(MetaProcessMapCollection.TAG_NAME)) {
			processMapCollection = new MetaProcessMapCollection();
			child = processMapCollection;
		}
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBPM newInstance() {
		return new MetaBPM();
	}

	/**
	 * The profiles are not copied: they belong to the scan that filled this object.
	 */
	@Override
	public MetaBPM clone() {
		MetaBPM newObject = newInstance();
		newObject.setInitDate(initDate);
		newObject.setMetaBPMDeployInfoCollection((MetaProcessDeployInfoCollection) deployInfoCollection.clone());
		newObject.setMetaProcessMapCollection(processMapCollection.clone());
		return newObject;
	}
}
