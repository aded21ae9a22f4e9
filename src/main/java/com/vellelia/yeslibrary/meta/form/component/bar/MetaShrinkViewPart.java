package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/**
 * A part of a shrink view (collapse view, tool bars, operation bar). The part holds one component,
 * its root, which is the element inside it; the parts differ only in their tag.
 */
public abstract class MetaShrinkViewPart extends AbstractMetaObject {

	private MetaComponent root = null;

	public MetaComponent getRoot() {
		return this.root;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		if (this.root != null) {
			list.add(this.root);
		}
	}

	/**
	 * Every element inside is taken as the root component; an unknown tag fails in the component
	 * factory.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		this.root = MetaComponentFactory.getInstance().newComponent(tagName);
		return this.root;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaShrinkViewPart clone() {
		MetaShrinkViewPart newObject = this.newInstance();
		newObject.setRoot(this.root == null ? null : this.root.clone());
		return newObject;
	}

	@Override
	public abstract MetaShrinkViewPart newInstance();
}
