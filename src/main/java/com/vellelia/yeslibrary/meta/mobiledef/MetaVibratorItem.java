/*
 * Holds one vibration definition read from XML: a key, a single duration in milliseconds, a
 * pattern string and a repeat index. It reads no child tags, and clone builds a new item that
 * copies all four fields. The pattern is kept as raw text; nothing here splits or checks it.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A vibration: a single one of the given length, or a pattern of comma-separated millisecond lengths repeated from index Repeat (-1: once).
 */
public class MetaVibratorItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "VibratorItem";

	private String key = "";
	/**
	 * Zero by default; this is the length used for a single vibration.
	 */
	private long milliseconds = 0L;
	private String pattern = "";
	/**
	 * The default of -1 plays the pattern once. With the pattern "100,200,100", a repeat of 1
	 * would restart from the 200 entry.
	 */
	private int repeat = -1;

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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getMilliseconds() {
		return milliseconds;
	}

	public void setMilliseconds(long milliseconds) {
		this.milliseconds = milliseconds;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public int getRepeat() {
		return repeat;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	@Override
	public MetaVibratorItem clone() {
		MetaVibratorItem newObject = new MetaVibratorItem();
		newObject.setKey(key);
		newObject.setMilliseconds(milliseconds);
		newObject.setPattern(pattern);
		newObject.setRepeat(repeat);
		return newObject;
	}

	@Override
	public MetaVibratorItem newInstance() {
		return new MetaVibratorItem();
	}
}
