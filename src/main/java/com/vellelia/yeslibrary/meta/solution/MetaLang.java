/*
 * Holds one language entry of the solution metadata: a key, a caption and a suffix, each starting
 * as the empty string. It is a leaf in the metadata tree. getChildMetaObjects adds nothing, and
 * createChildMetaObject returns null for any tag, so nothing nested under its element is built.
 * clone copies the three strings into a fresh instance, and newInstance gives an empty one.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A language of the solution: its locale key and the column suffix its translations use.
 */
public class MetaLang extends KeyPairMetaObject {

	public static final String TAG_NAME = "Lang";

	private String key = "";
	private String caption = "";
	private String suffix = "";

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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * The copy is fully independent: the only state is three strings, and Java strings are
	 * immutable.
	 */
	@Override
	public MetaLang clone() {
		MetaLang newObject = new MetaLang();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setSuffix(suffix);
		return newObject;
	}

	@Override
	public MetaLang newInstance() {
		return new MetaLang();
	}
}
