/*
 * Keyed collection of data sync providers under the DTS tag, together with a default provider
 * name. Each DTSProvider child element met during parsing becomes a new provider; it is filled
 * from its node, added and returned, and other tags yield null.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 数据同步服务
 * @文件: MetaDTS.java
 */
public class MetaDTS extends GenericKeyCollection<MetaDTSProvider> {
	/**
	 * Starts empty; it is a plain name, and no lookup against the collection happens here.
	 */
	private String defaultProvider = "";
	public static final String TAG_NAME = "DTS";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setDefaultProvider(String defaultProvider) {
		this.defaultProvider = defaultProvider;
	}

	public String getDefaultProvider() {
		return this.defaultProvider;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Exact, case-sensitive match on the tag name.
		if ("DTSProvider".equals(tagName)) {
			MetaDTSProvider provider = new MetaDTSProvider();
			provider.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(provider);
			result = provider;
		}
		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
