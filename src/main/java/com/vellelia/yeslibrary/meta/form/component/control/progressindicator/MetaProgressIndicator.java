/*
 * Describes a progress indicator control whose settings all live in one
 * MetaProgressIndicatorProperties object. Every getter and setter here forwards to that object, so
 * swapping it through setProperties changes what all of them read and write. After the base
 * post-processing, doPostProcess rejects the definition with a MetaException unless all four line
 * and text colors are set. clone gives the copy its own cloned properties, so the two indicators
 * never share one.
 */
package com.vellelia.yeslibrary.meta.form.component.control.progressindicator;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressIndicatorProperties;

public class MetaProgressIndicator extends MetaComponent {
	public static final String TAG_NAME = "ProgressIndicator";

	/**
	 * Created here so that the forwarding accessors work on a new instance. setProperties can
	 * replace it; if it is replaced with null, every forwarding accessor throws a
	 * NullPointerException.
	 */
	private MetaProgressIndicatorProperties properties = new MetaProgressIndicatorProperties();
	public int getSourceType() {
		return properties.getSourceType();
	}

	public void setSourceType(int type) {
		properties.setSourceType(type);
	}

	/**
	 * Named for a data table, but read from the properties object's table key.
	 */
	public String getDataTableKey() {
		return properties.getTableKey();
	}

	public void setDataTableKey(String key) {
		this.properties.setTableKey(key);
	}

	public String getTitleColumnKey() {
		return properties.getTitleColumnKey();
	}

	public void setTitleColumnKey(String titleColumnKey) {
		properties.setTitleColumnKey(titleColumnKey);
	}

	public String getMessageColumnKey() {
		return properties.getMessageColumnKey();
	}

	public void setMessageColumnKey(String messageColumnKey) {
		properties.setMessageColumnKey(messageColumnKey);
	}

	public String getDataTimeColumnKey() {
		return properties.getDataTimeColumnKey();
	}

	public void setDataTimeColumnKey(String dataTimeColumnKey) {
		properties.setDataTimeColumnKey(dataTimeColumnKey);
	}

	public boolean isReverseDraw() {
		return properties.isReverseDraw();
	}

	public void setReverseDraw(boolean reverseDraw) {
		properties.setReverseDraw(reverseDraw);
	}

	public int getOrientation() {
		return properties.getOrientation();
	}

	public void setOrientation(int orientation) {
		properties.setOrientation(orientation);
	}

	public String getCompletedIcon() {
		return properties.getCompletedIcon();
	}

	public void setCompletedIcon(String completeIcon) {
		properties.setCompletedIcon(completeIcon);
	}

	public String getAttentionIcon() {
		return properties.getAttentionIcon();
	}

	public void setAttentionIcon(String attentionIcon) {
		properties.setAttentionIcon(attentionIcon);
	}

	public String getDefaultIcon() {
		return properties.getDefaultIcon();
	}

	public void setDefaultIcon(String defaultIcon) {
		properties.setDefaultIcon(defaultIcon);
	}

	public String getUnCompletedLineColor() {
		return properties.getUnCompletedLineColor();
	}

	public void setUnCompletedLineColor(String unCompletedLineColor) {
		properties.setUnCompletedLineColor(unCompletedLineColor);
	}

	public String getCompletedLineColor() {
		return properties.getCompletedLineColor();
	}

	public void setCompletedLineColor(String completedLineColor) {
		properties.setCompletedLineColor(completedLineColor);
	}

	public String getUnCompletedTextColor() {
		return properties.getUnCompletedTextColor();
	}

	public void setUnCompletedTextColor(String unComplectedTextColor) {
		properties.setUnCompletedTextColor(unComplectedTextColor);
	}

	public String getCompletedTextColor() {
		return properties.getCompletedTextColor();
	}

	public void setCompletedTextColor(String complectedTextColor) {
		properties.setCompletedTextColor(complectedTextColor);
	}

	public boolean isScroll() {
		return properties.isScroll();
	}

	public void setScroll(boolean scroll) {
		properties.setScroll(scroll);
	}

	/**
	 * The item collection is kept in the properties object rather than in a field of this class.
	 */
	public MetaProgressItemCollection getMetaProgressItemCollection() {
		return properties.getMetaProgressItemCollection();
	}

	public void setMetaProgressItemCollection(MetaProgressItemCollection metaProgressItemCollection) {
		properties.setMetaProgressItemCollection(metaProgressItemCollection);
	}

	public void setProperties(MetaProgressIndicatorProperties properties) {
		this.properties = properties;
	}

	/**
	 * The base post-processing runs first, so a missing color is reported only after that work has
	 * finished.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		String unCompletedLineColor = properties.getUnCompletedLineColor();
		String completedLineColor = properties.getCompletedLineColor();
		String completedTextColor = properties.getCompletedTextColor();
		String unComplectedTextColor = properties.getUnCompletedTextColor();
		// TextUtils.isEmpty treats null and "" alike, so one unset color fails the whole check.
		// For example, a completed line color of "" throws even when the other three colors are
		// set.
		if (TextUtils.isEmpty(unCompletedLineColor) || TextUtils.isEmpty(completedLineColor) || TextUtils.isEmpty(completedTextColor) || TextUtils.isEmpty(unComplectedTextColor)) {
			// The error carries this control's key, so the message can name which indicator lacks
			// colors.
			throw new MetaException(MetaException.PROGRESS_INDICATOR_ALL_COLOR_CAN_NOT_BE_EMPTY, new ErrorInfo(R.string.ProgressIndicatorAllColorCanNotBeEmpty, this.key));
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaProgressIndicator newInstance() {
		return new MetaProgressIndicator();
	}

	@Override
	public int getControlType() {
		return ControlType.PROGRESSINDICATOR;
	}

	@Override
	public MetaProgressIndicatorProperties getProperties() {
		return properties;
	}

	/**
	 * Replaces the properties on the copy with a clone of this object's properties, so later edits
	 * to one indicator do not reach the other. A null properties object stays null on the copy.
	 */
	@Override
	public MetaProgressIndicator clone() {
		MetaProgressIndicator newObject = (MetaProgressIndicator) super.clone();
		newObject.setProperties(properties == null ? null : properties.clone());
		return newObject;
	}
}
