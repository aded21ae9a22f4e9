/*
 * Describes a navigation list: its display style, where its entries come from, the entry path, the
 * default rights filter, the column count and the image scale type, plus its own items and an
 * optional list row. createChildMetaObject turns the item collection and list row child elements
 * into fields and sends other tags to MetaComponent. getChildMetaObjects lists both after the
 * inherited children. itemCollection starts non-null, while listRow stays null until a list row
 * element is read, which is why clone null-checks only listRow.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Navigation list (NavigationList): entries shown as a list or tiles (NavigationListStyle), taken
 * from its own items or from the entry tree under EntryPath (NavigationListSource). The item
 * collection is never null.
 */
public class MetaNavigationList extends MetaComponent {

	public static final String TAG_NAME = "NavigationList";

	/**
	 * style starts at 1 and source at 0; NavigationListStyle and NavigationListSource give these
	 * numbers their meaning.
	 */
	private int style = 1;

	private int source = 0;

	private String entryPath = "";

	/**
	 * Serves as the filter for items whose own entry filter is null; true unless the element sets
	 * it.
	 */
	private boolean allEntryFilter = true;

	private int columnCount = 3;

	private int imageScaleType = 0;

	/**
	 * Created up front, so a list with no item collection element still has an empty one.
	 * setItemCollection must not receive null, because clone calls clone on this field without a
	 * check.
	 */
	private MetaNavigationItemCollection itemCollection = new MetaNavigationItemCollection();

	private MetaNavigationListRow listRow = null;

	@Override
	public int getControlType() {
		return ControlType.NAVIGATIONLIST;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getSource() {
		return this.source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getEntryPath() {
		return this.entryPath;
	}

	public void setEntryPath(String entryPath) {
		this.entryPath = entryPath;
	}

	public boolean isAllEntryFilter() {
		return this.allEntryFilter;
	}

	public void setAllEntryFilter(boolean allEntryFilter) {
		this.allEntryFilter = allEntryFilter;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getImageScaleType() {
		return this.imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	public MetaNavigationItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaNavigationItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	public MetaNavigationListRow getListRow() {
		return this.listRow;
	}

	public void setListRow(MetaNavigationListRow listRow) {
		this.listRow = listRow;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		addAll2(list, this.itemCollection, this.listRow);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaNavigationItemCollection.TAG_NAME.equals(tagName)) {
			// A repeated item collection or list row element replaces the earlier one.
			this.itemCollection = new MetaNavigationItemCollection();
			result = this.itemCollection;
		} else if (MetaNavigationListRow.TAG_NAME.equals(tagName)) {
			this.listRow = new MetaNavigationListRow();
			result = this.listRow;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaNavigationList clone() {
		MetaNavigationList newObject = (MetaNavigationList) super.clone();
		newObject.setStyle(this.style);
		newObject.setSource(this.source);
		newObject.setEntryPath(this.entryPath);
		newObject.setAllEntryFilter(this.allEntryFilter);
		newObject.setColumnCount(this.columnCount);
		newObject.setImageScaleType(this.imageScaleType);
		// Both children are cloned rather than shared, so editing the copy's items or row leaves
		// the original list unchanged.
		newObject.setItemCollection(this.itemCollection.clone());
		newObject.setListRow(this.listRow == null ? null : this.listRow.clone());
		return newObject;
	}

	@Override
	public MetaNavigationList newInstance() {
		return new MetaNavigationList();
	}
}
