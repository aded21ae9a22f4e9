/*
 * Maps a MetaDataBinding to and from the attributes of its DOM element. These are the column and
 * table keys, the Required flag, value-change text, default values, dependency and check-rule
 * settings, error text, level sum and three icon names. Load and save use the same attribute
 * names, with an empty string or false as the default. Save departs from a plain mirror of load
 * only for ValueChanging and ValueChanged, which depend on whether the meta object holds a
 * matching node.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataBindingAction extends BaseDomAction<MetaDataBinding> {

	@Override
	public void load(Document document, Element element, MetaDataBinding meta, int runType) {
		// Every string read here uses an empty-string fallback, and Required falls back to false.
		String columnKey = DomHelper.readAttr(element, "ColumnKey", "");
		meta.setColumnKey(columnKey);
		meta.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		meta.setRequired(DomHelper.readAttr(element, "Required", false));

		meta.setValueChanging(DomHelper.readAttr(element, "ValueChanging", ""));
		meta.setValueChanged(DomHelper.readAttr(element, "ValueChanged", ""));
		meta.setDefaultValue(DomHelper.readAttr(element, "DefaultValue", ""));
		meta.setDefaultFormulaValue(DomHelper.readAttr(element, "DefaultFormulaValue", ""));
		meta.setValueDependency(DomHelper.readAttr(element, "ValueDependency", ""));
		meta.setCheckRule(DomHelper.readAttr(element, "CheckRule", ""));
		meta.setErrorInfo(DomHelper.readAttr(element, "ErrorInfo", ""));
		meta.setErrorStringID(DomHelper.readAttr(element, "ErrorStringID", ""));
		meta.setCheckDependency(DomHelper.readAttr(element, "CheckDependency", ""));
		meta.setLevelSum(DomHelper.readAttr(element, "LevelSum", ""));

		// The three icon names are read last, in the same order save writes them.
		meta.setRequiredIcon(DomHelper.readAttr(element, "RequiredIcon", ""));
		meta.setCheckRulePassIcon(DomHelper.readAttr(element, "CheckRulePassIcon", ""));
		meta.setCheckRuleErrorIcon(DomHelper.readAttr(element, "CheckRuleErrorIcon", ""));
	}

	@Override
	public void save(Document document, Element element, MetaDataBinding meta, int runType) {
		DomHelper.writeAttr(element, "ColumnKey", meta.getColumnKey(), "");
		DomHelper.writeAttr(element, "TableKey", meta.getTableKey(), "");
		DomHelper.writeAttr(element, "Required", meta.isRequired(), false);

		// When getValueChangingNode returns a node, the attribute is written as an empty string,
		// the same value passed as its default. The text from getValueChanging is written only
		// when no node is set.
		String valueChanging = "";
		if (meta.getValueChangingNode() == null) {
			valueChanging = meta.getValueChanging();
		}
		// ValueChanged follows the same rule, using getValueChangedNode.
		String valueChanged = "";
		if (meta.getValueChangedNode() == null) {
			valueChanged = meta.getValueChanged();
		}

		// Both value-change attributes are written only after the node checks above have chosen
		// between the stored text and the empty string.
		DomHelper.writeAttr(element, "ValueChanging", valueChanging, "");
		DomHelper.writeAttr(element, "ValueChanged", valueChanged, "");
		DomHelper.writeAttr(element, "DefaultValue", meta.getDefaultValue(), "");
		DomHelper.writeAttr(element, "DefaultFormulaValue", meta.getDefaultFormulaValue(), "");

		DomHelper.writeAttr(element, "ValueDependency", meta.getValueDependency(), "");
		DomHelper.writeAttr(element, "CheckRule", meta.getCheckRule(), "");
		DomHelper.writeAttr(element, "ErrorInfo", meta.getErrorInfo(), "");
		DomHelper.writeAttr(element, "ErrorStringID", meta.getErrorStringID(), "");
		DomHelper.writeAttr(element, "CheckDependency", meta.getCheckDependency(), "");
		DomHelper.writeAttr(element, "LevelSum", meta.getLevelSum(), "");

		DomHelper.writeAttr(element, "RequiredIcon", meta.getRequiredIcon(), "");
		DomHelper.writeAttr(element, "CheckRulePassIcon", meta.getCheckRulePassIcon(), "");
		DomHelper.writeAttr(element, "CheckRuleErrorIcon", meta.getCheckRuleErrorIcon(), "");
	}
}
