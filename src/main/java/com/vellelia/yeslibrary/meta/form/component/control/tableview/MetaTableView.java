/*
 * A table view component holding an optional row collection plus two flags and two animation
 * names. While reading, createChildMetaObject keeps the row collection tag itself and passes every
 * other tag to the base component. doPostProcess runs the base step first and then each row's own
 * post-processing, in collection order. getChildMetaObjects lists base children before the rows,
 * and clone deep-copies the rows and copies the other fields.
 */
package com.vellelia.yeslibrary.meta.form.component.control.tableview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Table view (TableView): a vertical list built from table rows (fixed, group and detail rows),
 * optionally with a side index (Indicator) and group heads that stay on top (HoverHead).
 */
public class MetaTableView extends MetaComponent {

	public static final String TAG_NAME = "TableView";

	/**
	 * Null when the document has no row collection; doPostProcess and getChildMetaObjects then
	 * skip rows.
	 */
	private MetaTableRowCollection rows = null;

	private boolean indicator = false;

	private boolean hoverHead = false;

	/**
	 * "FadeIn" unless set; itemAnim and layoutAnim are plain strings that are not checked here.
	 */
	private String itemAnim = "FadeIn";

	/**
	 * Empty unless set.
	 */
	private String layoutAnim = "";

	@Override
	public int getControlType() {
		return ControlType.TABLEVIEW;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// Returns null; the table's own settings are the fields of this class.
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaTableRowCollection getRows() {
		return this.rows;
	}

	public void setRows(MetaTableRowCollection rows) {
		this.rows = rows;
	}

	public boolean isIndicator() {
		return this.indicator;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	public boolean isHoverHead() {
		return this.hoverHead;
	}

	public void setHoverHead(boolean hoverHead) {
		this.hoverHead = hoverHead;
	}

	public String getItemAnim() {
		return this.itemAnim;
	}

	public void setItemAnim(String itemAnim) {
		this.itemAnim = itemAnim;
	}

	public String getLayoutAnim() {
		return this.layoutAnim;
	}

	public void setLayoutAnim(String layoutAnim) {
		this.layoutAnim = layoutAnim;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Base children come first, then the row collection.
		super.getChildMetaObjects(list);
		if (this.rows != null) {
			list.add(this.rows);
		}
	}

	/**
	 * TableRowCollection holds the rows; other tags go to the base, which gives null for a tag it
	 * does not know, so subclasses can take them.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaTableRowCollection.TAG_NAME.equals(tagName)) {
			// A second collection tag replaces the first; rows are not merged.
			this.rows = new MetaTableRowCollection();
			result = this.rows;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// If the base step throws, no row is processed.
		super.doPostProcess(flag, callback);
		if (this.rows != null) {
			// Each row gets the same flag and callback; a MetaException from one row stops the
			// loop, so later rows are not processed.
			for (MetaTableRow row : this.rows) {
				row.doPostProcess(flag, callback);
			}
		}
	}

	@Override
	public MetaTableView clone() {
		MetaTableView newObject = (MetaTableView) super.clone();
		// Rows are deep-copied; the flags and animation strings are copied directly, which is
		// enough for booleans and immutable strings.
		newObject.setRows(this.rows == null ? null : this.rows.clone());
		newObject.setIndicator(this.indicator);
		newObject.setHoverHead(this.hoverHead);
		newObject.setItemAnim(this.itemAnim);
		newObject.setLayoutAnim(this.layoutAnim);
		return newObject;
	}

	@Override
	public MetaTableView newInstance() {
		return new MetaTableView();
	}
}
