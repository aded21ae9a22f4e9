/*
 * Keyed collection of sound items. createChildMetaObject turns each SoundItem node into a
 * preprocessed MetaSoundItem and adds it to this collection. It returns null for every other node
 * name, and getChildMetaObjects reports no children.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSoundPool extends GenericKeyCollection<MetaSoundItem>  {

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	public static final String TAG_NAME = "SoundPool";

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String nodeName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// The name comparison is case-sensitive, unlike the child dispatch in MetaMobileDef, so
		// "soundItem" is not recognised.
		if ("SoundItem".equals(nodeName)) {
			MetaSoundItem metaSoundItem = new MetaSoundItem();
			// The item is preprocessed from its node before it is added, so it enters the
			// collection already populated.
			metaSoundItem.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(metaSoundItem);
			metaObject = metaSoundItem;
		}
		return metaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSoundPool();
	}
}
