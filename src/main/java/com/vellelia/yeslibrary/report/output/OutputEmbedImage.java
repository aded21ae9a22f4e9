/*
 * An embedded image object with type code 1, the code OutputEmbed uses to rebuild it; its JSON
 * form is the superclass's.
 */
package com.vellelia.yeslibrary.report.output;

import org.json.JSONObject;

public class OutputEmbedImage extends OutputEmbedObject {

	public OutputEmbedImage() {
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		return super.toJSON();
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		super.fromJSON(json);
	}

}
