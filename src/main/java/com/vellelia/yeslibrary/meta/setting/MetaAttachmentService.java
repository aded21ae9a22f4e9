/*
 * Keyed collection of attachment providers under the AttachmentService tag, with the name of a
 * default provider. During parsing, each AttachmentProvider child element builds a provider,
 * pre-processes it from its node, adds it and returns it; other tags give null.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: Attachment服务
 * @文件: MetaAttachmentService.java
 */
public class MetaAttachmentService extends GenericKeyCollection<MetaAttachmentProvider> {
	/**
	 * Empty until set; nothing here checks that it names a provider in the collection.
	 */
	private String defaultProvider = "";
	public static final String TAG_NAME = "AttachmentService";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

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
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// The tag match is case-sensitive, unlike the ElasticSearchDict match, which ignores case.
		if ("AttachmentProvider".equals(tagName)) {
			MetaAttachmentProvider provider = new MetaAttachmentProvider();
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
