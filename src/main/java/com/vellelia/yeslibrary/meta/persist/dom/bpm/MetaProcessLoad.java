/*
 * Loads one workflow process document into a MetaProcess, reading it through a
 * MetaProcessActionMap and then post-processing the result.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

/**
 * 工作流的Load
 */
public class MetaProcessLoad extends AbstractLoad {

	public MetaProcessLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaProcess();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaProcessActionMap();
	}

	/**
	 * doPostProcess runs only after super.load has read the whole document, and is skipped when no
	 * root object was produced; the cast relies on the root being the MetaProcess built by
	 * newRootMetaObject.
	 */
	@Override
	public void load(IMetaResolver resolver, String resource) throws Exception {
		super.load(resolver, resource);

		if (rootMetaObject != null) {
			((MetaProcess) rootMetaObject).doPostProcess();
		}
	}

}
