/*
 * Declares the environment an evaluator consults, typed by context E: reading and writing object
 * values, resolving objects to contexts, calling object methods, handling macros, building object
 * loops and looking up functions, plus a finish step.
 */
package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.Item;
import com.vellelia.yeslibrary.parser.SyntaxTree;

public interface IEvalEnv<E extends IEvalContext> {

    Object getValue(E context, EvalScope scope, String objectKey, String key) throws Exception;

    /**
     * Writes return an IDelayDo, so the caller completes them through checkDelay and doImpl rather
     * than getting a value back.
     */
    IDelayDo setValue(E evalContext, EvalScope scope, String objectKey, String key, Object value, IExecutor executor) throws Exception;

    IEvalContext resolveObject(E evalContext, EvalScope evalScope, String objectKey) throws Exception;

    Object evalObject(E evalContext, String objectKey, String methodName, Object[] args) throws Exception;

	// 若是宏指令，则返回与之相符合的值
	Object checkMacro(E evalContext, String macroName) throws Exception;

	// 若是宏指令，则返回该宏指令对应的预设语法树
    SyntaxTree evalMacroTree(E evalContext, EvalScope scope, String macroName, Object macro, Object[] arguments, IExecutor executor) throws Exception;

    /**
     * Unlike the other methods, it takes a plain IEvalContext and an Item instead of E.
     */
    void evalMacro(Item item, IEvalContext evalContext, Object macro, Object[] arguments) throws Exception;

    void finish();

    IObjectLoop getLoop(E evalContext, String objectKey, int rowIndex, Object subItems) throws Exception;

    IFunImpl evalFuncImpl(E evalContext, EvalScope scope, String funcName, String objectKey) throws Exception;
}
