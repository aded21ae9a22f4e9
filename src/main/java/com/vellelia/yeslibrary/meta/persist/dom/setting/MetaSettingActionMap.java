/*
 * Maps element tag names in a setting file to the action objects that load and save them, falling
 * back to one shared simple-setting action for any tag without an entry. getActionLookupTable
 * pairs each tag with a newly built action, and no host table is supplied. getAction asks the base
 * map first and substitutes the fallback only when that lookup returns null. Loading uses a lazily
 * created shared instance, while saving builds its own map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParaAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParasAction;

public class MetaSettingActionMap extends MetaActionMap {

	public MetaSettingActionMap() {
		super();
	}

	/**
	 * Created once per map and handed out for every unmatched tag, so all such tags share this one
	 * action object.
	 */
	private Object simpleSettingAction = new MetaSimpleSettingAction();
	
	@Override
	protected Object[][] getActionLookupTable() {
		// Each of the five Default...Action tags gets its own MetaBaseScriptAction instance, and
		// Paras and Para reuse the form control property actions.
		return new Object[][] {
				{ "Setting", new MetaSettingAction() }, 
				{ "AttachmentService", new MetaAttachmentServiceAction() },
				{ "AttachmentProvider", new MetaAttachmentProviderAction() },
				{ "DTS", new MetaDTSAction() },
				{ "DTSProvider", new MetaDTSProviderAction() },
				{ "IOService", new MetaIOServiceAction() },
				{ "IOProvider", new MetaIOProviderAction() },
				{ "Paras", new MetaParasAction() }, 
				{ "Para", new MetaParaAction() }, 
				{ "Session", new MetaSessionAction() },
				{ "DefaultBatchStateAction", new MetaBaseScriptAction<>() }, 
				{ "DefaultStateAction", new MetaBaseScriptAction<>() },
				{ "DefaultAuditAction", new MetaBaseScriptAction<>() }, 
				{ "DefaultTaskAction", new MetaBaseScriptAction<>() },
				{ "DefaultCountersignAction", new MetaBaseScriptAction<>() }, 
				{ "Cluster", new MetaClusterAction() }, 
				{ "Entry", new MetaEntrySettingAction() }, 
				{ "BPMSetting", new MetaBPMSettingAction() },
				{ "Login", new MetaLoginSettingAction() },
				{ "MigrationSetting", new MetaMigrationSettingAction() },
				{ "AuthService", new MetaAuthServiceAction() },
				{ "AuthServices", new MetaAuthServicesAction() },
				{ "Table", new MetaBPMMTableAction() },
				{ "Column", new MetaBPMMColumnAction() }
		};
	}

	private static MetaSettingActionMap instance = null;
	
	/**
	 * The first call creates the map, and later calls return that same object.
	 */
	public static MetaSettingActionMap getInsance() {
        if (instance == null) {
            instance = new MetaSettingActionMap();
        }
        return instance;
	}

    @Override
    protected Object[][] getHostActionLookupTable(){
        // No host-level lookup table is provided for setting files.
        return null;
    }
    
	@Override
	@SuppressWarnings("unchecked")
	public IMetaAction<AbstractMetaObject> getAction(String parentTag, String tag) {
		IMetaAction<AbstractMetaObject> action = super.getAction(parentTag, tag);
		// A null from the base lookup is replaced by the simple-setting action, so any tag not in
		// the table still gets an action.
		if (action == null) {
			// The cast is unchecked because the field is declared as Object.
			action = (IMetaAction<AbstractMetaObject>) this.simpleSettingAction;
		}
		return action;
	}
}
