/*
 * Looks up a function implementation by key, or checks that the key exists.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IFuncImplMap {

    IFunImpl getFunctionImpl(String key);

    boolean containsFun(String key);
}
