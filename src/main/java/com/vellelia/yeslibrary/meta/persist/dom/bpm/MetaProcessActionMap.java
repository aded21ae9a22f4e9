/*
 * Registers the tag-to-action table used to read and write a single workflow process document,
 * through MetaProcessLoad and MetaProcessSave. The table covers the process root, swimlanes,
 * transitions, the node kinds, operations, participants, data maps, timers, permissions,
 * attachments, relation graphs, events and data hooks. Several tags share one action class, so
 * elements with different tag names can be handled by the same logic. The loader and saver each
 * build their own map, while getInstance keeps a separate copy that is created on its first call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaDataHookAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaDataHookCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaEventCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaEventItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.BPMInfoCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaAssistanceCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaAttachmentCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaBillDataMapInfoCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaDMTableAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaDirectAuditConditionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaNodeAttachmentAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaNodeGraphicAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaOperationCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaParticipatorCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaQueryParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaSwimlineCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaTimerItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaTransitionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.MetaTransitionGraphicAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaAssociationAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaAttachmentAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaBPMInfoAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaBPMOperationAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaBillDataMapInfoAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaDMFieldAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaDictionaryAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaExceptionFlowAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaLineCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaMidFormulaAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaNodeCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaQueryAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaQueryParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaRelationAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaRelationLineAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaRelationNodeAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaSequenceFlowAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaSwimlineAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTableTriggerAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerAutoAbstainAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerAutoDenyAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerAutoPassAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item.MetaTimerItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaAuditAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaComplexJoinAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaCountersignAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaDataMapAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaDecisionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaEventAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaExclusiveForkAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaGateWayAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaInlineAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaJoinAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaManualTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaMultiUserTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaServiceTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaStateActionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaStateDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaSubProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaTimerAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaUserTaskAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaEnablePermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaOptPermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaPermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaPermCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm.MetaVisiblePermItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.MomentAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.TimerMidFormulaAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.TimerSeDevClassAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.TimerWorkitemCommitAction;
import com.vellelia.yeslibrary.meta.persist.dom.timer.WorkDayAction;

/**
 * Supplies MetaActionMap with its entries through the two overridden table methods. For example,
 * an element tagged BatchOperation matches the row pairing that name with a
 * MetaBPMOperationAction, the same class that handles Operation, so both kinds of element go
 * through one action.
 */
public class MetaProcessActionMap extends MetaActionMap {

