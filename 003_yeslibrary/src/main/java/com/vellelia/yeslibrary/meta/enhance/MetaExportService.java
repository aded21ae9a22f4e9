package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaExportService extends AbstractMetaObject {

	public static final String TAG_NAME = "ExportService";

	private String name = "";
	private String description = "";
	private String impl = "";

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public MetaExportService clone() {
		MetaExportService newObject = new MetaExportService();
		newObject.setName(name);
		newObject.setDescription(description);
		newObject.setImpl(impl);
		return newObject;
	}

	@Override
	public MetaExportService newInstance() {
		return new MetaExportService();
	}
}
