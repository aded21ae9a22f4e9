package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;

/**
 * Evaluates by expression key for a row, or from an already parsed SyntaxTree; hackEvalContext can
 * extend the context first.
 */
public interface IEval<E extends IEvalContext> {

    AsyncEvaluator prepare(int rowIndex, String expressionKey, E evalContext, IHackEvalContext<E> hackEvalContext,
                           IAsyncListener asyncListener, EvalScope scope) throws Exception;

    Object eval(int rowIndex, String expressionKey, E evalContext, IHackEvalContext<E> hackEvalContext,
                IAsyncListener listener, EvalScope scope) throws Exception;

    Object eval(SyntaxTree tree, E evalContext, IHackEvalContext<E> hackEvalContext, IAsyncListener asyncListener,
                EvalScope scope) throws Exception;

    IDelayDo evalEx(int rowIndex, String exprKey, E evalContext, IHackEvalContext<E> hackEvalContext, IAsyncListener listener, EvalScope evalScope) throws Exception;

    /**
     * Turns an expression key into the SyntaxTree that the tree form of eval accepts.
     */
    SyntaxTree parser(String expressionKey) throws Exception;
}
