/*
 * Component holding an HTML content string as a section of a form. It builds no child objects,
 * exposes no properties object and reports ControlType.HTML_SECTION; clone carries the content
 * over to the copy.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaHtmlSection extends MetaComponent {
	public final static String TAG_NAME = "HtmlSection";
	/**
	 * Starts as an empty string rather than null, so getContent returns non-null until setContent
	 * is given null.
	 */
	private String content = new String();

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> allChilds) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Returns null for every node name, so no nested element is turned into a child object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String sNodeName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public int getControlType() {
		return ControlType.HTML_SECTION;
	}

	@Override
	public MetaHtmlSection clone() {
		MetaHtmlSection newObject = (MetaHtmlSection) super.clone();
		// Sharing the content reference is enough because String is immutable.
		newObject.setContent(this.content);
		return newObject;
	}

	@Override
	public MetaHtmlSection newInstance() {
		return new MetaHtmlSection();
	}

	/**
	 * This component has no properties object and returns null.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
