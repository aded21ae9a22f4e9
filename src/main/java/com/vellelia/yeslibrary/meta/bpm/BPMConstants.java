/*
 * Gathers the name strings of the process model into one class of public static final String
 * constants, grouped by prefix: COMMON_, ELEMENT_, NODE_, TIMER_, PARTICIPATOR_, BPM_,
 * DATA_MIGRATION_, DELEGATE_, GRAPHIC_ and PERM_, plus some unprefixed ones. The class has no
 * state or methods, and other code reads the constants directly. Several constants in different
 * groups hold the same value, so code that compares by string value cannot tell them apart.
 */
package com.vellelia.yeslibrary.meta.bpm;

/**
 * Every field is a compile-time String constant, so Java copies its value into each class that
 * references it; after a value changes, those classes must be recompiled or they keep the old
 * string.
 */
public class BPMConstants {
    public static final String WORKITEM_INFO = "WorkitemInfo";
    /**
     * COMMON_KEY holds the same value as PERM_KEY, and COMMON_PATTERN the same as NODE_PATTERN;
     * changing one of a pair leaves the other as it was.
     */
    public static final String COMMON_ID = "ID";
    public static final String COMMON_KEY = "Key";
    public static final String COMMON_CAPTION = "Caption";
    public static final String COMMON_IDSEED = "IDSeed";
    public static final String COMMON_VERSION = "Version";
    public static final String COMMON_INIT_DATE = "InitDate";
    public static final String COMMON_DESCRIPTION = "Description";
    public static final String COMMON_PATTERN = "Pattern";
    /**
     * Up to KILL_INSTANCE_TRIGGER the constants have no group prefix, and most values spell the
     * constant's words in camel case, e.g. STATE_MACHINE_MODE gives "StateMachineMode";
     * BPM_WORKFLOWHOOK_PATH and BPM_DELEGATE_CHECK drop the BPM part in their values, while
     * BPM_TEMPLATE_PATH keeps it.
     */
    public static final String STATE_MACHINE_MODE = "StateMachineMode";
    public static final String QUERY_RETREAT_WORKITEM = "QueryRetreatWorkitem";
    public static final String RETREAT_CAPTION = "RetreatCaption";
    public static final String QUERY_ACTIVE_WORKITEM = "QueryActiveWorkitem";
    public static final String QUERY_TRANSIT_TO = "QueryTransitTo";
    public static final String QUERY_ACTIVE_STATE_WORKITEM = "QueryActiveStateWorkitem";
    public static final String DEFAULT_CHECK = "DefaultCheck";
    public static final String DRIVE_MODEL = "DriveModel";
    public static final String IGNORE_FORM_STATE = "IgnoreFormState";
    public static final String RECORD_FORMRIGHTS = "RecordFormRights";
    public static final String DELETE_AUDITLOG = "DeleteAuditLog";
    public static final String BPM_TEMPLATE_PATH = "BPMTemplatePath";
    public static final String BPM_WORKFLOWHOOK_PATH = "WorkFlowHookPath";
    public static final String BPM_GRAPHINFO_PATH = "BPMGraphInfoPath";
    public static final String BPM_NODE_ACTION = "BPMNodeAction";
    public static final String RECALCULATE_ACTIVE_WORKITEM = "RecalculateActiveWorkitem";
    public static final String BPM_DELEGATE_CHECK = "DelegateCheck";
    public static final String BPM_RUN_HANDLER = "BPMRunHandler";
    public static final String DEFAULT_BATCH_STATE_ACTION = "DefaultBatchStateAction";
    public static final String DEFAULT_STATE_ACTION = "DefaultStateAction";
    public static final String DEFAULT_AUDIT_ACTION = "DefaultAuditAction";
    public static final String DEFAULT_TASK_ACTION = "DefaultTaskAction";
    public static final String DEFAULT_COUNTERSIGN_ACTION = "DefaultCountersignAction";
    public static final String ACTIVATE_MIGRATION = "ActivateMigration";
    public static final String CREATE_LOG_4_BEGIN_NODE = "CreateLog4BeginNode";
    public static final String USE_OPTIMIZATION = "UseOptimization";
    /**
     * FORM_KEY holds the same value, "FormKey", as NODE_DATA_MAP_FORM_KEY.
     */
    public static final String FORM_KEY = "FormKey";
    public static final String KILL_INSTANCE_TRIGGER = "KillInstanceTrigger";
    /**
     * ELEMENT_ values keep only the words after the prefix, e.g. ELEMENT_FACADEINFO gives
     * "FacadeInfo"; ELEMENT_TRIGGER shares "Trigger" with TIMER_TRIGGER.
     */
    public static final String ELEMENT_POSITION = "Position";
    public static final String ELEMENT_SIZE = "Size";
    public static final String ELEMENT_FACADEINFO = "FacadeInfo";
    public static final String ELEMENT_CONDITION = "Condition";
    public static final String ELEMENT_STATE = "State";
    public static final String ELEMENT_TRIGGER = "Trigger";
    public static final String ELEMENT_ENABLE = "Enable";
    public static final String ELEMENT_VISIBLE = "Visible";
    public static final String ELEMENT_ICON = "Icon";
    public static final String ELEMENT_STYLE = "Style";
    public static final String TRANSITION_TARGETNODEKEY = "TargetNodeKey";
    public static final String TRANSITION_EXCEPTION_TYPE = "ExceptionType";
    /**
     * NODE_ values likewise drop the prefix; the "ProcessKey" here is also the value of
     * BPM_PROCESS_KEY and PERM_PROCESSKEY, and NODE_TAG's "Tag" is also DELEGATE_TAG's.
     */
    public static final String NODE_PROCESSKEY = "ProcessKey";
    public static final String NODE_ACTION = "Action";
    public static final String NODE_INUSE = "InUse";
    public static final String NODE_TAG = "Tag";
    public static final String NODE_USER_DATA = "UserData";
    public static final String NODE_WORKITEM_REVOKE = "WorkitemRevoke";
    public static final String NODE_REVOKE_CONDITION = "RevokeCondition";
    public static final String NODE_TEMPLATEKEY = "TemplateKey";
    public static final String NODE_EVENTTRIGGER = "EventTrigger";
    public static final String NODE_JOINCOUNT = "JoinCount";
    public static final String NODE_JOIN_CONDITION = "JoinCondition";
    public static final String NODE_STOP = "Stop";
    public static final String NODE_TIMERPERIOD = "TimerPeriod";
    public static final String NODE_TIMERTRIGGER = "TimerTrigger";
    public static final String NODE_PASS_TYPE = "PassType";
    public static final String NODE_PASS_CONDITION = "PassCondition";
    public static final String NODE_VALID_TYPE = "ValidType";
    public static final String NODE_VALID_CONDITION = "ValidCondition";
    public static final String NODE_FINISH_TYPE = "FinishType";
    public static final String NODE_FINISH_CONDITION = "FinishCondition";
    public static final String NODE_STATUS = "Status";
    public static final String NODE_BPMSTATE = "BPMState";
    public static final String NODE_USE_STATE_TASK = "UseStateTask";
    public static final String NODE_INLINE_PROCESS_KEY = "InlineProcessKey";
    /**
     * The value "AutoStartAction" does not follow the constant's name, so when tracing where it is
     * read, search by value as well as by name.
     */
    public static final String NODE_AUTO_SUB_INSTANCE_TRIGGER = "AutoStartAction";
    public static final String NODE_SUB_PROCESS_KEY = "SubProcessKey";
    public static final String NODE_SYNC_MODE = "SyncMode";
    public static final String NODE_SYNC_TRIGGER_TYPE = "SyncTriggerType";
    public static final String NODE_DATA_MAP_CONDITION = "DataMapCondition";
    public static final String NODE_MID_DATA_MAP = "MidDataMap";
    /**
     * Likewise "AutoStart" here matches neither its own name nor NODE_AUTO_SUB_INSTANCE_TRIGGER,
     * whose value is "AutoStartAction".
     */
    public static final String NODE_AUTO_START_MID_MAP_INSTANCE = "AutoStart";
    public static final String NODE_DATA_MAP_KEY = "DataMapKey";
    public static final String NODE_DATA_MAP_FORM_KEY = "FormKey";
    public static final String NODE_CREATE_TRIGGER = "CreateTrigger";
    public static final String NODE_FINISH_TRIGGER = "FinishTrigger";
    public static final String NODE_REVOKE_TRIGGER = "RevokeTrigger";
    /**
     * NODE_AUTO_IGNORE and NODE_AUTO_COMMIT hold longer values than their names:
     * "AutoIgnoreNoParticipator" and "AutoCommitSameParticipator".
     */
    public static final String NODE_AUTO_IGNORE = "AutoIgnoreNoParticipator";
    public static final String NODE_AUTO_COMMIT = "AutoCommitSameParticipator";
    public static final String NODE_ABSENT_DEFAULT = "AbsentDefault";
    public static final String NODE_FIELD_KEY = "FieldKey";
    public static final String NODE_FIELD_VAULE = "FieldValue";
    public static final String NODE_DENY_TO_LAST_NODE = "DenyToLastNode";
    public static final String NODE_DENY_NODE_KEY = "DenyNodeKey";
    public static final String NODE_IN_ORDER = "InOrder";
    /**
     * TIMER_ values drop the prefix; TIMER_TYPE's "Type" is also the value of BPM_TYPE and
     * DATA_MIGRATION_TYPE, so three groups share one string.
     */
    public static final String TIMER_PEROID = "Peroid";
    public static final String TIMER_TRIGGER = "Trigger";
    public static final String TIMER_REPEAT = "Repeat";
    public static final String TIMER_USER_INFO = "UserInfo";
    public static final String TIMER_TYPE = "Type";
    public static final String TIMER_TIME = "Time";
    /**
     * PARTICIPATOR_DICTIONARYKEY holds "ItemKey" rather than a form of its own name.
     */
    public static final String PARTICIPATOR_DICTIONARYKEY = "ItemKey";
    public static final String PARTICIPATOR_ITEMID = "ItemID";
    public static final String PARTICIPATOR_CODE = "Code";
    public static final String SWIMLINE_DIRECTION = "Direction";
    /**
     * In this BPM_ block every value drops the prefix, e.g. BPM_MAPKEY gives "MapKey", unlike
     * BPM_TEMPLATE_PATH above, whose value keeps "BPM".
     */
    public static final String BPM_INSTANCESPLITTYPE = "InstanceSplitType";
    public static final String BPM_MAPKEY = "MapKey";
    public static final String BPM_SPLITTRIGGERTYPE = "SplitTriggerType";
    public static final String BPM_STARTCAPTION = "StartCaption";
    public static final String BPM_STARTACTION = "StartAction";
    public static final String BPM_DEFAULT_STARTACTION = "DefaultStartAction";
    public static final String BPM_PROCESS_KEY = "ProcessKey";
    public static final String BPM_PROCESS_KEY_FORMULA = "ProcessKeyFormula";
    public static final String BPM_DYNAMIC_BINDING = "DynamicBinding";
    public static final String BPM_INSTANCE_ID = "InstanceID";
    public static final String BPM_TYPE = "Type";
    /**
     * DATA_MIGRATION_SOURCE holds "SourceFieldKey", which adds words its name lacks.
     */
    public static final String DATA_MIGRATION_SOURCE = "SourceFieldKey";
    public static final String DATA_MIGRATION_TYPE = "Type";
    public static final String DATA_MIGRATION_CONSTVALUE = "ConstValue";
    public static final String DELEGATE_TAG = "Tag";
    /**
     * DELEGATE_IMPL holds the same value, "Impl", as the unprefixed IMPL at the end of the class.
     */
    public static final String DELEGATE_IMPL = "Impl";
    /**
     * GRAPHIC_ values are the bare words, e.g. GRAPHIC_LASTIMAGE gives "LastImage"; GRAPHIC_X and
     * GRAPHIC_Y are the one-letter strings "X" and "Y".
     */
    public static final String GRAPHIC_X = "X";
    public static final String GRAPHIC_Y = "Y";
    public static final String GRAPHIC_WIDTH = "Width";
    public static final String GRAPHIC_HEIGHT = "Height";
    public static final String GRAPHIC_IMAGE = "Image";
    public static final String GRAPHIC_LASTIMAGE = "LastImage";
    public static final String GRAPHIC_PASTIMAGE = "PastImage";
    public static final String GRAPHIC_LINE_STYLE = "LineStyle";
    /**
     * PERM_PROCESSKEY and PERM_KEY repeat "ProcessKey" and "Key" from NODE_PROCESSKEY and
     * COMMON_KEY.
     */
    public static final String PERM_PROCESSKEY = "ProcessKey";
    public static final String PERM_KEY = "Key";
    public static final String COLUMN_LIST_STR = "ColumnListStr";
    public static final String DIRECT_AUDIT = "DirectAudit";
    public static final String WORKITEM_VIEW = "WorkitemView";
    public static final String ATTACHMENT_PARA = "Para";
    /**
     * RELATION_FORMULA holds "RelationSource", a value that does not match its name.
     */
    public static final String RELATION_FORMULA = "RelationSource";
    /**
     * NODE_PATTERN repeats COMMON_PATTERN's "Pattern" and sits apart from the other NODE_
     * constants.
     */
    public static final String NODE_PATTERN = "Pattern";
    public static final String BPM_TRANSITTO = "TransitTo";
    public static final String IMPL = "Impl";
	
}
