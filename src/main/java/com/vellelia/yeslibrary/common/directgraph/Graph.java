/*
 * Builds a directed graph over contents that report their own key and the keys they take input
 * from, then orders the nodes topologically. Callers add every content first, then call create to
 * link each node in both directions to the nodes named by its input keys, and only then call sort.
 * sort is a stack-based Kahn ordering that removes the links of each node it emits. Nodes whose
 * inputs never drop to zero are reported as lying on or behind a cycle.
 */
package com.vellelia.yeslibrary.common.directgraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeMap;

/**
 * 有向图
 * @param <T>
 */
public class Graph<T extends IGraphNodeContent> {
	/**
	 * nodeArray keeps add order and is what create and sort walk; nodeMap resolves input keys to
	 * nodes, and as a TreeMap it needs mutually comparable keys. Adding a duplicate key keeps both
	 * nodes in the array, but the map points to the later one.
	 */
	private ArrayList<GraphNode<T>> nodeArray = null;       // 作为原始的节点信息
	private TreeMap<Object, GraphNode<T>> nodeMap = null;   // 用于快速查找
	
	public Graph() {
		nodeArray = new ArrayList<GraphNode<T>>();
		nodeMap = new TreeMap<Object, GraphNode<T>>();
	}

	/**
	 * 添加一个节点
	 * @param content
	 */
	public void add(T content) {
		GraphNode<T> node = new GraphNode<>(content);
		nodeArray.add(node);
		nodeMap.put(content.getKey(), node);
	}
	
	/**
	 * 根据键值获取内容对象
	 * @param key
	 * @return
	 */
	public T get(Object key) {
		GraphNode<T> node = nodeMap.get(key);
		if(null != node) {
			return node.getContent();
		}else {
			return null;
		}
	}

	/**
	 * 创建有向图内部结构
	 */
	public void create() {
		Iterator<GraphNode<T>> it = nodeArray.iterator();
		GraphNode<T> node = null;
		GraphNode<T> inNode = null;
		ArrayList<Object> inKeys = null;
		int length;
		Object inKey = null;
		
		// 建立相互连接
		while(it.hasNext()) {
			// 获取一个节点
			node = it.next();
			
			// 获取所有输入节点
			inKeys = node.getContent().getInputKeys();
			// A null input list means no inputs, and input keys with no node in the map are
			// skipped, so no edge is made for them.
			if(null != inKeys) {
				length = inKeys.size();
				for(int i=0; i<length; i++) {
					// 查找到对应的输入节点
					inKey = inKeys.get(i);
					inNode = nodeMap.get(inKey);
					if(null != inNode) {
						// 建立双向关联
						inNode.addOutNode(node);
						node.addInNode(inNode);
					}
				}
			}
		}
	}
	
	/**
	 * 对源节点进行拓扑排序,目标结果存于resultList中
	 * 如果出现环路，则circleList存入参与环路的节点
	 * @return 是否没有出现环路
	 */
	public boolean sort(
			LinkedList<GraphNode<T>> resultList,
			LinkedList<GraphNode<T>> circleList,
			IGraphCallback<T> callback,
			Object context) {
		int nodeCount = nodeArray.size();
		// An empty graph counts as having no cycle.
		if(nodeCount <= 0) {
			return true;
		}
		
		Stack<GraphNode<T>> workStack = new Stack<>();
		Iterator<GraphNode<T>> it = nodeArray.iterator();
		GraphNode<T> node = null;
		// 把没有输入的节点放入stack中
		while(it.hasNext()) {
			node = it.next();
			if(node.hasNoInputNodes()) {
				workStack.add(node);
			}
		}
		
		// 如果没有入口节点，则说明肯定有环路，返回
		if(workStack.isEmpty()) {
			// With no entry node at all, this returns before anything is written to resultList or
			// circleList.
			return false;
		}
		
		ArrayList<GraphNode<T>> tmpNodeArray = null;
		// The copy is kept only when a cycle report is wanted; each emitted node is taken out of
		// it, and whatever remains becomes the report.
		if(null != circleList) {
			tmpNodeArray = new ArrayList<>();
			tmpNodeArray.addAll(nodeArray);
		}
		
		// 依次取出没有输入的节点
		int resultCount = 0;
		GraphNode<T> outNode = null;
		// Example: B takes input from A. Only A starts on the stack; popping A removes it from B's
		// inputs, B is pushed and then popped, so the result is A then B. Pop order is LIFO.
		while(!workStack.isEmpty()) {
			node = workStack.pop();
			resultList.addLast(node);
			
			if(null != callback) {
				callback.process(context, node);
			}
			
			if(null != circleList) {
				tmpNodeArray.remove(node);
			}
			
			resultCount++;
			// 对于输出节点，移除对本节点的输入关系
			if(null != node.getOutNodes()) {
				it = node.getOutNodes().iterator();
				while(it.hasNext()) {
					outNode = it.next();
					outNode.removeInNode(node);
					// 如果输出节点没有任何输入节点，则把此输出节点放入工作栈
					if(outNode.hasNoInputNodes()) {
						workStack.push(outNode);
					}
				}
			}
			
			// 移除自己的所有输出节点
			node.removeAllOutNodes();
		}
		
		// 循环结束后，看结果数据中节点个数是否少于总节点个数，如果少，判断为出现环路
		if(resultCount < nodeCount) {
			// Example: A and B feed each other and C has no inputs. Only C is emitted, and the
			// report gets A and B. Nodes that merely follow a cycle are reported too.
			if(null != circleList) {
				it = tmpNodeArray.iterator();
				while(it.hasNext()) {
					circleList.add(it.next());
				}
			}
			
			return false;
		}else {
			return true;
		}
	}
}
