/*
 * Base for function implementations whose checkAsync returns false for every call.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IFunImpl;

public abstract class BaseFunImpl implements IFunImpl {
	public boolean checkAsync(String name, IEvalContext cxt, Object[] args){
		return false;
	}
}
