/*
 * Records which entry keys a user may open, either as a list of allowed keys or as one all-rights
 * flag that overrides it, and serializes that state to JSON under its own two key names.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryRights implements JSONSerializable {

	private static final String ENTRYRIGHTS_ALLRIGHTS = "allRights";

	private static final String ENTRYRIGHTS_ENTRYKEYS = "entryKeys";

	private List<String> entryKeys = new ArrayList<String>();

	/**
	 * Starts false, so a new object grants nothing until keys or "*" are added.
	 */
	private boolean hasAllRights = false;

	public boolean hasEntryRights(String entryKey) {
		if (hasAllRights) {
			return true;
		} else {
			return entryKeys.contains(entryKey);
		}
	}

	public List<String> getRightsList() {
		return entryKeys;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();
		// The key array is written only when the flag is false; fromJSON reads it back under the
		// same condition and requires allRights to be present.
		if (hasAllRights) {
			jsonObj.put(ENTRYRIGHTS_ALLRIGHTS, true);
		} else {
			jsonObj.put(ENTRYRIGHTS_ALLRIGHTS, false);
			JSONArray entryKeyArray = new JSONArray();
			for (String entryKey: entryKeys) {
				entryKeyArray.put(entryKey);
			}
			jsonObj.put(ENTRYRIGHTS_ENTRYKEYS, entryKeyArray);
		}
		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		hasAllRights = jsonObj.getBoolean(ENTRYRIGHTS_ALLRIGHTS);
		if (!hasAllRights) {
			JSONArray entryKeyArray = jsonObj.getJSONArray(ENTRYRIGHTS_ENTRYKEYS);
			entryKeys.clear();
			for (int i = 0; i < entryKeyArray.length(); i++) {
				String entryKey = entryKeyArray.getString(i);
				entryKeys.add(entryKey);
			}
		}
	}

	public void addEntryKey(String entryKey) {
		// Once all rights are granted, further keys are dropped, since the list is no longer
		// consulted.
		if (hasAllRights) {
			return;
		}

		// "*" grants everything; a null key throws NullPointerException here.
		if (entryKey.equalsIgnoreCase("*")) {
			hasAllRights = true;
		} else if (!entryKeys.contains(entryKey)) {
			entryKeys.add(entryKey);
		}
	}

	public void setAllRights(boolean b) {
		// The list is not cleared, so setAllRights(false) brings back the keys added earlier.
		hasAllRights = b;
	}

	public boolean hasAllRights() {
		return hasAllRights;
	}

	public void merge(EntryRights er) {
		if (hasAllRights) {
			return;
		}

		// If either side has all rights the result does too, and the list is left as it is.
		if (er.hasAllRights()) {
			hasAllRights = true;
			return;
		}

		// Removing er's keys first keeps them once: [a, b] merged with [b, c] becomes [a] then [a,
		// b, c].
		entryKeys.removeAll(er.getRightsList());
		entryKeys.addAll(er.getRightsList());
	}
}
