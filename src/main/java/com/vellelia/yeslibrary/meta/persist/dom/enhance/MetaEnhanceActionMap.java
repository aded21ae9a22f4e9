/*
 * Builds the table that links element names to BaseDomAction handlers for enhance documents.
 * MetaEnhanceLoad and MetaEnhanceSave both reach it through getInstance, so reading and writing
 * use the same name-to-handler pairs. A single map object is created on first request and then
 * reused.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaEnhanceActionMap extends MetaActionMap{
	
	/**
	 * Private, so the only way to obtain the map is getInstance.
	 */
	private MetaEnhanceActionMap() {
		
	}
	
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Each row is {element name, action}, and each call builds new action objects.
		// "ExtSysService" uses a subclass of the ExtService handler, so it inherits that handler's
		// empty load and save.
		return new Object[][] { {"Enhance", new MetaEnhanceAction()}, {"ExtService", new MetaExtServiceAction()},{"Service", new MetaServiceAction()},
								{"ExtImportService", new MetaExtImportServiceAction()},{"ExtExportService", new MetaExtExportServiceAction()},
								{"ImportService", new MetaImportServiceAction()},{"ExportService", new MetaExportServiceAction()},
								{"ExtPostExportService", new MetaExtPostExportServiceAction()},{"PostExportService", new MetaPostExportServiceAction()},
								{"ExtMidFunction", new MetaExtMidFunctionAction()},{"MidFunction", new MetaMidFunctionAction()},
								{"ExtUIFunction", new MetaExtUIFunctionAction()},{"UIFunction", new MetaUIFunctionAction()},
								{"ExtStartListener", new MetaExtStartListenerAction()},{"StartListener", new MetaStartListenerAction()},
								{"ExtSysService", new MetaExtSysServiceAction()}};
	}
	
	private static MetaEnhanceActionMap instance = null;
	
	public static MetaEnhanceActionMap getInstance() {
		// The first call creates the map; every later call returns that same object.
		if (instance == null) {
			instance = new MetaEnhanceActionMap();
		}
		return instance;
	}

}
