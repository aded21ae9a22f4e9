/*
 * Carries one report cell's content and formatting (text or image, colors, display style, merge
 * position and overflow handling) and moves it to and from JSON. Image scale and QR code settings
 * are read through the display object, with fixed defaults when it is absent. Setting the scale
 * creates the display and its image style on demand. clone copies every field but shares the
 * color, display and template objects with the original. The template cell is the one field not
 * among the JSON keys.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * 报表单元格数据
 * 
 */
public class OutputCell implements JSONSerializable {

	/**
	 * 文本单元格
	 */
	public static final int Text = 0;
	/**
	 * 图像单元格
	 */
	public static final int Image = 1;

	/**
	 * 单元格类型
	 */
	private int type = Text;
	/**
	 * 文本
	 */
	private String text = null;
	/**
	 * 图像网络路径
	 */
	private String imageURL = null;
	/**
	 * 背景色
	 */
	private OutputColor backColor = null;
	/**
	 * 前景色
	 */
	private OutputColor foreColor = null;
	/**
	 * 显示样式
	 */
	private OutputDisplay display = null;
	/**
	 * 标识该单元格是否属于合并单元格中的非第一个单元格
	 */
	private boolean isMerged = false;
	/**
	 * 标识该单元格是否属于合并单元格中的第一个单元格
	 */
	private boolean isMergedHead = false;
	/**
	 * 合并单元格占行数
	 */
	private int mergedRowSpan = 0;
	/**
	 * 合并单元格占列数
	 */
	private int mergedColumnSpan = 0;
	/**
	 * 单元格文本超长时处理类型，如折行、横向扩展
	 */
	private int overflowType = 0;
	/**
	 * 是否填充空单元格背景
	 */
	private boolean fillEmptyContent = false;
	/**
	 * 图片类型代码
	 */
	private int imageSourceType = 1;
	/**
	 * 模板单元格对象
	 */
	private Object templateCell = null;

	/**
	 * 设置单元格类型
	 */
	public void setType(int type) {
		// The expected values are Text (0) and Image (1); any other int is stored unchecked.
		this.type = type;
	}

	/**
	 * 获取单元格类型
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * 设置文本内容
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 获取文本内容
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * 设置图像网路路径
	 */
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * 获取图像网络路径
	 */
	public String getImageURL() {
		return this.imageURL;
	}

	/**
	 * 获取单元格背景色
	 */
	public OutputColor getBackColor() {
		return this.backColor;
	}

	/**
	 * 设置单元格背景色
	 */
	public void setBackColor(OutputColor backColor) {
		this.backColor = backColor;
	}

	/**
	 * 获取单元格前景色
	 */
	public OutputColor getForeColor() {
		return this.foreColor;
	}

	/**
	 * 设置单元格前景色
	 */
	public void setForeColor(OutputColor foreColor) {
		this.foreColor = foreColor;
	}

	/**
	 * 设置单元格是否属于合并单元格中的非第一个单元格
	 */
	public void setMerged(boolean isMerged) {
		this.isMerged = isMerged;
	}

	/**
	 * 获取单元格是否属于合并单元格中的非第一个单元格
	 */
	public boolean isMerged() {
		return this.isMerged;
	}

	/**
	 * 设置单元格是否属于合并单元格中的第一个单元格
	 */
	public void setMergedHead(boolean isMergedHead) {
		this.isMergedHead = isMergedHead;
	}
	
	/**
	 * 获取单元格是否属于合并单元格中的第一个单元格
	 */
	public boolean isMergedHead() {
		return this.isMergedHead;
	}

	/**
	 * 设置合并单元格占用行数
	 */
	public void setMergedRowSpan(int mergedRowSpan) {
		this.mergedRowSpan = mergedRowSpan;
	}

	/**
	 * 获取合并单元格占用行数
	 */
	public int getMergedRowSpan() {
		return this.mergedRowSpan;
	}

	/**
	 * 设置合并单元格占用列数
	 */
	public void setMergedColumnSpan(int mergedColumnSpan) {
		this.mergedColumnSpan = mergedColumnSpan;
	}

	/**
	 * 获取合并单元格占用列数
	 */
	public int getMergedColumnSpan() {
		return this.mergedColumnSpan;
	}

	/**
	 * 设置单元格文本超长时处理类型
	 */
	public void setOverflowType(int overflowType) {
		this.overflowType = overflowType;
	}

	/**
	 * 获取单元格文本超长时处理类型
	 */
	public int getOverflowType() {
		return this.overflowType;
	}

	/**
	 * 设置是否填充空单元格背景
	 */
	public void setFillEmptyContent(boolean fillEmptyContent) {
		this.fillEmptyContent = fillEmptyContent;
	}

	/**
	 * 获取是否填充空单元格背景
	 */
	public boolean isFillEmptyContent() {
		return this.fillEmptyContent;
	}

	/**
	 * 设置图片类型代码
	 */
	public void setImageSourceType(int imageSourceType) {
		this.imageSourceType = imageSourceType;
	}

	/**
	 * 获取图片类型代码
	 */
	public int getImageSourceType() {
		return this.imageSourceType;
	}

