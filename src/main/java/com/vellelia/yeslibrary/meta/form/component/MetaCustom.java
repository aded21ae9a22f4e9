/*
 * Describes a custom component: the shared MetaComponent attributes plus a tag string and an impl
 * string, with control type ControlType.CUSTOM. It has no properties object, so the base
 * createChildMetaObject returns null for any child tag other than DataBinding, Format, Condition
 * and the i18n tag. For the same reason getChildMetaObjects lists only those shared children.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * A component built by a builder registered for its tag (CustomBuilder.regBuilder).
 */
public class MetaCustom extends MetaComponent {
	public static final String TAG_NAME = "Custom";

	private String tag = "";
	private String impl = "";

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaCustom clone() {
		// Only tag and impl are copied here; the base clone supplies everything else through
		// newInstance.
		MetaCustom newObject = (MetaCustom) super.clone();
		newObject.setTag(tag);
		newObject.setImpl(impl);
		return newObject;
	}

	@Override
	public MetaCustom newInstance() {
		return new MetaCustom();
	}

	@Override
	public int getControlType() {
		return ControlType.CUSTOM;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
