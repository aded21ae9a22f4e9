/*
 * Holds the text of an EncryptParam element in content, empty by default; it reads no child tags
 * and reports no children. clone creates a new MetaEncryptParam and copies the content. Unlike
 * MetaEncryptPara, this class is not a keyed entry.
 */
package com.vellelia.yeslibrary.meta.mobiledef.encrypt;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaEncryptParam extends AbstractMetaObject {

	public static final String TAG_NAME = "EncryptParam";

	/**
	 * Holds the empty string, not null, until setContent is called.
	 */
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public MetaEncryptParam clone() {
		MetaEncryptParam newObject = new MetaEncryptParam();
		newObject.setContent(content);
		return newObject;
	}

	@Override
	public MetaEncryptParam newInstance() {
		return new MetaEncryptParam();
	}
}
