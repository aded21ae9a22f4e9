/*
 * Sorts the columns of a data object's first table into the groups that period migration uses: the
 * single period group column with its settings, the other group columns, every group column, the
 * data columns and the period-split data columns. All sorting happens once, in the constructor.
 * The getters return the field lists themselves, so a caller that changes one list changes what
 * every later caller sees.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataSplitType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.ArrayList;
import java.util.Arrays;

/***
 * 实体分期所使用的数据
 */
public class MigrationDatabjectParas {
	/**
	 * These three stay null, -1 and null when the table has no column of group type Period.
	 */
	private MetaColumn periodColumn = null;
	private int periodGranularity = -1;
	private String periodImpl = null;
	
	/**
	 * Group columns other than the period one, in table order.
	 */
	private ArrayList<MetaColumn> groupColumnWithNoPeriodList = new ArrayList<MetaColumn>();
	/**
	 * Every group column, with the period column, if there is one, appended last; this list is
	 * filled only after the loop.
	 */
	private ArrayList<MetaColumn> groupColumnList = new ArrayList<MetaColumn>();
	
	/**
	 * Every non-group column, in table order.
	 */
	private ArrayList<MetaColumn> dataColumnList = new ArrayList<MetaColumn>();
	
	private ArrayList<MetaColumn> periodSplitColumnList = new ArrayList<MetaColumn>();
	
	public MigrationDatabjectParas(IMetaFactory metaFactory,MetaDataObject migrationDataObject) throws Exception{
		String dataObjectKey = migrationDataObject.getKey();
		// Only the first table of the collection is examined; any further tables are ignored.
		MetaTable migrationTable = migrationDataObject.getTableCollection().get(0);
		
		for (MetaColumn column : migrationTable) {
			if (column.isGroup()) {
				// Group type Period marks the period column; a second such column in the same table
				// throws MetaException 27 naming the data object key.
				if (column.getGroupType() == DataGroupGranularity.Period) {
					if (periodColumn != null) {
						throw new MetaException(MetaException.MIGRATION_PERIOD_ERROR, new ErrorInfo(R.string.MigrationPeriodError,Arrays.asList(dataObjectKey)));
					}
					
					periodColumn = column;
					// The granularity and implementation are copied from the column once, so later
					// changes to the column do not reach these fields.
					periodGranularity = column.getPeriodGranularity();
					periodImpl = column.getPeriodImpl();					
				}else {
					groupColumnWithNoPeriodList.add(column);
				}
			}
			else {
				// Split type Period columns are also added to dataColumnList, so
				// periodSplitColumnList is always a subset of it.
				if (column.getSplitType() == DataSplitType.Period) {
					periodSplitColumnList.add(column);
				}
				dataColumnList.add(column);
			}
		}
		
		// Filled after the loop so the period column always sits last, wherever it appears in the
		// table: group columns A, P (period) and B give [A, B, P].
		groupColumnList.addAll(groupColumnWithNoPeriodList);
		
		if (periodColumn != null) {
			groupColumnList.add(periodColumn);
		}
	}
	
	public MetaColumn getPeriodColumn() {
		return periodColumn;
	}
	public int getPeriodGranularity() {
		return periodGranularity;
	}
	public String getPeriodImpl() {
		return periodImpl;
	}
	public ArrayList<MetaColumn> getGroupColumnWithNoPeriodList() {
		return groupColumnWithNoPeriodList;
	}
	public ArrayList<MetaColumn> getGroupColumnList() {
		return groupColumnList;
	}	
	public ArrayList<MetaColumn> getDataColumnList() {
		return dataColumnList;
	}
	public ArrayList<MetaColumn> getPeriodSplitColumnList() {
		return periodSplitColumnList;
	}	
}
