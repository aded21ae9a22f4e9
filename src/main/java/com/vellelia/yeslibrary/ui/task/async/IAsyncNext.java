/*
 * Lets a caller replace the result or exception that a finishing step carries.
 */
package com.vellelia.yeslibrary.ui.task.async;

public interface IAsyncNext<T> {

    void setResult(T result);

    void setException(Exception exception);

}
