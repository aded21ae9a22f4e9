/*
 * Declares the row-object contract: a type code (Row, Group or Area), children read by index
 * through getObjectCount and getObject, debug printing at a given level, and getAll.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

public interface IMetaGridRowObject {
	static final int Row = 0;// 行
	static final int Group = 1;// 分组
	static final int Area = 2;// 固定区域

	public int getObjectType();

	public int getObjectCount();

	public IMetaGridRowObject getObject(final int index);

	public void printDebugInfo(int level);
	
	public void getAll(int objectType, ArrayList<IMetaGridRowObject> objectList);
}
