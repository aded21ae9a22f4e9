/*
 * Handles decimal values as BigDecimal. compare, copying and JSON writing all first convert
 * through TypeConvertor.toBigDecimal. JSON holds BigDecimal.toString text, and fromJSON rebuilds a
 * BigDecimal from it. Nulls order before any value.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

import org.json.JSONObject;

class DataTypeAction4Numeric implements DataTypeAction {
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
		return TypeConvertor.toBigDecimal(v1).compareTo(TypeConvertor.toBigDecimal(v2));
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
		
		BigDecimal value = TypeConvertor.toBigDecimal(oValue);
		// Rebuilding from toString gives a new BigDecimal with the same value and scale, so 1.50
		// stays 1.50 rather than becoming 1.5.
		return new BigDecimal(value.toString());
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
		BigDecimal value = TypeConvertor.toBigDecimal(object);
		// toString may use exponent notation, for example 1E+3. The BigDecimal(String) constructor
		// in fromJSON reads that form back.
		return value.toString();
	}

	// 由JSON值转成数据对象
	@Override
	public Object fromJSON(Object value) {
		if (value == JSONObject.NULL) {
			return null;
		}
		
		// The text must be a valid decimal, otherwise NumberFormatException is thrown.
		return new BigDecimal(value.toString());
	}

	@Override
	public String toString(Object object) {
		return toJSON(object).toString();
	}
}
