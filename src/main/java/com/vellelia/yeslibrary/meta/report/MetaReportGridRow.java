/*
 * Holds the settings of one grid row and, through its no-key collection base, the cells of that
 * row. Each Cell tag met during load creates a cell that is added to the row, so the cells follow
 * the tag order, and other tags are ignored. clone lets the base class copy the collection, then
 * sets the row's own fields on the result.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A row of a grid section: its type (ReportRowType), height, the data table it repeats over, group, and its cells in column order.
 */
public class MetaReportGridRow extends GenericNoKeyCollection<MetaReportGridCell> {
	public static final String TAG_NAME = "Row";

	/**
	 * type and groupLevel start at -1, height at 0, lineBreak false, and the strings empty, until
	 * they are set.
	 */
	private int type = -1;
	private int height = 0;
	private String tableKey = "";
	private String backColor = "";
	private boolean lineBreak = false;
	private String groupKey = "";
	private int groupLevel = -1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public boolean isLineBreak() {
		return lineBreak;
	}

	public void setLineBreak(boolean lineBreak) {
		this.lineBreak = lineBreak;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public int getGroupLevel() {
		return groupLevel;
	}

	public void setGroupLevel(int groupLevel) {
		this.groupLevel = groupLevel;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportGridRow newInstance() {
		return new MetaReportGridRow();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// Only Cell tags create a child; any other tag leaves metaObject null, and that null is
		// returned.
		if (MetaReportGridCell.TAG_NAME.equals(tagName)) {
			MetaReportGridCell cell = new MetaReportGridCell();
			metaObject = cell;
			// The cell is added to the row as soon as it is created, before being returned to the
			// caller.
			this.add(cell);
		}
		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaReportGridRow clone() {
		// The cast needs super.clone to return a MetaReportGridRow. The row's own fields are set
		// on the copy here because the base clone handles the collection.
		MetaReportGridRow newObject = (MetaReportGridRow) super.clone();
		newObject.setType(type);
		newObject.setHeight(height);
		newObject.setTableKey(tableKey);
		newObject.setBackColor(backColor);
		newObject.setLineBreak(lineBreak);
		newObject.setGroupKey(groupKey);
		newObject.setGroupLevel(groupLevel);
		return newObject;
	}
}
