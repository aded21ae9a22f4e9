/*
 * Defines a waterfall list control that adds only a count, defaulting to 2, to the shared recycler
 * list settings. clone copies the count after the base clone, and the default orientation is 1.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaWaterFall extends MetaRecyclerView {

	public static final String TAG_NAME = "WaterFall";
	// 默认值
	public static final int WATER_FALL_DEFAULT_COUNT = 2;
	
	private int count = WATER_FALL_DEFAULT_COUNT;
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaWaterFall() {
	}

	@Override
	public int getControlType() {
		return ControlType.WATERFALL;
	}

	@Override
	public MetaWaterFall clone() {
		MetaWaterFall sourceWaterFall = ((MetaWaterFall) super.clone());
		sourceWaterFall.setCount(this.count);
		
		return sourceWaterFall;
	}
	
	@Override
	public MetaWaterFall newInstance() {
		return new MetaWaterFall();
	}

	/**
	 * Returns a constant because the base class calls it while initialising, before count is
	 * assigned.
	 */
	@Override
	public int getDefaultOrientation() {
		return 1;
	}
}
