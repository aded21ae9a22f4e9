/*
 * Embedded text: the base position, size and source plus the text and an optional display style,
 * written on top of the base keys.
 */
package com.vellelia.yeslibrary.report.output;

import org.json.JSONObject;

public class OutputEmbedText extends OutputEmbedObject {
	private String text = "";
	private OutputDisplay display = null;

	public OutputEmbedText() {
	}

	@Override
	public int getType() {
		// 0 is the text code that OutputEmbed.fromJSON maps back to OutputEmbedText.
		return 0;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public OutputDisplay getDisplay() {
		return display;
	}

	public void setDisplay(OutputDisplay display) {
		this.display = display;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = super.toJSON();
		rtn.put("text", this.text);
		// A missing display is written as an explicit JSON null rather than left out.
		rtn.put("display", (this.display != null ? this.display.toJSON() : JSONObject.NULL));
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		super.fromJSON(json);
		this.text = json.optString("text");
		// optJSONObject yields null when display is missing or not an object; that value and a
		// fresh OutputDisplay go to SerializableUtils.readFromJSON, whose result replaces the
		// field.
		this.display = SerializableUtils.readFromJSON(new OutputDisplay(), json.optJSONObject("display"));
	}
}
