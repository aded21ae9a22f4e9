/*
 * Declares reads only; nothing here sets or removes a variable.
 */
package com.vellelia.yeslibrary.parser.base;

//执行语句时的堆,以变量名为主键
public interface IHeap {

    Object getVariable(String key);

    boolean containVariable(String key);
}
