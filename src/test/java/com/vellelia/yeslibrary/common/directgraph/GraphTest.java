/*
 * Builds small graphs from nodes that list the keys they read, then calls create to link them.
 * sort must return an order in which every input comes before the nodes that read it. When the
 * inputs loop, sort returns false and fills the second list with the nodes of the loop.
 */
package com.vellelia.yeslibrary.common.directgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

/** The dependency graph that orders formulas: inputs come before the nodes that read them. */
public class GraphTest {
    /**
     * The key is the given string, and each call to getInputKeys returns a fresh list of the given
     * input keys.
     */
    private static IGraphNodeContent node(String key, String... inputs) {
        return new IGraphNodeContent() {
            public Object getKey() { return key; }
            public ArrayList<Object> getInputKeys() { return new ArrayList<>(Arrays.asList((Object[]) inputs)); }
        };
    }

    private static Graph<IGraphNodeContent> graph(IGraphNodeContent... nodes) {
        Graph<IGraphNodeContent> g = new Graph<>();
        for (IGraphNodeContent n : nodes) g.add(n);
        g.create();
        return g;
    }

    @Test
    public void sortPutsInputsFirstAndReportsCycles() {
        LinkedList<GraphNode<IGraphNodeContent>> result = new LinkedList<>();
        // The nodes are added as C, B, A, but B reads A and C reads both, so sort must return A,
        // B, C.
        assertTrue(graph(node("C", "A", "B"), node("B", "A"), node("A")).sort(result, null, null, null));
        StringBuilder order = new StringBuilder();
        for (GraphNode<IGraphNodeContent> n : result) order.append(n.getContent().getKey());
        assertEquals("ABC", order.toString());

        LinkedList<GraphNode<IGraphNodeContent>> circle = new LinkedList<>();
        // B and C read each other, so sort fails and the cycle list receives exactly those two
        // nodes. A is read by B but reads nothing, so it is not part of the loop.
        assertFalse(graph(node("A"), node("B", "A", "C"), node("C", "B")).sort(new LinkedList<>(), circle, null, null));
        assertEquals(2, circle.size());
    }
}
