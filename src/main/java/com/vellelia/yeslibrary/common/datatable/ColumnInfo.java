/*
 * Describes one table column: its key, its database data type, the Java-side type derived from it,
 * the matching DataTypeAction, its position, access-control and primary-key flags, and a default
 * value. The typed constructor derives the user type through DBTypeUtil and then the action from
 * that type. JSON carries the types but not the action, so fromJSON rebuilds the action from the
 * stored user type. The position is set by the table metadata through a package-private setter.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.dataType.DataTypeAction;
import com.vellelia.yeslibrary.common.struct.dataType.DataTypeActionFactory;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.DBTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnInfo implements JSONSerializable {
	
	private String columnKey;
	private int dataType;

	private int userDataType;
	private DataTypeAction dataTypeAction = null;
	/**
	 * Stays -1 until the owning metadata assigns a position through setColumnIndex.
	 */
	private int columnIndex = -1;
	private boolean accessControl = false;

	private String defaultValue = null;

	private boolean isPrimary = false;
	
	/**
	 * The user type must be derived before the action lookup, because the action is chosen by
	 * userDataType, not by dataType.
	 */
	public ColumnInfo(String columnKey, int dataType) throws StructException {
		this.columnKey = columnKey;
		this.dataType = dataType;
		this.columnKey = columnKey;
		this.userDataType = DBTypeUtil.dataType2JavaDataType(dataType);
		this.dataTypeAction = DataTypeActionFactory.getDataType(this.userDataType);
	}

	/**
	 * Leaves dataType and userDataType at 0 and dataTypeAction null.
	 */
	public ColumnInfo(String columnKey) {
		this.columnKey = columnKey;
	}
	
	public String getColumnKey() {
		return this.columnKey;
	}
	
	public DataTypeAction getDataTypeAction() {
		return this.dataTypeAction;
	}
	
	public ColumnInfo() {
		
	}
	
	/**
	 * Copies every field. The DataTypeAction reference is shared between original and clone, not
	 * duplicated.
	 */
	public ColumnInfo deepClone() {
		ColumnInfo clone = new ColumnInfo();
		clone.columnKey = this.columnKey;
		clone.dataType = this.dataType;
		clone.userDataType = this.userDataType;
		clone.dataTypeAction = this.dataTypeAction;
		clone.columnIndex = this.columnIndex;
		clone.accessControl = this.accessControl;
		clone.defaultValue = this.defaultValue;
		clone.isPrimary = this.isPrimary;
		return clone;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONHelper.writeToJSON(jsonObj, "key", this.columnKey, "");
		JSONHelper.writeToJSON(jsonObj, "data_type", this.dataType, -1);
		JSONHelper.writeToJSON(jsonObj, "user_type", this.userDataType, -1);
		JSONHelper.writeToJSON(jsonObj, "index", this.columnIndex, -1);
		JSONHelper.writeToJSON(jsonObj, "accesscontrol", this.accessControl, false);
		JSONHelper.writeToJSON(jsonObj, "defaultValue", this.defaultValue, null);
		JSONHelper.writeToJSON(jsonObj, "isPrimary", this.isPrimary, false);
		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		this.columnKey = JSONHelper.readFromJSON(jsonObj, "key", "");
		this.dataType = JSONHelper.readFromJSON(jsonObj, "data_type", -1);
		this.userDataType = JSONHelper.readFromJSON(jsonObj, "user_type", -1);
		// Recomputed from the restored user type, so input lacking user_type looks up the action
		// for -1.
		this.dataTypeAction = DataTypeActionFactory.getDataType(this.userDataType);
		this.columnIndex = JSONHelper.readFromJSON(jsonObj, "index", -1);
		this.accessControl = JSONHelper.readFromJSON(jsonObj, "accesscontrol", false);
		this.defaultValue = JSONHelper.readFromJSON(jsonObj, "defaultValue", null);
		this.isPrimary = JSONHelper.readFromJSON(jsonObj, "isPrimary", false);
	}

	public int getDataType() {
		return dataType;
	}

	public int getUserDataType() {
		return userDataType;
	}

	public int getColumnIndex() {
		return this.columnIndex;
	}
	
	/**
	 * Package-private, so only code in this package can renumber a column and keep the index
	 * matching its position.
	 */
	void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public boolean isAccessControl() {
		return accessControl;
	}

	public void setAccessControl(boolean accessControl) {
		this.accessControl = accessControl;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue () {
		return this.defaultValue;
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setPrimary(boolean primary) {
		isPrimary = primary;
	}
}
