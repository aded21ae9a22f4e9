/*
 * Defines the fixed table layouts of two workflow metadata objects: one keyed "BPM", built from a
 * meta factory, and one keyed "Workitem", built with no input. Each public builder follows the
 * same path. It makes the data object with createMetaDataObject, then calls createTable once per
 * table. It adds columns with addColumn and chains setPrimaryKey(true) on the columns that form
 * the key, adds indexes with addIndex, and calls doPostProcess last. The helpers keep no state
 * between calls; they only change the table or data object passed to them. Only the BPM_Migration
 * table takes part of its columns from the factory's settings, through initColumn.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMColumn;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMTable;
import com.vellelia.yeslibrary.meta.setting.MetaBPMSetting;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

/**
 * Builds the two fixed metadata objects, BPM and Workitem, in code. Every call returns newly built
 * MetaDataObject, table, column and index instances, and nothing is cached here. Each data type is
 * given as a DataType code (INT, VARCHAR, DATE, LONG), so a column and its twin in an RB table must
 * use the same code.
 */
public class BPMDataObjectCreater {

	/**
	 * Builds the "BPM" data object. The factory fc is read only by initColumn, for BPM_Migration,
	 * which is why this method declares Exception rather than MetaException.
	 */
	public static final MetaDataObject getBPMDataObject(IMetaFactory fc) throws Exception {
		// The same string becomes both the data object's key and its main table key, as
		// createMetaDataObject sets both from its one argument.
		MetaDataObject BPMDao = createMetaDataObject("BPM");

		MetaTable BPM_Instance = createTable(BPMDao, "BPM_Instance");
		// createTable has just set table mode 1, so this call replaces it with 0. BPM_Instance is
		// the only table in this object switched to mode 0; every other table keeps the 1.
		BPM_Instance.setTableMode(0);
		// addColumn returns the column it has already added to the table, so setPrimaryKey(true)
		// marks that column in place. Here InstanceID alone forms the key.
		addColumn(BPM_Instance, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_Instance, "ProcessKey", DataType.VARCHAR, 255);
		addColumn(BPM_Instance, "VerID", DataType.INT, 0);
		addColumn(BPM_Instance, "StartTime", DataType.DATE, 0);
		addColumn(BPM_Instance, "EndTime", DataType.DATE, 0);
		addColumn(BPM_Instance, "CostTime", DataType.LONG, 0);
		addColumn(BPM_Instance, "InstanceState", DataType.INT, 0);
		addColumn(BPM_Instance, "FormKey", DataType.VARCHAR, 255);
		addColumn(BPM_Instance, "FormName", DataType.VARCHAR, 255);
		addColumn(BPM_Instance, "ObjectKey", DataType.VARCHAR, 255);
		addColumn(BPM_Instance, "OID", DataType.LONG, 0);
		addColumn(BPM_Instance, "InstanceMode", DataType.INT, 0);
		addColumn(BPM_Instance, "ParentInstanceID", DataType.LONG, 0);
		addColumn(BPM_Instance, "StepIDSeed", DataType.INT, 0);
		addColumn(BPM_Instance, "TokenIDSeed", DataType.INT, 0);
		addColumn(BPM_Instance, "LogSeed", DataType.INT, 0);
		addColumn(BPM_Instance, "LogIndexSeed", DataType.INT, 0);
		addColumn(BPM_Instance, "StateWorkitemID", DataType.LONG, 0);
		addColumn(BPM_Instance, "TransactionID", DataType.INT, 0);
		// The stored index key is getIndexPrefix4Create() followed by "OID", and the column list
		// is the single name OID.
		addIndex(BPM_Instance, "OID", "OID");
		
		MetaTable BPM_Node = createTable(BPMDao, "BPM_Node");
		// InstanceID, InlineNodeID and NodeID together form the key, so one row exists per node of
		// each inline part of an instance.
		addColumn(BPM_Node, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_Node, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Node, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Node, "InlineVersion", DataType.INT, 0);
		addColumn(BPM_Node, "NodeType", DataType.INT, 0);
		addColumn(BPM_Node, "Result", DataType.INT, 0);
		addColumn(BPM_Node, "SubInstanceID", DataType.LONG, 0);
		addColumn(BPM_Node, "WorkitemID", DataType.LONG, 0);
		addColumn(BPM_Node, "TransactionID", DataType.INT, 0);
		addColumn(BPM_Node, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_Node, "InstanceID", "InstanceID");

		// Has the same column keys and types as BPM_Node, but TransactionID is also marked as key.
		// For example, (InstanceID 7, InlineNodeID 0, NodeID 3) with TransactionID 1 and 2 makes
		// two distinct rows here, while BPM_Node holds only one row for that triple.
		MetaTable BPM_NodeRB = createTable(BPMDao, "BPM_NodeRB");
		addColumn(BPM_NodeRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "InlineVersion", DataType.INT, 0);
		addColumn(BPM_NodeRB, "NodeType", DataType.INT, 0);
		addColumn(BPM_NodeRB, "Result", DataType.INT, 0);
		addColumn(BPM_NodeRB, "SubInstanceID", DataType.LONG, 0);
		addColumn(BPM_NodeRB, "WorkitemID", DataType.LONG, 0);
		addColumn(BPM_NodeRB, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_NodeRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus StepID.
		MetaTable BPM_StepInfo = createTable(BPMDao, "BPM_StepInfo");
		addColumn(BPM_StepInfo, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfo, "StepID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfo, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_StepInfo, "SourceNodeID", DataType.INT, 0);
		addColumn(BPM_StepInfo, "TargetNodeID", DataType.INT, 0);
		addColumn(BPM_StepInfo, "TransactionID", DataType.INT, 0);
		addColumn(BPM_StepInfo, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_StepInfo, "InstanceID", "InstanceID");
		
		// This twin adds TransactionID to the StepInfo key (InstanceID, StepID), giving a
		// three-column key.
		MetaTable BPM_StepInfoRB = createTable(BPMDao, "BPM_StepInfoRB");
		addColumn(BPM_StepInfoRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfoRB, "StepID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfoRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfoRB, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_StepInfoRB, "SourceNodeID", DataType.INT, 0);
		addColumn(BPM_StepInfoRB, "TargetNodeID", DataType.INT, 0);
		addColumn(BPM_StepInfoRB, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_StepInfoRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus TokenID. Its twin below adds TransactionID to that
		// key.
		MetaTable BPM_Token = createTable(BPMDao, "BPM_Token");
		addColumn(BPM_Token, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_Token, "TokenID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Token, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_Token, "NodeID", DataType.INT, 0);
		addColumn(BPM_Token, "TransactionID", DataType.INT, 0);
		addColumn(BPM_Token, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_Token, "InstanceID", "InstanceID");
		
		MetaTable BPM_TokenRB = createTable(BPMDao, "BPM_TokenRB");
		addColumn(BPM_TokenRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_TokenRB, "TokenID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TokenRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TokenRB, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_TokenRB, "NodeID", DataType.INT, 0);
		addColumn(BPM_TokenRB, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_TokenRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus WorkitemID. Both IDs and the parent and next workitem
		// links are LONG, while node IDs are INT.
		MetaTable BPM_WorkitemInfo = createTable(BPMDao, "BPM_WorkitemInfo");
		addColumn(BPM_WorkitemInfo, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfo, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfo, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_WorkitemInfo, "NodeID", DataType.INT, 0);
		addColumn(BPM_WorkitemInfo, "ParentWorkitemID", DataType.LONG, 0);
		addColumn(BPM_WorkitemInfo, "NextWorkitemID", DataType.LONG, 0);
		addColumn(BPM_WorkitemInfo, "TransactionID", DataType.INT, 0);
		addColumn(BPM_WorkitemInfo, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_WorkitemInfo, "InstanceID", "InstanceID");
		
		MetaTable BPM_WorkitemInfoRB = createTable(BPMDao, "BPM_WorkitemInfoRB");
		addColumn(BPM_WorkitemInfoRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfoRB, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfoRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfoRB, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_WorkitemInfoRB, "NodeID", DataType.INT, 0);
		addColumn(BPM_WorkitemInfoRB, "ParentWorkitemID", DataType.LONG, 0);
		addColumn(BPM_WorkitemInfoRB, "NextWorkitemID", DataType.LONG, 0);
		addColumn(BPM_WorkitemInfoRB, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_WorkitemInfoRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus LogID. LogIndex is an ordinary column outside the key.
		MetaTable BPM_Log = createTable(BPMDao, "BPM_Log");
		addColumn(BPM_Log, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_Log, "LogID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Log, "LogIndex", DataType.INT, 0);
		addColumn(BPM_Log, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_Log, "NodeID", DataType.INT, 0);
		addColumn(BPM_Log, "WorkitemID", DataType.LONG, 0);
		addColumn(BPM_Log, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(BPM_Log, "WorkitemState", DataType.INT, 0);
		addColumn(BPM_Log, "CreatTime", DataType.DATE, 0);
		addColumn(BPM_Log, "FinishTime", DataType.DATE, 0);
		addColumn(BPM_Log, "OperatorID", DataType.LONG, 0);
		addColumn(BPM_Log, "AuditResult", DataType.INT, 0);
		addColumn(BPM_Log, "UserInfo", DataType.VARCHAR, 255);
		addColumn(BPM_Log, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(BPM_Log, "LaunchInfo", DataType.VARCHAR, 255);
		addColumn(BPM_Log, "TransactionID", DataType.INT, 0);
		addColumn(BPM_Log, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_Log, "InstanceID", "InstanceID");
		
		MetaTable BPM_LogRB = createTable(BPMDao, "BPM_LogRB");
		addColumn(BPM_LogRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_LogRB, "LogID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_LogRB, "LogIndex", DataType.INT, 0);
		addColumn(BPM_LogRB, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_LogRB, "NodeID", DataType.INT, 0);
		addColumn(BPM_LogRB, "WorkitemID", DataType.LONG, 0);
		addColumn(BPM_LogRB, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(BPM_LogRB, "WorkitemState", DataType.INT, 0);
		addColumn(BPM_LogRB, "CreatTime", DataType.DATE, 0);
		addColumn(BPM_LogRB, "FinishTime", DataType.DATE, 0);
		addColumn(BPM_LogRB, "OperatorID", DataType.LONG, 0);
		addColumn(BPM_LogRB, "AuditResult", DataType.INT, 0);
		addColumn(BPM_LogRB, "UserInfo", DataType.VARCHAR, 255);
		addColumn(BPM_LogRB, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(BPM_LogRB, "LaunchInfo", DataType.VARCHAR, 255);
		// TransactionID joins the key even though it is added near the end. Key membership comes
		// from the flag, not from column position, so the column order here differs from the key
		// order.
		addColumn(BPM_LogRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_LogRB, "assistTransactionID", DataType.INT, 0);
		addIndex(BPM_LogRB, "InstanceID", "InstanceID");
		
		// From this table on, the helper column is spelled AssistTransactionID with a capital A,
		// while the tables above use assistTransactionID.
		MetaTable BPM_TimerEvent = createTable(BPMDao, "BPM_TimerEvent");
		addColumn(BPM_TimerEvent, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEvent, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEvent, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEvent, "EventTime", DataType.DATE, 0);
		addColumn(BPM_TimerEvent, "TransactionID", DataType.INT, 0);
		addColumn(BPM_TimerEvent, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_TimerEvent, "InstanceID", "InstanceID");
		
		MetaTable BPM_TimerEventRB = createTable(BPMDao, "BPM_TimerEventRB");
		addColumn(BPM_TimerEventRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "EventTime", DataType.DATE, 0);
		addColumn(BPM_TimerEventRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_TimerEventRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus FocusInstanceID. Its twin adds TransactionID to that
		// key.
		MetaTable BPM_FocusInstance = createTable(BPMDao, "BPM_FocusInstance");
		addColumn(BPM_FocusInstance, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstance, "FocusInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstance, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_FocusInstance, "NodeID", DataType.INT, 0);
		addColumn(BPM_FocusInstance, "InstanceSyncState", DataType.INT, 0);
		addColumn(BPM_FocusInstance, "TransactionID", DataType.INT, 0);
		addColumn(BPM_FocusInstance, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_FocusInstance, "InstanceID", "InstanceID");
		
		MetaTable BPM_FocusInstanceRB = createTable(BPMDao, "BPM_FocusInstanceRB");
		addColumn(BPM_FocusInstanceRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstanceRB, "FocusInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstanceRB, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_FocusInstanceRB, "NodeID", DataType.INT, 0);
		addColumn(BPM_FocusInstanceRB, "InstanceSyncState", DataType.INT, 0);
		addColumn(BPM_FocusInstanceRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstanceRB, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_FocusInstanceRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus FocusedInstanceID. SyncTriggerType is the only
		// non-transaction column outside the key.
		MetaTable BPM_FocusedInstance = createTable(BPMDao, "BPM_FocusedInstance");
		addColumn(BPM_FocusedInstance, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstance, "FocusedInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstance, "SyncTriggerType", DataType.INT, 0);
		addColumn(BPM_FocusedInstance, "TransactionID", DataType.INT, 0);
		addColumn(BPM_FocusedInstance, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_FocusedInstance, "InstanceID", "InstanceID");
		
		MetaTable BPM_FocusedInstanceRB = createTable(BPMDao, "BPM_FocusedInstanceRB");
		addColumn(BPM_FocusedInstanceRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstanceRB, "FocusedInstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstanceRB, "SyncTriggerType", DataType.INT, 0);
		addColumn(BPM_FocusedInstanceRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstanceRB, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_FocusedInstanceRB, "InstanceID", "InstanceID");
		
		// Rows are keyed by InstanceID plus TransactionID. No twin table is built for this one.
		MetaTable BPM_Transaction = createTable(BPMDao, "BPM_Transaction");
		addColumn(BPM_Transaction, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_Transaction, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Transaction, "WorkitemID", DataType.LONG, 0);
		addColumn(BPM_Transaction, "OperatorID", DataType.LONG, 0);
		addColumn(BPM_Transaction, "WorkitemRevoke", DataType.INT, 0);
		addColumn(BPM_Transaction, "statusValue", DataType.INT, 0);
		addIndex(BPM_Transaction, "InstanceID", "InstanceID");
		
		// Unlike most tables in this object, WF_Delegate has no InstanceID column; its key is
		// DelegateID alone.
		MetaTable WF_Delegate = createTable(BPMDao, "WF_Delegate");
		addColumn(WF_Delegate, "DelegateID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_Delegate, "DelegateType", DataType.INT, 0);
		addColumn(WF_Delegate, "SrcOperatorID", DataType.INT, 0);
		addColumn(WF_Delegate, "TgtOperatorID", DataType.INT, 0);
		addColumn(WF_Delegate, "ObjectType", DataType.INT, 0);
		addColumn(WF_Delegate, "ObjectKey", DataType.VARCHAR, 255);
		addColumn(WF_Delegate, "NodeKey", DataType.VARCHAR, 255);
		addColumn(WF_Delegate, "StartTime", DataType.DATE, 0);
		addColumn(WF_Delegate, "EndTime", DataType.DATE, 0);
		addColumn(WF_Delegate, "AlwaysValid", DataType.INT, 0);
		addColumn(WF_Delegate, "Enable", DataType.INT, 0);
		addColumn(WF_Delegate, "AutoRetreat", DataType.INT, 0);
		// The column list is one comma-separated string, read in order StartTime, AlwaysValid,
		// EndTime. The index key becomes the table's prefix plus "Time".
		addIndex(WF_Delegate, "Time", "StartTime,AlwaysValid,EndTime");
		
		// The four-column key includes the VARCHAR column ItemKey, so one node can hold several
		// timer rows that differ only by ItemKey.
		MetaTable BPM_Timer = createTable(BPMDao, "BPM_Timer");
		addColumn(BPM_Timer, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_Timer, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Timer, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_Timer, "ItemKey", DataType.VARCHAR, 255).setPrimaryKey(true);
		addColumn(BPM_Timer, "TriggerTime", DataType.DATE, 0);
		// The index covers the three leading key columns, leaving out ItemKey.
		addIndex(BPM_Timer, "InstanceID", "InstanceID,InlineNodeID,NodeID");
		
		// Built before BPM_State, so it comes first in the table collection. Its key is
		// InstanceID, OperatorID, WorkitemID, OperationNodeID and TransactionID; InlineNodeID and
		// NodeID stay outside it.
		MetaTable BPM_StateRB = createTable(BPMDao, "BPM_StateRB");
		addColumn(BPM_StateRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_StateRB, "NodeID", DataType.INT, 0);
		addColumn(BPM_StateRB, "OperatorID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "OperationNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_StateRB, "InstanceID", "InstanceID");
		
		// Uses the same key as BPM_StateRB without TransactionID, which here is an ordinary
		// column.
		MetaTable BPM_State = createTable(BPMDao, "BPM_State");
		addColumn(BPM_State, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_State, "InlineNodeID", DataType.INT, 0);
		addColumn(BPM_State, "NodeID", DataType.INT, 0);
		addColumn(BPM_State, "OperatorID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_State, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_State, "OperationNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_State, "TransactionID", DataType.INT, 0);
		addColumn(BPM_State, "AssistTransactionID", DataType.INT, 0);
		addIndex(BPM_State, "InstanceID", "InstanceID");
		
	    MetaTable BPM_Migration = createTable(BPMDao, "BPM_Migration");
		// The columns of this table come from initColumn: five fixed ones plus any the factory's
		// BPM setting supplies.
		initColumn(fc, BPM_Migration);
		
		// No addIndex call is made for this table or its twin, so their index collections stay as
		// a new MetaTable starts them.
		MetaTable BPM_DirectTransition = createTable(BPMDao, "BPM_DirectTransition");
		addColumn(BPM_DirectTransition, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransition, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransition, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransition, "TgtNodeID", DataType.INT, 0);
		addColumn(BPM_DirectTransition, "TransactionID", DataType.INT, 0);
		addColumn(BPM_DirectTransition, "AssistTransactionID", DataType.INT, 0);

		MetaTable BPM_DirectTransitionRB = createTable(BPMDao, "BPM_DirectTransitionRB");
		addColumn(BPM_DirectTransitionRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "InlineNodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "NodeID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "TgtNodeID", DataType.INT, 0);
		addColumn(BPM_DirectTransitionRB, "AssistTransactionID", DataType.INT, 0);
		
		// The table key is "BPM_AttachmentInfo"; the variable name is shorter. Lookups must use
		// the key string.
		MetaTable BPM_Attachment = createTable(BPMDao, "BPM_AttachmentInfo");
		addColumn(BPM_Attachment, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		// AttachmentKey is the only VARCHAR column in this file with length 64 instead of 255, and
		// it is part of the key.
		addColumn(BPM_Attachment, "AttachmentKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(BPM_Attachment, "OID", DataType.LONG, 0);
		addColumn(BPM_Attachment, "AttachmentInfo", DataType.VARCHAR, 255);
		addColumn(BPM_Attachment, "AttachmentPara", DataType.VARCHAR, 255);
		addColumn(BPM_Attachment, "TransactionID", DataType.INT, 0);
		addColumn(BPM_Attachment, "AssistTransactionID", DataType.INT, 0);
		
		MetaTable BPM_AttachmentRB = createTable(BPMDao, "BPM_AttachmentInfoRB");
		addColumn(BPM_AttachmentRB, "InstanceID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(BPM_AttachmentRB, "AttachmentKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(BPM_AttachmentRB, "OID", DataType.LONG, 0);
		addColumn(BPM_AttachmentRB, "AttachmentInfo", DataType.VARCHAR, 255);
		addColumn(BPM_AttachmentRB, "AttachmentPara", DataType.VARCHAR, 255);
		addColumn(BPM_AttachmentRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(BPM_AttachmentRB, "AssistTransactionID", DataType.INT, 0);

		// Runs once, after every table, column and index is in place, so it sees the full set. A
		// table added below this line would miss that pass.
		BPMDao.doPostProcess(0, null);
		return BPMDao;
	}
	
	/**
	 * Fills BPM_Migration. The fixed columns always come first, followed by any columns copied
	 * from the factory's BPM setting.
	 */
	private final static void initColumn(IMetaFactory fc, MetaTable BPM_Migration) throws Exception{
		// These five LONG columns are added before the setting checks, so the table has them even
		// when the factory offers no setting. None of them is marked as key.
		addColumn(BPM_Migration, "OID", DataType.LONG, 0);
		addColumn(BPM_Migration, "SOID", DataType.LONG, 0);
		addColumn(BPM_Migration, "VERID", DataType.LONG, 0);
		addColumn(BPM_Migration, "DVERID", DataType.LONG, 0);
		addColumn(BPM_Migration, "POID", DataType.LONG, 0);
		MetaSetting setting = fc.getSetting();
		// A missing setting, or a missing BPM setting below, ends the method quietly and leaves
		// only the five fixed columns.
		if (setting == null) {
			return;
		}
		MetaBPMSetting bs = setting.getBPMSetting();
		if (bs == null) {
			return;
		}
		MetaBPMMTable table = bs.getBPMMTable(fc);
		for (MetaBPMMColumn column : table) {
			// Each setting column is copied into a new MetaColumn: caption, key, data type, DB
			// column name, default value, length, precision and scale. Description and the primary
			// key flag are not set here, so they keep whatever a new MetaColumn starts with.
			MetaColumn c = new MetaColumn();
			c.setCaption(column.getCaption());
			c.setKey(column.getKey());
			c.setDataType(column.getDataType());
			c.setDBColumnName(column.getDBColumnName());
			c.setDefaultValue(column.getDefaultValue());
			c.setLength(column.getLength());
			c.setPrecision(column.getPrecision());
			c.setScale(column.getScale());
			// Copied columns are appended after the fixed five, in the order the setting table
			// yields them, and no check against an existing key is made here.
			BPM_Migration.add(c);
		}
	}
	
	/**
	 * Builds the "Workitem" data object. It needs no factory, so it declares only MetaException.
	 */
	public static final MetaDataObject getWorkitemDataObject() throws MetaException {
		MetaDataObject workitemDao = createMetaDataObject("Workitem");

		MetaTable WF_workitem = createTable(workitemDao, "WF_Workitem");
		// As with BPM_Instance, the first table is switched from mode 1 to mode 0. WF_Workitem
		// gets no addIndex call, while its twin does.
		WF_workitem.setTableMode(0);
		addColumn(WF_workitem, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_workitem, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(WF_workitem, "WorkitemState", DataType.INT, 0);
		addColumn(WF_workitem, "CreatTime", DataType.DATE, 0);
		addColumn(WF_workitem, "FinishTime", DataType.DATE, 0);
		addColumn(WF_workitem, "OperatorID", DataType.LONG, 0);
		addColumn(WF_workitem, "SrcOperatorID", DataType.LONG, 0);
		addColumn(WF_workitem, "AuditResult", DataType.INT, 0);
		addColumn(WF_workitem, "UserInfo", DataType.VARCHAR, 255);
		addColumn(WF_workitem, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(WF_workitem, "InlineNodeID", DataType.INT, 0);
		addColumn(WF_workitem, "NodeID", DataType.INT, 0);
		addColumn(WF_workitem, "NodeType", DataType.INT, 0);
		addColumn(WF_workitem, "LaunchInfo", DataType.VARCHAR, 255);
		addColumn(WF_workitem, "TransactionID", DataType.INT, 0);
		addColumn(WF_workitem, "AssistTransactionID", DataType.INT, 0);
		
		// Has the same columns as WF_Workitem, but TransactionID joins WorkitemID in the key, so
		// one workitem can have one row per transaction.
		MetaTable WF_workitemRB = createTable(workitemDao, "WF_WorkitemRB");
		addColumn(WF_workitemRB, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_workitemRB, "WorkitemName", DataType.VARCHAR, 255);
		addColumn(WF_workitemRB, "WorkitemState", DataType.INT, 0);
		addColumn(WF_workitemRB, "CreatTime", DataType.DATE, 0);
		addColumn(WF_workitemRB, "FinishTime", DataType.DATE, 0);
		addColumn(WF_workitemRB, "OperatorID", DataType.LONG, 0);
		addColumn(WF_workitemRB, "SrcOperatorID", DataType.LONG, 0);
		addColumn(WF_workitemRB, "AuditResult", DataType.INT, 0);
		addColumn(WF_workitemRB, "UserInfo", DataType.VARCHAR, 255);
		addColumn(WF_workitemRB, "ResultInfo", DataType.VARCHAR, 255);
		addColumn(WF_workitemRB, "InlineNodeID", DataType.INT, 0);
		addColumn(WF_workitemRB, "NodeID", DataType.INT, 0);
		addColumn(WF_workitemRB, "NodeType", DataType.INT, 0);
		addColumn(WF_workitemRB, "LaunchInfo", DataType.VARCHAR, 255);
		addColumn(WF_workitemRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(WF_workitemRB, "AssistTransactionID", DataType.INT, 0);
		addIndex(WF_workitemRB, "WorkitemID", "WorkitemID");
		
		// Built before WF_Participator, so it comes first in the collection. Its key is
		// WorkitemID, OperatorID and TransactionID.
		MetaTable WF_ParticipatorRB = createTable(workitemDao, "WF_ParticipatorRB");
		addColumn(WF_ParticipatorRB, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_ParticipatorRB, "OperatorID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_ParticipatorRB, "SrcOperatorID", DataType.LONG, 0);
		addColumn(WF_ParticipatorRB, "DelegateID", DataType.LONG, 0);
		addColumn(WF_ParticipatorRB, "TransactionID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(WF_ParticipatorRB, "AssistTransactionID", DataType.INT, 0);
		addIndex(WF_ParticipatorRB, "WorkitemID", "WorkitemID");
		
		// Keyed by WorkitemID plus OperatorID, so each operator appears once per workitem.
		// DelegateID and SrcOperatorID are ordinary columns.
		MetaTable WF_Participator = createTable(workitemDao, "WF_Participator");
		addColumn(WF_Participator, "WorkitemID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_Participator, "OperatorID", DataType.LONG, 0).setPrimaryKey(true);
		addColumn(WF_Participator, "SrcOperatorID", DataType.LONG, 0);
		addColumn(WF_Participator, "DelegateID", DataType.LONG, 0);
		addColumn(WF_Participator, "TransactionID", DataType.INT, 0);
		addColumn(WF_Participator, "AssistTransactionID", DataType.INT, 0);
		addIndex(WF_Participator, "WorkitemID", "WorkitemID");

		// As in the BPM builder, this runs only after all four tables are built.
		workitemDao.doPostProcess(0, null);
		return workitemDao;
	}

	/**
	 * Gives the object an empty caption, primary type 0 and a new, empty table collection. The
	 * main table key is the same string as the object key, e.g. "Workitem" for both.
	 */
	private static MetaDataObject createMetaDataObject(String mainTableKey) {
		MetaDataObject dataObject = new MetaDataObject();
		dataObject.setKey(mainTableKey);
		dataObject.setPrimaryType(0);
		MetaTableCollection tableCollection = new MetaTableCollection();

		dataObject.setCaption("");
		dataObject.setMainTableKey(mainTableKey);
		dataObject.setTableCollection(tableCollection);
		return dataObject;
	}

	/**
	 * Sets an empty caption and DB table name, a null filter, source type 0 and table mode 1. It
	 * returns what the collection's add gives back, and callers add columns to that value.
	 */
	private static MetaTable createTable(MetaDataObject dataObject, String key) {
		MetaTable table = new MetaTable();
		table.setKey(key);
		table.setCaption("");
		table.setDBTableName("");
		table.setFilter(null);
		table.setSourceType(0);
		table.setTableMode(1);
		return dataObject.getTableCollection().add(table);
	}

	/**
	 * Adds a column with empty caption, default value, description and DB column name. Length is
	 * nonzero only for the VARCHAR columns: 255 in general, 64 for AttachmentKey.
	 */
	private static MetaColumn addColumn(MetaTable table, String key, int dataType, int length) {
		MetaColumn column = new MetaColumn();
		column.setKey(key);
		column.setCaption("");
		column.setDefaultValue("");
		column.setDescription("");
		column.setDBColumnName("");
		column.setDataType(dataType);
		column.setLength(length);
		table.add(column);
		return column;
	}

	/**
	 * Adds one index to the table. The columns argument is a comma-separated list of column keys.
	 */
	private static MetaIndex addIndex(MetaTable table, String key, String columns) {
		MetaIndexCollection indexCollection = table.getIndexCollection();
		// A table may start without an index collection, so one is created and attached on the
		// first addIndex for that table; later calls reuse it.
		if (indexCollection == null) {
			indexCollection = new MetaIndexCollection();
			table.setIndexCollection(indexCollection);
		}

		MetaIndex index = new MetaIndex();
		// The index goes into the collection before its columns and key are set. The later setters
		// change that same object, so the collection ends up holding the finished index.
		indexCollection.add(index);
		index.setColumns(columns);
		// The stored key is the table's getIndexPrefix4Create() plus the given key, e.g. that
		// prefix followed by "InstanceID". So the same short key can be reused on many tables.
		index.setKey(table.getIndexPrefix4Create() + key);
		return index;
	}
}
