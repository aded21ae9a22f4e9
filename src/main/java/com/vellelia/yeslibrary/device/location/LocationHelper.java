/*
 * Turns an Android Location into either a one-row DataTable or a JSONObject with the same key
 * names. A null Location gives an empty result: a table with no columns and no rows, or an object
 * with no keys. Latitude, longitude and the four Has flags are always written. Accuracy, altitude,
 * bearing and speed are written only when the Location reports having them, so otherwise they stay
 * unset in the table and are absent from the JSON.
 */
package com.vellelia.yeslibrary.device.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataType;

import org.json.JSONException;
import org.json.JSONObject;

class LocationHelper {
	@NonNull
	static DataTable location2DataTable(@Nullable Location location) {
		// Columns are added only for a non-null Location.
		DataTable table = new DataTable();
		if (location == null) {
			return table;
		}
		table.addColumn(new ColumnInfo("Latitude", DataType.DOUBLE));
		table.addColumn(new ColumnInfo("Longitude", DataType.DOUBLE));
		table.addColumn(new ColumnInfo("HasAccuracy", DataType.BOOLEAN));
		table.addColumn(new ColumnInfo("HasAltitude", DataType.BOOLEAN));
		table.addColumn(new ColumnInfo("HasBearing", DataType.BOOLEAN));
		table.addColumn(new ColumnInfo("HasSpeed", DataType.BOOLEAN));
		table.addColumn(new ColumnInfo("Accuracy", DataType.FLOAT));
		table.addColumn(new ColumnInfo("Altitude", DataType.DOUBLE));
		table.addColumn(new ColumnInfo("Bearing", DataType.FLOAT));
		table.addColumn(new ColumnInfo("Speed", DataType.FLOAT));
		// append() adds the single row and first() puts the cursor on it, so the setObject calls
		// below fill that row.
		table.append();
		table.first();
		table.setObject("Latitude", location.getLatitude());
		table.setObject("Longitude", location.getLongitude());
		table.setObject("HasAccuracy", location.hasAccuracy());
		table.setObject("HasAltitude", location.hasAltitude());
		table.setObject("HasBearing", location.hasBearing());
		table.setObject("HasSpeed", location.hasSpeed());
		if (location.hasAccuracy()) {
			table.setObject("Accuracy", location.getAccuracy());
		}
		if (location.hasAltitude()) {
			table.setObject("Altitude", location.getAltitude());
		}
		if (location.hasBearing()) {
			table.setObject("Bearing", location.getBearing());
		}
		if (location.hasSpeed()) {
			table.setObject("Speed", location.getSpeed());
		}
		return table;
	}

	@NonNull
	static JSONObject location2Obj(@Nullable Location location) throws JSONException {
		JSONObject table = new JSONObject();
		if (location == null) {
			return table;
		}
		table.put("Latitude", location.getLatitude());
		table.put("Longitude", location.getLongitude());
		table.put("HasAccuracy", location.hasAccuracy());
		table.put("HasAltitude", location.hasAltitude());
		table.put("HasBearing", location.hasBearing());
		table.put("HasSpeed", location.hasSpeed());
		if (location.hasAccuracy()) {
			table.put("Accuracy", location.getAccuracy());
		}
		if (location.hasAltitude()) {
			table.put("Altitude", location.getAltitude());
		}
		if (location.hasBearing()) {
			table.put("Bearing", location.getBearing());
		}
		if (location.hasSpeed()) {
			table.put("Speed", location.getSpeed());
		}
		return table;
	}
}
