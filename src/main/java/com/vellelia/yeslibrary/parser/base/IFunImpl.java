/*
 * Script function contract; it extends Cloneable without declaring a public clone.
 */
package com.vellelia.yeslibrary.parser.base;

/**
 * 表达式求值函数实现类接口
 */
public interface IFunImpl extends Cloneable {
    //context：整个环境求值上下文
    Object eval(String fn, IEvalContext context, Object[] p, IExecutor executor) throws Exception;

    /**
     * BaseObjectFunImpl answers false here for every call it handles.
     */
    boolean checkAsync(String fn, IEvalContext context, Object[] p);
}
