/*
 * Holds the playback settings of one sound read from XML as plain fields with setters. Both
 * volumes, the priority, the loop count and the rate start at 1, while the key and path start
 * empty. It reads no child tags. clone builds a new item and copies all seven fields one by one,
 * so any field added later must also be copied there.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A sound of the sound pool: its key, the path of the sound file and how it is played. Loop counts total plays (-1: endless).
 */
public class MetaSoundItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "SoundItem";

	private String key = "";
	private String path = "";
	private float leftVolume = 1.0f;
	private float rightVolume = 1.0f;
	private int priority = 1;
	/**
	 * The default of 1 means one play under the class rule; 3 would mean three plays in total, and
	 * -1 endless playback.
	 */
	private int loop = 1;
	/**
	 * No range is enforced on rate, priority or the volumes; each setter stores any value it is
	 * given.
	 */
	private float rate = 1.0f;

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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public float getLeftVolume() {
		return leftVolume;
	}

	public void setLeftVolume(float leftVolume) {
		this.leftVolume = leftVolume;
	}

	public float getRightVolume() {
		return rightVolume;
	}

	public void setRightVolume(float rightVolume) {
		this.rightVolume = rightVolume;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getLoop() {
		return loop;
	}

	public void setLoop(int loop) {
		this.loop = loop;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	@Override
	public MetaSoundItem clone() {
		// Constructing the copy directly, rather than through newInstance, fixes its type at
		// MetaSoundItem.
		MetaSoundItem newObject = new MetaSoundItem();
		newObject.setKey(key);
		newObject.setPath(path);
		newObject.setLeftVolume(leftVolume);
		newObject.setRightVolume(rightVolume);
		newObject.setPriority(priority);
		newObject.setLoop(loop);
		newObject.setRate(rate);
		return newObject;
	}

	@Override
	public MetaSoundItem newInstance() {
		return new MetaSoundItem();
	}
}
