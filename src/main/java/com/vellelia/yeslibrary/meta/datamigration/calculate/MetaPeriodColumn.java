/*
 * Adds period settings to the column description: a granularity code and a split type code, both
 * -1 until set, and a period implementation string that starts empty.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

public class MetaPeriodColumn extends MetaColumnM{
	/**
	 * The value -1 only marks an unset code, and no setter checks the values it is given.
	 */
	private int periodGranularity = -1;
	private int splitType = -1;
	private String periodImpl = "";
	
	public int getPeriodGranularity() {
		return periodGranularity;
	}
	public void setPeriodGranularity(int periodGranularity) {
		this.periodGranularity = periodGranularity;
	}
	public int getSplitType() {
		return splitType;
	}
	public void setSplitType(int splitType) {
		this.splitType = splitType;
	}
	public String getPeriodImpl() {
		return periodImpl;
	}
	public void setPeriodImpl(String periodImpl) {
		this.periodImpl = periodImpl;
	}
}
