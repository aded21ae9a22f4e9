/*
 * Holds the rotator control's settings (interval, repeat, indicator, pagination, indicator
 * location and animation time) on top of the shared list-control settings. doPostProcess first
 * runs the base pass (orientation fallback and column setup), then rejects an animation time that
 * is not shorter than the interval. clone extends the base clone with these six settings. The two
 * default overrides feed the base class's field initializers.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * Rotator control. Its defaults are orientation 0 and a single prompt row.
 */
public class MetaRotator extends MetaRecyclerView {

	public static final String TAG_NAME = "Rotator";
	// 间隔时间
	private java.lang.Double intervalTime = 0.0;
	private boolean repeat = true;
	// 指示器
	private boolean indicator = true;
	// 分页模式
	private boolean pagination = false;
	private int indicatorLocation = -1;
	// 动画时间
	private double animTime = 0.0;

	public java.lang.Double getIntervalTime() {
		return intervalTime;
	}

	/**
	 * A null interval is accepted here. doPostProcess then skips the timing check.
	 */
	public void setIntervalTime(java.lang.Double intervalTime) {
		this.intervalTime = intervalTime;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public boolean isIndicator() {
		return indicator;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	public boolean isPagination() {
		return pagination;
	}

	public void setPagination(boolean pagination) {
		this.pagination = pagination;
	}

	public int getIndicatorLocation() {
		return indicatorLocation;
	}

	public void setIndicatorLocation(int indicatorLocation) {
		this.indicatorLocation = indicatorLocation;
	}

	public double getAnimTime() {
		return animTime;
	}

	public void setAnimTime(double animTime) {
		this.animTime = animTime;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaRotator() {
	}

	@Override
	public int getControlType() {
		return ControlType.ROTATOR;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base pass runs first, so if the check below throws, this object's orientation and
		// column settings have already been updated.
		super.doPostProcess(flag, callback);
		// Checked only when both times are positive; a null or zero interval skips it. Animation
		// must be strictly shorter than the interval: 0.3 with 0.5 passes, 0.5 with 0.5 throws.
		if (animTime > 0 && intervalTime != null && intervalTime > 0) {
			if (animTime >= intervalTime) {
				// The error info carries this control's key, taken from the superclass.
				throw new MetaException(MetaException.ROTATOR_ANIM_TIME_GREATER_THAN_OR_EQUAL_TO_INTERVAL_TIME,
						new ErrorInfo(R.string.RotatorAnimTimeGreaterThanOrEqualToIntervalTime, key));
			}
		}
	}
	@Override
	public MetaRotator clone() {
		// Adds the rotator-specific settings on top of the base clone.
		MetaRotator sourceRotator = ((MetaRotator) super.clone());
		// The interval is copied as the same Double reference. Double is immutable, so both copies
		// can share it.
		sourceRotator.setIntervalTime(this.intervalTime);
		sourceRotator.setRepeat(this.repeat);
		sourceRotator.setIndicator(this.indicator);
		sourceRotator.setPagination(this.pagination);
		sourceRotator.setIndicatorLocation(this.indicatorLocation);
		sourceRotator.setAnimTime(this.animTime);

		return sourceRotator;
	}

	@Override
	public MetaRotator newInstance() {
		return new MetaRotator();
	}
	
	@Override
	public int getDefaultOrientation() {
		// This must stay a constant because the base class calls it from a field initializer,
		// before this class's fields are set.
		return 0;
	}
	
	@Override
	public int getDefaultPromptRowCount() {
		return 1;
	}
	
}
