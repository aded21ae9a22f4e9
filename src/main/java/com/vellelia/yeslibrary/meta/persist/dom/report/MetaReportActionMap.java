/*
 * Maps each element name in a report definition to the action that loads and saves it, by filling
 * the lookup table that MetaActionMap expects with name/action pairs. getInstance hands out one
 * shared map, and this map supplies no host table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportChartAction;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportEmbedAction;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportImageAction;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportTextAction;

public class MetaReportActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		// Each row pairs an element tag with a new action instance. The table is rebuilt on every
		// call, so each call yields fresh actions.
		Object[][] actionLookupTable = {

				{ "Report", new MetaReportAction() },

				{ "DataSource", new MetaReportDataSourceAction() }, { "Table", new MetaReportDataTableAction() },
				{ "Field", new MetaReportDataFieldAction() },

				{ "Waterprint", new MetaReportWaterprintAction() },

				{ "Grid", new MetaReportGridAction() }, { "Section", new MetaReportGridSectionAction() },
				{ "Columns", new MetaReportGridColumnsAction() }, { "Column", new MetaReportGridColumnAction() },
				{ "Rows", new MetaReportGridRowsAction() }, { "Row", new MetaReportGridRowAction() },
				{ "Cell", new MetaReportGridCellAction() },

				{ "RowExpand", new MetaReportRowExpandAction() }, { "ColumnExpand", new MetaReportColumnExpandAction() },
				{ "RowGroup", new MetaReportRowGroupAction() },

				{ "Display", new MetaReportDisplayAction() }, { "Font", new MetaReportFontAction() },
				{ "Format", new MetaReportFormatAction() }, { "Border", new MetaReportBorderAction() },

				{ "Embed", new MetaReportEmbedAction() },

				{ "Text", new MetaReportTextAction() }, { "Image", new MetaReportImageAction() },
				{ "Chart", new MetaReportChartAction() },

				{ "ListItem", new MetaReportListItemAction() }

		};
		return actionLookupTable;
	}

	/**
	 * Holds the shared map; it is null until getInstance first runs.
	 */
	private static MetaReportActionMap instance = null;

	/**
	 * Creates the map on the first call and returns that same map on every later call.
	 */
	public static MetaReportActionMap getInstance() {
		if (instance == null) {
			instance = new MetaReportActionMap();
		}
		return instance;
	}

	/**
	 * Returns null, so this map adds no host-level lookup table.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
