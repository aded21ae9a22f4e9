/*
 * Image cell style holding just the scale type, copied by clone and stored in JSON under
 * imageScaleType.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * 图像单元格的显示样式
 */
public class OutputImageStyle implements JSONSerializable {
	/**
	 * How the image fills its cell; 0 keeps the image's own size.
	 */
	private int imageScaleType = 0;

	public int getImageScaleType() {
		return imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	@Override
	public OutputImageStyle clone() {
		// A new instance with its one field copied, so changing the copy leaves the original as it
		// was.
		OutputImageStyle newObject = new OutputImageStyle();
		newObject.setImageScaleType(imageScaleType);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("imageScaleType", this.imageScaleType);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// A missing key reads as 0, the keep-own-size default.
		this.imageScaleType = json.optInt("imageScaleType");
	}
}
