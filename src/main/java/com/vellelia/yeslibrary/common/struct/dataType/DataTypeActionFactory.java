/*
 * Maps a JavaDataType code to one of seven action instances, each created once when the class
 * loads and kept in a static field. None of the seven classes holds fields, so one instance per
 * type is shared by every caller. Any code outside the seven throws StructException.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

public class DataTypeActionFactory  {
	private final static DataTypeAction Type4Int = new DataTypeAction4Integer();
	private final static DataTypeAction Type4DateTime = new DataTypeAction4DateTime();
	private final static DataTypeAction Type4Numeric = new DataTypeAction4Numeric();
	private final static DataTypeAction Type4String = new DataTypeAction4String();
	private final static DataTypeAction Type4Binary = new DataTypeAction4Binary();
	private final static DataTypeAction Type4Long = new DataTypeAction4Long();
	private final static DataTypeAction Type4Boolean = new DataTypeAction4Boolean();
	
	// 按数据类型编号取对应的处理类
	public static DataTypeAction getDataType(int dataType) throws StructException {
		if (dataType == JavaDataType.USER_DATETIME) {
			return Type4DateTime;
		} else if (dataType == JavaDataType.USER_INT) {
			return Type4Int;
		} else if (dataType == JavaDataType.USER_NUMERIC) {
			return Type4Numeric;
		} else if (dataType == JavaDataType.USER_STRING) {
			return Type4String;
		} else if (dataType == JavaDataType.USER_BINARY) {
			return Type4Binary;
		} else if (dataType == JavaDataType.USER_LONG) {
			return Type4Long;
		} else if (dataType == JavaDataType.USER_BOOLEAN) {
			return Type4Boolean;
		} else {
			// 非法的
			throw new StructException(StructException.UNDEFINED, new ErrorInfo(R.string.Undefined));
		}
	}
}
