/*
 * Describes an embedded component: the key of another form, the key of the root component to take
 * from it, an includeDataTable flag and an optional MetaEmbedVarCollection of variables. While
 * reading, the VarCollection tag is handled here and every other tag goes to MetaComponent;
 * because getProperties returns null, tags beyond the four shared ones yield null. Child listing
 * and cloning both extend the base versions with the variable collection.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Embeds the root component of another form, named by form key and root key.
 */
public class MetaEmbed extends MetaComponent {
	public static final String TAG_NAME = "Embed";

	private String formKey = "";
	private String rootKey = "";
	private boolean includeDataTable = false;
	private MetaEmbedVarCollection varCollection = null;

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getRootKey() {
		return rootKey;
	}

	public void setRootKey(String rootKey) {
		this.rootKey = rootKey;
	}

	public boolean isIncludeDataTable() {
		return includeDataTable;
	}

	public void setIncludeDataTable(boolean includeDataTable) {
		this.includeDataTable = includeDataTable;
	}

	public MetaEmbedVarCollection getVarCollection() {
		return varCollection;
	}

	public void setVarCollection(MetaEmbedVarCollection varCollection) {
		this.varCollection = varCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The base children come first and the variable collection last, so the listing order is
		// binding, format, condition, i18n, variables.
		super.getChildMetaObjects(list);
		addAll(list, new AbstractMetaObject[] { varCollection });
	}

	/**
	 * "VarCollection" holds the variables passed to the embedded form; other tags go to the base.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaEmbedVarCollection.TAG_NAME.equals(tagName)) {
			// A second VarCollection element replaces the first instead of merging into it.
			this.varCollection = new MetaEmbedVarCollection();
			return this.varCollection;
		}
		// The base handles DataBinding, Format, Condition and i18n, and returns null for anything
		// else because this class has no properties object.
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaEmbed clone() {
		MetaEmbed newObject = (MetaEmbed) super.clone();
		newObject.setFormKey(formKey);
		newObject.setRootKey(rootKey);
		newObject.setIncludeDataTable(includeDataTable);
		// Cloned rather than shared, so the copy does not hold the original's variable collection.
		newObject.setVarCollection(varCollection == null ? null : varCollection.clone());
		return newObject;
	}

	@Override
	public MetaEmbed newInstance() {
		return new MetaEmbed();
	}

	@Override
	public int getControlType() {
		return ControlType.EMBED;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
