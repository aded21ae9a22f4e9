package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A sound of the sound pool: its key and the path of the sound file.
 */
public class MetaSoundItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "SoundItem";

	private String key = "";
	private String path = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		return result;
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

	@Override
	public MetaSoundItem clone() {
		MetaSoundItem newObject = new MetaSoundItem();
		newObject.setKey(key);
		newObject.setPath(path);
		return newObject;
	}

	@Override
	public MetaSoundItem newInstance() {
		return new MetaSoundItem();
	}
}
