/*
 * Gives the solution-file persistence layer its table of XML tag names, each paired with the DOM
 * action object that reads and writes that element. Rows cover the solution, projects, toolbars,
 * mid-process flows, calendars, BPM settings, start and preload items, languages, schedule jobs
 * and apps. The host table is null, and one shared instance is created lazily through getInstance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaAppAction;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaAppsAction;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaRefProjectAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaDayAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaVacationAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaWorkingCalendarAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaWorkingCalendarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaInplaceToolbarAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaInplaceToolbarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMidProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMidProcessFlowAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMidProcessFlowCollectionAction;

/**
 * Inherits the table-based lookup from MetaActionMap and supplies only the two tables.
 */
public class MetaSolutionMap extends MetaActionMap {
	@Override
	protected Object[][] getActionLookupTable() {
		// Each row is {tag name, action instance}. The array and every action in it are built anew
		// on each call. A new tag needs its own row here, or the element has no action mapped.
		return new Object[][] { 
			{ "Solution", new MetaSolutionAction() } , 
			{ "ProjectCollection", new MetaProjectCollectionAction() } , 
			
			{ "Project", new MetaProjectProfileAction() }, 
			
			{ "InplaceToolbarCollection", new MetaInplaceToolbarCollectionAction() } , 
			{ "InplaceToolbar", new MetaInplaceToolbarAction() } ,

			{ "MidProcessFlowCollection", new MetaMidProcessFlowCollectionAction() } , 
			{ "MidProcessFlow", new MetaMidProcessFlowAction() } ,
			{ "MidProcess", new MetaMidProcessAction() } ,
			
			{ "Day", new MetaDayAction() } ,
			{ "Vacation", new MetaVacationAction() } ,
			{ "WorkingCalendar", new MetaWorkingCalendarAction() } ,
			{ "WorkingCalendarCollection", new MetaWorkingCalendarCollectionAction() } ,
			
			{ "BPMSetting", new MetaBPMSettingAction() } ,
			{ "ClientBPMAction", new MetaClientBPMActionAction() } ,
			
			
			{ "StartItemCollection", new MetaStartItemCollectionAction() } ,
			{ "StartItem", new MetaStartItemAction() } ,
			
			{ "PreLoadItemCollection", new MetaPreLoadItemCollectionAction() } ,
			{ "PreLoadItem", new MetaPreLoadItemAction() } ,
			
			{"Lang", new MetaLangAction()},
			{"LangConfig", new MetaLangConfigAction()},
			
			{ "ScheduleJobCollection", new MetaScheduleJobCollectionAction() } ,
			{ "ScheduleJob", new MetaScheduleJobAction() } ,
			{ "Trigger", new MetaTriggerAction() } ,
			
			
			{ "App", new MetaAppAction() } ,
			{ "Apps", new MetaAppsAction() } ,
			{ "RefProject", new MetaRefProjectAction() }
		};
	}
	
	/**
	 * Stays null until the first getInstance call, then holds the shared map.
	 */
	private static MetaSolutionMap instance = null;

	public static MetaSolutionMap getInstance() {
		// The map is created on the first call only, and later calls return that same object.
		if (instance == null) {
			instance = new MetaSolutionMap();
		}
		return instance;
	}

	/**
	 * Returning null means this map defines no host-action table.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
