/*
 * Parsed form of a NavigationBar element. It is a collection of bar items in document order, plus
 * title, colours, elevation, back image, optional left and right buttons and a MoreClick script.
 * Parsing builds and pre-processes items into the collection, and stores buttons and MoreClick in
 * fields. doPostProcess walks only the items. getChildMetaObjects reports only the two buttons and
 * the script. clone copies the settings and clones each button and the script.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * The title bar of a form: title, colours, optional left and right buttons and a list of bar
 * items. hasLeftButton and hasRightButton are formulas ("" means not set).
 */
public class MetaNavigationBar extends GenericNoKeyCollection<MetaNavigationBarItem> {
	public static final String TAG_NAME = "NavigationBar";

	private String title = "";
	private String backColor = "";
	private String foreColor = "";
	private String hasLeftButton = "";
	private String hasRightButton = "";
	/**
	 * An Integer, so null can mean not set while every string field starts as "".
	 */
	private Integer elevation = null;
	private String backImage = "";
	private MetaNavigationBarLeftButton leftButton = null;
	private MetaNavigationBarRightButton rightButton = null;
	/**
	 * Built with the literal tag name "MoreClick", not a class constant.
	 */
	private MetaBaseScript moreClick = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public String getForeColor() {
		return foreColor;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	public String getHasLeftButton() {
		return hasLeftButton;
	}

	public void setHasLeftButton(String hasLeftButton) {
		this.hasLeftButton = hasLeftButton;
	}

	public String getHasRightButton() {
		return hasRightButton;
	}

	public void setHasRightButton(String hasRightButton) {
		this.hasRightButton = hasRightButton;
	}

	public Integer getElevation() {
		return elevation;
	}

	public void setElevation(Integer elevation) {
		this.elevation = elevation;
	}

	public String getBackImage() {
		return backImage;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public MetaNavigationBarLeftButton getLeftButton() {
		return leftButton;
	}

	public void setLeftButton(MetaNavigationBarLeftButton leftButton) {
		this.leftButton = leftButton;
	}

	public MetaNavigationBarRightButton getRightButton() {
		return rightButton;
	}

	public void setRightButton(MetaNavigationBarRightButton rightButton) {
		this.rightButton = rightButton;
	}

	public MetaBaseScript getMoreClick() {
		return moreClick;
	}

	public void setMoreClick(MetaBaseScript moreClick) {
		this.moreClick = moreClick;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Lists the buttons and script in this fixed order; the bar items are not part of this
		// list.
		addAll(list, new AbstractMetaObject[] { leftButton, rightButton, moreClick });
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Tags are checked in a fixed order; a tag matching none of them returns null and is not
		// stored.
		if (MetaNavigationBarItem.TAG_NAME.equals(tagName)) {
			MetaNavigationBarItem item = new MetaNavigationBarItem();
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		} else if (MetaNavigationBarLeftButton.TAG_NAME.equals(tagName)) {
			// The buttons are not pre-processed here; a second element of the same tag replaces
			// the earlier button.
			this.leftButton = new MetaNavigationBarLeftButton();
			result = this.leftButton;
		} else if (MetaNavigationBarRightButton.TAG_NAME.equals(tagName)) {
			this.rightButton = new MetaNavigationBarRightButton();
			result = this.rightButton;
		} else if ("MoreClick".equals(tagName)) {
			// The same rule applies: a later MoreClick element replaces the earlier script.
			this.moreClick = new MetaBaseScript("MoreClick");
			result = this.moreClick;
		}
		return result;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Items are post-processed in the order they were added; buttons and script are not walked
		// here.
		for (MetaNavigationBarItem item : this) {
			item.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaNavigationBar clone() {
		// The cast relies on the superclass clone returning a MetaNavigationBar, which newInstance
		// supplies.
		MetaNavigationBar newObject = (MetaNavigationBar) super.clone();
		newObject.setTitle(title);
		newObject.setBackColor(backColor);
		newObject.setForeColor(foreColor);
		newObject.setHasLeftButton(hasLeftButton);
		newObject.setHasRightButton(hasRightButton);
		// The Integer is copied by reference; Integer is immutable, so the clone cannot change it
		// through the source.
		newObject.setElevation(elevation);
		newObject.setBackImage(backImage);
		// The buttons and script are cloned, so the copy owns them; a null field stays null.
		newObject.setLeftButton(leftButton == null ? null : leftButton.clone());
		newObject.setRightButton(rightButton == null ? null : rightButton.clone());
		newObject.setMoreClick(moreClick == null ? null : moreClick.clone());
		return newObject;
	}

	@Override
	public MetaNavigationBar newInstance() {
		return new MetaNavigationBar();
	}
}
