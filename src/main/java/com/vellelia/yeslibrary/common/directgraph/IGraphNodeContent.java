/*
 * Gives Graph each node's key and the keys of its input nodes.
 */
package com.vellelia.yeslibrary.common.directgraph;

import java.util.ArrayList;

/**
 * 通过接口规定实现有向表达式所支持的对方法
 */
public interface IGraphNodeContent {
	public Object getKey();
	
	public ArrayList<Object> getInputKeys();
}
