package com.vellelia.yeslibrary.common.struct;

/**
 * One part of a MultiKey: a value with its data type code (1 Integer, 2 String, 3 Date,
 * 4 BigDecimal, 7 Long, as MultiKey.compare reads them).
 */
public class MultiKeyNode {

	private int dataType;

	private Object value;

	public MultiKeyNode(int dataType, Object value) {
		this.dataType = dataType;
		this.value = value;
	}

	public int getDataType() {
		return dataType;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public MultiKeyNode clone() {
		return new MultiKeyNode(dataType, value);
	}

	/**
	 * Equal values are equal nodes, whatever the type code.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof MultiKeyNode)) return false;
		Object other = ((MultiKeyNode) obj).value;
		return value == null ? other == null : value.equals(other);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
