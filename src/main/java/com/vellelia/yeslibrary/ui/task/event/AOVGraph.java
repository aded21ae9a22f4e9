/*
 * A directed graph over string vertices that orders them by their arcs with an in-degree
 * topological sort and reports the vertices it cannot order. Nodes are created on demand in a
 * TreeMap, and each node keeps its predecessor and successor names in TreeSets that addInNode and
 * addOutNode keep mirrored. topoSort works on a clone so the graph's own arcs survive. It
 * overwrites the topoSort and circleSet fields, which the getters return directly. main and the
 * testDemo methods build sample graphs and print the results.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

public class AOVGraph implements Cloneable {

	/**
	 * Sorted by vertex name, so this order decides the order in which ready nodes are first
	 * pushed.
	 */
	private final Map<String, AOVNode> nodeMap = new TreeMap<>();
	/**
	 * The order from the most recent topoSort call; it is cleared at the start of each call.
	 */
	private final LinkedList<String> topoSort = new LinkedList<>();
	/**
	 * The vertices the most recent topoSort could not place.
	 */
	private final Set<String> circleSet = new HashSet<>();

	public void addArc(String out, String in) {
		// Both endpoints are created if they are missing. addOutNode also records out in in's
		// inSet, and a repeated arc is ignored.
		AOVNode oN = getNode(out);
		AOVNode iN = getNode(in);
		oN.addOutNode(iN);
	}

	/**
	 * 只能用于出度=入度的复杂读写添加
	 * @param s1
	 * @param s2
	 */
	public void addEdge(String s1, String s2) {
		AOVNode n1 = getNode(s1);
		AOVNode n2 = getNode(s2);
		// These add the arcs s2->s1 and s1->s2, so the two vertices form a cycle, and topoSort
		// never places either of them.
		n1.addInNode(n2);
		n1.addOutNode(n2);
	}

	AOVNode getNode(String s) {
		// Any lookup of an unknown name adds an empty node, including lookups made during topoSort
		// on the clone.
		if (nodeMap.containsKey(s)) {
			return nodeMap.get(s);
		}
		nodeMap.put(s, new AOVNode(this, s));
		return nodeMap.get(s);
	}

	public boolean topoSort() {
		topoSort.clear();
		circleSet.clear();
		// The sort removes in-arcs as it goes, so it runs on a copy. The graph's own arcs stay
		// intact for later calls.
		AOVGraph graph = this.clone();
		Stack<AOVNode> workStack = new Stack<>();
		// find all nodes with in-degree of 0
		for (AOVNode n : graph.nodeMap.values()) {
			if (n.hasNoInNode()) {
				workStack.push(n);
			}
		}
		if (workStack.isEmpty() && !graph.nodeMap.isEmpty()) {
			// in fact, there is loop in this graph
			circleSet.addAll(nodeMap.keySet());
			return false;
		}
		// handle the graph
		int resultCount = 0;
		Set<String> s;
		// The stack is LIFO, so the most recently readied node comes out first. Trace for
		// testDemo4: pop A, which frees B but not D (D still has C); pop B, which frees C; pop C,
		// which frees D; pop D, which frees E. The order is A, B, C, D, E.
		while (!workStack.isEmpty()) {
			AOVNode node = workStack.pop();
			topoSort.addLast(node.vertex);
			resultCount++;
			if (!node.hasNoOutNode()) {
				// The copy is needed because n.removeInNode(node) calls back into
				// node.removeOutNode, which shrinks node.outSet while it is being iterated.
				s = new HashSet<>();
				s.addAll(node.outSet);
				Iterator<String> it = s.iterator();
				while(it.hasNext()){
					String key = it.next();
					AOVNode n = graph.getNode(key);
					n.removeInNode(node);
					if (n.hasNoInNode()) {
						workStack.push(n);
					}
				}
			}
		}
		// Fewer placed vertices than nodes means a cycle. Every unplaced vertex is reported,
		// including those that only lie downstream of it. In testDemo3 only A and B are placed; C
		// keeps its arc from Y, so C, D, E, F, G, X and Y (7 vertices) end up in circleSet.
		if (resultCount < graph.nodeMap.size()) {
			circleSet.addAll(nodeMap.keySet());
			for (String rs : topoSort) {
				circleSet.remove(rs);
			}
			return false;
		}
		return true;
	}

	@Override
	protected AOVGraph clone() {
		// Cloned nodes get their own copies of inSet and outSet but keep their graph field
		// pointing at the original graph.
		AOVGraph graph = new AOVGraph();
		for (Map.Entry<String, AOVNode> entry : nodeMap.entrySet()) {
			graph.nodeMap.put(entry.getKey(), entry.getValue().clone());
		}
		return graph;
	}

	/**
	 * get the <b>Last</b><i>(Not "Copy")</i> result
	 */
	public LinkedList<String> getTopoSort() {
		// Returns the live list, which the next topoSort call clears and refills.
		return topoSort;
	}

	/**
	 * get the <b>Last</b><i>(Not "Copy")</i> circle set
	 */
	public Set<String> getCircleSet() {
		return circleSet;
	}

	public Map<String, AOVNode> getNodeMap() {
		return nodeMap;
	}

	/**
	 * avoid using this method! <b>DIS</b>encourage the changes from outside
	 */
	public Set<String> getInSet(String vertex) {
		// An unknown vertex makes get return null, so this throws NullPointerException, unlike
		// getOutSet.
		return nodeMap.get(vertex).inSet;
	}

	/**
	 * avoid using this method! <b>DIS</b>encourage the changes from outside
	 */
	public Set<String> getOutSet(String vertex) {
		// For an empty graph or an unknown vertex, this returns a new empty set that is not linked
		// to the graph, so adding to it changes nothing.
		if (!nodeMap.isEmpty()) {
			AOVNode aovNode = nodeMap.get(vertex);
			if (aovNode != null) {
				return aovNode.outSet;
			} else {
				return new TreeSet<>();
			}
		} else {
			return new TreeSet<>();
		}
	}

	/**
	 * Arcs are stored by vertex name rather than by node reference: inSet holds predecessors and
	 * outSet holds successors.
	 */
	private class AOVNode implements Cloneable {
		final AOVGraph graph;
		final String vertex;
		final Set<String> inSet;
		final Set<String> outSet;

		public AOVNode(AOVGraph graph, String vertex) {
			this.graph = graph;
			this.vertex = vertex;
			inSet = new TreeSet<>();
			outSet = new TreeSet<>();
		}

		@Override
		public String toString() {
			// Prints the successors first, then the vertex, then the predecessors.
			return this.outSet.toString() + " -> " + this.vertex + " -> " + this.inSet.toString();
		}

		@Override
		protected AOVNode clone() {
			AOVNode node = new AOVNode(graph, vertex);
			node.inSet.addAll(this.inSet);
			node.outSet.addAll(this.outSet);
			return node;
		}

		void addInNode(AOVNode in) {
			// The contains check ends the mutual recursion. The call back into addInNode from
			// in.addOutNode finds the name already present and stops there.
			if (!inSet.contains(in.vertex)) {
				inSet.add(in.vertex);
				in.addOutNode(this);
			}
		}

		void addOutNode(AOVNode out) {
			if (!outSet.contains(out.vertex)) {
				outSet.add(out.vertex);
				out.addInNode(this);
			}
		}

		void removeOutNode(AOVNode out) {
			// The same guard as in the add methods stops removeOutNode and removeInNode from
			// calling each other forever.
			if (outSet.contains(out.vertex)) {
				outSet.remove(out.vertex);
				out.removeInNode(this);
			}
		}

		void removeInNode(AOVNode in) {
			if (inSet.contains(in.vertex)) {
				inSet.remove(in.vertex);
				in.removeOutNode(this);
			}
		}

		void clearOutNode() {
			Iterator<String> it = outSet.iterator();
			while (it.hasNext()) {
				String o = it.next();
				graph.getNode(o).removeInNode(this);
			}
		}

		void clearInNode() {
			Iterator<String> it = outSet.iterator();
			while (it.hasNext()) {
				String o = it.next();
				graph.getNode(o).removeOutNode(this);
			}
		}

		boolean hasNoInNode() {
			return inSet.isEmpty();
		}

		/**
		 * 出度为0
		 */
		boolean hasNoOutNode() {
			return outSet.isEmpty();
		}
	}

	public static void main(String[] args) {
		// Builds four sample graphs and prints each graph, its order and its circle set through
		// LogUtils.
		testDemo1();
		testDemo2();
		testDemo3();
		testDemo4();
	}

	public static void testDemo1() {
		AOVGraph graph = new AOVGraph();
		graph.addArc("HA", "HB");
		graph.addArc("HB", "CA");
		graph.addArc("CA", "CB");
		graph.addArc("CB", "SUM");
		graph.addArc("SUM", "CC");
		LogUtils.println(graph);
		graph.topoSort();
		LogUtils.println(graph.getTopoSort()); // HA HB CA CB SUM CC
		LogUtils.println(graph.getCircleSet()); // []
	}

	public static void testDemo2() {
		AOVGraph graph = new AOVGraph();
		graph.addArc("HA", "HB");
		graph.addArc("HB", "CA");
		graph.addArc("CA", "CB");
		graph.addArc("CB", "SUM");
		graph.addArc("HA", "SUM");
		graph.addArc("SUM", "CC");
		graph.addArc("CC", "HA");
		LogUtils.println(graph);
		graph.topoSort();
		LogUtils.println(graph.getTopoSort()); // []
		LogUtils.println(graph.getCircleSet());
	}

	public static void testDemo3() {
		AOVGraph graph = new AOVGraph();
		graph.addArc("A", "B");
		graph.addArc("B", "C");
		graph.addArc("C", "D");
		graph.addArc("D", "E");
		graph.addArc("E", "F");
		graph.addArc("F", "G");
		graph.addArc("C", "X");
		graph.addArc("X", "Y");
		graph.addArc("Y", "C");
		LogUtils.println(graph);
		graph.topoSort();
		LogUtils.println(graph.getTopoSort()); // [A, B]
		LogUtils.println(graph.getCircleSet()); // [C, D, E, F, G, X, Y]
	}

	public static void testDemo4() {
		AOVGraph graph = new AOVGraph();
		graph.addArc("A", "B");
		graph.addArc("B", "C");
		graph.addArc("C", "D");
		graph.addArc("A", "D");
		graph.addArc("D", "E");
		LogUtils.println(graph);
		graph.topoSort();
		LogUtils.println(graph.getTopoSort()); // [A, B, C, D, E]
		LogUtils.println(graph.getCircleSet()); // []
	}

}
