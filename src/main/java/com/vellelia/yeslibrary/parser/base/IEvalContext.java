package com.vellelia.yeslibrary.parser.base;

//求值上下文基接口
public interface IEvalContext {

}
