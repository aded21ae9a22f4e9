package com.vellelia.yeslibrary.meta.datamap.calculate;

import java.util.ArrayList;

/**
 * The table pairings of a data map, worked out from its source fields, and the primary one: the
 * pairing into the target's primary table, whose source rows are the rows a map call sends.
 */
public class MetaMapParas {
	private final ArrayList<MetaMapEdge> edges = new ArrayList<MetaMapEdge>();
	private MetaMapEdge primaryMapEdge = null;

	public ArrayList<MetaMapEdge> getEdges() {
		return edges;
	}

	/**
	 * The pairing from sourceTableKey to targetTableKey, or null when the map has none.
	 */
	public MetaMapEdge getEdge(String sourceTableKey, String targetTableKey) {
		for (MetaMapEdge edge : edges) {
			if (edge.getSourceTableKey().equals(sourceTableKey) && edge.getTargetTableKey().equals(targetTableKey)) {
				return edge;
			}
		}
		return null;
	}

	public void addEdge(MetaMapEdge edge) {
		edges.add(edge);
	}

	public MetaMapEdge getPrimaryMapEdge() {
		return primaryMapEdge;
	}

	public void setPrimaryMapEdge(MetaMapEdge primaryMapEdge) {
		this.primaryMapEdge = primaryMapEdge;
	}
}
