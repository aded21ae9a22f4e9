/*
 * Describes a tab panel read from a TabPanel element, keeping tab head settings and an optional
 * ItemChanged script beside the child components held by MetaPanel. While reading,
 * createChildMetaObject takes the ItemChanged tag itself and passes every other tag on to
 * MetaPanel, which makes child components. newLayout turns the settings and the children into a
 * MetaTabLayout with one captioned item per child. clone sets the tab settings and a clone of the
 * script on top of MetaPanel's copy of the children.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutTabItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;

import java.util.LinkedList;

/**
 * Panel showing each component on its own tab, captioned with the component caption, with an
 * optional ItemChanged script.
 */
public class MetaTabPanel extends MetaPanel {
	public static final String TAG_NAME = "TabPanel";

	/**
	 * Tab position and mode are int codes passed unchanged to the tab layout and to clones; both
	 * are 0 unless set.
	 */
	private int tabPosition = 0;
	private int tabMode = 0;
	private DefSize indicatorHeight = null;
	private String indicatorColor = "";
	/**
	 * The head is shown unless turned off; hover is off unless turned on.
	 */
	private boolean showHead = true;
	private boolean hoverHead = false;
	/**
	 * Stays null when the element has no ItemChanged child; clone and getChildMetaObjects both
	 * allow for that.
	 */
	private MetaBaseScript itemChanged = null;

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

	public boolean isHoverHead() {
		return hoverHead;
	}

	public void setHoverHead(boolean hoverHead) {
		this.hoverHead = hoverHead;
	}

	public MetaBaseScript getItemChanged() {
		return itemChanged;
	}

	public void setItemChanged(MetaBaseScript itemChanged) {
		this.itemChanged = itemChanged;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.TABPANEL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// The script is listed after MetaPanel's entries, inside an array because it may be null.
		addAll(list, new AbstractMetaObject[] { itemChanged });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Checked before MetaPanel, so ItemChanged is never handed to MetaComponentFactory as a
		// component tag; a second ItemChanged element replaces the first script.
		if ("ItemChanged".equals(tagName)) {
			this.itemChanged = new MetaBaseScript("ItemChanged");
			return this.itemChanged;
		}
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	/**
	 * A tab layout with the panel's tab settings and one tab item per component.
	 */
	@Override
	public MetaTabLayout newLayout() {
		MetaTabLayout layout = new MetaTabLayout();
		layout.setKey(this.key);
		layout.setTabPosition(tabPosition);
		layout.setTabMode(tabMode);
		layout.setIndicatorHeight(indicatorHeight);
		layout.setIndicatorColor(indicatorColor);
		layout.setShowHead(showHead);
		layout.setHoverHead(hoverHead);
		layout.setItemChanged(itemChanged);
		// Items follow componentArray order. For example, children keyed "Main" and "Detail" give
		// two items, "Main" first, each captioned with its child's caption.
		for (MetaComponent c : this.componentArray) {
			MetaLayoutTabItem item = new MetaLayoutTabItem();
			item.setKey(c.getKey());
			item.setCaption(c.getCaption());
			layout.add(item);
		}
		return layout;
	}

	@Override
	public MetaTabPanel clone() {
		MetaTabPanel newObject = (MetaTabPanel) super.clone();
		// MetaPanel's clone has already copied the children and the panel attributes, so only the
		// tab settings are set here.
		newObject.setTabPosition(tabPosition);
		newObject.setTabMode(tabMode);
		newObject.setIndicatorHeight(indicatorHeight);
		newObject.setIndicatorColor(indicatorColor);
		newObject.setShowHead(showHead);
		newObject.setHoverHead(hoverHead);
		// The script is cloned when present, so the copy gets its own script object; a null script
		// stays null.
		newObject.setItemChanged(itemChanged == null ? null : itemChanged.clone());
		return newObject;
	}

	@Override
	public MetaTabPanel newInstance() {
		return new MetaTabPanel();
	}
}
