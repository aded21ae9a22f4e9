/*
 * Handles Date values. JSON holds epoch milliseconds as a decimal string, toString gives a
 * formatted date-time text in the default time zone, and nulls order before every date.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class DataTypeAction4DateTime implements DataTypeAction {
	// 比较两个值的大小
	@Override
	public int compare(Object v1, Object v2) {
		// Two nulls are equal, a null sorts first, and otherwise Date.compareTo orders by instant.
		if (v1 == null) {
			return v1 == v2 ? 0 : -1;
		} else if (v2 == null) {
			return 1;
		}
		
		return ((Date)v1).compareTo((Date)v2);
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
		
		Date value = (Date)oValue;
		// Date.clone gives an independent copy, so a later setTime on one does not change the
		// other.
		return value.clone();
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
		
		Date value = (Date)object;
		// A Date one second after the epoch gives "1000".
		return value.getTime() + "";
	}

	// 由JSON值转成数据对象
	@Override
	public Object fromJSON(Object value) {
		if (value == JSONObject.NULL) {
			return null;
		}
		
		// Accepts anything whose text is a plain integer, such as "1000" or the Integer 1000. Text
		// like "1.5" throws NumberFormatException.
		return new Date(Long.parseLong(value.toString()));
	}

	@Override
	public String toString(Object object) {
		// Unlike the JSON form, null gives "" here rather than "null".
		if (object == null)
			return "";
		
		Date value = (Date)object;
		// A new SimpleDateFormat is created on each call, so no instance is shared between
		// threads. With a UTC default zone, 1000 ms formats as "1970-01-01 00:00:01.000 UTC".
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
		return format.format(value);
	}
}