	/**
	 * Builds a new two-column table on every call: column 0 is the element's tag name as a String,
	 * column 1 is a new action instance. Node tags use action classes from the node package,
	 * collection and item tags use the collection packages, permission tags use the perm package,
	 * and the timer-detail tags TimerWorkitemCommit, TimerMidFormula, TimerSeDevClass, Moment and
	 * WorkDay use the shared timer package. Each tag name appears once in the table; keep names
	 * unique when adding rows.
	 */
	@Override
	protected Object[][] getActionLookupTable() {
		// Shared actions: Begin, End, Fork and BranchEnd all use the plain generic MetaNodeAction;
		// Audit and MultiAudit use MetaAuditAction; Timer and TimerTask use MetaTimerAction;
		// Operation and BatchOperation use MetaBPMOperationAction; Action, JoinCondition and
		// RelationSource use MetaBaseScriptAction. Some names differ from their class: State maps
		// to MetaStateDomAction, Field to MetaDMFieldAction, Node to MetaRelationNodeAction and
		// Line to MetaRelationLineAction, and Event takes the node action MetaEventAction while
		// EventItem and EventCollection have their own. The Perm, OptPerm, EnablePerm and
		// VisiblePerm rows and their Item rows match MetaBPMActionMap, with PermCollection added
		// here.
		return new Object[][] { { "Process", new MetaProcessAction() }, { "SwimlineCollection", new MetaSwimlineCollectionAction() },
				{ "Swimline", new MetaSwimlineAction() }, { "BPMInfoCollection", new BPMInfoCollectionAction() }, { "BPMInfo", new MetaBPMInfoAction() },
				{ "TransitionCollection", new MetaTransitionCollectionAction() }, { "SequenceFlow", new MetaSequenceFlowAction() },
				{ "Association", new MetaAssociationAction() }, { "ExceptionFlow", new MetaExceptionFlowAction() }, { "Audit", new MetaAuditAction<>() },
				{ "Begin", new MetaNodeAction<>() }, { "Countersign", new MetaCountersignAction() }, { "Decision", new MetaDecisionAction() },
				{ "End", new MetaNodeAction<>() }, { "Event", new MetaEventAction() }, { "Fork", new MetaNodeAction<>() },
				{ "Join", new MetaJoinAction() }, { "State", new MetaStateDomAction() }, { "SubProcess", new MetaSubProcessAction() },
				{ "UserTask", new MetaUserTaskAction<>() }, { "Timer", new MetaTimerAction() }, { "Inline", new MetaInlineAction() },
				{ "DataMap", new MetaDataMapAction() }, { "ComplexJoin", new MetaComplexJoinAction() }, { "ExclusiveFork", new MetaExclusiveForkAction() },
				{ "ManualTask", new MetaManualTaskAction() }, { "ServiceTask", new MetaServiceTaskAction() }, { "BranchEnd", new MetaNodeAction<>() },
				{ "StateAction", new MetaStateActionAction() }, { "OperationCollection", new MetaOperationCollectionAction() },
				{ "Operation", new MetaBPMOperationAction() }, { "BatchOperation", new MetaBPMOperationAction() },
				{ "AssistanceCollection", new MetaAssistanceCollectionAction() }, { "ParticipatorCollection", new MetaParticipatorCollectionAction() },
				{ "Dictionary", new MetaDictionaryAction() }, { "MidFormula", new MetaMidFormulaAction() }, { "Query", new MetaQueryAction() },
				{ "BillDataMapInfo", new MetaBillDataMapInfoAction() }, { "BillDataMapInfoCollection", new MetaBillDataMapInfoCollectionAction() },
				{ "DMTable", new MetaDMTableAction() }, { "Field", new MetaDMFieldAction() }, { "TimerTask", new MetaTimerAction() },
				{ "TimerWorkitemCommit", new TimerWorkitemCommitAction() }, { "TimerMidFormula", new TimerMidFormulaAction() },
				{ "TimerSeDevClass", new TimerSeDevClassAction() }, { "Moment", new MomentAction() }, { "WorkDay", new WorkDayAction() },
				{ "NodeGraphic", new MetaNodeGraphicAction() }, { "TransitionGraphic", new MetaTransitionGraphicAction() },
				{ "TimerItemCollection", new MetaTimerItemCollectionAction() }, { "TimerItem", new MetaTimerItemAction() },
				{ "TimerAutoAbstain", new MetaTimerAutoAbstainAction() }, { "TimerAutoDeny", new MetaTimerAutoDenyAction() },
				{ "TimerAutoPass", new MetaTimerAutoPassAction() }, { "PermCollection", new MetaPermCollectionAction() }, { "Perm", new MetaPermAction() },
				{ "VisiblePerm", new MetaVisiblePermAction() }, { "VisiblePermItem", new MetaVisiblePermItemAction() },
				{ "EnablePerm", new MetaEnablePermAction() }, { "EnablePermItem", new MetaEnablePermItemAction() },
				{ "OptPerm", new MetaOptPermAction() }, { "OptPermItem", new MetaOptPermItemAction() }, { "Action", new MetaBaseScriptAction<>() },
				{ "JoinCondition", new MetaBaseScriptAction<>() }, { "QueryParameter", new MetaQueryParameterAction() },
				{ "QueryParameterCollection", new MetaQueryParameterCollectionAction() }, { "TableTrigger", new MetaTableTriggerAction() },
				{ "DirectAuditCondition", new MetaDirectAuditConditionAction() }, { "MultiUserTask", new MetaMultiUserTaskAction() },
				{ "MultiAudit", new MetaAuditAction<>() }, { "NodeAttachment", new MetaNodeAttachmentAction() },
				{ "AttachmentCollection", new MetaAttachmentCollectionAction() }, { "Attachment", new MetaAttachmentAction() },
				{ "Relation", new MetaRelationAction() }, { "NodeCollection", new MetaNodeCollectionAction() },
				{ "Node", new MetaRelationNodeAction() }, { "LineCollection", new MetaLineCollectionAction() }, { "Line", new MetaRelationLineAction() },
				{ "Expand", new MetaExpandAction() }, { "GateWay", new MetaGateWayAction() }, { "RelationSource", new MetaBaseScriptAction<>() }
				, { "EventItem", new MetaEventItemAction() }, { "EventCollection", new MetaEventCollectionAction() }
				, { "DataHook", new MetaDataHookAction() }, { "DataHookCollection", new MetaDataHookCollectionAction() }
		
		};

	}

	/**
	 * Filled by getInstance; stays null until first requested, then holds one map for the life of
	 * the class.
	 */
	private static MetaProcessActionMap instance = null;

	/**
	 * Returns the shared map, creating it on the first call; MetaProcessLoad and MetaProcessSave
	 * construct their own maps instead.
	 */
	public static MetaProcessActionMap getInstance() {
		// On the first call instance is null, so a map is built and stored; later calls skip this
		// and return the stored map.
		if (instance == null) {
			instance = new MetaProcessActionMap();
		}
		return instance;
	}

	/**
	 * Returns null: this map supplies only the ordinary tag table above and no host-action table.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

}
