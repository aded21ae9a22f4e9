/*
 * Describes a form-level check rule as a script plus three strings, description, errorInfo and
 * stringID, each empty by default. clone copies the base script and then these three strings.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A form-level check rule: the script content is the rule, errorInfo the message shown when it fails.
 */
public class MetaUICheckRule extends MetaBaseScript {
	public static final String TAG_NAME = "UICheckRule";

	private String description = "";
	private String errorInfo = "";
	private String stringID = "";

	public MetaUICheckRule() {
		super(TAG_NAME);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getStringID() {
		return stringID;
	}

	public void setStringID(String stringID) {
		this.stringID = stringID;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaUICheckRule clone() {
		// Only the three strings are copied here; the script content comes from the base clone,
		// and the cast needs that clone to return a MetaUICheckRule.
		MetaUICheckRule newObject = (MetaUICheckRule) super.clone();
		newObject.setDescription(description);
		newObject.setErrorInfo(errorInfo);
		newObject.setStringID(stringID);
		return newObject;
	}

	@Override
	public MetaUICheckRule newInstance() {
		return new MetaUICheckRule();
	}
}
