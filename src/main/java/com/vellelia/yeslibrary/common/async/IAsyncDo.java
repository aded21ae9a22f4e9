/*
 * A two-method contract: a boolean check, and an action that may throw any Exception.
 */
package com.vellelia.yeslibrary.common.async;

public interface IAsyncDo {
	boolean checkAsync();
	void doAsync() throws Exception;
}
