/*
 * A calendar day entry holding a day, month and year number and whether that day is off. It has no
 * child elements, so it is a leaf when the metadata tree is walked or built.
 */
package com.vellelia.yeslibrary.meta.calendar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaDay extends AbstractMetaObject {

	public static final String TAG_NAME = "Day";

	/**
	 * The date parts start at 0 and change only through the setters; no range is checked here.
	 */
	private int day = 0;
	private int month = 0;
	private int year = 0;
	private boolean offDay = false;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public boolean isOffDay() {
		return offDay;
	}

	public void setOffDay(boolean offDay) {
		this.offDay = offDay;
	}

	/**
	 * Copies all four fields into a fresh instance built with new.
	 */
	@Override
	public MetaDay clone() {
		MetaDay newObject = new MetaDay();
		newObject.setDay(day);
		newObject.setMonth(month);
		newObject.setYear(year);
		newObject.setOffDay(offDay);
		return newObject;
	}

	@Override
	public MetaDay newInstance() {
		return new MetaDay();
	}
}
