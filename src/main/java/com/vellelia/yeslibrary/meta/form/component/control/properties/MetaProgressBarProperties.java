/*
 * Holds progress-bar settings: a position range, a step, a dynamic-loading flag, groove and
 * progress colours, a style number and a repeat flag, with defaults taken from the public
 * constants. As a meta object it has no tag name and no children. getTagName and
 * createChildMetaObject return null, and getChildMetaObjects adds nothing. clone does not call
 * super.clone; it builds the copy from newInstance and sets each field by hand.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaProgressBarProperties extends AbstractMetaObject {
	public static final int DEFAULT_MAX_POS = 100;
	public static final int DEFAULT_STEP_VALUE = 1;

	/**
	 * Colours are kept as hex strings of the form #rrggbb, and the setters store whatever string
	 * they are given without checking it.
	 */
	public static final String DEFAULT_BAR_COLOR = "#dddddd";
	public static final String DEFAULT_PROGRESS_COLOR = "#00aaee";

	/**
	 * With minPos this gives a default range of 0 to 100. Neither setter checks that minPos stays
	 * at or below maxPos.
	 */
	private int maxPos = DEFAULT_MAX_POS; // 进度条最大位置
	private int minPos = 0; // 进度条最小位置

	private int stepValue = DEFAULT_STEP_VALUE; // 步长
	private boolean dynamic = false; // 是否动态加载
	private String barColor = DEFAULT_BAR_COLOR; // 槽颜色
	private String progressColor = DEFAULT_PROGRESS_COLOR; // 进度颜色

	private int style = 0; // 进度条样式
	
	private boolean repeat = false;

	/**
	 * 获取槽颜色
	 * 
	 * @return 槽颜色
	 */
	public String getBarColor() {
		return barColor;
	}

	/**
	 * 设置槽颜色
	 * 
	 * @param barColor
	 *            槽颜色
	 */
	public void setBarColor(String barColor) {
		this.barColor = barColor;
	}

	/**
	 * 获取进度颜色
	 * 
	 * @return 进度颜色
	 */
	public String getProgressColor() {
		return progressColor;
	}

	/**
	 * 设置进度颜色
	 * 
	 * @param progressColor
	 *            进度颜色
	 */
	public void setProgressColor(String progressColor) {
		this.progressColor = progressColor;
	}

	/**
	 * 获取是否动态加载
	 * 
	 * @return 是否动态加载
	 */
	public boolean isDynamic() {
		return dynamic;
	}

	/**
	 * 设置是否动态加载
	 * 
	 * @param dynamic
	 *            是否动态加载
	 */
	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	/**
	 * 获取进度条最大位置
	 * 
	 * @return 进度条最大位置
	 */
	public int getMaxPos() {
		return maxPos;
	}

	/**
	 * 设置进度条最大位置
	 * 
	 * @param maxPos
	 *            进度条最大位置
	 */
	public void setMaxPos(int maxPos) {
		this.maxPos = maxPos;
	}

	/**
	 * 获取进度条最小位置
	 * 
	 * @return 进度条最小位置
	 */
	public int getMinPos() {
		return minPos;
	}

	/**
	 * 设置进度条最小位置
	 * 
	 * @param minPos
	 *            进度条最小位置
	 */
	public void setMinPos(int minPos) {
		this.minPos = minPos;
	}

	/**
	 * 获取步长
	 * 
	 * @return 步长
	 */
	public int getStepValue() {
		return stepValue;
	}

	/**
	 * 设置步长
	 * 
	 * @param stepValue
	 *            步长
	 */
	public void setStepValue(int stepValue) {
		this.stepValue = stepValue;
	}
	
	/**
	 * 获取进度条样式
	 * @return 进度条样式
	 */
	public int getStyle() {
		return style;
	}
	
	/**
	 * 设置进度条样式
	 * @param style 进度条样式
	 */
	public void setStyle(int style) {
		this.style = style;
	}
	
	/**
	 * 获取重复显示
	 * @return 重复显示
	 */
	public boolean isRepeat() {
		return repeat;
	}
	
	/**
	 * 设置重复显示
	 * @param repeat 重复显示
	 */
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Returns null for every tag name and run type, so no child object is ever built from a
		// node under this element.
		return null;
	}

	@Override
	public MetaProgressBarProperties newInstance() {
		return new MetaProgressBarProperties();
	}

	@Override
	public MetaProgressBarProperties clone() {
		// newInstance gives an object with all defaults. The setters below then overwrite all
		// eight fields this class declares, so the copy matches this object in each of them.
		MetaProgressBarProperties newObject = this.newInstance();
		
		newObject.setMaxPos(this.maxPos);
		newObject.setMinPos(this.minPos);
		newObject.setStepValue(this.stepValue);
		newObject.setDynamic(this.dynamic);
		newObject.setBarColor(this.barColor);
		newObject.setProgressColor(this.progressColor);
		newObject.setStyle(this.style);
		newObject.setRepeat(this.repeat);		
		return newObject;
	}
}
