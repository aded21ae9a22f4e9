/*
 * An embedded chart object with type code 2, the code OutputEmbed uses to rebuild it; its JSON
 * form is the superclass's.
 */
package com.vellelia.yeslibrary.report.output;

import org.json.JSONObject;

public class OutputEmbedChart extends OutputEmbedObject {

	public OutputEmbedChart() {
	}

	@Override
	public int getType() {
		return 2;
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
