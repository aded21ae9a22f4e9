/*
 * Models a body block that holds at most one root component and a flag that marks it as the form's
 * root block. Parsing first offers each child tag to the shared MetaComponent handling. Any tag
 * that handling does not claim becomes the root component, built by MetaComponentFactory. Child
 * listing, post-processing and clone each run the superclass step first and then add the root
 * component.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/**
 * A block of the form body holding one root component. The block marked as root gives the form's
 * root view. Its only child component is the root.
 */
public class MetaBlock extends MetaComponent {
	public static final String TAG_NAME = "Block";

	/**
	 * False by default; set through setIsRoot, which is separate from setRoot that stores the
	 * component.
	 */
	private boolean root = false;
	private MetaComponent rootComp = null;

	public boolean isRoot() {
		return root;
	}

	public void setIsRoot(boolean root) {
		this.root = root;
	}

	public MetaComponent getRoot() {
		return rootComp;
	}

	public void setRoot(MetaComponent rootComp) {
		this.rootComp = rootComp;
	}

	/**
	 * A block is not a control; -1 matches no ControlType code.
	 */
	@Override
	public int getControlType() {
		return -1;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getComponentCount() {
		// Count and index agree: with a root, getComponent(0) returns it and any other index
		// returns null; without one, the count is 0.
		return rootComp == null ? 0 : 1;
	}

	@Override
	public MetaComponent getComponent(int index) {
		return index == 0 ? rootComp : null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		addAll(list, new AbstractMetaObject[] { rootComp });
	}

	/**
	 * Shared children first; the other child element is the root component.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (metaObject == null) {
			// Built and pre-processed before it is stored; a second unclaimed element replaces the
			// earlier root.
			MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
			component.preProcessMetaObject(env, doc, node, flag, runType);
			this.rootComp = component;
			metaObject = component;
		}
		return metaObject;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The superclass step runs first, then the root component with the same flag and callback.
		super.doPostProcess(flag, callback);
		if (rootComp != null) {
			rootComp.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaBlock clone() {
		MetaBlock newObject = (MetaBlock) super.clone();
		newObject.setIsRoot(root);
		// The root component is cloned, so the copy does not share it with this block.
		newObject.setRoot(rootComp == null ? null : rootComp.clone());
		return newObject;
	}

	@Override
	public MetaBlock newInstance() {
		return new MetaBlock();
	}
}
