/*
 * Component describing a pop view: one root component plus optional OnPostShow and OnClose scripts
 * and an animation name. During parsing, createChildMetaObject routes the two script tags into
 * their fields and hands every other tag to MetaComponentFactory; the result is preprocessed,
 * added as a component and made the root. doPostProcess runs the base step and then the root's,
 * and fails with NO_ROOT_CONTROL when no root was parsed. clone copies the root and the scripts
 * individually.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaPopView extends MetaComponent {
	public static final String TAG_NAME = "PopView";
	/**
	 * Holds the last non-script child parsed: with children Panel then Label, both are added as
	 * components but root ends up as Label.
	 */
	private MetaComponent root = null;
	private MetaBaseScript onPostShow = null;
	private MetaBaseScript onClose = null;
	/**
	 * Empty string rather than null by default; it is copied by reference in clone.
	 */
	private String popAnim = new String();

	public String getPopAnim() {
		return popAnim;
	}

	public void setPopAnim(String popAnim) {
		this.popAnim = popAnim;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	public MetaComponent getRoot() {
		return this.root;
	}

	public MetaBaseScript getOnPostShow() {
		return this.onPostShow;
	}

	public void setOnPostShow(MetaBaseScript onPostShow) {
		this.onPostShow = onPostShow;
	}

	public void setOnClose(MetaBaseScript onClose) {
		this.onClose = onClose;
	}

	public MetaBaseScript getOnClose() {
		return this.onClose;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> allChilds) {
		super.getChildMetaObjects(allChilds);
		// Adds the root and both scripts after whatever the base class reports.
		addAll(allChilds, new AbstractMetaObject[]{this.root, this.onPostShow, this.onClose});

	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// The base post-process has already run when this check fails, so only the root's own
		// post-processing is skipped before the exception.
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		} else {
			// 112: pop view has no root control
			throw new MetaException(MetaException.NO_ROOT_CONTROL,
					new ErrorInfo(R.string.NoRootControl, this.key));
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String sNodeName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		if ("OnPostShow".equals(sNodeName)) {
			// Script children are created but not preprocessed here; the caller receives them, and
			// a repeated OnPostShow or OnClose replaces the earlier one.
			this.onPostShow = new MetaBaseScript("OnPostShow");
			resultMetaObject = this.onPostShow;
		} else if ("OnClose".equals(sNodeName)) {
			this.onClose = new MetaBaseScript("OnClose");
			resultMetaObject = this.onClose;
		} else {
			// Every tag that is not one of the two script names is treated as a component and goes
			// to the factory.
			MetaComponent control = MetaComponentFactory.getInstance().newComponent(sNodeName);
			control.preProcessMetaObject(env, doc, node, flag, runType);
			this.addComponent(control);
			this.root = control;
			resultMetaObject = control;
		}
		return resultMetaObject;
	}

	@Override
	public int getControlType() {
		return ControlType.POPVIEW;
	}

	@Override
	public MetaPopView clone() {
		MetaPopView newObject = (MetaPopView) super.clone();
		// Each of the three children is cloned only when present, so a null stays null on the
		// copy.
		newObject.setRoot(this.root == null ? null : this.root.clone());
		newObject.setOnPostShow(this.onPostShow == null ? null : this.onPostShow.clone());
		newObject.setOnClose(this.onClose == null ? null : this.onClose.clone());
		newObject.setPopAnim(this.popAnim);
		return newObject;
	}

	@Override
	public MetaPopView newInstance() {
		return new MetaPopView();
	}

	/**
	 * This component has no properties object and returns null.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
