/*
 * Describes a score bar control whose count, icon, selected icon and support-half flag are kept in
 * a MetaScoreBarProperties object, with each accessor forwarding to it. clone gives the copy its
 * own properties clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaScoreBarProperties;

public class MetaScoreBar extends MetaComponent {
	public static final String TAG_NAME = "ScoreBar";
	/**
	 * Created eagerly so the accessors work on a new instance; they assume it is never set to
	 * null.
	 */
	private MetaScoreBarProperties properties = new MetaScoreBarProperties();

	public int getCount() {
		return properties.getCount();
	}

	public void setCount(int count) {
		properties.setCount(count);
	}

	public String getIcon() {
		return properties.getIcon();
	}

	public void setIcon(String icon) {
		properties.setIcon(icon);
	}

	public String getSelectIcon() {
		return properties.getSelectIcon();
	}

	public void setSelectIcon(String selectIcon) {
		properties.setSelectIcon(selectIcon);
	}

	public boolean isSupportHalf() {
		return properties.isSupportHalf();
	}

	public void setSupportHalf(boolean supportHalf) {
		properties.setSupportHalf(supportHalf);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaScoreBar clone() {
		MetaScoreBar newObject = (MetaScoreBar)super.clone();
		// A null properties object on the original stays null on the copy; otherwise the copy gets
		// its own clone.
		newObject.setProperties(properties == null ? null : properties.clone());
		return newObject;
	}

	@Override
	public MetaScoreBar newInstance() {
		return new MetaScoreBar();
	}

	@Override
	public int getControlType() {
		return ControlType.SCOREBAR;
	}

	@Override
	public MetaScoreBarProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaScoreBarProperties properties) {
		this.properties = properties;
	}
}
