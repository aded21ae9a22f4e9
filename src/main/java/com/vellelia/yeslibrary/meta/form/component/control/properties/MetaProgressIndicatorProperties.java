/*
 * Holds a progress indicator's display settings as plain fields. These are icons and line and text
 * colors for its step states, an orientation, reverseDraw and scroll flags, a sourceType code,
 * table and column keys, and an optional nested item collection. Every setter stores its value
 * unchecked, and no setting depends on another inside this class. The item collection is created
 * empty by createChildMetaObject when a ProgressItemCollection tag is met, or is attached through
 * its setter. clone copies all sixteen fields and clones the collection instead of sharing it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItemCollection;

import java.util.LinkedList;

/**
 * Progress indicator settings. The icon, color and column-key fields start as null until they are
 * set. Only isScroll starts as true, and reverseDraw starts as false.
 */
public class MetaProgressIndicatorProperties extends AbstractMetaObject {
	/** 组件类型1:数据源 */
	private int sourceType = 0;
	/** 组件类型2:样式 */
	private int orientation = OrientationType.Horizontal;
	/** 已完成Icon */
	private String completedIcon;
	/** 正在进行Icon */
	private String attentionIcon;
	/** 默认Icon(未完成) */
	private String defaultIcon;
	/** 未完成线条颜色 */
	private String unCompletedLineColor;
	/** 已完成线条颜色 */
	private String completedLineColor;
	/** 未完成线条字体颜色 */
	private String unCompletedTextColor;
	/** 已完成线条字体颜色 */
	private String completedTextColor;
	/** 是否时间倒序 */
	private boolean reverseDraw;
	// **************************** 数据源 ****************************
	/** Table 控件Key */
	private String tableKey;
	/** Table 标题列Key */
	private String titleColumnKey;
	/** Table 内容列Key */
	private String messageColumnKey;
	/** Table 隐藏列Key(时间列) */
	private String dataTimeColumnKey;
	/** 是否滚动 */
	private boolean isScroll = true;
	/** 专有属性 */
	private MetaProgressItemCollection metaProgressItemCollection;

	/**
	 * The default is 0. Any int is accepted, and nothing in this class reads the value to choose
	 * behaviour.
	 */
	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * The key fields hold names as plain strings. Nothing here checks that the table or the
	 * columns exist, and null is kept as null.
	 */
	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTitleColumnKey() {
		return titleColumnKey;
	}

	public void setTitleColumnKey(String titleColumnKey) {
		this.titleColumnKey = titleColumnKey;
	}

	public String getMessageColumnKey() {
		return messageColumnKey;
	}

	public void setMessageColumnKey(String messageColumnKey) {
		this.messageColumnKey = messageColumnKey;
	}

	public String getDataTimeColumnKey() {
		return dataTimeColumnKey;
	}

	public void setDataTimeColumnKey(String dataTimeColumnKey) {
		this.dataTimeColumnKey = dataTimeColumnKey;
	}
	
	public boolean isReverseDraw() {
		return reverseDraw;
	}

	/**
	 * 设置是否倒向绘制
	 */
	public void setReverseDraw(boolean reverseDraw) {
		this.reverseDraw = reverseDraw;
	}

	/**
	 * Starts as OrientationType.Horizontal, but the setter takes any int without checking it
	 * against the OrientationType constants.
	 */
	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getCompletedIcon() {
		return completedIcon;
	}

	public void setCompletedIcon(String completedIcon) {
		this.completedIcon = completedIcon;
	}

	public String getAttentionIcon() {
		return attentionIcon;
	}

	public void setAttentionIcon(String attentionIcon) {
		this.attentionIcon = attentionIcon;
	}

	public String getDefaultIcon() {
		return defaultIcon;
	}

	public void setDefaultIcon(String defaultIcon) {
		this.defaultIcon = defaultIcon;
	}

	public String getUnCompletedLineColor() {
		return unCompletedLineColor;
	}

	public void setUnCompletedLineColor(String unCompletedLineColor) {
		this.unCompletedLineColor = unCompletedLineColor;
	}

	public String getCompletedLineColor() {
		return completedLineColor;
	}

	public void setCompletedLineColor(String completedLineColor) {
		this.completedLineColor = completedLineColor;
	}

	public String getUnCompletedTextColor() {
		return unCompletedTextColor;
	}

	public void setUnCompletedTextColor(String unComplectedTextColor) {
		this.unCompletedTextColor = unComplectedTextColor;
	}

	public String getCompletedTextColor() {
		return completedTextColor;
	}

	public void setCompletedTextColor(String completedTextColor) {
		this.completedTextColor = completedTextColor;
	}

	public boolean isScroll() {
		return isScroll;
	}

	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	/**
	 * Returns the stored collection itself, not a copy, so changes made through it change this
	 * object. The value is null until a ProgressItemCollection tag is parsed or the setter runs.
	 */
	public MetaProgressItemCollection getMetaProgressItemCollection() {
		return metaProgressItemCollection;
	}

	/**
	 * Keeps the given reference as it is, and passing null clears the collection.
	 */
	public void setMetaProgressItemCollection(MetaProgressItemCollection metaProgressItemCollection) {
		this.metaProgressItemCollection = metaProgressItemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// The match ignores case, so a tag spelled progressitemcollection also matches. A null
		// tagName throws NullPointerException from the equalsIgnoreCase call, and any other tag
		// returns null.
		if (tagName.equalsIgnoreCase("ProgressItemCollection")) {
			// A repeated ProgressItemCollection element replaces the earlier collection. The new
			// collection is returned empty for the caller to fill.
			this.metaProgressItemCollection = new MetaProgressItemCollection();
			resultMetaObject = metaProgressItemCollection;
		}
		return resultMetaObject;
	}

	@Override
	public MetaProgressIndicatorProperties newInstance() {
		return new MetaProgressIndicatorProperties();
	}

	@Override
	public MetaProgressIndicatorProperties clone() {
		// Each field is copied through its own independent setter, so the order of the calls below
		// does not matter. Strings are immutable and can be shared, so only the collection needs a
		// clone of its own.
		MetaProgressIndicatorProperties newObject = this.newInstance();
		
		newObject.setUnCompletedTextColor(this.unCompletedTextColor);
		newObject.setCompletedTextColor(this.completedTextColor);
		
		newObject.setUnCompletedLineColor(this.unCompletedLineColor);
		newObject.setCompletedLineColor(this.completedLineColor);

		newObject.setCompletedIcon(this.completedIcon);
		newObject.setOrientation(this.orientation);
		newObject.setDefaultIcon(this.defaultIcon);
		newObject.setAttentionIcon(this.attentionIcon);

		newObject.setDataTimeColumnKey(this.dataTimeColumnKey);
		newObject.setSourceType(this.sourceType);
		newObject.setMessageColumnKey(this.messageColumnKey);
		newObject.setTitleColumnKey(this.titleColumnKey);
		newObject.setScroll(this.isScroll);
		newObject.setReverseDraw(this.reverseDraw);
		newObject.setTableKey(this.tableKey);
		// A null collection stays null in the copy and does not become an empty collection.
		newObject.setMetaProgressItemCollection(this.metaProgressItemCollection == null ? null : metaProgressItemCollection.clone());
		return newObject;
	}
}
