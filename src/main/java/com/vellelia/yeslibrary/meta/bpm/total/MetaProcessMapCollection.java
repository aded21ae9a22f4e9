package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The process maps of the BPM file, keyed by the form or data object key they bind.
 */
public class MetaProcessMapCollection extends AbstractBPMCollection<MetaProcessMap> {
	public static final String TAG_NAME = "ProcessMapCollection";

	/**
	 * The start action used by maps that give none.
	 */
	private String defaultStartAction = "";

	public String getDefaultStartAction() {
		return defaultStartAction;
	}

	public void setDefaultStartAction(String defaultStartAction) {
		this.defaultStartAction = defaultStartAction;
	}

	@Override
	protected MetaProcessMap createChildMetaElement(String tagName) {
		MetaProcessMap child = null;
		if (tagName.equalsIgnoreCase(MetaProcessMap.TAG_NAME)) {
			child = new MetaProcessMap();
		}
		return child;
	}

	/**
	 * The map of type DataObject bound to the given data object key, or null when there is none.
	 */
	public MetaProcessMap getDataobjectMapInfo(String dataObjectKey) {
		MetaProcessMap map = get(dataObjectKey);
		if (map != null && map.getType() == ProcessMapType.DataObject) {
			return map;
		}
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaProcessMapCollection();
	}

	@Override
	public MetaProcessMapCollection clone() {
		MetaProcessMapCollection newObject = (MetaProcessMapCollection) super.clone();
		newObject.setDefaultStartAction(defaultStartAction);
		return newObject;
	}
}
