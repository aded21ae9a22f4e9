/*
 * Holds a Document and two lists of names, and converts them to and from JSON under the keys
 * "document", "mapFields" and "mapGrids". fromJSON appends into whatever lists the object already
 * holds, so it needs the empty lists from the no-arg constructor. The three-argument constructor
 * keeps the caller's lists, and the getters return those same objects.
 */
package com.vellelia.yeslibrary.datamap.struct;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The document and the field and grid names that a mapping produced.
 */
public class MapResult implements JSONSerializable{
    private Document document;
    private List<String> mapFields;
    private List<String> mapGrids;
    
    /**
     * The empty lists let fromJSON append into them.
     */
    public MapResult() {
    	mapFields = new ArrayList<String>();
    	mapGrids = new ArrayList<String>();
    }
    
    public MapResult(Document document, List<String> mapFields, List<String> mapGrids) {
    	this.document = document;
    	this.mapFields = mapFields;
    	this.mapGrids = mapGrids;
    }
    
    

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// org.json's put removes a key whose value is null, so a result with no document is
		// written without a "document" entry.
		json.put("document", this.document == null ? null : this.document.toJSON());
		json.put("mapFields", new JSONArray(this.mapFields));
		json.put("mapGrids", new JSONArray(this.mapGrids));
		return json;
	}

	public Document getDocument() {
		return document;
	}

	public List<String> getMapFields() {
		return mapFields;
	}

	public List<String> getMapGrids() {
		return mapGrids;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// The placeholder document is filled from JSON on the next line.
		this.document = new Document(null, -1L);
		// getJSONObject throws if "document" is absent or is not an object.
		this.document.fromJSON(json.getJSONObject("document"));
		
		JSONArray rows = json.getJSONArray("mapFields");
		int size = rows.length();
		for (int i = 0; i < size; i++) {
			// Names are added after any already in the list, so loading twice repeats them.
			mapFields.add(rows.getString(i));
		}
		
		rows = json.getJSONArray("mapGrids");
		size = rows.length();
		for (int i = 0; i < size; i++) {
			mapGrids.add(rows.getString(i));
		}
	}

}
