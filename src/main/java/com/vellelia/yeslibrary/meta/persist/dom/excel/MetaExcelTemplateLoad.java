/*
 * Sets up loading of an Excel template. The root object is always a new MetaExcelWorkbook,
 * whatever rootElement holds, and elements are resolved through the shared template action map.
 * loadVersion is only passed on to AbstractLoad.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaExcelTemplateLoad extends AbstractLoad {

	public MetaExcelTemplateLoad(int loadVersion) {
		super(loadVersion);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		return new MetaExcelWorkbook();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaExcelTemplateActionMap.getInstance();
	}
}
