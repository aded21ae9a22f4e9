/*
 * Describes one archive column: a key, archive and data types, a time coefficient, a reference,
 * and an interval given by left and right bound strings with a closed flag for each. The int codes
 * 1 to 9 each have a name, and the two static parse overloads convert a code to its name and back.
 * The column accepts no child elements.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchiveColumn extends KeyPairMetaObject {
	public static final String TAG_NAME = "ArchiveColumn";

	/**
	 * DAY, MONTH and YEAR take codes 1 to 3 and the comparison kinds take 4 to 9; each code is
	 * paired with the name that the parse overloads map it to.
	 */
	public static final int DAY = 1;
	public static final String S_DAY = "day";
	public static final int MONTH = 2;
	public static final String S_MONTH = "month";
	public static final int YEAR = 3;
	public static final String S_YEAR = "year";
	public static final int LESS_THAN = 4;
	public static final String S_LESS_THAN = "less";
	public static final int MORE_THAN = 5;
	public static final String S_MORE_THAN = "more";
	public static final int EQUAL = 6;
	public static final String S_EQUAL = "equal";
	public static final int LESS_EQUAL = 7;
	public static final String S_LESS_EQUAL = "lessEqual";
	public static final int MORE_EQUAL = 8;
	public static final String S_MORE_EQUAL = "moreEqual";
	public static final int INTERVAL = 9;
	public static final String S_INTERVAL = "interval";

	/**
	 * timeCoefficient defaults to 0, reference to null and the two bounds to empty strings, so
	 * code reading a fresh column must handle a null reference.
	 */
	private int timeCoefficient = 0;
	private String reference = null;
	private String left = "";
	/**
	 * Both bounds start open (false) until setLeftClose or setRightClose is called.
	 */
	private boolean leftClose = false;
	private String right = "";
	private boolean rightClose = false;
	private String key = "";
	/**
	 * -1 marks the archive type and the data type as unset.
	 */
	private int ArchiveType = -1;
	private int dataType = -1;

	public MetaArchiveColumn() {
		super();
	}

	/**
	 * Compares whole strings without regard to case, so "MoreEqual" gives 8 and "LESS" gives 4,
	 * while "lessEqual" does not match "less" and gives 7. An unknown name gives -1. A null
	 * argument throws NullPointerException, because equalsIgnoreCase is called on it.
	 */
	public static int parse(String stype) {
		int type = -1;
		if (stype.equalsIgnoreCase(S_DAY)) {
			type = DAY;
		} else if (stype.equalsIgnoreCase(S_MONTH)) {
			type = MONTH;
		} else if (stype.equalsIgnoreCase(S_YEAR)) {
			type = YEAR;
		} else if (stype.equalsIgnoreCase(S_MORE_THAN)) {
			type = MORE_THAN;
		} else if (stype.equalsIgnoreCase(S_LESS_THAN)) {
			type = LESS_THAN;
		} else if (stype.equalsIgnoreCase(S_EQUAL)) {
			type = EQUAL;
		} else if (stype.equalsIgnoreCase(S_LESS_EQUAL)) {
			type = LESS_EQUAL;
		} else if (stype.equalsIgnoreCase(S_MORE_EQUAL)) {
			type = MORE_EQUAL;
		} else if (stype.equalsIgnoreCase(S_INTERVAL)) {
			type = INTERVAL;
		}
		return type;
	}

	/**
	 * The inverse of parse(String): an unknown code, including -1, gives an empty string. Round
	 * trips hold for the nine names, for example parse(parse("month")) is "month". The default
	 * label sits first in the switch, but that does not affect matching.
	 */
	public static String parse(int type) {
		String stype = "";
		switch (type) {
		default:
			break;
		case MetaArchiveColumn.DAY:
			stype = MetaArchiveColumn.S_DAY;
			break;
		case MetaArchiveColumn.LESS_THAN:
			stype = MetaArchiveColumn.S_LESS_THAN;
			break;
		case MetaArchiveColumn.MORE_THAN:
			stype = MetaArchiveColumn.S_MORE_THAN;
			break;
		case MetaArchiveColumn.EQUAL:
			stype = MetaArchiveColumn.S_EQUAL;
			break;
		case MetaArchiveColumn.MONTH:
			stype = MetaArchiveColumn.S_MONTH;
			break;
		case MetaArchiveColumn.YEAR:
			stype = MetaArchiveColumn.S_YEAR;
			break;
		case MetaArchiveColumn.LESS_EQUAL:
			stype = MetaArchiveColumn.S_LESS_EQUAL;
			break;
		case MetaArchiveColumn.MORE_EQUAL:
			stype = MetaArchiveColumn.S_MORE_EQUAL;
			break;
		case MetaArchiveColumn.INTERVAL:
			stype = MetaArchiveColumn.S_INTERVAL;
			break;
		}
		return stype;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getArchiveType() {
		return ArchiveType;
	}

	public void setArchiveType(int archiveType) {
		ArchiveType = archiveType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getTimeCoefficient() {
		return timeCoefficient;
	}

	public void setTimeCoefficient(int intervaltype) {
		this.timeCoefficient = intervaltype;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getLeft() {
		return this.left;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getRight() {
		return this.right;
	}

	public void setLeftClose(boolean leftClose) {
		this.leftClose = leftClose;
	}

	public boolean getLeftClose() {
		return this.leftClose;
	}

	public void setRightClose(boolean rightClose) {
		this.rightClose = rightClose;
	}

	public boolean getRightClose() {
		return this.rightClose;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childNodes) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * A column has no child elements, so every tag yields null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object xmlElement, String tagname, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
