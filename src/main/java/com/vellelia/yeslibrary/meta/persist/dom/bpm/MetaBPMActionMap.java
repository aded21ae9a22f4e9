/*
 * Maps the element names of the top-level workflow document to the action objects that read and
 * write them, for MetaBPMLoad and MetaBPMSave. Each row of the table pairs one tag name with a
 * newly built action, so every call to getActionLookupTable yields fresh action instances.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMDeployInfoAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaProcessMapAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaBPMDeployInfoCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaWorkflowMapCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermItemAction;

public class MetaBPMActionMap extends MetaActionMap {

	/**
	 * Tags here cover the BPM root, its deploy-info and process-map collections and items, and the
	 * permission elements; the Perm rows use the same action classes as MetaProcessActionMap.
	 */
	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] { { "BPM", new MetaBPMAction() },
				{ "DeployInfoCollection", new MetaBPMDeployInfoCollectionAction() }, { "ProcessMapCollection", new MetaWorkflowMapCollectionAction() },
				{ "DeployInfo", new MetaBPMDeployInfoAction() }, { "ProcessMap", new MetaProcessMapAction() },

				{ "Perm", new MetaPermAction() }, { "OptPerm", new MetaOptPermAction() }, { "OptPermItem", new MetaOptPermItemAction() },
				{ "EnablePerm", new MetaEnablePermAction() }, { "EnablePermItem", new MetaEnablePermItemAction() }, { "VisiblePerm", new MetaVisiblePermAction() },
				{ "VisiblePermItem", new MetaVisiblePermItemAction() }

		};

	}

	/**
	 * Shared map handed out by getInstance; null until the first call.
	 */
	private static MetaBPMActionMap instance = null;

	public static MetaBPMActionMap getInstance() {
		// Created on the first call and returned unchanged on every later call.
		if (instance == null) {
			instance = new MetaBPMActionMap();
		}
		return instance;
	}

	/**
	 * Returns null, so this map contributes no host-action table.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

}