	/**
	 * 获取图片展示类型代码
	 */
	public int getImageScaleType() {
		// With no display, or a display without an image style, the scale type falls back to 1.
		if (this.display == null || this.display.getImageStyle() == null) {
			return 1;
		}
		return this.display.getImageStyle().getImageScaleType();
	}

	/**
	 * 设置图片展示类型代码
	 */
	public void setImageScaleType(int imageScaleType) {
		// Display and image style are created on demand so the scale can be set on a bare cell; if
		// the display already existed when this cell was cloned, the clone sees the change too.
		if (this.display == null) {
			this.display = new OutputDisplay();
		}
		this.display.ensureImageStyle().setImageScaleType(imageScaleType);
	}

	/**
	 * 获取展示样式
	 */
	public OutputDisplay getDisplay() {
		return this.display;
	}

	/**
	 * 设置展示样式
	 */
	public void setDisplay(OutputDisplay display) {
		this.display = display;
	}

	/**
	 * 设置模板单元格对象
	 */
	public void setTemplateCell(Object templateCell) {
		// Held as a plain Object; clone passes it on by reference and toJSON does not write it.
		this.templateCell = templateCell;
	}

	/**
	 * 获取模板单元格对象
	 */
	public Object getTemplateCell() {
		return this.templateCell;
	}

	/**
	 * 获取二维码类型
	 * 
	 */
	public String getShowType() {
		// Without a display the QR getters return an empty string, and getMargin returns 0.
		return (this.display == null) ? "" : this.display.getShowType();
	}

	/**
	 * 获取二维码编码类型
	 * 
	 */
	public String getEncodingType() {
		return (this.display == null) ? "" : this.display.getEncodingType();
	}

	/**
	 * 获取二维码纠错等级
	 * 
	 */
	public String getErrorCorrectionLevel(){
		return (this.display ==null) ? "" : this.display.getErrorCorrectionLevel();
	}

	/**
	 * 获取二维码留白大小
	 * 
	 */
    public int getMargin(){
    	return (this.display ==null) ? 0 : this.display.getMargin();
    }
	
	/**
	 * 克隆对象
	 */
	@Override
	public OutputCell clone() {
		OutputCell newObject = new OutputCell();
		newObject.setType(this.type);
		newObject.setText(this.text);
		newObject.setImageURL(this.imageURL);
		// Colors, display and template cell are copied by reference, so changing their contents
		// through one cell shows through the other.
		newObject.setBackColor(this.backColor);
		newObject.setForeColor(this.foreColor);
		newObject.setDisplay(this.display);
		newObject.setMerged(this.isMerged);
		newObject.setMergedHead(this.isMergedHead);
		newObject.setMergedRowSpan(this.mergedRowSpan);
		newObject.setMergedColumnSpan(this.mergedColumnSpan);
		newObject.setOverflowType(this.overflowType);
		newObject.setFillEmptyContent(this.fillEmptyContent);
		newObject.setImageSourceType(this.imageSourceType);
		newObject.setTemplateCell(this.templateCell);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("type", this.type);
		// org.json drops a key whose value is null, so a null text or imageURL is absent from the
		// output.
		rtn.put("text", this.text);
		rtn.put("imageURL", this.imageURL);
		// A null color or display is written as JSON null, so its key stays present.
		rtn.put("backColor", (this.backColor != null ? this.backColor.toJSON() : JSONObject.NULL));
		rtn.put("foreColor", (this.foreColor != null ? this.foreColor.toJSON() : JSONObject.NULL));
		rtn.put("display", (this.display != null ? this.display.toJSON() : JSONObject.NULL));
		rtn.put("isMerged", this.isMerged);
		rtn.put("isMergedHead", this.isMergedHead);
		rtn.put("mergedRowSpan", this.mergedRowSpan);
		rtn.put("mergedColumnSpan", this.mergedColumnSpan);
		rtn.put("overflowType", this.overflowType);
		rtn.put("fillEmptyContent", this.fillEmptyContent);
		rtn.put("imageSourceType", this.imageSourceType);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// A missing type reads as 0, which is Text.
		this.type = json.optInt("type");
		// optString returns an empty string for a missing key, so a null text written by toJSON
		// reads back as empty, not null.
		this.text = json.optString("text");
		this.imageURL = json.optString("imageURL");
		this.backColor = SerializableUtils.readFromJSON(new OutputColor(), json.optJSONObject("backColor"));
		this.foreColor = SerializableUtils.readFromJSON(new OutputColor(), json.optJSONObject("foreColor"));
		// Nested colors and display are rebuilt through SerializableUtils from fresh instances; a
		// missing or JSON-null key passes it null.
		this.display = SerializableUtils.readFromJSON(new OutputDisplay(), json.optJSONObject("display"));
		this.isMerged = json.optBoolean("isMerged");
		this.isMergedHead = json.optBoolean("isMergedHead");
		this.mergedRowSpan = json.optInt("mergedRowSpan");
		this.mergedColumnSpan = json.optInt("mergedColumnSpan");
		this.overflowType = json.optInt("overflowType");
		this.fillEmptyContent = json.optBoolean("fillEmptyContent");
		// A missing imageSourceType reads as 0, not the field's starting value of 1.
		this.imageSourceType = json.optInt("imageSourceType");
	}
}
