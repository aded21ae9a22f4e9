package com.vellelia.yeslibrary.common.directgraph;

import java.util.LinkedList;

/**
 * Link lists are created on first add. Null and empty both mean no links.
 */
public class GraphNode<T extends IGraphNodeContent> {
	private T content = null;								// 内容信息
	private LinkedList<GraphNode<T>> inNodes = null;		// 输入节点信息
	private LinkedList<GraphNode<T>> outNodes = null;		// 输出节点信息
	private Object extendData = null;						// 扩展信息
	
	/**
	 * 构造函数
	 * @param content
	 */
	public GraphNode(T content) {
		this.content = content;
	}
	
	/**
	 * 增加输入节点
	 * @param node
	 */
	public void addInNode(GraphNode<T> node) {
		if(null == inNodes) {
			inNodes = new LinkedList<>();
		}
		inNodes.add(node);
	}
	
	/**
	 * 判断节点是否有输入
	 * @return
	 */
	public boolean hasInputNodes() {
		return inNodes == null ? false : !inNodes.isEmpty();
	}
	
	/**
	 * 判断是否没有任何输入
	 * @return
	 */
	public boolean hasNoInputNodes() {
		return inNodes == null ? true : inNodes.isEmpty();
	}
	
	/**
	 * 增加输出节点
	 * @param node
	 */
	public void addOutNode(GraphNode<T> node) {
		if(null == outNodes) {
			outNodes = new LinkedList<>();
		}
		outNodes.add(node);
	}
	
	/**
	 * 判断是否有输出节点
	 * @return
	 */
	public boolean hasOutNodes() {
		return outNodes == null ? false : !outNodes.isEmpty();
	}
	
	/**
	 * 移除指定的输入节点
	 * @param node
	 */
	public void removeInNode(GraphNode<T> node) {
		// Needs a prior addInNode, since inNodes is null until then. Removes only the first
		// matching entry.
		inNodes.remove(node);
	}
	
	/**
	 * 移除指定的输出节点
	 * @param node
	 */
	public void removeOutNode(GraphNode<T> node) {
		// Same rule as removeInNode: outNodes stays null until addOutNode has been called.
		outNodes.remove(node);
	}
	
	/**
	 * 移除所有的输出节点
	 */
	public void removeAllOutNodes() {
		if(null != outNodes) {
			outNodes.clear();
		}
	}
	
	/**
	 * 设置内容
	 * @param content
	 */
	public void setContent(T content) {
		this.content = content;
	}
	
	/**
	 * 获取内容
	 * @return
	 */
	public T getContent() {
		return this.content;
	}

	/**
	 * 获取所有输入节点
	 * @return
	 */
	public LinkedList<GraphNode<T>> getInNodes() {
		// Returns the live list, or null if no input was ever added.
		return this.inNodes;
	}

	/**
	 * 获取所有输出节点
	 * @return
	 */
	public LinkedList<GraphNode<T>> getOutNodes() {
		return this.outNodes;
	}
	
	/**
	 * 设置扩展数据
	 * @param extendData
	 */
	public void setExtendData(Object extendData) {
		this.extendData = extendData;
	}
	
	/**
	 * 获取扩展数据
	 * @return
	 */
	public Object getExtendData() {
		return this.extendData;
	}
}
