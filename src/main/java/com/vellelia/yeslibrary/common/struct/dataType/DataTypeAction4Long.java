/*
 * Handles long values. compare goes through TypeConvertor.toLong, JSON holds the decimal text, and
 * fromJSON parses that text back with Long.parseLong. Nulls order before any value, and toString
 * reuses the JSON text.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONObject;

public class DataTypeAction4Long implements DataTypeAction {
	// 比较两个值的大小
	@Override
	public int compare(Object v1, Object v2) {
		// Two nulls are equal, a null sorts first, and a value sorts after null.
		if (v1 == null) {
			return v1 == v2 ? 0 : -1;
		} else if (v2 == null) {
			return 1;
		}
		
		// 如果两个都不为空
		return TypeConvertor.toLong(v1).compareTo(TypeConvertor.toLong(v2));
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
		
		// The value must be a Long, not just any number, or the cast throws ClassCastException.
		Long value = (Long)oValue;
		return new Long(value.longValue());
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
		
		// The input's text must parse as a long. The Integer 7 gives "7", while "7.0" throws
		// NumberFormatException.
		Long value = Long.parseLong(object.toString());
		return value.toString();
	}

	// 由JSON值转成数据对象
	@Override
	public Object fromJSON(Object value) {
		if (value == JSONObject.NULL) {
			return null;
		}
		
		// There is no boolean or empty-string handling here, unlike the int action, so "" throws
		// NumberFormatException.
		return Long.parseLong(value.toString());
	}

	@Override
	public String toString(Object object) {
		return toJSON(object).toString();
	}
}
