/*
 * Declares stepping with hasNext and next, plus clean; next returns no element.
 */
package com.vellelia.yeslibrary.parser.base;

/**
 * 对象循环
 */
public interface IObjectLoop {

    boolean hasNext();

    void next();

    void clean();
}
