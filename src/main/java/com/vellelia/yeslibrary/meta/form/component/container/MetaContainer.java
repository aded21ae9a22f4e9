/*
 * Describes a container component that hosts forms, with its style, form keys, flags and an
 * optional tab group. The TabGroup tag is the only one handled here; other tags fall through to
 * the base component. Traversal lists the base component's children first and then the tab group.
 * clone copies every field onto the base clone and clones the tab group, so the copy does not
 * share it.
 */
package com.vellelia.yeslibrary.meta.form.component.container;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;

import java.util.LinkedList;

/**
 * Hosts other forms: a default form (or a formula giving its key) and an optional tab group whose
 * items open forms in it.
 */
public class MetaContainer extends MetaComponent {
	public static final String TAG_NAME = "Container";

	/**
	 * A plain int defaulting to 0; clone copies it as-is.
	 */
	private int style = 0;
	private String defaultFormKey = "";
	private String formulaFormKey = "";
	private boolean isDefault = false;
	private boolean mergeOperation = false;
	/**
	 * Null unless a TabGroup element is read or setTabGroup is called.
	 */
	private MetaTabGroup tabGroup = null;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public String getDefaultFormKey() {
		return defaultFormKey;
	}

	public void setDefaultFormKey(String defaultFormKey) {
		this.defaultFormKey = defaultFormKey;
	}

	public String getFormulaFormKey() {
		return formulaFormKey;
	}

	public void setFormulaFormKey(String formulaFormKey) {
		this.formulaFormKey = formulaFormKey;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isMergeOperation() {
		return mergeOperation;
	}

	public void setMergeOperation(boolean mergeOperation) {
		this.mergeOperation = mergeOperation;
	}

	public MetaTabGroup getTabGroup() {
		return tabGroup;
	}

	public void setTabGroup(MetaTabGroup tabGroup) {
		this.tabGroup = tabGroup;
	}

	@Override
	public int getControlType() {
		return ControlType.CONTAINER;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// The container has no separate properties object, so null is returned.
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// The tab group, which may be null, is passed after the base component's children.
		addAll(list, new AbstractMetaObject[] { tabGroup });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaTabGroup.TAG_NAME.equals(tagName)) {
			// A repeated TabGroup element replaces the earlier one, so only the last one read is
			// kept.
			this.tabGroup = new MetaTabGroup();
			return this.tabGroup;
		}
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public MetaContainer clone() {
		MetaContainer newObject = (MetaContainer) super.clone();
		newObject.setStyle(style);
		newObject.setDefaultFormKey(defaultFormKey);
		newObject.setFormulaFormKey(formulaFormKey);
		newObject.setDefault(isDefault);
		newObject.setMergeOperation(mergeOperation);
		// A missing tab group stays null in the copy rather than being cloned.
		newObject.setTabGroup(tabGroup == null ? null : tabGroup.clone());
		return newObject;
	}

	@Override
	public MetaContainer newInstance() {
		return new MetaContainer();
	}
}
