/*
 * Declares the per-data-type operations on a column value: ordering, a check that sorting is
 * allowed, copying, stream reading and writing, JSON conversion and display text.
 * DataTypeActionFactory hands out one shared implementation per type code.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public interface DataTypeAction {
	// 比较两个值的大小
	public abstract int compare(Object v1, Object v2);

	// 检测此字段类型是否可以用于排序，如果不行，会抛出异常
	public abstract void sortCheck() throws StructException;

	// 克隆个数据，按照数据类型，创建个新的对象
	public abstract Object getCloneValue(Object oValue);

	// 写对象进入流中
	public void writeExternalForColumnObject(Object object, ObjectOutput out);

	// 从流中读取对象
	public Object readExternalForColumnObject(ObjectInput in) throws IOException, ClassNotFoundException;

	// 将相应的值转为JSON结构
	public Object toJSON(Object object);

	// 由JSON值转成数据对象
	public Object fromJSON(Object value);

	// 数据转字符串
	public String toString(Object object);
}
