/*
 * A named macro with a comma-separated argument list and a body held as text. getArgsList splits
 * the argument string for callers, and clone copies the key, args and content into a new instance.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMacro extends KeyPairMetaObject {

	public static final String TAG_NAME = "Macro";

	private String key = "";
	private String args = "";
	private String content = "";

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

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	/**
	 * The argument names, split at ',' and trimmed; empty when there are none.
	 */
	public String[] getArgsList() {
		// Null, empty or blank args yield a zero-length array, so callers can loop without a null
		// check.
		if (args == null || args.trim().isEmpty()) {
			return new String[0];
		}
		// For example, "a, b ,c" gives a, b and c after trimming, and "a,b," gives only a and b
		// because split drops trailing empty parts. "a,,b" keeps an empty middle entry.
		String[] list = args.split(",");
		for (int i = 0; i < list.length; i++) {
			list[i] = list[i].trim();
		}
		return list;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public MetaMacro clone() {
		MetaMacro newObject = new MetaMacro();
		newObject.setKey(key);
		newObject.setArgs(args);
		newObject.setContent(content);
		return newObject;
	}

	@Override
	public MetaMacro newInstance() {
		return new MetaMacro();
	}
}
