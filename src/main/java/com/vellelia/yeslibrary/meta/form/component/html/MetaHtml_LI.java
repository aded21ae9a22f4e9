/*
 * Describes a list item that holds a text string and at most one nested component. While loading,
 * createChildMetaObject asks the component factory to build a component for the child tag and
 * stores it as the only child. getChildMetaObjects exposes that component when one is set. clone
 * copies the text and clones the component, so the copy does not share the original's component.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaHtml_LI extends MetaHtmlElement {
	private String text = "";
	private MetaComponent component = null;
	
	public final static String TAG_NAME = "li";
	
	@Override
	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public String getText() {
		return this.text;
	}
	
	public void setComponent(MetaComponent component) {
		this.component = component;
	}
	
	public MetaComponent getComponent() {
		return this.component;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> linkedList) {
		if (this.component != null) {
			linkedList.add(this.component);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object element, String tag,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		
		// No tag is checked, so each child tag replaces the stored component, and the factory's
		// result for the tag is stored and returned as it is.
		this.component = MetaComponentFactory.getInstance().newComponent(tag);
		resultMetaObject = this.component;
		
		return resultMetaObject;
	}

	@Override
	public MetaHtml_LI clone() {
		MetaHtml_LI newObject = (MetaHtml_LI) super.clone();
		newObject.setText(this.text);
		// A null component stays null on the copy instead of being cloned.
		newObject.setComponent(this.component == null ? null : this.component.clone());
		return newObject;
	}

	@Override
	public MetaHtml_LI newInstance() {
		return new MetaHtml_LI();
	}

	@Override
	public int getControlType() {
		return ControlType.HTML_ELEMENT_LI;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
