/*
 * Describes a gallery, a recycler view that scrolls horizontally and adds carousel options:
 * looping, a gap between cells, an indicator with optional pagination and a location, and the
 * share of the gallery that the content takes up (1.0 by default). clone takes the
 * MetaRecyclerView copy and then sets all six of these options on it. The defaults it reports
 * differ from the list view: orientation 0 and a prompt row count of 3.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaGallery extends MetaRecyclerView {

    // Tag Name
    public static final String TAG_NAME = "Gallery";

	private boolean repeat = false; // 是否启用循环
	private int cellGap = 0; // 单元之间的间距
	private boolean indicator = true; // 是否显示指示器
	private boolean pagination = false; // 是否在指示器旁边放置分页
	/**
	 * Starts at -1, a value that none of the shown code interprets.
	 */
	private int indicatorLocation = -1; // 指示器位置
	private float displayRatio = 1.0f; // 显示内容占gallery的比例

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public int getCellGap() {
		return cellGap;
	}

	public void setCellGap(int cellGap) {
		this.cellGap = cellGap;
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

	public float getDisplayRatio() {
		return displayRatio;
	}

	public void setDisplayRatio(float displayRatio) {
		this.displayRatio = displayRatio;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.GALLERY;
	}

	@Override
	public MetaGallery clone() {
		MetaGallery newObject = (MetaGallery) super.clone();
		newObject.setRepeat(this.repeat);
		newObject.setCellGap(this.cellGap);
		newObject.setIndicator(this.indicator);
		newObject.setPagination(this.pagination);
		newObject.setIndicatorLocation(this.indicatorLocation);
		newObject.setDisplayRatio(this.displayRatio);
		return newObject;
	}

	@Override
	public MetaGallery newInstance() {
		return new MetaGallery();
	}

	// 水平方向
	@Override
	public int getDefaultOrientation() {
		return 0;
	}

	@Override
	public int getDefaultPromptRowCount() {
		// The gallery reports 3 as its default prompt row count; MetaRecyclerView decides how that
		// value is used.
		return 3;
	}
}
