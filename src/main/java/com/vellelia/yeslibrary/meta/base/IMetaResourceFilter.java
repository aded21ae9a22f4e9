/*
 * Yes-or-no test applied to a single string value.
 */
package com.vellelia.yeslibrary.meta.base;

public interface IMetaResourceFilter {

	public boolean isAccepted(String para);
}
