/*
 * Handles Boolean values. Nulls order before any value, and non-null values use Boolean ordering,
 * with false before true. JSON holds the value as the text "true" or "false", and toString reuses
 * that text.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONObject;

public class DataTypeAction4Boolean implements DataTypeAction {
	// 比较两个值的大小
	@Override
	public int compare(Object v1, Object v2) {
		// Null ordering: two nulls are equal, a null sorts before any value, and a value sorts
		// after null.
		if (v1 == null) {
			return v1 == v2 ? 0 : -1;
		} else if (v2 == null) {
			return 1;
		}
		
		// 如果两个都不为空
		return ((Boolean)v1).compareTo((Boolean)v2);
	}

	// 检测此字段类型是否可以用于排序，如果不行，会抛出异常
	@Override
	public void sortCheck() throws StructException {
	}

	// 克隆个数据，按照数据类型，创建个新的对象
	@Override
	public Object getCloneValue(Object oValue) {
		if (oValue == null) {
			return null;
		}
		
		// The value must be a Boolean, otherwise the cast throws ClassCastException.
		Boolean value = (Boolean)oValue;
		return new Boolean(value.booleanValue());
	}

	// 写对象进入流中
	@SuppressWarnings("unused")
	@Override
	public void writeExternalForColumnObject(Object object, ObjectOutput out) {
	}

	// 从流中读取对象
	@Override
	public Object readExternalForColumnObject(ObjectInput in) throws IOException, ClassNotFoundException {
		return null;
	}

	// 将相应的值转为JSON结构
	@Override
	public Object toJSON(Object object) {
		if (object == null) {
			return JSONObject.NULL;
		}
		
		// Written as a string, not a JSON boolean. fromJSON accepts either form because it reads
		// toString().
		return object.toString();
	}

	// 由JSON值转成数据对象
	@Override
	public Object fromJSON(Object value) {
		if (value == JSONObject.NULL) {
			return null;
		}
		
		// parseBoolean ignores case and returns false for any other text, so "TRUE" reads as true
		// while "yes" or "" read as false.
		return Boolean.parseBoolean(value.toString());
	}

	@Override
	public String toString(Object object) {
		// A null value prints as "null".
		return toJSON(object).toString();
	}
}
