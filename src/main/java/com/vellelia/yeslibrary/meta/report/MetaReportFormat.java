/*
 * Describes how a report cell value is shown, with scalar settings and an ordered list of ListItem
 * children. During load, each ListItem tag creates an item that is appended to items.
 * getChildMetaObjects hands those items back for traversal. clone copies the scalars and clones
 * every item, so the copy's list does not share items with this one.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * How a cell's value is shown: its data type (ReportFormatDataType), a format string, or the dictionary item and fields it shows.
 */
public class MetaReportFormat extends AbstractMetaObject {
	public static final String TAG_NAME = "Format";

	/**
	 * The data type starts at 0 and every string starts empty until set.
	 */
	private int dataType = 0;
	private String transformer = "";
	private String formatString = "";
	private String itemKey = "";
	private String fieldKeys = "";

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getTransformer() {
		return transformer;
	}

	public void setTransformer(String transformer) {
		this.transformer = transformer;
	}

	public String getFormatString() {
		return formatString;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getFieldKeys() {
		return fieldKeys;
	}

	public void setFieldKeys(String fieldKeys) {
		this.fieldKeys = fieldKeys;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportFormat newInstance() {
		return new MetaReportFormat();
	}

	/**
	 * The values and captions of a List or MultiList format, in document order.
	 */
	private final ArrayList<MetaReportListItem> items = new ArrayList<MetaReportListItem>();

	public ArrayList<MetaReportListItem> getItems() {
		return items;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Adds the items in their stored order, so a walk of the children sees them in the order
		// they were created.
		list.addAll(items);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaReportListItem item = null;
		// Tags other than ListItem produce no child, and null is returned.
		if (MetaReportListItem.TAG_NAME.equals(tagName)) {
			item = new MetaReportListItem();
			// The item is appended as soon as it is created, so items keeps the order the tags
			// arrive in.
			items.add(item);
		}
		return item;
	}

	@Override
	public MetaReportFormat clone() {
		MetaReportFormat newObject = newInstance();
		newObject.setDataType(dataType);
		newObject.setTransformer(transformer);
		newObject.setFormatString(formatString);
		newObject.setItemKey(itemKey);
		newObject.setFieldKeys(fieldKeys);
		// Each item is cloned rather than shared. Editing an item in the copy therefore leaves
		// this format's items as they were.
		for (MetaReportListItem item : items) {
			newObject.getItems().add(item.clone());
		}
		return newObject;
	}
}
