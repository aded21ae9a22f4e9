/*
 * Loads a top-level workflow document: the base loader starts from a new MetaBPM root and resolves
 * each element through a new MetaBPMActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

// 工作流的总的Load
public class MetaBPMLoad extends AbstractLoad {

	public MetaBPMLoad(int runType) {
		super(runType);
	}

	/**
	 * The root element is not read; every load starts from the same empty MetaBPM.
	 */
	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaBPM();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaBPMActionMap();
	}

}
