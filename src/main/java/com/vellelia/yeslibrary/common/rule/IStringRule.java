package com.vellelia.yeslibrary.common.rule;

/**
 * One rule on a string; PasswordRuleChecker throws getErrorDesc as the message when check returns
 * false.
 */
public interface IStringRule {
	/**
	 * 运行规则
	 * @param str
	 * @return 返回正常返回true
	 */
	public boolean check(String str);
	
	/**
	 * 返回规则的描述
	 * @return
	 */
	public String getErrorDesc();
}
