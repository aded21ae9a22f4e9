package com.vellelia.yeslibrary.common.tools.preparesql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * SQL text with "?" placeholders and the values bound to them, in placeholder order.
 */
public class PrepareSQL {

	private String sql = "";

	private final ArrayList<Object> prepareValues = new ArrayList<Object>();

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public void addValue(Object value) {
		prepareValues.add(value);
	}

	public void addAllValues(Collection<?> values) {
		prepareValues.addAll(values);
	}

	/**
	 * The live list: adding to it adds values to this statement.
	 */
	public List<Object> getPrepareValues() {
		return prepareValues;
	}
}
