package com.vellelia.yeslibrary.meta.process;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;

/**
 * Runs the template step of a form right after it is loaded: an inline data object gets the same
 * step as a data object loaded from its own file.
 */
public class MetaFormTemplateProcess {

	private final IMetaFactory factory;

	private final MetaForm form;

	public MetaFormTemplateProcess(IMetaFactory factory, MetaForm form) {
		this.factory = factory;
		this.form = form;
	}

	public void process() throws Exception {
		MetaDataSource dataSource = form.getDataSource();
		if (dataSource == null) {
			return;
		}
		String refObjectKey = dataSource.getRefObjectKey();
		MetaDataObject dataObject = dataSource.getDataObject();
		if ((refObjectKey == null || refObjectKey.isEmpty()) && dataObject != null) {
			new MetaDataObjectTemplateProcess(factory, dataObject).process();
		}
	}
}
