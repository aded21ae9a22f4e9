/*
 * Graph.sort calls process once per emitted node, passing its context argument.
 */
package com.vellelia.yeslibrary.common.directgraph;

/**
 * 有向序列化的回调
 * @param <T>
 */
public interface IGraphCallback<T extends IGraphNodeContent> {
	void process(Object context, GraphNode<T> node);
}
