package com.vellelia.yeslibrary.parser.base;

import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;

/**
 * Evaluates a script of a given type, or an already parsed SyntaxTree; hackEvalContext can
 * extend the context first.
 */
public interface IEval<E extends IEvalContext> {

    AsyncEvaluator prepare(int type, String script, E evalContext, IHackEvalContext<E> hackEvalContext,
                           IAsyncListener asyncListener, EvalScope scope) throws Exception;

    Object eval(int type, String script, E evalContext, IHackEvalContext<E> hackEvalContext,
                IAsyncListener listener, EvalScope scope) throws Exception;

    Object eval(SyntaxTree tree, E evalContext, IHackEvalContext<E> hackEvalContext, IAsyncListener asyncListener,
                EvalScope scope) throws Exception;

    IDelayDo evalEx(int type, String script, E evalContext, IHackEvalContext<E> hackEvalContext, IAsyncListener listener, EvalScope evalScope) throws Exception;

    /**
     * Turns a script into the SyntaxTree that the tree form of eval accepts.
     */
    SyntaxTree parser(String script) throws Exception;
}
