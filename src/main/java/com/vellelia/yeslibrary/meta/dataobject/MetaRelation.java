/*
 * Turns each Layer tag of a relation into a MetaLayer item in arrival order, and carries a caption
 * and description alongside the collection.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The layers of a dictionary relation ("Relation"), from the top layer down.
 */
public class MetaRelation extends GenericNoKeyCollection<MetaLayer> {

	public static final String TAG_NAME = "Relation";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only the tag name "Layer" is recognized; any other tag returns null and adds nothing.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if ("Layer".equals(tagName)) {
			MetaLayer item = new MetaLayer();
			// The layer is added before it is returned to be filled, so the item order follows the
			// tag order.
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * Like the description below, the caption defaults to empty rather than null.
	 */
	private String caption = "";

	private String description = "";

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

	@Override
	public MetaRelation clone() {
		// The base clone handles the layer items; the two fields declared here are then copied
		// onto the result one by one.
		MetaRelation newObject = (MetaRelation) super.clone();
		newObject.setCaption(caption);
		newObject.setDescription(description);
		return newObject;
	}

	/**
	 * Returns a relation with no layers and empty caption and description.
	 */
	@Override
	public MetaRelation newInstance() {
		return new MetaRelation();
	}
}
