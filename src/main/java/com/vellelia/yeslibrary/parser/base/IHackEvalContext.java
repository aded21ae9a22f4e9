package com.vellelia.yeslibrary.parser.base;

//对求值上下文进行在增强
public interface IHackEvalContext<E extends IEvalContext> {
    //对求值上下文进行增强,使上下文支持一些特殊处理能力
    IEvalContext hack(E curContext);
}
