/*
 * Holds the components of one list row in column order and indexes them by cell key and by cell
 * id, each index storing the column position in the list. addComponent keeps the three structures
 * in step, so lookups by column, key or id reach the same component. The row also carries a
 * bookmark fixed at construction, its current row index, and a cached first-row-in-group value
 * that is dropped whenever the row index changes.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RowInfo implements IRowInfo {

	/**
	 * 组件的存储结构，按照列号，组件 id，cellkey 均可进行访问
	 */
	private final HashMap<String, Integer> map;
	/**
	 * Maps cell id to column position. Lookups pass -1 as the default, so a missing id reads as
	 * absent and findComponent returns null.
	 */
	private final SparseIntArray array;
	private final ArrayList<IComponent> list;

	@Nullable
	private CSSViewInfo rowViewInfo;

	private int rowIndex;

	@Nullable
	private Integer firstRowInGroup;

	private final int bookmark;

	RowInfo(IListComponent list, int bookmark) {
		this.bookmark = bookmark;
		int size = list.getColumnCount();

		this.list = new ArrayList<>(size);
		this.map = new HashMap<>(size, 1F);
		this.array = new SparseIntArray(size);
	}

	@Override
	public IComponent getComponent(int col) {
		return list.get(col);
	}

	@Override
	public IComponent findComponent(int cellid) {
		int n = array.get(cellid, -1);
		return n < 0 ? null : list.get(n);
	}

	@Override
	public IComponent findComponent(String cellKey) {
		Integer n = map.get(cellKey);
		return n == null ? null : list.get(n);
	}

	@Override
	public boolean containsComponent(IComponent component) {
		// Membership is checked by id only, so any component sharing an id with one in this row
		// also reports true.
		return array.get(component.getId(), -1) >= 0;
	}

	@Override
	public int getBookmark() {
		return this.bookmark;
	}

	@Override
	public Iterator<IComponent> iterator() {
		return this.list.iterator();
	}

	/**
	 * The recorded position is the list size before adding, so the first component gets 0 and the
	 * third gets 2. A repeated key or id overwrites the earlier index entry. Only BaseComponent
	 * instances pass the cast; any other type throws ClassCastException.
	 */
	public void addComponent(IComponent componentImpl) {
		((BaseComponent) componentImpl).setRowInfo(this);
		int n = this.list.size();
		this.list.add(componentImpl);
		this.map.put(componentImpl.getKey(), n);
		this.array.append(componentImpl.getId(), n);
	}

	@Override
	public int getRowIndex() {
		return this.rowIndex;
	}

	public void setRowIndex(final int rowIndex) {
		if (this.rowIndex == rowIndex) {
			return;
		}
		this.rowIndex = rowIndex;
		// The cached group start belongs to the old position, so it is cleared only when the index
		// actually changes. Setting the same index keeps it.
		this.firstRowInGroup = null;
	}

	@Nullable
	@Override
	public Integer getFirstRowInGroup() {
		return this.firstRowInGroup;
	}

	@Override
	public void setFirstRowInGroup(@Nullable Integer firstRowInGroup) {
		this.firstRowInGroup = firstRowInGroup;
	}

	@Nullable
	@Override
	public CSSViewInfo getViewInfo() {
		return this.rowViewInfo;
	}

	@Override
	public void setViewInfo(@Nullable CSSViewInfo viewInfo) {
		this.rowViewInfo = viewInfo;
	}
}
