package com.vellelia.yeslibrary.parser.base;

/**
 * Callback for an evaluation's outcome: successed passes the resumeRun flag and the value, failed
 * passes a key and exception.
 */
public interface IAsyncListener {
    void successed(boolean resumeRun, Object value);   //执行成功

    void failed(Object key, Exception exception);
}
