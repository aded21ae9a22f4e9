/*
 * Collects the entries of an i18n element, one MetaI18nItem for each child tag, appended in
 * reading order. The tag name of each child becomes the item's key. getChildMetaObjects reports
 * none of these items.
 */
package com.vellelia.yeslibrary.meta.form.component.i18n;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaI18n extends GenericNoKeyCollection<MetaI18nItem> {
	public static final String TAG_NAME = "i18n";

	@Override
	public void getChildMetaObjects(LinkedList<Object> linkedList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object element, String tag,
			Object flag, int runType) throws MetaException {
		// Any tag is accepted, and the tag name itself supplies the key, not an attribute of the
		// element.
		MetaI18nItem item = new MetaI18nItem();
		item.setKey(tag);
		add(item);
		return item;
	}

	@Override
	public MetaI18n clone() {
		return (MetaI18n) super.clone();
	}

	@Override
	public MetaI18n newInstance() {
		return new MetaI18n();
	}

}
