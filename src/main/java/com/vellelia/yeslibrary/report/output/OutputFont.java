/*
 * A report font (name, size, bold, italic) that can be copied with clone and stored as JSON under
 * keys named after its fields.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * 输出字体
 */
public class OutputFont implements JSONSerializable {
	private String name = "";
	/**
	 * 12 is also the fallback fromJSON uses, so a font read without a size matches a new one.
	 */
	private int size = 12;
	private boolean bold = false;
	private boolean italic = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	@Override
	public OutputFont clone() {
		// Builds the copy through the setters instead of Object.clone, so no Cloneable is needed;
		// every field is a primitive or an immutable String, so the copy shares nothing that can
		// change.
		OutputFont newObject = new OutputFont();
		newObject.setName(name);
		newObject.setSize(size);
		newObject.setBold(bold);
		newObject.setItalic(italic);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("name", this.name);
		rtn.put("size", this.size);
		rtn.put("bold", this.bold);
		rtn.put("italic", this.italic);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		this.name = json.optString("name");
		this.size = json.optInt("size", 12);
		// optBoolean gives false for a missing key, matching the field defaults.
		this.bold = json.optBoolean("bold");
		this.italic = json.optBoolean("italic");
	}
}
