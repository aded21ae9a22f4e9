/*
 * Holds how a form control binds to a table column, with validation, default-value, dependency and
 * icon settings and the scripts run on value and text events. The value-changing and value-changed
 * scripts each keep a plain string and a script node: the string setters create, refresh or drop
 * the node, and the getters prefer the node's content. During loading, createChildMetaObject
 * builds empty script nodes for four known child tags, and getChildMetaObjects reports whichever
 * exist.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaDataBinding extends AbstractMetaObject {
	public static final String TAG_NAME = "DataBinding";
	private String tableKey = "";
	private String columnKey = "";

	private boolean isRequired = false;

	/**
	 * Script node only, with no string form; it is set when a ValueValidation child tag is read or
	 * when set directly.
	 */
	private MetaBaseScript valueValidation = null;

	/**
	 * Text form of the value-changing script; once valueChangingNode exists, getValueChanging
	 * reads the node instead of this field.
	 */
	private String valueChanging = "";
	private MetaBaseScript valueChangingNode = null;

	private String valueChanged = "";
	private MetaBaseScript valueChangedNode = null;

	/**
	 * Script node for TextChanged, which, unlike the two change events, has no string form.
	 */
	private MetaBaseScript textChanged = null;

	private String defaultValue = "";
	private String defaultFormulaValue = "";

	private String valueDependency = "";

	private String checkRule = "";
	private String errorInfo = "";
	private String errorStringID = "";
	private String checkDependency = "";
	private String levelSum = "";

	private String requiredIcon = null;
	private String checkRulePassIcon = null;
	private String checkRuleErrorIcon = null;

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	

	public String getLevelSum() {
		return levelSum;
	}

	public void setLevelSum(String levelSum) {
		this.levelSum = levelSum;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnKey() {
		return this.columnKey;
	}

	public void setRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}

	public boolean isRequired() {
		return this.isRequired;
	}

	public void setValueValidation(MetaBaseScript valueValidation) {
		this.valueValidation = valueValidation;
	}

	public MetaBaseScript getValueValidation() {
		return this.valueValidation;
	}

	/**
	 * Stores the text and keeps the node in step: null or empty text removes the node, otherwise
	 * an existing node is reused with its content replaced, or a new ValueChanging node is made.
	 * For example, setValueChanging("a") then setValueChanging("") leaves the field empty and the
	 * node null.
	 */
	public void setValueChanging(String valueChanging) {
		this.valueChanging = valueChanging;
		if (valueChanging == null || valueChanging.isEmpty()) {
			this.valueChangingNode = null;
		} else {
			if (this.valueChangingNode == null) {
				this.valueChangingNode = new MetaBaseScript("ValueChanging");
			}
			this.valueChangingNode.setContent(valueChanging);
		}
	}

	public String getValueChanging() {
		// Node content wins over the string field, so text set on the node, or read from a loaded
		// child tag, is what callers see.
		if (this.valueChangingNode != null) {
			return this.valueChangingNode.getContent();
		}
		return this.valueChanging;
	}

	/**
	 * Replaces the node without touching the string field; the getter then returns this node's
	 * content.
	 */
	public void setValueChangingNode(MetaBaseScript valueChangingNode) {
		this.valueChangingNode = valueChangingNode;
	}

	public MetaBaseScript getValueChangingNode() {
		return this.valueChangingNode;
	}

	/**
	 * Same rule as setValueChanging, applied to the ValueChanged node.
	 */
	public void setValueChanged(String valueChanged) {
		this.valueChanged = valueChanged;
		if (valueChanged == null || valueChanged.isEmpty()) {
			this.valueChangedNode = null;
		} else {
			if (this.valueChangedNode == null) {
				this.valueChangedNode = new MetaBaseScript("ValueChanged");
			}
			this.valueChangedNode.setContent(valueChanged);
		}
	}

	public String getValueChanged() {
		if (this.valueChangedNode != null) {
			return this.valueChangedNode.getContent();
		}
		return this.valueChanged;

	}

	public void setValueChangedNode(MetaBaseScript valueChangedNode) {
		this.valueChangedNode = valueChangedNode;
	}

	public MetaBaseScript getValueChangedNode() {
		return this.valueChangedNode;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultFormulaValue(String defaultFormulaValue) {
		this.defaultFormulaValue = defaultFormulaValue;
	}

	public String getDefaultFormulaValue() {
		return this.defaultFormulaValue;
	}

	public void setValueDependency(String valueDependency) {
		this.valueDependency = valueDependency;
	}

	public String getValueDependency() {
		return this.valueDependency;
	}

	public void setCheckRule(String checkRule) {
		this.checkRule = checkRule;
	}

	public String getCheckRule() {
		return this.checkRule;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getErrorInfo() {
		return this.errorInfo;
	}

	public void setCheckDependency(String checkDependency) {
		this.checkDependency = checkDependency;
	}

	public String getCheckDependency() {
		return this.checkDependency;
	}

	public void setErrorStringID(String errorStringID) {
		this.errorStringID = errorStringID;
	}

	public String getErrorStringID() {
		return errorStringID;
	}

	public MetaBaseScript getTextChanged() {
		return textChanged;
	}

	public void setTextChanged(MetaBaseScript textChanged) {
		this.textChanged = textChanged;
	}

	public String getRequiredIcon() {
		return requiredIcon;
	}

	public void setRequiredIcon(String requiredIcon) {
		this.requiredIcon = requiredIcon;
	}

	public String getCheckRulePassIcon() {
		return checkRulePassIcon;
	}

	public void setCheckRulePassIcon(String checkRulePassIcon) {
		this.checkRulePassIcon = checkRulePassIcon;
	}

	public String getCheckRuleErrorIcon() {
		return checkRuleErrorIcon;
	}

	public void setCheckRuleErrorIcon(String checkRuleErrorIcon) {
		this.checkRuleErrorIcon = checkRuleErrorIcon;
	}

	/**
	 * True when either default is non-null and non-empty; for example defaultValue "" with
	 * defaultFormulaValue "x" gives true, and both empty gives false.
	 */
	public boolean hasDefValue() {
		if (this.defaultValue != null && !this.defaultValue.isEmpty()) {
			return true;
		}
		if (this.defaultFormulaValue != null && !this.defaultFormulaValue.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		// Appends only the script nodes that exist, in the order changed, changing, validation,
		// text; the caller's list is not cleared.
		if (this.valueChangedNode != null) {
			metaObjectList.add(this.valueChangedNode);
		}
		if (this.valueChangingNode != null) {
			metaObjectList.add(this.valueChangingNode);
		}
		if (this.valueValidation != null) {
			metaObjectList.add(this.valueValidation);
		}
		if (this.textChanged != null) {
			metaObjectList.add(this.textChanged);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object elementNode,
			String tagName, Object flag, int runType) throws MetaException {
		// Each known tag replaces any existing node with a fresh empty script of that name and
		// returns it for the loader to fill; any other tag yields null. The string fields stay as
		// they are, so the getters report the node's content.
		AbstractMetaObject resultMetaObject = null;
		if ("ValueChanging".equals(tagName)) {
			this.valueChangingNode = new MetaBaseScript("ValueChanging");
			resultMetaObject = this.valueChangingNode;
		} else if ("ValueChanged".equals(tagName)) {
			this.valueChangedNode = new MetaBaseScript("ValueChanged");
			resultMetaObject = this.valueChangedNode;
		} else if ("ValueValidation".equals(tagName)) {
			this.valueValidation = new MetaBaseScript("ValueValidation");
			resultMetaObject = this.valueValidation;
		} else if ("TextChanged".equals(tagName)) {
			this.textChanged = new MetaBaseScript("TextChanged");
			resultMetaObject = this.textChanged;
		}
		return resultMetaObject;
	}

	@Override
	public MetaDataBinding clone() {
		// Fields are copied through the setters, and script nodes are cloned so the copy does not
		// share them with the source.
		MetaDataBinding newObject = this.newInstance();
		newObject.setTableKey(this.tableKey);
		newObject.setColumnKey(this.columnKey);
		newObject.setRequired(this.isRequired);
		newObject.setValueValidation(this.valueValidation == null ? null : this.valueValidation.clone());
		// setValueChanging may build a node from the text, but the next line replaces it with a
		// clone of the source's node, or null, so the copy's node matches the source's; the
		// changed script below is handled the same way.
		newObject.setValueChanging(this.valueChanging);
		newObject.setValueChangingNode(this.valueChangingNode == null ? null : this.valueChangingNode.clone());
		newObject.setValueChanged(this.valueChanged);
		newObject.setValueChangedNode(this.valueChangedNode == null ? null : this.valueChangedNode.clone());
		newObject.setDefaultValue(this.defaultValue);
		newObject.setDefaultFormulaValue(this.defaultFormulaValue);
		newObject.setValueDependency(this.valueDependency);
		newObject.setCheckRule(this.checkRule);
		newObject.setErrorInfo(this.errorInfo);
		newObject.setErrorStringID(this.errorStringID);
		newObject.setCheckDependency(this.checkDependency);
		newObject.setLevelSum(this.levelSum);
		newObject.setTextChanged(this.textChanged == null ? null : this.textChanged.clone());
		newObject.setRequiredIcon(this.requiredIcon);
		newObject.setCheckRulePassIcon(this.checkRulePassIcon);
		newObject.setCheckRuleErrorIcon(this.checkRuleErrorIcon);
		return newObject;
	}

	@Override
	public MetaDataBinding newInstance() {
		return new MetaDataBinding();
	}

	/**
	 * Empty means both keys are empty, so a binding with only a table key or only a column key is
	 * not empty.
	 */
	public boolean isEmpty() {
		return this.tableKey.isEmpty() && this.columnKey.isEmpty();
	}

	/**
	 * Creates the ValueChanged node on first use and returns that same node afterwards; the string
	 * field is not updated, so content set on the returned node is what getValueChanged reports.
	 */
	public MetaBaseScript ensureValueChangedNode() {
		if (this.valueChangedNode == null) {
			this.valueChangedNode = new MetaBaseScript("ValueChanged");
		}
		return this.valueChangedNode;
	}
	
	public MetaBaseScript ensureValueChangingNode() {
		if (this.valueChangingNode == null) {
			this.valueChangingNode = new MetaBaseScript("ValueChanging");
		}
		return this.valueChangingNode;
	}
}
