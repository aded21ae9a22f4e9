/*
 * Holds the metadata for a tab layout: tab items, head and indicator display settings, and an
 * optional ItemChanged script. When a layout node is read, createChildMetaObject builds tab items
 * and the script from the child tags. getChildMetaObjects reports the script after the inherited
 * children. clone copies every setting and clones the script separately. Defaults: position and
 * mode 0, no indicator height, empty indicator color, head shown, hover off.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTabLayout extends MetaComponentLayout<MetaLayoutTabItem> {
	
	public boolean isHoverHead() {
		return hoverHead;
	}

	public void setHoverHead(boolean hoverHead) {
		this.hoverHead = hoverHead;
	}

	public int getTabPosition() {
		return tabPosition;
	}

	public void setTabPosition(int tabPosition) {
		this.tabPosition = tabPosition;
	}

	public int getTabMode() {
		return tabMode;
	}

	public void setTabMode(int tabMode) {
		this.tabMode = tabMode;
	}

	public DefSize getIndicatorHeight() {
		return indicatorHeight;
	}

	public void setIndicatorHeight(DefSize indicatorHeight) {
		this.indicatorHeight = indicatorHeight;
	}

	public String getIndicatorColor() {
		return indicatorColor;
	}

	public void setIndicatorColor(String indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	public boolean isShowHead() {
		return showHead;
	}

	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}

	@Override
	public int getLayoutType() {
		// Reports the tab kind so callers can tell this layout apart from other
		// MetaComponentLayout subclasses.
		return LayoutType.LAYOUT_TAB;
	}

	private int tabPosition = 0;

	private int tabMode = 0;

	/**
	 * Null means no indicator height was set.
	 */
	private DefSize indicatorHeight = null;

	private String indicatorColor = "";

	private boolean showHead = true;

	/**
	 * Script for the ItemChanged child node. It stays null when the node is absent, and only then
	 * do getChildMetaObjects and clone skip it.
	 */
	private MetaBaseScript itemChanged = null;

	private boolean hoverHead = false;
	
	public static final String TAG_NAME = "TabLayout";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaBaseScript getItemChanged() {
		return itemChanged;
	}

	public void setItemChanged(MetaBaseScript _itemChanged) {
		this.itemChanged = _itemChanged;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		// Inherited children go first, so the script, when present, is always the last entry
		// appended.
		super.getChildMetaObjects(metaObjectList);
		if (itemChanged != null) {
			metaObjectList.add(itemChanged);
		}
	}

	@Override
	public MetaTabLayout clone() {
		// The base copy is taken first, then each field of this class is set on it. The indicator
		// height is the same DefSize reference, not a copy.
		MetaTabLayout retValue = (MetaTabLayout) super.clone();
		retValue.setTabPosition(this.tabPosition);
		retValue.setTabMode(this.tabMode);
		retValue.setIndicatorHeight(this.indicatorHeight);
		retValue.setIndicatorColor(this.indicatorColor);
		retValue.setShowHead(this.showHead);
		// The script is cloned rather than shared, so changing the copy's script leaves the
		// original untouched. A null script stays null.
		retValue.setItemChanged(this.itemChanged == null ? null : this.itemChanged.clone());
		retValue.setHoverHead(this.hoverHead);
		return retValue;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a fresh layout with default settings, not a copy of this one.
		return new MetaTabLayout();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject retValue = null;
		// ItemChanged is matched ignoring case, while LayoutTabItem must match exactly. A second
		// ItemChanged node replaces the first script. Any other tag yields null, so nothing is
		// built for it.
		if (tagName.equalsIgnoreCase("ItemChanged")) {
			itemChanged = new MetaBaseScript("ItemChanged");
			retValue = itemChanged;
		}
		else if ("LayoutTabItem".equals(tagName)) {
			MetaLayoutTabItem tabItem = new MetaLayoutTabItem();
			// The item reads its own node before it is added to this layout and returned.
			tabItem.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(tabItem);
			retValue = tabItem;
		}
		return retValue;
	}
}
