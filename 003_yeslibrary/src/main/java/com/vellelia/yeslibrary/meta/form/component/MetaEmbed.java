package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * Embeds the root component of another form, named by form key and root key.
 */
public class MetaEmbed extends MetaComponent {
	public static final String TAG_NAME = "Embed";

	private String formKey = "";
	private String rootKey = "";
	private boolean includeDataTable = false;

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
		return newObject;
	}

	@Override
	public MetaEmbed newInstance() {
		return new MetaEmbed();
	}

	@Override
	public int getControlType() {
		return 253;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
