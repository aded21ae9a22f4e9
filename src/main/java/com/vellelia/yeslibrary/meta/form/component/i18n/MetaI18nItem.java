package com.vellelia.yeslibrary.meta.form.component.i18n;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One translation of a component's text inside its i18n element. The element is named after the
 * language (for example en or zh-CN), which is the item's key; its text is the value.
 */
public class MetaI18nItem extends AbstractMetaObject {

	public static final String TAG_NAME = "I18nItem";

	private String key = "";

	private String value = "";

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * The element of an item is named after its language, so that is its tag name; an item
	 * without a key uses I18nItem.
	 */
	@Override
	public String getTagName() {
		return this.key == null || this.key.isEmpty() ? TAG_NAME : this.key;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaI18nItem clone() {
		MetaI18nItem newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setValue(this.value);
		return newObject;
	}

	@Override
	public MetaI18nItem newInstance() {
		return new MetaI18nItem();
	}
}
