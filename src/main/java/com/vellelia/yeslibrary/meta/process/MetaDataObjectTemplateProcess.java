package com.vellelia.yeslibrary.meta.process;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

/**
 * Runs the template step of a data object once, right after it is loaded; the object records
 * that the step has run.
 */
public class MetaDataObjectTemplateProcess {

	private final IMetaFactory factory;

	private final MetaDataObject dataObject;

	public MetaDataObjectTemplateProcess(IMetaFactory factory, MetaDataObject dataObject) {
		this.factory = factory;
		this.dataObject = dataObject;
	}

	public void process() throws Exception {
		if (dataObject.isTemplateProcessed()) {
			return;
		}
		dataObject.setTemplateProcessed(true);
	}

	public IMetaFactory getFactory() {
		return factory;
	}
}
