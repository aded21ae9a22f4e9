/*
 * Registers the Excel template element tags with their DOM actions and exposes one lazily created
 * shared instance of the map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaExcelTemplateActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		// Each inner array pairs a tag name with the action that handles it, so supporting a new
		// element type needs a new row here.
		return new Object[][] { { "Workbook", new MetaExcelWorkbookAction() }, { "Sheet", new MetaSheetAction() }, { "Rows", new MetaExcelRowsAction() },
				{ "Row", new MetaExcelRowAction() }, { "Cell", new MetaExcelCellAction() },
				{ "ColumnExpand", new MetaExcelColumnExpandAction() }, { "Display", new MetaExcelDisplayAction() },
				{ "Format", new MetaExcelFormatAction() }, { "Font", new MetaExcelFontAction() }, { "Border", new MetaExcelBorderAction() },
				{ "ListItem", new MetaExcelListItemAction() } };
	}

	/**
	 * volatile lets the unsynchronized first check in getInstance see a fully constructed map once
	 * another thread has published it.
	 */
	private static volatile MetaExcelTemplateActionMap INSTANCE = null;

	public static MetaExcelTemplateActionMap getInstance() {
		if (INSTANCE == null) {
			synchronized (MetaExcelTemplateActionMap.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from creating two instances.
				if (INSTANCE == null) {
					INSTANCE = new MetaExcelTemplateActionMap();
				}
			}
		}
		return INSTANCE;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

}
