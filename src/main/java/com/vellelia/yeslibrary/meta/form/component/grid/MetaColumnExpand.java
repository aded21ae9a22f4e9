package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * The ColumnExpand script of a grid column: how the column expands (ColumnExpandType), where the
 * expand values come from (ExpandSourceType) and the column key it is bound to.
 */
public class MetaColumnExpand extends MetaBaseScript {

	public static final String TAG_NAME = "ColumnExpand";

	private int expandType = -1;

	private int sourceType = -1;

	private String columnKey = "";

	public MetaColumnExpand() {
		super(TAG_NAME);
	}

	public int getExpandType() {
		return this.expandType;
	}

	public void setExpandType(int expandType) {
		this.expandType = expandType;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getColumnKey() {
		return this.columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	@Override
	public MetaColumnExpand clone() {
		MetaColumnExpand newObject = (MetaColumnExpand) super.clone();
		newObject.setExpandType(this.expandType);
		newObject.setSourceType(this.sourceType);
		newObject.setColumnKey(this.columnKey);
		return newObject;
	}

	@Override
	public MetaColumnExpand newInstance() {
		return new MetaColumnExpand();
	}
}
