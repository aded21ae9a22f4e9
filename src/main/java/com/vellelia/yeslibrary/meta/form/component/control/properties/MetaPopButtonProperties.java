package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/**
 * Pop button settings: the button settings, where the pop-up opens (PopButtonLocationType, Left by
 * default) and the root component shown in it, which is the one component element inside the pop
 * button.
 */
public class MetaPopButtonProperties extends MetaButtonProperties {

	private int location = 2;

	private MetaComponent root = null;

	public int getLocation() {
		return this.location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public MetaComponent getRoot() {
		return this.root;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		if (this.root != null) {
			list.add(this.root);
		}
	}

	/**
	 * OnClick is the button's script; any other element is the root component, made by the
	 * component factory (an unknown tag fails there).
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (result == null) {
			this.root = MetaComponentFactory.getInstance().newComponent(tagName);
			result = this.root;
		}
		return result;
	}

	@Override
	public MetaPopButtonProperties clone() {
		MetaPopButtonProperties newObject = (MetaPopButtonProperties) super.clone();
		newObject.setLocation(this.location);
		newObject.setRoot(this.root == null ? null : this.root.clone());
		return newObject;
	}

	@Override
	public MetaPopButtonProperties newInstance() {
		return new MetaPopButtonProperties();
	}
}
