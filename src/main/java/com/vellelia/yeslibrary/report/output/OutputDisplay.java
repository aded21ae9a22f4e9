package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * Excel输出显示样式数据
 * 
 */
public class OutputDisplay implements JSONSerializable {
	/**
	 * 字体对象
	 */
	private OutputFont font = null;
	/**
	 * 边框对象
	 */
	private OutputBorder border = null;
	/**
	 * 图像显示样式对象
	 */
	private OutputImageStyle imageStyle = null;
	/**
	 * 内容垂直对齐模式
	 */
	private int verticalAlignment = 1;
	/**
	 * 内容水平对齐模式
	 */
	private int horizontalAlignment = 1;
	/**
	 * 二维码类型
	 */
	private String showType = "";

	/**
	 * 二维码编码类型
	 */
	private String encodingType = "";

	/**
	 * 二维码纠错等级
	 */
	private String errorCorrectionLevel = "";

	/**
	 * 二维码留白大小
	 */
	private int margin = 0;

	/**
	 * 设置字体
	 */
	public void setFont(OutputFont font) {
		this.font = font;
	}

	/**
	 * 获取字体
	 */
	public OutputFont getFont() {
		return this.font;
	}

	/**
	 * 获取边框
	 */
	public OutputBorder getBorder() {
		return this.border;
	}

	/**
	 * 设置边框
	 */
	public void setBorder(OutputBorder border) {
		this.border = border;
	}

	/**
	 * 设置图像风格
	 */
	public void setImageStyle(OutputImageStyle imageStyle) {
		this.imageStyle = imageStyle;
	}

	/**
	 * 获取图像风格
	 */
	public OutputImageStyle getImageStyle() {
		return this.imageStyle;
	}

	/**
	 * 确保图像风格存在
	 * 
	 */
	public OutputImageStyle ensureImageStyle() {
		// Repeated calls return the same instance. This lets callers such as
		// OutputCell.setImageScaleType set fields without a null check.
		if (this.imageStyle == null) {
			this.imageStyle = new OutputImageStyle();
		}
		return this.imageStyle;
	}

	/**
	 * 设置垂直对齐模式
	 */
	public void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	/**
	 * 获取垂直对齐模式
	 */
	public int getVerticalAlignment() {
		return this.verticalAlignment;
	}

	/**
	 * 设置水平对齐模式
	 */
	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/**
	 * 获取水平对齐模式
	 */
	public int getHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	/**
	 * 设置二维码类型
	 * 
	 * @param showType
	 *            二维码类型
	 */
	public void setShowType(String showType) {
		this.showType = showType;
	}

	/**
	 * 获取二维码类型
	 * 
	 */
	public String getShowType() {
		return this.showType;
	}

	/**
	 * 设置二维码编码类型
	 * 
	 * @param encodingType
	 *            二维码编码类型
	 */
	public void setEncodingType(String encodingType) {
		this.encodingType = encodingType;
	}

	/**
	 * 获取二维码编码类型
	 * 
	 */
	public String getEncodingType() {
		return this.encodingType;
	}

	/**
	 * 获取二维码纠错等级
	 * 
	 */
	public String getErrorCorrectionLevel() {
		return this.errorCorrectionLevel;
	}

	/**
	 * 设置二维码纠错等级
	 * 
	 * @param level
	 *            二维码纠错等级
	 */
	public void setErrorCorrectionLevel(String level) {
		this.errorCorrectionLevel = level;
	}

	/**
	 * 获取二维码留白大小
	 * 
	 */
	public int getMargin() {
		return this.margin;
	}

	/**
	 * 设置二维码留白大小
	 * 
	 * @param margin
	 *            二维码留白大小
	 */
	public void setMargin(int margin) {
		this.margin = margin;
	}

	/**
	 * 克隆对象
	 */
	@Override
	public OutputDisplay clone() {
		OutputDisplay newObject = new OutputDisplay();
		// Font, border and image style are cloned, so changing them on the copy does not reach the original.
		// The strings are immutable and are shared.
		newObject.setFont(this.font == null ? null : this.font.clone());
		newObject.setBorder(this.border == null ? null : this.border.clone());
		newObject.setImageStyle(this.imageStyle == null ? null : this.imageStyle.clone());
		newObject.setVerticalAlignment(this.verticalAlignment);
		newObject.setHorizontalAlignment(this.horizontalAlignment);
		newObject.setShowType(this.showType);
		newObject.setEncodingType(this.encodingType);
		newObject.setErrorCorrectionLevel(this.errorCorrectionLevel);
		newObject.setMargin(this.margin);

		return newObject;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		// A null font, border or image style is written as JSON null, so the key is always present.
		rtn.put("font", (this.font != null ? this.font.toJSON() : JSONObject.NULL));
		rtn.put("border", (this.border != null ? this.border.toJSON() : JSONObject.NULL));
		rtn.put("imageStyle", (this.imageStyle != null ? this.imageStyle.toJSON() : JSONObject.NULL));
		rtn.put("verticalAlignment", this.verticalAlignment);
		rtn.put("horizontalAlignment", this.horizontalAlignment);
		rtn.put("showType", this.showType);
		rtn.put("encodingType", this.encodingType);
		rtn.put("errorCorrectionLevel", this.errorCorrectionLevel);
		rtn.put("margin", this.margin);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// optJSONObject gives null for a missing key or JSON null, so a null font, border or image
		// style reads back as written.
		this.font = SerializableUtils.readFromJSON(new OutputFont(), json.optJSONObject("font"));
		this.border = SerializableUtils.readFromJSON(new OutputBorder(), json.optJSONObject("border"));
		this.imageStyle = SerializableUtils.readFromJSON(new OutputImageStyle(), json.optJSONObject("imageStyle"));
		// Missing alignment keys read as 0, not the field default 1. Missing QR strings read as ""
		// and margin as 0, which match their defaults.
		this.verticalAlignment = json.optInt("verticalAlignment");
		this.horizontalAlignment = json.optInt("horizontalAlignment");
		this.showType = json.optString("showType");
		this.encodingType = json.optString("encodingType");
		this.errorCorrectionLevel = json.optString("errorCorrectionLevel");
		this.margin = json.optInt("margin");
	}
}
