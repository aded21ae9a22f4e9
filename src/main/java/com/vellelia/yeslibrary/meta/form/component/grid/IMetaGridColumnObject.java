/*
 * Declares the column-object contract: a type code (Column, Group or Area), debug printing at a
 * given level, and getAll, which fills a list by type.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

public interface IMetaGridColumnObject {
	int Column = 0;// 列
	int Group  = 1;// 分组
	int Area   = 2;// 固定区域

	int getObjectType();

	public void printDebugInfo(int level);

	public void getAll(int objectType, ArrayList<IMetaGridColumnObject> objectList);
}
