/*
 * Describes one cell's formatting as a leaf meta object: two integer alignment codes plus four
 * border flags. It reports no children and creates none, and clone builds a fresh instance through
 * newInstance, then copies all six values across.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridCellFormat extends AbstractMetaObject {

	private int hAlign;
	private int vAlign;
	
	private boolean leftBorder;
	private boolean topBorder;
	private boolean rightBorder;
	private boolean bottomBorder;
	
	public static final String TAG_NAME = "CellFormat";
	
	public MetaGridCellFormat() {
		// The alignment defaults are fixed integer codes kept as given; the setters store any int
		// without range checks, and all four borders start false.
		this.hAlign = 8388611;
		this.vAlign = 16;
		
		this.leftBorder = false;
		this.topBorder = false;
		this.rightBorder = false;
		this.bottomBorder = false;
	}

	/**
	 * Left empty so the list passed in is not changed, since the format has no child meta objects.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Returns null for every tag name, doc and node, ignoring all arguments.
		return null;
	}
	
	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}
	public int getHAlign() {
		return this.hAlign;
	}
	
	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}
	public int getVAlign() {
		return this.vAlign;
	}
	
	public void setLeftBorder(boolean leftBorder) {
		this.leftBorder = leftBorder;
	}
	public boolean isLeftBorder() {
		return this.leftBorder;
	}
	
	public void setTopBorder(boolean topBorder) {
		this.topBorder = topBorder;
	}
	public boolean isTopBorder() {
		return this.topBorder;
	}
	
	public void setRightBorder(boolean rightBorder) {
		this.rightBorder = rightBorder;
	}
	public boolean isRightBorder() {
		return this.rightBorder;
	}
	
	public void setBottomBorder(boolean bottomBorder) {
		this.bottomBorder = bottomBorder;
	}
	public boolean isBottomBorder() {
		return this.bottomBorder;
	}
	
	@Override
	public AbstractMetaObject clone() {
		// newInstance yields default values, so each of the six fields must be copied here; any
		// field left out of this list would fall back to its default in the clone.
		MetaGridCellFormat cellFormat = (MetaGridCellFormat)newInstance();
		cellFormat.setHAlign(this.getHAlign());
		cellFormat.setVAlign(this.getVAlign());
		cellFormat.setLeftBorder(this.isLeftBorder());
		cellFormat.setTopBorder(this.isTopBorder());
		cellFormat.setRightBorder(this.isRightBorder());
		cellFormat.setBottomBorder(this.isBottomBorder());
		return cellFormat;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaGridCellFormat();
	}

}
