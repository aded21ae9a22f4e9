/*
 * Validates strings against an ordered list of IStringRule objects parsed from an XML string,
 * where each RegularRule child of the root adds a regex rule and each InterfaceRule child names a
 * class to instantiate. getInstance keeps one shared checker; check throws on the first failing
 * rule, and getRuleDes lists the rule descriptions as numbered lines.
 */
package com.vellelia.yeslibrary.common.rule;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//密码规则以xml描述，支持正则规则和接口规则
public class PasswordRuleChecker {
	private static final String  Node_RegularRule = "RegularRule";
	private static final String  Node_InterfaceRule = "InterfaceRule";	

	private static final String  Attr_ErrorDes = "ErrorDes";
	private static final String  Attr_Class = "Class";
	private static final String  Attr_IsReserve = "IsReserve";
	
	/**
	 * Null when the rule XML is blank, so check accepts anything and getRuleDes returns an empty
	 * string.
	 */
	private List<IStringRule> ruleList = null;	
	
	private PasswordRuleChecker(String sRules) throws Exception{	
		init(sRules);
	}
	
	private static PasswordRuleChecker instance = null;
	
	/**
	 * sRules is read only when a checker is built, on the first call or with forceUpdate;
	 * otherwise it is ignored.
	 */
	public synchronized static PasswordRuleChecker getInstance(String sRules, boolean forceUpdate) throws Exception{
		if (instance == null || forceUpdate)
			instance = new PasswordRuleChecker(sRules);
		return instance;
	}
	
	private void init(String sRules) throws Exception{
		if (StringUtil.isBlankOrNull(sRules)) return;
		ruleList = new Vector<IStringRule>();
		Document doc = DomHelper.createDocument(sRules);
		load(doc);
	}
	
	/**
	 * 运行规则，不符合时抛出异常
	 * @param s
	 */
	public void check(String s) throws Exception{
		if (ruleList == null) return;
		for(IStringRule checker : ruleList) {
        	if (!checker.check(s)) {
            	throw new Exception(checker.getErrorDesc());
            }
        }
	}	
	
	public String getRuleDes() {
		if ( ruleList == null) return "";
		int index = 1;
		StringBuilder sb = new StringBuilder();
		sb.append("密码需符合以下规则:\n");
		for(IStringRule checker : ruleList) {
        	// Gives lines like "1.desc\n2.desc\n" under the heading.
        	sb.append(index).append(".").append(checker.getErrorDesc());
            sb.append("\n");
            index++;
        }
		return sb.toString();
	}
	
	private void load(Document doc) throws Exception{
		Element root = doc.getDocumentElement();
		NodeList list = root.getChildNodes();
		// Only direct children of the root are read, in document order, with tags matched ignoring
		// case; anything else is skipped.
		for (int n = 0 ; n < list.getLength(); n++) {
			Node node = list.item(n);
			if (node instanceof Element) {
				Element elem = (Element) node;
				String tagName = elem.getTagName();
				if (Node_RegularRule.equalsIgnoreCase(tagName)) {
					addRegularRule(elem.getTextContent(), elem.getAttribute(Attr_ErrorDes), elem.getAttribute(Attr_IsReserve));
				}
				else if (Node_InterfaceRule.equalsIgnoreCase(tagName)) {
					addInterfaceRule(elem.getAttribute(Attr_Class));
				}
			}
		}
	}
	
	private void addRegularRule(String regularRule, String errorDes, String sReserve) {
		ruleList.add(new RegularRule(regularRule, errorDes, TypeConvertor.toBoolean(sReserve)));			
	}
	
	private void addInterfaceRule(String InterfaceRule) throws Exception {
		if (!StringUtil.isBlankOrNull(InterfaceRule)) {
			// The class needs an accessible no-argument constructor and must implement
			// IStringRule, or loading, instantiation or the cast throws; a blank name adds
			// nothing.
			Class<?> providerClass = Class.forName(InterfaceRule);
			IStringRule checker =  (IStringRule) providerClass.newInstance();
			ruleList.add(checker);
		}
	}
}
