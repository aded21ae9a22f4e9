package com.vellelia.yeslibrary.meta.bpm.total;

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
 * given as a numeric code (1001, 1002, 1004, 1010), so a column and its twin in an RB table must
 * use the same code.
 */
public class BPMDataObjectCreater {

	/**
	 * Builds the BPM data object. The factory is needed only for the extra BPM_Migration columns
	 * taken from the settings, and any exception thrown while reading them is passed on to the
	 * caller.
	 */
	public static final MetaDataObject getBPMDataObject(IMetaFactory fc) throws Exception {
		MetaDataObject BPMDao = createMetaDataObject("BPM");

		// createTable sets table mode 1 on every table, so the mode has to be set again after
		// creation. Only BPM_Instance and WF_Workitem are set to 0.
		MetaTable BPM_Instance = createTable(BPMDao, "BPM_Instance");
		BPM_Instance.setTableMode(0);
		// addColumn returns the new column so that setPrimaryKey can be chained. A table's primary
		// key is the set of columns marked this way, in the order they are added.
		addColumn(BPM_Instance, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Instance, "ProcessKey", 1002, 255);
		addColumn(BPM_Instance, "VerID", 1001, 0);
		addColumn(BPM_Instance, "StartTime", 1004, 0);
		addColumn(BPM_Instance, "EndTime", 1004, 0);
		addColumn(BPM_Instance, "CostTime", 1010, 0);
		addColumn(BPM_Instance, "InstanceState", 1001, 0);
		addColumn(BPM_Instance, "FormKey", 1002, 255);
		addColumn(BPM_Instance, "FormName", 1002, 255);
		addColumn(BPM_Instance, "ObjectKey", 1002, 255);
		addColumn(BPM_Instance, "OID", 1010, 0);
		addColumn(BPM_Instance, "InstanceMode", 1001, 0);
		addColumn(BPM_Instance, "ParentInstanceID", 1010, 0);
		addColumn(BPM_Instance, "StepIDSeed", 1001, 0);
		addColumn(BPM_Instance, "TokenIDSeed", 1001, 0);
		addColumn(BPM_Instance, "LogSeed", 1001, 0);
		addColumn(BPM_Instance, "LogIndexSeed", 1001, 0);
		addColumn(BPM_Instance, "StateWorkitemID", 1010, 0);
		addColumn(BPM_Instance, "TransactionID", 1001, 0);
		// The index key passed here is only a suffix, and addIndex puts the table's index prefix
		// in front of it.
		addIndex(BPM_Instance, "OID", "OID");
		
		// BPM_Node has a three-part key, so one instance holds one row for each InlineNodeID and
		// NodeID pair.
		MetaTable BPM_Node = createTable(BPMDao, "BPM_Node");
		addColumn(BPM_Node, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Node, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Node, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Node, "InlineVersion", 1001, 0);
		addColumn(BPM_Node, "NodeType", 1001, 0);
		addColumn(BPM_Node, "Result", 1001, 0);
		addColumn(BPM_Node, "SubInstanceID", 1010, 0);
		addColumn(BPM_Node, "WorkitemID", 1010, 0);
		addColumn(BPM_Node, "TransactionID", 1001, 0);
		addColumn(BPM_Node, "assistTransactionID", 1001, 0);
		addIndex(BPM_Node, "InstanceID", "InstanceID");

		// Each RB table repeats the columns of its base table and adds TransactionID to the
		// primary key, so it can hold one row per base key for each TransactionID. A column added
		// to a base table normally needs the same key, code and length in its RB twin.
		MetaTable BPM_NodeRB = createTable(BPMDao, "BPM_NodeRB");
		addColumn(BPM_NodeRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_NodeRB, "InlineVersion", 1001, 0);
		addColumn(BPM_NodeRB, "NodeType", 1001, 0);
		addColumn(BPM_NodeRB, "Result", 1001, 0);
		addColumn(BPM_NodeRB, "SubInstanceID", 1010, 0);
		addColumn(BPM_NodeRB, "WorkitemID", 1010, 0);
		addColumn(BPM_NodeRB, "assistTransactionID", 1001, 0);
		addIndex(BPM_NodeRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_StepInfo = createTable(BPMDao, "BPM_StepInfo");
		addColumn(BPM_StepInfo, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfo, "StepID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfo, "InlineNodeID", 1001, 0);
		addColumn(BPM_StepInfo, "SourceNodeID", 1001, 0);
		addColumn(BPM_StepInfo, "TargetNodeID", 1001, 0);
		addColumn(BPM_StepInfo, "TransactionID", 1001, 0);
		addColumn(BPM_StepInfo, "assistTransactionID", 1001, 0);
		addIndex(BPM_StepInfo, "InstanceID", "InstanceID");
		
		MetaTable BPM_StepInfoRB = createTable(BPMDao, "BPM_StepInfoRB");
		addColumn(BPM_StepInfoRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfoRB, "StepID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfoRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_StepInfoRB, "InlineNodeID", 1001, 0);
		addColumn(BPM_StepInfoRB, "SourceNodeID", 1001, 0);
		addColumn(BPM_StepInfoRB, "TargetNodeID", 1001, 0);
		addColumn(BPM_StepInfoRB, "assistTransactionID", 1001, 0);
		addIndex(BPM_StepInfoRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_Token = createTable(BPMDao, "BPM_Token");
		addColumn(BPM_Token, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Token, "TokenID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Token, "InlineNodeID", 1001, 0);
		addColumn(BPM_Token, "NodeID", 1001, 0);
		addColumn(BPM_Token, "TransactionID", 1001, 0);
		addColumn(BPM_Token, "assistTransactionID", 1001, 0);
		addIndex(BPM_Token, "InstanceID", "InstanceID");
		
		MetaTable BPM_TokenRB = createTable(BPMDao, "BPM_TokenRB");
		addColumn(BPM_TokenRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_TokenRB, "TokenID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TokenRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TokenRB, "InlineNodeID", 1001, 0);
		addColumn(BPM_TokenRB, "NodeID", 1001, 0);
		addColumn(BPM_TokenRB, "assistTransactionID", 1001, 0);
		addIndex(BPM_TokenRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_WorkitemInfo = createTable(BPMDao, "BPM_WorkitemInfo");
		addColumn(BPM_WorkitemInfo, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfo, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfo, "InlineNodeID", 1001, 0);
		addColumn(BPM_WorkitemInfo, "NodeID", 1001, 0);
		addColumn(BPM_WorkitemInfo, "ParentWorkitemID", 1010, 0);
		addColumn(BPM_WorkitemInfo, "NextWorkitemID", 1010, 0);
		addColumn(BPM_WorkitemInfo, "TransactionID", 1001, 0);
		addColumn(BPM_WorkitemInfo, "assistTransactionID", 1001, 0);
		addIndex(BPM_WorkitemInfo, "InstanceID", "InstanceID");
		
		MetaTable BPM_WorkitemInfoRB = createTable(BPMDao, "BPM_WorkitemInfoRB");
		addColumn(BPM_WorkitemInfoRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfoRB, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfoRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_WorkitemInfoRB, "InlineNodeID", 1001, 0);
		addColumn(BPM_WorkitemInfoRB, "NodeID", 1001, 0);
		addColumn(BPM_WorkitemInfoRB, "ParentWorkitemID", 1010, 0);
		addColumn(BPM_WorkitemInfoRB, "NextWorkitemID", 1010, 0);
		addColumn(BPM_WorkitemInfoRB, "assistTransactionID", 1001, 0);
		addIndex(BPM_WorkitemInfoRB, "InstanceID", "InstanceID");
		
		// Only InstanceID and LogID make up the key, so LogIndex and the node columns may repeat
		// within one instance.
		MetaTable BPM_Log = createTable(BPMDao, "BPM_Log");
		addColumn(BPM_Log, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Log, "LogID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Log, "LogIndex", 1001, 0);
		addColumn(BPM_Log, "InlineNodeID", 1001, 0);
		addColumn(BPM_Log, "NodeID", 1001, 0);
		addColumn(BPM_Log, "WorkitemID", 1010, 0);
		addColumn(BPM_Log, "WorkitemName", 1002, 255);
		addColumn(BPM_Log, "WorkitemState", 1001, 0);
		addColumn(BPM_Log, "CreatTime", 1004, 0);
		addColumn(BPM_Log, "FinishTime", 1004, 0);
		addColumn(BPM_Log, "OperatorID", 1010, 0);
		addColumn(BPM_Log, "AuditResult", 1001, 0);
		addColumn(BPM_Log, "UserInfo", 1002, 255);
		addColumn(BPM_Log, "ResultInfo", 1002, 255);
		addColumn(BPM_Log, "LaunchInfo", 1002, 255);
		addColumn(BPM_Log, "TransactionID", 1001, 0);
		addColumn(BPM_Log, "assistTransactionID", 1001, 0);
		addIndex(BPM_Log, "InstanceID", "InstanceID");
		
		MetaTable BPM_LogRB = createTable(BPMDao, "BPM_LogRB");
		addColumn(BPM_LogRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_LogRB, "LogID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_LogRB, "LogIndex", 1001, 0);
		addColumn(BPM_LogRB, "InlineNodeID", 1001, 0);
		addColumn(BPM_LogRB, "NodeID", 1001, 0);
		addColumn(BPM_LogRB, "WorkitemID", 1010, 0);
		addColumn(BPM_LogRB, "WorkitemName", 1002, 255);
		addColumn(BPM_LogRB, "WorkitemState", 1001, 0);
		addColumn(BPM_LogRB, "CreatTime", 1004, 0);
		addColumn(BPM_LogRB, "FinishTime", 1004, 0);
		addColumn(BPM_LogRB, "OperatorID", 1010, 0);
		addColumn(BPM_LogRB, "AuditResult", 1001, 0);
		addColumn(BPM_LogRB, "UserInfo", 1002, 255);
		addColumn(BPM_LogRB, "ResultInfo", 1002, 255);
		addColumn(BPM_LogRB, "LaunchInfo", 1002, 255);
		// TransactionID is added after the non-key columns here but is still part of the key,
		// which makes the BPM_LogRB key InstanceID, LogID and TransactionID.
		addColumn(BPM_LogRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_LogRB, "assistTransactionID", 1001, 0);
		addIndex(BPM_LogRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_TimerEvent = createTable(BPMDao, "BPM_TimerEvent");
		addColumn(BPM_TimerEvent, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEvent, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEvent, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEvent, "EventTime", 1004, 0);
		addColumn(BPM_TimerEvent, "TransactionID", 1001, 0);
		addColumn(BPM_TimerEvent, "AssistTransactionID", 1001, 0);
		addIndex(BPM_TimerEvent, "InstanceID", "InstanceID");
		
		MetaTable BPM_TimerEventRB = createTable(BPMDao, "BPM_TimerEventRB");
		addColumn(BPM_TimerEventRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "EventTime", 1004, 0);
		addColumn(BPM_TimerEventRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_TimerEventRB, "AssistTransactionID", 1001, 0);
		addIndex(BPM_TimerEventRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_FocusInstance = createTable(BPMDao, "BPM_FocusInstance");
		addColumn(BPM_FocusInstance, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstance, "FocusInstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstance, "InlineNodeID", 1001, 0);
		addColumn(BPM_FocusInstance, "NodeID", 1001, 0);
		addColumn(BPM_FocusInstance, "InstanceSyncState", 1001, 0);
		addColumn(BPM_FocusInstance, "TransactionID", 1001, 0);
		addColumn(BPM_FocusInstance, "AssistTransactionID", 1001, 0);
		addIndex(BPM_FocusInstance, "InstanceID", "InstanceID");
		
		MetaTable BPM_FocusInstanceRB = createTable(BPMDao, "BPM_FocusInstanceRB");
		addColumn(BPM_FocusInstanceRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstanceRB, "FocusInstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstanceRB, "InlineNodeID", 1001, 0);
		addColumn(BPM_FocusInstanceRB, "NodeID", 1001, 0);
		addColumn(BPM_FocusInstanceRB, "InstanceSyncState", 1001, 0);
		addColumn(BPM_FocusInstanceRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_FocusInstanceRB, "AssistTransactionID", 1001, 0);
		addIndex(BPM_FocusInstanceRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_FocusedInstance = createTable(BPMDao, "BPM_FocusedInstance");
		addColumn(BPM_FocusedInstance, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstance, "FocusedInstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstance, "SyncTriggerType", 1001, 0);
		addColumn(BPM_FocusedInstance, "TransactionID", 1001, 0);
		addColumn(BPM_FocusedInstance, "AssistTransactionID", 1001, 0);
		addIndex(BPM_FocusedInstance, "InstanceID", "InstanceID");
		
		MetaTable BPM_FocusedInstanceRB = createTable(BPMDao, "BPM_FocusedInstanceRB");
		addColumn(BPM_FocusedInstanceRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstanceRB, "FocusedInstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstanceRB, "SyncTriggerType", 1001, 0);
		addColumn(BPM_FocusedInstanceRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_FocusedInstanceRB, "AssistTransactionID", 1001, 0);
		addIndex(BPM_FocusedInstanceRB, "InstanceID", "InstanceID");
		
		MetaTable BPM_Transaction = createTable(BPMDao, "BPM_Transaction");
		addColumn(BPM_Transaction, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Transaction, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Transaction, "WorkitemID", 1010, 0);
		addColumn(BPM_Transaction, "OperatorID", 1010, 0);
		addColumn(BPM_Transaction, "WorkitemRevoke", 1001, 0);
		addColumn(BPM_Transaction, "statusValue", 1001, 0);
		addIndex(BPM_Transaction, "InstanceID", "InstanceID");
		
		MetaTable WF_Delegate = createTable(BPMDao, "WF_Delegate");
		addColumn(WF_Delegate, "DelegateID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_Delegate, "DelegateType", 1001, 0);
		addColumn(WF_Delegate, "SrcOperatorID", 1001, 0);
		addColumn(WF_Delegate, "TgtOperatorID", 1001, 0);
		addColumn(WF_Delegate, "ObjectType", 1001, 0);
		addColumn(WF_Delegate, "ObjectKey", 1002, 255);
		addColumn(WF_Delegate, "NodeKey", 1002, 255);
		addColumn(WF_Delegate, "StartTime", 1004, 0);
		addColumn(WF_Delegate, "EndTime", 1004, 0);
		addColumn(WF_Delegate, "AlwaysValid", 1001, 0);
		addColumn(WF_Delegate, "Enable", 1001, 0);
		addColumn(WF_Delegate, "AutoRetreat", 1001, 0);
		// This is a three-column index whose columns are given as one comma-separated string in
		// this order. Its final key is the table's index prefix followed by "Time".
		addIndex(WF_Delegate, "Time", "StartTime,AlwaysValid,EndTime");
		
		// ItemKey is part of the key, so one node of an instance can hold several timer rows. The
		// index covers the first three key columns, without ItemKey.
		MetaTable BPM_Timer = createTable(BPMDao, "BPM_Timer");
		addColumn(BPM_Timer, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Timer, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Timer, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_Timer, "ItemKey", 1002, 255).setPrimaryKey(true);
		addColumn(BPM_Timer, "TriggerTime", 1004, 0);
		addIndex(BPM_Timer, "InstanceID", "InstanceID,InlineNodeID,NodeID");
		
		// The key is InstanceID, OperatorID, WorkitemID, OperationNodeID and TransactionID.
		// InlineNodeID and NodeID are plain columns and are not part of the key.
		MetaTable BPM_StateRB = createTable(BPMDao, "BPM_StateRB");
		addColumn(BPM_StateRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "InlineNodeID", 1001, 0);
		addColumn(BPM_StateRB, "NodeID", 1001, 0);
		addColumn(BPM_StateRB, "OperatorID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "OperationNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_StateRB, "AssistTransactionID", 1001, 0);
		addIndex(BPM_StateRB, "InstanceID", "InstanceID");
		
		// This table has the same key as BPM_StateRB minus TransactionID, so each operator,
		// workitem and operation node has one row here.
		MetaTable BPM_State = createTable(BPMDao, "BPM_State");
		addColumn(BPM_State, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_State, "InlineNodeID", 1001, 0);
		addColumn(BPM_State, "NodeID", 1001, 0);
		addColumn(BPM_State, "OperatorID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_State, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_State, "OperationNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_State, "TransactionID", 1001, 0);
		addColumn(BPM_State, "AssistTransactionID", 1001, 0);
		addIndex(BPM_State, "InstanceID", "InstanceID");
		
	    // The columns of BPM_Migration depend on the settings, so they are added by initColumn and
	    // not listed here.
	    MetaTable BPM_Migration = createTable(BPMDao, "BPM_Migration");
		initColumn(fc, BPM_Migration);
		
		// Unlike most tables above, no secondary index is declared for BPM_DirectTransition, its
		// RB twin or the two attachment tables.
		MetaTable BPM_DirectTransition = createTable(BPMDao, "BPM_DirectTransition");
		addColumn(BPM_DirectTransition, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransition, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransition, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransition, "TgtNodeID", 1001, 0);
		addColumn(BPM_DirectTransition, "TransactionID", 1001, 0);
		addColumn(BPM_DirectTransition, "AssistTransactionID", 1001, 0);

		MetaTable BPM_DirectTransitionRB = createTable(BPMDao, "BPM_DirectTransitionRB");
		addColumn(BPM_DirectTransitionRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "InlineNodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "NodeID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_DirectTransitionRB, "TgtNodeID", 1001, 0);
		addColumn(BPM_DirectTransitionRB, "AssistTransactionID", 1001, 0);
		
		// The table key is "BPM_AttachmentInfo". The variable name is not used for anything.
		MetaTable BPM_Attachment = createTable(BPMDao, "BPM_AttachmentInfo");
		addColumn(BPM_Attachment, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_Attachment, "AttachmentKey", 1002, 64).setPrimaryKey(true);
		addColumn(BPM_Attachment, "OID", 1010, 0);
		addColumn(BPM_Attachment, "AttachmentInfo", 1002, 255);
		addColumn(BPM_Attachment, "AttachmentPara", 1002, 255);
		addColumn(BPM_Attachment, "TransactionID", 1001, 0);
		addColumn(BPM_Attachment, "AssistTransactionID", 1001, 0);
		
		MetaTable BPM_AttachmentRB = createTable(BPMDao, "BPM_AttachmentInfoRB");
		addColumn(BPM_AttachmentRB, "InstanceID", 1010, 0).setPrimaryKey(true);
		addColumn(BPM_AttachmentRB, "AttachmentKey", 1002, 64).setPrimaryKey(true);
		addColumn(BPM_AttachmentRB, "OID", 1010, 0);
		addColumn(BPM_AttachmentRB, "AttachmentInfo", 1002, 255);
		addColumn(BPM_AttachmentRB, "AttachmentPara", 1002, 255);
		addColumn(BPM_AttachmentRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(BPM_AttachmentRB, "AssistTransactionID", 1001, 0);

		// This runs as the last step, after every table, column and index of the object has been
		// added.
		BPMDao.doPostProcess(0, null);
		return BPMDao;
	}
	
	/**
	 * Adds five fixed columns, then one column for each MetaBPMMColumn in the configured BPM
	 * setting. If there is no setting or no BPM setting, the table keeps only the five fixed
	 * columns.
	 */
	private final static void initColumn(IMetaFactory fc, MetaTable BPM_Migration) throws Exception{
		addColumn(BPM_Migration, "OID", 1010, 0);
		addColumn(BPM_Migration, "SOID", 1010, 0);
		addColumn(BPM_Migration, "VERID", 1010, 0);
		addColumn(BPM_Migration, "DVERID", 1010, 0);
		addColumn(BPM_Migration, "POID", 1010, 0);
		// A missing setting is not an error here. It only means no configured columns are added.
		MetaSetting setting = fc.getSetting();
		if (setting == null) {
			return;
		}
		MetaBPMSetting bs = setting.getBPMSetting();
		if (bs == null) {
			return;
		}
		// Configured columns come after the fixed five, in the order the table yields them.
		MetaBPMMTable table = bs.getBPMMTable(fc);
		for (MetaBPMMColumn column : table) {
			// Each configured column is copied into a new MetaColumn rather than added as it is.
			// Only caption, key, type, DB column name, default value, length, precision and scale
			// are carried over.
			MetaColumn c = new MetaColumn();
			c.setCaption(column.getCaption());
			c.setKey(column.getKey());
			c.setDataType(column.getDataType());
			c.setDBColumnName(column.getDBColumnName());
			c.setDefaultValue(column.getDefaultValue());
			c.setLength(column.getLength());
			c.setPrecision(column.getPrecision());
			c.setScale(column.getScale());
			BPM_Migration.add(c);
		}
	}
	
	/**
	 * Builds the Workitem data object. It needs no factory because all of its columns are fixed.
	 */
	public static final MetaDataObject getWorkitemDataObject() throws MetaException {
		MetaDataObject workitemDao = createMetaDataObject("Workitem");

		// No index is declared on WF_Workitem. Its RB twin and the participator tables are indexed
		// on WorkitemID.
		MetaTable WF_workitem = createTable(workitemDao, "WF_Workitem");
		WF_workitem.setTableMode(0);
		addColumn(WF_workitem, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_workitem, "WorkitemName", 1002, 255);
		addColumn(WF_workitem, "WorkitemState", 1001, 0);
		addColumn(WF_workitem, "CreatTime", 1004, 0);
		addColumn(WF_workitem, "FinishTime", 1004, 0);
		addColumn(WF_workitem, "OperatorID", 1010, 0);
		addColumn(WF_workitem, "SrcOperatorID", 1010, 0);
		addColumn(WF_workitem, "AuditResult", 1001, 0);
		addColumn(WF_workitem, "UserInfo", 1002, 255);
		addColumn(WF_workitem, "ResultInfo", 1002, 255);
		addColumn(WF_workitem, "InlineNodeID", 1001, 0);
		addColumn(WF_workitem, "NodeID", 1001, 0);
		addColumn(WF_workitem, "NodeType", 1001, 0);
		addColumn(WF_workitem, "LaunchInfo", 1002, 255);
		addColumn(WF_workitem, "TransactionID", 1001, 0);
		addColumn(WF_workitem, "AssistTransactionID", 1001, 0);
		
		// This has the same columns as WF_Workitem, with TransactionID added to the key
		// (WorkitemID and TransactionID).
		MetaTable WF_workitemRB = createTable(workitemDao, "WF_WorkitemRB");
		addColumn(WF_workitemRB, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_workitemRB, "WorkitemName", 1002, 255);
		addColumn(WF_workitemRB, "WorkitemState", 1001, 0);
		addColumn(WF_workitemRB, "CreatTime", 1004, 0);
		addColumn(WF_workitemRB, "FinishTime", 1004, 0);
		addColumn(WF_workitemRB, "OperatorID", 1010, 0);
		addColumn(WF_workitemRB, "SrcOperatorID", 1010, 0);
		addColumn(WF_workitemRB, "AuditResult", 1001, 0);
		addColumn(WF_workitemRB, "UserInfo", 1002, 255);
		addColumn(WF_workitemRB, "ResultInfo", 1002, 255);
		addColumn(WF_workitemRB, "InlineNodeID", 1001, 0);
		addColumn(WF_workitemRB, "NodeID", 1001, 0);
		addColumn(WF_workitemRB, "NodeType", 1001, 0);
		addColumn(WF_workitemRB, "LaunchInfo", 1002, 255);
		addColumn(WF_workitemRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(WF_workitemRB, "AssistTransactionID", 1001, 0);
		addIndex(WF_workitemRB, "WorkitemID", "WorkitemID");
		
		// The key is WorkitemID, OperatorID and TransactionID. WF_Participator has the same
		// columns without TransactionID in its key.
		MetaTable WF_ParticipatorRB = createTable(workitemDao, "WF_ParticipatorRB");
		addColumn(WF_ParticipatorRB, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_ParticipatorRB, "OperatorID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_ParticipatorRB, "SrcOperatorID", 1010, 0);
		addColumn(WF_ParticipatorRB, "DelegateID", 1010, 0);
		addColumn(WF_ParticipatorRB, "TransactionID", 1001, 0).setPrimaryKey(true);
		addColumn(WF_ParticipatorRB, "AssistTransactionID", 1001, 0);
		addIndex(WF_ParticipatorRB, "WorkitemID", "WorkitemID");
		
		MetaTable WF_Participator = createTable(workitemDao, "WF_Participator");
		addColumn(WF_Participator, "WorkitemID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_Participator, "OperatorID", 1010, 0).setPrimaryKey(true);
		addColumn(WF_Participator, "SrcOperatorID", 1010, 0);
		addColumn(WF_Participator, "DelegateID", 1010, 0);
		addColumn(WF_Participator, "TransactionID", 1001, 0);
		addColumn(WF_Participator, "AssistTransactionID", 1001, 0);
		addIndex(WF_Participator, "WorkitemID", "WorkitemID");

		// Like the BPM object, this runs only after all four tables have been built.
		workitemDao.doPostProcess(0, null);
		return workitemDao;
	}

	/**
	 * The given string is used both as the object key and as the main table key. Caption is set to
	 * empty and primary type to 0, and every object gets a new, empty table collection.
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
	 * Creates a table with an empty caption and DB table name, no filter, source type 0 and table
	 * mode 1, and adds it to the object's collection. The returned value is whatever
	 * MetaTableCollection.add returns.
	 */
	private static MetaTable createTable(MetaDataObject dataObject, String key) {
		MetaTable table = new MetaTable();
		table.setKey(key);
		table.setCaption("");
		table.setDBTableName("");
		table.setFilter(null);
		table.setSourceType(0);
		// Callers change this afterwards for the tables that need mode 0.
		table.setTableMode(1);
		return dataObject.getTableCollection().add(table);
	}

	/**
	 * Adds a column with empty caption, default value, description and DB column name. Length is
	 * nonzero only for the 1002 columns: 255 in general, 64 for AttachmentKey.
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
	 * Creates the table's index collection the first time an index is added, then appends a new
	 * index. The columns argument is a comma-separated list of column keys, for example
	 * "InstanceID,InlineNodeID,NodeID".
	 */
	private static MetaIndex addIndex(MetaTable table, String key, String columns) {
		MetaIndexCollection indexCollection = table.getIndexCollection();
		if (indexCollection == null) {
			indexCollection = new MetaIndexCollection();
			table.setIndexCollection(indexCollection);
		}

		MetaIndex index = new MetaIndex();
		// The index is added to the collection before its columns and key are set.
		indexCollection.add(index);
		index.setColumns(columns);
		// The final key is the table's create prefix followed by the given key. For example, with
		// prefix P, the key "InstanceID" becomes "PInstanceID".
		index.setKey(table.getIndexPrefix4Create() + key);
		return index;
	}
}
