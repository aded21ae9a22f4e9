/*
 * Handles byte-array values. It copies arrays element by element and writes them to JSON as the
 * text produced by Arrays.toString, parsing that same text back into bytes. sortCheck always
 * throws StructException, and compare always returns 0.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

import org.json.JSONObject;

class DataTypeAction4Binary implements DataTypeAction {
	// 比较两个值的大小
	@Override
	public int compare(Object v1, Object v2) {
		return 0;	// 非法的
	}

	// 检测此字段类型是否可以用于排序，如果不行，会抛出异常
	@Override
	public void sortCheck() throws StructException {
		// 非法的
		throw new StructException(StructException.UNDEFINED, new ErrorInfo(R.string.Undefined));
	}

	// 克隆个数据，按照数据类型，创建个新的对象
	@Override
	public Object getCloneValue(Object oValue) {
		if (oValue == null) {
			return null;
		}

		// The value must be a byte[]. Each byte is copied into a new array of the same length, so
		// changes to the copy do not reach the original.
		byte[] value = (byte[]) oValue;
		byte[] clone = new byte[value.length];
		for (int i = 0; i < value.length; i++)
			// 按位克隆，效率低...
			clone[i] = value[i];
		return clone;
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

		byte[] value = (byte[]) object;
		// For the bytes {1, -2} this yields the string "[1, -2]".
		return Arrays.toString(value);
	}

	// 由JSON值转成数据对象，格式同Arrays.toString的结果
	@Override
	public Object fromJSON(Object value) {
		// The value must not be Java null. Only the JSONObject.NULL sentinel maps to null.
		if (value == JSONObject.NULL) {
			return null;
		}
		String s = value.toString();
		// Drops the first and last characters, the brackets, so "[1, -2]" becomes "1, -2" and "[]"
		// becomes empty, which gives a zero-length array.
		s = s.substring(1, s.length()-1);
		if (s.isEmpty()) {
			return new byte[0];
		}
		// Splitting on comma-space matches the separator Arrays.toString writes. Each piece is
		// parsed as a signed byte, giving {1, -2}.
		String[] sa = s.split(", ");
		byte[] ret = new byte[sa.length];
		for (int i = 0; i < sa.length; i++) {
			ret[i] = Byte.parseByte(sa[i]);
		}
		return ret;
	}

	@Override
	public String toString(Object object) {
		// Reuses the JSON text, so null prints as "null".
		return toJSON(object).toString();
	}
}
