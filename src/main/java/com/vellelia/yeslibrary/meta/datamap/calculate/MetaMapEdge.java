package com.vellelia.yeslibrary.meta.datamap.calculate;

/**
 * One table pairing of a data map: rows of the source table are mapped into the target table.
 */
public class MetaMapEdge {
	private final String sourceTableKey;
	private final String targetTableKey;

	public MetaMapEdge(String sourceTableKey, String targetTableKey) {
		this.sourceTableKey = sourceTableKey;
		this.targetTableKey = targetTableKey;
	}

	public String getSourceTableKey() {
		return sourceTableKey;
	}

	public String getTargetTableKey() {
		return targetTableKey;
	}
}
