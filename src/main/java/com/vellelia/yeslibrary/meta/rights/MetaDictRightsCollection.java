/*
 * Collects dictionary definitions read from a DictRightsCollection element and answers whether a
 * dictionary item key is among them. Each DictDefinition child tag creates a definition that is
 * added to the collection, and other tags make nothing. contains walks the definitions in order
 * and stops at the first match.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Dictionaries named in a rights definition.
 */
public class MetaDictRightsCollection extends GenericNoKeyCollection<MetaDictDefinition> {

	public static final String TAG_NAME = "DictRightsCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// The tag name is matched as a literal, so only DictDefinition children become entries.
		if ("DictDefinition".equals(tagName)) {
			MetaDictDefinition item = new MetaDictDefinition();
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * Tells whether a dictionary definition with this item key is listed.
	 */
	public boolean contains(String itemKey) {
		for (MetaDictDefinition definition : this) {
			// equals is called on the stored key, so a null argument never matches; equal keys
			// listed twice still give one true.
			if (definition.getItemKey().equals(itemKey)) {
				return true;
			}
		}
		// Reached when nothing matched, including straight away for an empty collection.
		return false;
	}

	@Override
	public MetaDictRightsCollection clone() {
		// The base clone produces the copy; this override only narrows the return type.
		return (MetaDictRightsCollection) super.clone();
	}

	@Override
	public MetaDictRightsCollection newInstance() {
		return new MetaDictRightsCollection();
	}
}
