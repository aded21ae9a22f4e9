/*
 * Returned by IEvalEnv.setValue and IEval.evalEx, so callers can drive the deferred step
 * themselves.
 */
package com.vellelia.yeslibrary.parser.base;

public interface IDelayDo {
    //返回true，表示完成；否则表示exception，需要外层继续往上走
    boolean checkDelay();

    //处理真正的业务逻辑操作
    Object doImpl() throws Exception;
}
