/*
 * Defines one class that holds only an empty public constructor and public static final String
 * fields, so nothing is computed here and each value is simply the literal written beside it.
 * There is no mutable state and no method to call, so no call order applies. Banner comments split
 * the fields into runs titled after the node they serve. A run's prefix, such as TABLE_, DICT_ or
 * ANIM_, is the only link between a field and its node, since the language treats every field
 * alike. Code elsewhere can name a field to get the exact attribute or element text. String.equals
 * and hash-based lookups match that text only with the same case and spelling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

/**
 * Holds the attribute and element names for form metadata as String constants, grouped by the
 * element they belong to. Every field is a static final String set from a literal, so each is a
 * compile-time constant. The compiler copies the literal into every class that uses it, so a
 * changed value here reaches those classes only after they are recompiled too. Many groups reuse
 * one literal, such as "Description", "Type", "Value", "Impl", "Style" or "ItemKey". Constants
 * that share a literal are equal, and, since literals are interned, even identical under ==. So
 * neither equals nor == can tell which group a value came from, and two of them cannot both label
 * cases in one string switch.
 */
public class MetaConstants {
	
	/**
	 * There are no instance fields, so an instance holds nothing; every member is reached
	 * statically.
	 */
	public MetaConstants() {
		
	}
	/* ------------------------- 所有控件（或组件）的通用属性 --------------------------*/
	/**
	 * 控件的键值
	 */
	public static final String COMMON_KEY = "Key";
	/**
	 * 控件的别名键
	 */
	public static final String COMMON_ALIAS_KEY = "AliasKey";
	/**
	 * 系统自动生成的key，不进行修改
	 */
	public static final String COMMON_SYSKEY = "SysKey";
	/**
	 * 控件文本
	 */
	public static final String COMMON_CAPTION = "Caption";
	/**
	 * 缩写控件文本
	 */
	public static final String COMMON_ABBR_CAPTION = "AbbrCaption";
	/**
	 * 动态缩写控件文本表达式
	 */
	public static final String COMMON_FORMULA_ABBR_CAPTION = "FormulaAbbrCaption";
	/**
	 * 背景色
	 */
	public static final String COMMON_BACKCOLOR = "BackColor";
	/**
	 * 前景色
	 */
	public static final String COMMON_FORECOLOR = "ForeColor";
	/**
	 * 动态控件文本表达式
	 */
	public static final String COMMON_FORMULA_CAPTION = "FormulaCaption";
	/**
	 *控件可用性标记 
	 */
	public static final String COMMON_ENABLE = "Enable";
	/**
	 * 控件可见性标记
	 */
	public static final String COMMON_VISIBLE = "Visible";
	/**
	 * 动态可用性表达式
	 */
	public static final String COMMON_ENABLE_DEPENDENCY = "EnableDependency";
	/**
	 * 动态可见性表达式
	 */
	public static final String COMMON_VISIBLE_DEPENDENCY = "VisibleDependency";
	/**
	 * 值
	 */
	public static final String COMMON_VALUE = "Value";
	/**
	 * 宽度
	 */
	public static final String COMMON_WIDTH = "Width";
	/**
	 * No other field holds "MinWidth". COMMON_WIDTH's "Width" is also the literal of
	 * PICTURE_CUT_WIDTH and LISTVIEW_COLUMN_WIDTH.
	 */
	public static final String COMMON_MINWIDTH = "MinWidth";
	/**
	 * 高度
	 */
    public static final String COMMON_HEIGHT = "Height";
    /**
     * 描述
     */
    public static final String COMMON_DESCRIPTION = "Description";
    /**
	 * 控件的类型
	 */
	public static final String COMMON_TYPE = "Type";
	/**
	 * Same literal as FORMRELATION_FORMKEY.
	 */
	public static final String COMMON_FORMKEY = "FormKey";
	/**
	 * 控件所处位势 tablekey.columnkey形式
	 */
	public final static String COMMON_ENTRYPATH = "EntryPath";
	/**
	 * Same literal as TAG and CUSTOM_DATA_TAG.
	 */
	public final static String COMMON_TAG ="Tag";
	/**
	 * 控件文本
	 */
	public final static String  COMMON_TEXT = "Text";
	/**
	 * X轴方向溢出处理
	 */
	public final static String COMMON_OVERFLOW_X = "OverflowX";
	/**
	 * Y轴方向溢出处理
	 */
	public final static String COMMON_OVERFLOW_Y = "OverflowY";
	/**
	 * 图标
	 */
	public final static String COMMON_ICON = "Icon";
	/**
	 * 单行显示
	 */
	public final static String COMMON_SIGNLELINE = "SingleLine";
	/**
	 * The literal is "LineBreakMode", with its words in a different order from the constant name;
	 * text searches for this attribute must use the literal.
	 */
	public final static String COMMON_BREAKLINEMODE = "LineBreakMode";
	
	/**
	 * This and COMMON_DEFAULTFORMULAVALUE below carry the same literals as
	 * DATABINDING_DEFAULTVALUE and DATABINDING_DEFAULTFORMULAVALUE.
	 */
	public static final String COMMON_DEFAULTVALUE = "DefaultValue";
	
	/**
	 * This literal differs from "DefaultValue" only by the word Formula. Both start with
	 * "Default", so a prefix test matches both, and only equals tells them apart.
	 */
	public static final String COMMON_DEFAULTFORMULAVALUE = "DefaultFormulaValue";
	
	/**
	 * No other field holds "Platform", so this value maps back to a single constant.
	 */
	public static final String COMMON_PLATFORM = "Platform";
	
	/**
	 * 用于表示某控件是否在表单设计时显示
	 * 该属性不产出元数据解析
	 */
	public final static String COMMON_FORMDISPLAY = "FormDisplay";

	/*
	 * 用于描述该属性所属项目名称
	 */
	public final static String COMMON_PROJECT = "Project";
	
	/**
	 * 表示组件是否可清空
	 */
	public final static String COMMON_CLEARABLE = "Clearable";
	
	/**
	 * 组件在当前端上的具体实现类。
	 */
	public final static String COMMON_IMPL = "Impl";

	/**
	 * 数值常量，表示空
	 */
	public final static String COMMON_NONE = "None";
	
	/**
	 * 控件的初始化可用状态
	 */
	public final static String COMMON_INITENABLE = "InitEnable";
	/**
	 * 控件的初始化可见状态
	 */
	public final static String COMMON_INITVISIBLE = "InitVisible";
	/**
	 * 该控件是否需要响应键盘事件
	 */
	public final static String COMMON_DISABLEKEYBOARD = "DisableKeyboard";
	
	/**
	 * "MaxLines" occurs once in the table. The neighbouring text-layout names, SingleLine and
	 * LineBreakMode, are separate literals.
	 */
	public final static String COMMON_MAXLINES = "MaxLines";
	
	/**
	 * This name and the two check-rule icon names below each appear once. All three end in "Icon",
	 * as do PreIcon, OnlyIcon, SelectIcon and the plain shared "Icon", so a suffix test cannot
	 * single them out.
	 */
	public final static String COMMON_REQUIRED_ICON = "RequiredIcon";
	
	public final static String COMMON_CHECK_RULE_PASS_ICON = "CheckRulePassIcon";
	
	public final static String COMMON_CHECK_RULE_ERROR_ICON = "CheckRuleErrorIcon";
	
	/* ------------------------- 字体属性 --------------------------*/
	/**
	 * 字体的前景色
	 */
	public static final String FORMAT_FORECOLOR = "ForeColor";
	/**
	 * 字体的背景色
	 */
	public static final String FORMAT_BACKCOLOR = "BackColor";
	/**
	 * 字体名称
	 */
	public static final String FORMAT_FONTNAME = "Name";
	/**
	 * 字体大小
	 */
	public static final String FORMAT_FONTSIZE = "Size";
	/**
	 * 粗体
	 */
	public static final String FORMAT_BOLD = "Bold";
	/**
	 * 斜体
	 */
	public static final String FORMAT_ITALIC = "Italic";
	
	/* ----------------------- 影响控件布尔值的布尔常量 ------------------------*/
	public static final String STATUS_VALUE = "Value";
	/**
	 * "Standalone" occurs only here, while STATUS_VALUE just above holds "Value", one of the most
	 * reused literals in the table.
	 */
	public static final String STATUS_STANDALONE = "Standalone";
	/**
	 * Same literal as DICT_EDITABLE and COMBOBOX_EDITABLE.
	 */
	public static final String STATUS_EDITABLE = "Editable";
	
	
	/*----------------------------- 各种Handler的接口宏定义 --------------------*/
	public static final String SCRIPT_RUNTYPE="RunType";
	/**
	 * "RunType" above and "Range" here occur nowhere else in the table. Of the three Handler
	 * names, only the Verb literal is shared.
	 */
	public static final String SCRIPT_RANGE="Range";
	/**
	 * Same literal as DATAOBJECT_VERB.
	 */
	public static final String SCRIPT_VERB="Verb";
	/*------------------------ UI检查规则的宏定义 --------------------*/
	/**
	 * 检查规则描述
	 */
	public static final String UICHECKRULE_DESCRIPTION = "Description";
	/**
	 * 错误信息
	 */
	public static final String UICHECKRULE_ERRORINFO = "ErrorInfo";
	
	/**
	 * 多语id, 作为一个固定的key
	 */
	public static final String UICHECKRULE_STRINGID = "StringID";
	
	/*
	 * Toolbar的Handler属性， Toolbar组件上应定义handler
	 */
	public static final String INPLACE_TOOLBAR_HANDLER = "Handler";
	/**
	 * INPLACE_TOOLBAR_HANDLER above is the only field whose literal is "Handler". The
	 * EVENT_HANDLER_ fields carry that word only in their constant names, with literals "Trigger"
	 * and "MergeEvent".
	 */
	public static final String INPLACE_TOOLBAR_DESCRIPTION = "Description";
	
	/**
	 * ProcessFlowPanel的Service属性
	 */
	public final static String PROCESS_FLOW_SERVICE = "Service";
	/**
	 * "Impl" is also the literal of COMMON_IMPL, TABLE_IMPL, ATTACHMENT_IMPL, EXTSERVICE_IMPL,
	 * OIDFILTER_IMPL, CONDITION_IMPL and SEARCHBOXPROVIDER_IMPL.
	 */
	public final static String PROCESS_IMPL = "Impl";
	/**
	 * "Time" is unique in the table. The Timer group uses the separate literals "Hour", "Minute",
	 * "Second" and "DayCount".
	 */
	public final static String PROCESS_TIME = "Time";
	
	/**
	 * 需要授权标志，用于表单
	 */
	public final static String AUTHENTICATE_FLAG = "Authenticate";
	/*---------------------------------- 一些组件的标签 --------------------------------------*/
	/**
	 * Form节点的formType属性，表示表单的类型
	 */
	public static final String FORM_FORMTYPE = "FormType";
	/**
	 * "PreferSize" occurs once, and a lookup matches only this exact spelling and case.
	 */
	public static final String FORM_PREFERSIZE = "PreferSize";
	/**
	 * Same literal as DICT_ROOT.
	 */
	public static final String ROOT = "Root";

	/**
	 * InitState sits between ROOT and the FORM_ names with no banner of its own, and its literal
	 * occurs once.
	 */
	public static final String INIT_STATE = "InitState";
	
	/**
	 * "ViewKey" is unique here. It is distinct from ENTRY_VIEW's "View" and from the View group's
	 * Media, Rule and Size names.
	 */
	public static final String FORM_VIEWKEY = "ViewKey";
	
	/**
	 * "LinkedFormKey" ends in "FormKey", the literal of COMMON_FORMKEY and FORMRELATION_FORMKEY. A
	 * contains or endsWith test would match all three, while equals keeps them apart.
	 */
	public static final String FORM_LINKEDFORMKEY = "LinkedFormKey";

	/**
	 * "ConfirmClose" appears once. TABPANEL_ENABLECLOSE ("EnableClose") and Event_OnClose
	 * ("OnClose") use other literals, so these close-related names never collide.
	 */
	public static final String FORM_CONFIRMCLOSE = "ConfirmClose";
	/**
	 * 表单进入移动动画
	 */
	public final static String FORM_ANIM = "TransitionAnim";
	/**
	 * "FullscreenType" and "StatusBarColor" below are form-level screen names, and each literal
	 * occurs once in the table.
	 */
	public final static String FORM_FULLSCREEN_TYPE = "FullscreenType";
	public final static String FORM_STATUS_BAR_COLOR = "StatusBarColor";
	/**
	 * The literal capitalises the L in "OffLine". A lookup with "Offline" finds nothing, because
	 * String.equals and hash-based maps compare case exactly.
	 */
	public final static String FORM_OFFLINE = "OffLine";
	/**
	 * "Style" also keys CONTAINER_STYLE, ENTRY_STYLE, STEPEDITOR_STYLE, COMBOBOX_STYLE,
	 * PASSWORDEDITOR_STYLE, PROGRESSBAR_STYLE, TABLEROW_STYLE, SLIDING_STYLE, COUNTDOWNVIEW_STYLE
	 * and SETTING_ENTRY_STYLE.
	 */
	public static final String STYLE = "Style";
	/*---------------------------------- Navigation节点 --------------------------------------*/
	public static final String NAVIGATION_TITLE="Title";
	/**
	 * "BarItem" occurs only here. Its LOCATION partner below holds the generic "Location", which
	 * POPBUTTON_LOCATION also uses.
	 */
	public static final String NAVIGATION_BARITEM = "BarItem";
	public static final String NAVIGATION_BARITEM_LOCATION = "Location";
	/**
	 * This and NAVIGATION_FORECOLOR use the same literals as COMMON_BACKCOLOR, COMMON_FORECOLOR,
	 * FORMAT_BACKCOLOR and FORMAT_FORECOLOR.
	 */
	public static final String NAVIGATION_BACKCOLOR = "BackColor";
	public static final String NAVIGATION_FORECOLOR = "ForeColor";
	/**
	 * "HasLeftButton" and "HasRightButton" differ in one word only, and neither literal appears
	 * anywhere else.
	 */
	public static final String NAVIGATION_HASLEFTBUTTON = "HasLeftButton";
	public static final String NAVIGATION_HASRIGHTBUTTON = "HasRightButton";
	/**
	 * "Elevation" is unique in the table and closes the Navigation run.
	 */
	public static final String NAVIGATION_ELEVATION = "Elevation";
	
	/*---------------------------------- NavigationList节点 --------------------------------------*/
	public static final String NAVIGATIONLIST_SOURCE = "Source";
	/**
	 * Same literal as COMMON_ENTRYPATH.
	 */
	public static final String NAVIGATIONLIST_ENTRYPATH = "EntryPath";
	/**
	 * "AllEntryFilter" ends with "EntryFilter", the literal of NAVIGATIONITEM_ENTRYFILTER, so the
	 * list-level and item-level names differ only by the All prefix.
	 */
	public static final String NAVIGATIONLIST_ALLENTRYFILTER = "AllEntryFilter";
	/**
	 * The literal is "ColumnCount", shared with COMBOBOX_COLUMNCOUNT and COLUMNCOUNT.
	 */
	public static final String NAVIGATIONLSIT_COLUMNCOUNT = "ColumnCount";
	
	/*---------------------------------- NavigationItem节点 --------------------------------------*/
	public static final String NAVIGATIONITEM_ENTRYKEY = "EntryKey";
	/**
	 * The NavigationItem names occur nowhere else. ENTRYKEY's "EntryKey" is distinct from the
	 * "EntryPath" literal of COMMON_ENTRYPATH and NAVIGATIONLIST_ENTRYPATH.
	 */
	public static final String NAVIGATIONITEM_ENTRYFILTER = "EntryFilter";

	/*---------------------------------- Body节点 --------------------------------------*/
	public final static String BODY_PROVIDER = "Provider";
	/**
	 * "PopWidth" and "PopHeight" below are unique to the Body run. BODY_PROVIDER above shares
	 * "Provider" with SECURITY_PROVIDER, ENTRY_PROVIDER, ATTACHMENT_PROVIDER and
	 * EXTFUNCTION_PROVIDER.
	 */
	public final static String BODY_POPWIDTH = "PopWidth";
	public final static String BODY_POPHEIGHT = "PopHeight";
	/**
	 * "Resizable" appears once in the table.
	 */
	public final static String BODY_RESIZABLE = "Resizable";
	/* ----------------------- DataSource节点 ----------------------*/
	public static final String DATASOURCE_REFOBJECTKEY = "RefObjectKey";
	/**
	 * "RefTableKey" and "RefDetailTableKey" below contain "TableKey", the literal of many
	 * _TABLEKEY fields, but equals never confuses them with it.
	 */
	public static final String DATASOURCE_REFTABLEKEY = "RefTableKey";
	public static final String DATASOURCE_REFDETAILTABLEKEY = "RefDetailTableKey";
	/*---------------------------------- DataObject节点 --------------------------------------*/
	public static final String DATAOBJECT_PRIMARYTYPE = "PrimaryType";
	/**
	 * "PrimaryType" above and "SecondaryType" here occur only in the DataObject run.
	 */
	public static final String DATAOBJECT_SECONDARYTYPE = "SecondaryType";
	/**
	 * The constant name spells PRIMATY while the literal is "PrimaryTableKey", so a search by
	 * attribute text must use the literal.
	 */
	public static final String DATAOBJECT_PRIMATYTABLEKEY = "PrimaryTableKey";
	/**
	 * "NoPrefix", "ZeroPrefix" and "CustomNoPrefix" all end in Prefix. "CustomNoPrefix" also
	 * contains "NoPrefix", so only exact comparison separates them.
	 */
	public static final String DATAOBJECT_NOPREFIX = "NoPrefix";
	public static final String DATAOBJECT_ZERO_PREFIX = "ZeroPrefix";
	public static final String DATAOBJECT_CUSTOMNOPREFIX = "CustomNoPrefix";
	/**
	 * "QueryFields" and "DisplayFields" below are unique. MIGRATIONEXTENSION_GROUPFIELDS and the
	 * VirtualRelation SourceFields and TargetFields follow the same plural pattern with distinct
	 * literals.
	 */
	public static final String DATAOBJECT_QUERYFIELDS = "QueryFields";
	public static final String DATAOBJECT_DISPLAYFIELDS = "DisplayFields";
	
	/**
	 * 是否支持版本
	 */
	public static final String HISTORY_SUPPORT = "Support";
	/**
	 * 历史表名
	 */
	public static final String HISTORY_TARGET = "Target";
	/*---------------------------------- DataObject系列节点节点 --------------------------------------*/
	public static final String DATAOBJECT_VERB = "Verb";
	/**
	 * "IOProvider" differs from the shared "Provider" literal by its prefix, so it never equals
	 * BODY_PROVIDER or the other Provider fields.
	 */
	public static final String DATAOBJECT_IOPROVIDER = "IOProvider";
	/**
	 * "MaintainDict" appears only here.
	 */
	public static final String DATAOBJECT_MAINTAINDICT = "MaintainDict";
	/**
	 * "RelateObjectKey" is unique and differs from DATASOURCE_REFOBJECTKEY's "RefObjectKey", so
	 * the two object-key names are separate attributes.
	 */
	public static final String DATAOBJECT_RELATE_OBJECT_KEY="RelateObjectKey";
	/**
	 * The three Forbidden literals differ only in their last word, Load, Save or Delete, and each
	 * occurs once.
	 */
	public static final String DATAOBJECT_FORBIDDEN_LOAD = "ForbiddenLoad";
	public static final String DATAOBJECT_FORBIDDEN_SAVE = "ForbiddenSave";
	public static final String DATAOBJECT_FORBIDDEN_DELETE = "ForbiddenDelete";

	/*---------------------------------- Security节点 --------------------------------------*/
	/**
	 * security的元素中提供者
	 */
	public static final String SECURITY_PROVIDER = "Provider";

	/*---------------------------------- StatusTrigger节点 --------------------------------------*/
	/**
	 * 状态触发器的 状态键的名称
	 */
	public static final String STATUSTRIGGER_STATUSKEY = "StatusKey";
	/*---------------------------------- Table节点 --------------------------------------*/
	public static final String TABLE_MODE = "TableMode";
	/**
	 * "SourceType" is shared with QUERY_PARA_SOURCE_TYPE, COMBOBOX_SOURCETYPE,
	 * WIZARDLIST_SOURCETYPE, PICTURE_SOURCETYPE, CHART_SOURCE_TYPE, WEBBROWSER_SOURCETYPE and
	 * PROGRESSINDICATOR_SOURCETYPE.
	 */
	public static final String TABLE_SOURCETYPE = "SourceType";
	/**
	 * "Persist" here is the same text as COLUMN_PRERSIST and PERSIT. DBTABLENAME below, like
	 * COLUMN_DBCOLUMNNAME, is unique.
	 */
	public static final String TABLE_PERSIST = "Persist";
	public static final String TABLE_DBTABLENAME = "DBTableName";
	/**
	 * "Filter" is also the literal of LAYER_FILTER and CUSTOM_CONDITION_FILTER. "RetrieveFilter",
	 * "RefreshFilter" and the Entry filters are distinct literals.
	 */
	public static final String TABLE_FILTER = "Filter";
	/**
	 * Same literal as PARENT_KEY in the GridCell group.
	 */
	public static final String TABLE_PARENT_KEY = "ParentKey";
	/**
	 * Same literal as COLUMN_HIDDEN and HTMLELEMENT_HIDDEN.
	 */
	public static final String TABLE_HIDDEN = "Hidden";
	/**
	 * "UniquePrimary" occurs once in the table.
	 */
	public static final String TABLE_UNIQUE_PRIMARY = "UniquePrimary";
	     /**
	     * 指定可重复主键的数据执行顺序，加载到表单中条目显示是按照表中的顺序
	     * 表达式含义为：列key，升序或降序
	     * 例如列key为SubRoomOID
	     * --SubRoomOID ASC  表示，SubRoomOID列，进行升序排列
	     * --SubRoomOID DESC 表示，SubRoomOID列，进行降序排列
	     */
	public static final String TABLE_ORDERBY = "OrderBy";
	/**
	 * "GroupBy" sits beside "OrderBy", and neither literal occurs elsewhere. COLUMN_GROUPTYPE uses
	 * "GroupType" rather than this text.
	 */
	public static final String TABLE_GROUPBY = "GroupBy";
	    /**
	     * 指定可重复主键的前缀字段
	     */
	public static final String TABLE_INDEXPREFIX = "IndexPrefix";
	/**
	 * 如果设定了主键key, 在分片的情况下，修改租户掩码会查找该字段，获取对象所属租户，否则为无租户对象
	 */
	 public static final String TABLE_PRIMARYKEY = "PrimaryKey";
	/**
	 *  LoadUserTable映射key
	 */
	public static final String TABLE_MAP_KEY = "MapKey";
	/**
	 * Table上定义的一个表达式，用来动态描述该表的注重性
	 */
	public static final String TABLE_FORMULA = "Formula";
	/**
	 * Table上IObjectOperationCal提供了自定义实现类
	 */
	public static final String TABLE_IMPL = "Impl";
	/**
	 * 直接关联那个表，在不同的Module之间使用来获取部分数据，LoadInMidUse等于true才有效
	 */
	public static final String TABLE_LINKTABLE = "LinkTable";
	/**
	 * 保存前在数据库中的Rule
	 */
	public static final String TABLE_RULE = "Rule";
	/**
	 * 加载后是否要进入MidCache，以便于其他表单使用
	 */
	public static final String TABLE_LOAD_IN_MID_USE = "LoadInMidUse";
	/**
	 * "Description" also names COMMON_DESCRIPTION, UICHECKRULE_DESCRIPTION,
	 * INPLACE_TOOLBAR_DESCRIPTION, COLUMN_DESCRIPTION, RELATION_DESCRIPTION,
	 * EXTSERVICE_DESCRIPTION, EXTFUNCTION_DESCRIPTION and JOB_DESCRIPTION.
	 */
	public static final String TABLE_DESCRIPTION = "Description";
	/**
	 * 是否使用游标加载。 
	 * 需要注意，对于这样的表，如未关闭cursor，会造成持续占用数据库连接，因此只能用于高级业务，并需要确保游标被关闭。
	 */
	public static final String TABLE_USE_CURSOR = "UseCursor";
	
	/**
	 * "RefreshFilter" is unique. It shares only the Filter suffix with TABLE_FILTER, not the
	 * literal.
	 */
	public static final String TABLE_REFRESH_FILTER = "RefreshFilter";
	/**
	 * 历史表表名
	 */
	public static final String TABLE_HISTABLENAME = "HisTableName";

	/*---------------------------------- Table下的QyeryWhere/QueryParameter节点 --------------------------------------*/
	public final static String QUERY_PARA_TARGET_TABLE = "TargetTable";
	/**
	 * "TargetColumn" ends in Column, while TARGET_TABLE above ends in Table. Of the two, only
	 * "TargetTable" occurs nowhere else.
	 */
	public final static String QUERY_PARA_TARGET_COLUMN = "TargetColumn";
	public final static String QUERY_PARA_SOURCE_TYPE = "SourceType";
	/**
	 * "Formula" is shared with TABLE_FORMULA, TIMER_FORMULA, CUSTOM_CONDITION_FORMULA,
	 * OIDFILTER_FORMULA and FORMPARA_FORMULA.
	 */
	public final static String QUERY_PARA_FORMULA = "Formula";
	/**
	 * "FieldKey" is also DICT_FILTERVALUE_FIELDKEY. WizardList and Charging use longer literals
	 * ending in FieldKey that never equal it.
	 */
	public final static String QUERY_PARA_FIELDKEY = "FieldKey";
	/**
	 * "Value" is shared with COMMON_VALUE, STATUS_VALUE, RADIOBUTTON_VALUE, MAP_PARA_VALUE,
	 * STATELIST_VALUE, FORMPARA_VALUE and LAYOUT_DIRECTION_VALUE.
	 */
	public final static String QUERY_PARA_VALUE = "Value";
	/*---------------------------------- Column节点 --------------------------------------*/
	/**
	 * 基类里面的属性
	 */
	public static final String COLUMN_DESCRIPTION = "Description";
    /**
     * Same literal as TABLE_PERSIST and PERSIT; Table and Column nodes read the same attribute
     * name.
     */
    public static final String COLUMN_PRERSIST    = "Persist";
    /**
     * "DBColumnName" pairs with TABLE_DBTABLENAME. Both begin with DB, and neither literal appears
     * twice.
     */
    public static final String COLUMN_DBCOLUMNNAME= "DBColumnName";
    public static final String COLUMN_DATATYPE    = "DataType";
    /**
     * The literal is plain "Length". The DEF in the constant name is not part of the attribute
     * text, just as with COLUMN_DEF_PRECISION and COLUMN_DEF_SCALE.
     */
    public static final String COLUMN_DEF_LENGTH    = "Length";
    /**
     * This and COLUMN_DEF_SCALE share their literals with NUMBEREDITOR_PRECISION and
     * NUMBEREDITOR_SCALE; STEPEDITOR_SCALE is "Scale" as well.
     */
    public static final String COLUMN_DEF_PRECISION = "Precision";
    public static final String COLUMN_DEF_SCALE     = "Scale";
    /**
     * "AllowNull" and "IsPrimary" below are unique to the Column run.
     */
    public static final String COLUMN_ALLOWNULL   = "AllowNull";
    public static final String COLUMN_ISPRIMARY = "IsPrimary";
    /**
     * 指定了要根据那些字段作为Cache的缓存Key
     */
    public static final String COLUMN_CACHE     = "Cache";
    /**
     * "NeedRights" occurs once. DICT_IGNORERIGHTS and ALL_RIGHTS also end in Rights but hold
     * different literals.
     */
    public static final String COLUMN_NEEDRIGHTS = "NeedRights";
    /**
     * "ItemKey" is also the literal of DICT_ITEMKEY, DICT_ITEMFILTER_ITEMKEY, DICT_FILTER_ITEMKEY,
     * LAYER_ITEMKEY, ITEM_KEY, TREEVIEW_DATASOURCE_ITEMKEY and GRID_DESIGNER_ITEMKEY.
     */
    public static final String COLUMN_ITEMKEY = "ItemKey";
    /**
     * This and COLUMN_EXPAND_SOURCE share literals with OPERATION_EXPAND, OPERATION_EXPAND_SOURCE,
     * EXPAND, EXPAND_SOURCE and LISTVIEW_COLUMN_EXPAND_SOURCE; TREE_EXPAND and ENTRY_EXPAND are
     * "Expand" too.
     */
    public static final String COLUMN_EXPAND = "Expand";
    public static final String COLUMN_EXPAND_SOURCE = "ExpandSource";
    public static final String COLUMN_HIDDEN = "Hidden";
    /**
     * "GroupType" is distinct from CELL_GROUP_TYPE's "CellGroupType" and from "SplitType" and
     * "SortType", which follow the same pattern.
     */
    public static final String COLUMN_GROUPTYPE = "GroupType";
	/**
     *指定了ObjectIterator分解表达式中某个字段分解的方式
     */
    public static final String COLUMN_SPLITTYPE     = "SplitType";
    /**
     * "AccessControl" appears only here.
     */
    public static final String COLUMN_ACCESSCONTROL = "AccessControl";
    /**
     * 用于排序比较。暂时与group分开
     */
    public static final String COLUMN_SORTTYPE = "SortType";
    /**
     * "IgnoreSave" and "IgnoreQuery" below differ only in their last word. With DICT_IGNORERIGHTS
     * they are the only literals starting with Ignore.
     */
    public static final String COLUMN_IGNORESAVE = "IgnoreSave";
    public final static String COLUMN_IGNORE_QUERY = "IgnoreQuery";	
    /**
     * 效期类型，表字段属性。代替EXTAttr效期标注
     */
    public static final String COLUMN_LOCALTIMEZONE = "LocalTimeZone";
    /**
     * 时间戳实现类。 用于基础开发用户自定义时间的类业务
     */
    public static final String COLUMN_PERIODIMPL = "PeriodImpl";
    /**
     *  UserTag，自定义标识，用户可以在这里自定义换行符，是否多行显示属性，对于表单展现组件自行识别。 例如 \n  多行显示
     */
    public static final String COLUMN_USERTAG = "UserTag";
    /**
     * This constant name begins with mixed-case Column_, unlike its neighbours. Java identifiers
     * are case-sensitive, so code must refer to it exactly so. The literal "PeriodGranularity"
     * occurs once.
     */
    public static final String Column_PERIOD_GRANULARITY= "PeriodGranularity";
    /**
     * 是否支持多语
     */
    public final static String COLUMN_SUPPORTI18N = "SupportI18n";
	/*---------------------------------- Index节点 --------------------------------------*/
	public static final String INDEX_COLUMNS = "Columns";
	/**
	 * "IsUnique" appears once. INDEX_COLUMNS above is the plural "Columns", which no other field
	 * holds.
	 */
	public static final String INDEX_IS_UNIQUE = "IsUnique";
	/*---------------------------------- Relation节点 --------------------------------------*/

	public static final String RELATION_CAPTION = "Caption";
    /**
     * RELATION_CAPTION above is "Caption", the same text as COMMON_CAPTION. A Relation node's
     * caption and description therefore read the same names as any control's.
     */
    public static final String RELATION_DESCRIPTION = "Description";
    /*---------------------------------- BatchPersist节点 --------------------------------------*/
    public final static String BATCHPERSIST_TARGETOBJECTKEY = "TargetObjectKey";
    /**
     * "PrimaryTable" differs from the "PrimaryTableKey" literal of DATAOBJECT_PRIMATYTABLEKEY only
     * by the Key suffix.
     */
    public final static String BATCHPERSIST_PRIMARYTABLE = "PrimaryTable";
    /*---------------------------------- TableSplit节点 --------------------------------------*/
    public final static String TABLESPLIT_OIDCOLUMNKEY = "OIDColumnKey";
    /**
     * "OIDColumnKey" above and "DetailOIDColumnKey" here differ only by the Detail prefix, and
     * both are unique.
     */
    public final static String TABLESPLIT_DETAILOIDCOLUMNKEY = "DetailOIDColumnKey";
	/*---------------------------------- Operation节点 --------------------------------------*/
    public static final String OPERATION_ACTION = "Action";
    /**
     * Same literal as DICT_REFKEY.
     */
    public static final String OPERATION_REFKEY = "RefKey";
	public static final String OPERATION_EXPAND = "Expand";
	public static final String OPERATION_EXPAND_SOURCE = "ExpandSource";
    /**
     * "Managed" occurs once in the table.
     */
    public static final String OPERATION_MANAGED = "Managed";
    /**
     * "ShortCuts" has a capital C and differs from ENTRY_SHORTKEYS's "ShortKeys", so the two names
     * never match each other.
     */
    public static final String OPERATION_SHORTCUTS="ShortCuts";
    /**
     * The constant name contains COLLECTION, but the literal is just "SelfDisable", which no other
     * field holds.
     */
    public static final String OPERATION_COLLECTION_SELFDISABLE = "SelfDisable";

	/*----------------------------------- Compoent节点 下的属性-------------------------*/
	/**
	 * 关联的控件的key
	 */
	public static final String COMPONENT_BUDDYKEY = "BuddyKey";
	/**
	 * 背景图
	 */
	public static final String COMPONENT_BACKIMAGE = "BackImage";
	/**
	 * 背景图显示位置
	 */
	public static final String COMPONENT_BACKIMAGE_POSITION= "BackImagePosition";
	/**
	 * This is the horizontal partner of COMPONENT_BACKIMAGE_REPEAT_Y. The two literals differ only
	 * in their last letter.
	 */
	public static final String COMPONENT_BACKIMAGE_REPEAT_X= "BackImageRepeatX";
	/**
	 * 背景图垂直方向重复
	 */
	public static final String COMPONENT_BACKIMAGE_REPEAT_Y= "BackImageRepeatY";
	/**
	 * X坐标
	 */
	public static final String COMPONENT_X = "X";
	/**
	 * Y坐标
	 */
	public static final String COMPONENT_Y = "Y";
	/**
	 * x轴延长
	 */
	public static final String COMPONENT_XSPAN = "XSpan";
	/**
	 * y轴延长
	 */
	public static final String COMPONENT_YSPAN = "YSpan";
	/**
	 * 左侧溢出
	 */
	public static final String COMPONENT_LEFT = "Left";
	/**
	 * 上侧溢出
	 */
	public static final String COMPONENT_TOP = "Top";
	/**
	 * 右侧溢出
	 */
	public static final String COMPONENT_RIGHT = "Right";
	/**
	 * 底部溢出
	 */
	public static final String COMPONENT_BOTTOM = "Bottom";
	/**
	 * 控件位置
	 */
	public static final String COMPONENT_POSITION = "Position";
	/**
	 * 控件漂浮
	 */
	public final static String COMPONENT_FLOAT = "Float";
	/**
	 * No other field holds "Area".
	 */
	public static final String COMPONENT_AREA = "Area";
	/**
	 * 控件内边距
	 */
	public static final String COMPONENT_PADDING = "Padding";
	/**
	 * 上部内边距
	 */
	public static final String COMPONENT_TOPPADDING = "TopPadding";
	/**
	 * 右侧内边距
	 */
	public static final String COMPONENT_RIGHTPADDING = "RightPadding";
	/**
	 * 底部内边距
	 */
	public static final String COMPONENT_BOTTOMPADDING = "BottomPadding";
	/**
	 * 左侧内边距
	 */
	public static final String COMPONENT_LEFTPADDING = "LeftPadding";
	/**
	 * 控件外边距
	 */
	public static final String COMPONENT_MARGIN = "Margin";
	/**
	 * 上方外边距
	 */
	public static final String COMPONENT_TOPMARGIN = "TopMargin";
	/**
	 * 右侧外边距
	 */
	public static final String COMPONENT_RIGHTMARGIN = "RightMargin";
	/**
	 * 底部外边距
	 */
	public static final String COMPONENT_BOTTOMMARGIN = "BottomMargin";
	/**
	 * 左侧外边距
	 */
	public static final String COMPONENT_LEFTMARGIN = "LeftMargin";

	/**
	 * 在Android平台的实现类
	 */
	public static final String COMPONENT_LOCALISM = "Android";
	/**
	 * 水平对齐方式
	 */
	public static final String COMPONENT_HALIGN = "HAlign";
	/**
	 * 垂直对齐方式
	 */
	public static final String COMPONENT_VALIGN = "VAlign";

	/**
	 * Same literal as EXTEND_CLASS and JOB_CLASS.
	 */
	public static final String COMPONENT_CLASS = "Class";

	/**
	 * "DisplayType" is unique. CELL_TYPE, ROW_TYPE and the other fields ending in Type carry
	 * different text.
	 */
	public static final String COMPONENT_DISPLAY_TYPE = "DisplayType";

	/**
	 * "TextAlignment" occurs once. Alignment elsewhere uses the "HAlign" and "VAlign" literals, so
	 * this is a separate attribute name.
	 */
	public static final String COMPONENT_TEXTALIGNMENT = "TextAlignment";

	/**
	 * The literal is "Tip", not the longer word in the constant name.
	 */
	public static final String COMPONENT_TOOLTIP = "Tip";
	/**
	 * 权重
	 */
	public static final String COMPONENT_WEIGHT = "Weight";
	/**
	 * 查询
	 */
	public static final String COMPONENT_ASQUERY = "AsQuery";
	/**
	 * 需要认证
	 */
	public static final String COMPONENT_NEEDAUTHENTICATE = "NeedAuthenticate";
	/**
	 * 单纯的显示数据值
	 */
	public final static String COMPONENT_ONLYSHOW = "OnlyShow";
	/**
	 * 最小高度
	 */
	public final static String COMPONENT_MINHEIGHT="MinHeight";
	/**
	 * 全边框显示
	 */
	public final static String COMPONENT_HASBORDER = "HasBorder";
	/**
	 * 底部边框显示
	 */
	public final static String COMPONENT_BOTTOMBORDER = "BottomBorder";
	/**
	 * 边框颜色
	 */
	public final static String COMPONENT_BORDERCOLOR = "BorderColor";
	/**
	 * "BorderRadius" and "BorderWidth" below sit with "BorderColor" above. COMPONENT_BORDERSTYLE
	 * ("BorderStyle") is declared later in its own run rather than here.
	 */
	public final static String COMPONENT_BORDERRADIUS = "BorderRadius";
	/**
	 * "BorderWidth" appears only here. It ends in Width without equalling COMMON_WIDTH's "Width".
	 */
	public final static String COMPONENT_BORDERWIDTH = "BorderWidth";
	/**
	 * "Orientation" is shared with STATELIST_ORIENTATION, TILEDLIST_ORIENTATION and
	 * WATERFALL_ORIENTATION.
	 */
	public final static String COMPONENT_ORIENTATION = "Orientation";
	/**
	 * 点击动画
	 */
	public final static String COMPONENT_CLICKANIM = "ClickAnim";
	/**
	 * 组件进入移动动画
	 */
	public final static String COMPONENT_LAYOUTANIM = "LayoutAnim";
	/**
	 * 组件内部第一层是否可以进行滑动
	 */
	public final static String COMPONENT_INSIDE_SCROLL = "InsideScroll";
	/**
	 * AllRights closes the Component run with no comment of its own, and its literal occurs once.
	 */
	public final static String ALL_RIGHTS = "AllRights";
	/*---------------------------------- GridLayoutPanel节点 --------------------------------------*/
	/**
	 * 网格行高
	 */
	public final static String GRIDLAYOUTPANEL_ROWHEIGHT = "RowHeight";
	/**
	 * 网格行间隔高度
	 */
	public final static String GRIDLAYOUTPANEL_ROWGAP = "RowGap";
	/**
	 * 网格列间隔宽度
	 */
	public final static String GRIDLAYOUTPANEL_COLUMNGAP = "ColumnGap";
	/**
	 * 单双数列是否采用不同的颜色
	 */
	public final static String GRIDLAYOUTPANEL_ODDCOLUMNCOLOR = "OddColumnColor";
	/**
	 * "ForceLayout" is unique to the GridLayoutPanel run.
	 */
	public final static String GRIDLAYOUTPANEL_FORCELAYOUT = "ForceLayout";
	
	/*---------------------------------- SplitPanel节点 --------------------------------------*/
	public final static String SPLITPANEL_SIZE = "Size";
	
	/*---------------------------------- TabPanel节点 --------------------------------------*/
	public final static String TABPANEL_TABSTYLE = "TabStyle";
	/**
	 * TabPanel and wizardPanel use the same literals for EnableClose, EnableAddNew and
	 * ItemChanged; only their style and position literals differ.
	 */
	public final static String TABPANEL_ENABLECLOSE = "EnableClose";
	public final static String TABPANEL_ENABLEADDNEW = "EnableAddNew";
	public final static String TABPANEL_TABPOSITION = "TabPosition";
	public final static String TABPANEL_ITEMCHANGED = "ItemChanged";
	/**
	 * "ShowHead" is also LISTVIEW_SHOWHEAD, so the TabPanel and ListView head flags share one
	 * attribute name.
	 */
	public final static String TABPANEL_SHOWHEAD = "ShowHead";
	public final static String TABPANEL_HOVERHEAD = "HoverHead";

	/*---------------------------------- wizardPanel节点 --------------------------------------*/
	public final static String wizardPanel_TABSTYLE = "wizardStyle";
	/**
	 * Like wizardPanel_TABSTYLE above, the wizardPanel constants keep a lowercase w in their
	 * names. The unshared literal "wizardStyle" starts lowercase too, so a lookup with
	 * "WizardStyle" does not match.
	 */
	public final static String wizardPanel_ENABLECLOSE = "EnableClose";
	public final static String wizardPanel_ENABLEADDNEW = "EnableAddNew";
	/**
	 * The literal "wizardPosition" begins with a lowercase w, unlike TABPANEL_TABPOSITION's
	 * "TabPosition". Exact comparison treats that case difference as significant.
	 */
	public final static String wizardPanel_TABPOSITION = "wizardPosition";
	public final static String wizardPanel_ITEMCHANGED = "ItemChanged";
	/*---------------------------------- DataBinding节点 --------------------------------------*/
	public static final String DATABINDING_TABLEKEY = "TableKey";
	/**
	 * This and DATABINDING_TABLEKEY above equal LAYER_COLUMNKEY and LAYER_TABLEKEY. "TableKey" is
	 * also used by WIZARDLIST_TABLEKEY, LISTVIEW_COLUMN_TABLEKEY, CUSTOM_DATA_TABLEKEY,
	 * BPMGRAPH_TABLEKEY, ATTACHMENT_TABLEKEY, CHARGING_TABLE_KEY, SEARCHBOXPROVIDER_TABLEKEY and
	 * PROGRESSINDICATOR_TABLEKEY.
	 */
	public static final String DATABINDING_COLUMNKEY = "ColumnKey";
	/**
	 * "Required" occurs once, and it is not equal to COMMON_REQUIRED_ICON's "RequiredIcon".
	 */
	public static final String DATABINDING_REQUIRED = "Required";
	/**
	 * This and DATABINDING_VALUECHANGING carry the same literals as Event_ValueChanged and
	 * Event_ValueChanging, so a binding attribute and an event share each name.
	 */
	public static final String DATABINDING_VALUECHANGED = "ValueChanged";
	public static final String DATABINDING_VALUECHANGING = "ValueChanging";
	public static final String DATABINDING_DEFAULTVALUE = "DefaultValue";
	public static final String DATABINDING_DEFAULTFORMULAVALUE = "DefaultFormulaValue";
	/**
	 * "ValueDependency" follows the Dependency pattern of EnableDependency, VisibleDependency and
	 * CheckDependency, each with its own literal. FORMPARA_DEPENDENCY holds the bare "Dependency".
	 */
	public static final String DATABINDING_VALUEDEPENDENCY = "ValueDependency";
	/**
	 * "CheckRule" occurs once. The CheckRule run's own names, ErrorInfo, ErrorStringID and Scope,
	 * are declared separately further down.
	 */
	public static final String DATABINDING_CHECKRULE = "CheckRule";
	public static final String DATABINDING_CHECKDEPENDENCY = "CheckDependency";
	/**
	 * "AlwaysCheck" is unique. It shares the word Check with Event_Check but not the literal.
	 */
	public static final String DATABINDING_ALWAYSCHECK = "AlwaysCheck";
	/**
	 * "LevelSum" occurs only here.
	 */
	public static final String DATABINDING_LEVELSUM = "LevelSum";
	/*---------------------------------- CheckRule节点 --------------------------------------*/
	public final static String CHECKRULE_ERRORINFO = "ErrorInfo";
	/**
	 * CHECKRULE_ERRORINFO above equals UICHECKRULE_ERRORINFO, but this key is "ErrorStringID"
	 * while UICHECKRULE_STRINGID is "StringID", so the two check-rule groups differ here.
	 */
	public final static String CHECKRULE_ERRORSTRINGID = "ErrorStringID";
	/**
	 * "Scope" appears once in the table.
	 */
	public final static String CHECKRULE_SCOPE = "Scope";
	/*--------------------------------- steditor 即stepeditor/coordinateeditor */
    public final static String STEPEDITOR_MINVALUE = "MinValue";
    /**
     * "MinValue" and "MaxValue" form the step editor's bounds. "MaxValue" is also SLIDER_MAXVALUE,
     * while "MinValue" has no second field.
     */
    public final static String STEPEDITOR_MAXVALUE = "MaxValue";
    public final static String STEPEDITOR_STYLE = "Style";
    /**
     * "Step" is unique. COUNTDOWNVIEW_STEPPER ("Stepper") and PROGRESSBAR_STEPVALUE ("StepValue")
     * use different literals.
     */
    public final static String STEPEDITOR_STEP  = "Step";
    public final static String STEPEDITOR_SCALE = "Scale";
    /**
     * Same literal as COMBOBOX_EDITTYPE.
     */
    public final static String STEPEDITOR_EDITTYPE = "EditType";
	/*---------------------------------- LabelComponent节点 --------------------------------------*/
	public final static String LABEL_SEPARATORSTYLE="SeparatorStyle";
	/**
	 * "ExpandCaption" occurs once. It contains "Caption" without equalling COMMON_CAPTION.
	 */
	public final static String LABEL_EXPANDCAPTION = "ExpandCaption";
	/*---------------------------------- ButtonComponent节点 --------------------------------------*/
	public final static String BUTTON_ICON="Icon";
	/**
	 * "Type" is also the literal of COMMON_TYPE, MAP_TYPE, DICT_FILTER_TYPE,
	 * DICT_FILTERVALUE_TYPE, CUSTOM_DATA_TYPE, TREEMENUBAR_TYPE, CLUSTER_TYPE,
	 * SEARCHBOXPROVIDER_TYPE and EVENTDEF_TYPE.
	 */
	public final static String BUTTON_TYPE="Type";
	/**
	 * "OnlyIcon" is unique, while BUTTON_ICON above holds the shared "Icon".
	 */
	public final static String BUTTON_ONLYICON = "OnlyIcon";
	/* --------------------------------- mapButton 属性定义 ------------------------------------------*/
	public final static String MAP_TYPE = "Type";
	/**
	 * Same literal as HYPERLINK_URL.
	 */
	public final static String MAP_URL = "URL";
	/**
	 * Same literal as MAPEVENTCOLLECTION.
	 */
	public final static String MAP_EVENT_COLLECTION = "MapEventCollection";
	/**
	 * "Key" equals COMMON_KEY, DROPDOWNITEM_KEY and IOOBJECT_KEY.
	 */
	public static final String MAP_PARA_KEY = "Key";
	/**
	 * MAP_PARA_KEY and this field give a map parameter the same "Key" and "Value" names as the
	 * common control attributes.
	 */
	public static final String MAP_PARA_VALUE = "Value";
	/*---------------------------------- UploadButton --------------------------------------*/
   public final static String UPLOADBUTTON_TARGETTYPE = "TargetType";
   /**
    * "TargetControl" and "TargetType" above are unique to the UploadButton run.
    */
   public final static String UPLOADBUTTON_TARGETCONTROL = "TargetControl";
   /**
    * Same literal as QUERY_PARA_TARGET_COLUMN.
    */
   public static final String UPLOADBUTTON_TARGETCOLUMN = "TargetColumn";
	/*---------------------------------- TextEditor节点 --------------------------------------*/
	public final static String TEXT_PROMPTTEXT = "PromptText";
	/**
	 * "PreIcon" occurs once. TEXT_ICON below holds the plain shared "Icon".
	 */
	public final static String TEXT_PREICON = "PreIcon";
	/**
	 * "EmbedText" is a prefix of "EmbedTextSize" and "EmbedTextColor" below. A startsWith test
	 * cannot single it out, but equals can.
	 */
	public final static String TEXT_EMBEDTEXT = "EmbedText";
	/**
	 * Same literal as TEXTBUTTON_MAXLENGTH, whose comment counts bytes; nothing here fixes a unit
	 * for this one.
	 */
	public final static String TEXT_MAXLENGTH = "MaxLength";
	/**
	 * "InvalidChars" and "Case" below recur as TEXTBUTTON_INVALIDCHARS and TEXTBUTTON_CASE, so
	 * TextEditor and TextButton read the same names.
	 */
	public final static String TEXT_INVALIDCHARS = "InvalidChars";
	public final static String TEXT_CASE = "Case";
	/**
	 * "Trim" occurs once in the table.
	 */
	public final static String TEXT_TRIM = "Trim";
	/**
	 * Same literal as NUMBEREDITOR_SELECTONFOCUS.
	 */
	public final static String TEXT_SELECTONFOCUS = "SelectOnFocus";
	/**
	 * "Mask" appears once. PICTURE_MASKIMAGE ("MaskImage"), ITEMMASK ("ItemMask") and
	 * DICT_STATEMASK ("StateMask") use longer literals.
	 */
	public final static String TEXT_MASK = "Mask";
	public final static String TEXT_ICON = "Icon";
	/**
	 * "HoldFocus" is unique. Event_OnFocus holds the different literal "OnFocus".
	 */
	public final static String TEXT_HOLDFOCUS = "HoldFocus";
	public final static String TEXT_EMBEDTEXTSIZE = "EmbedTextSize";
	public final static String TEXT_EMBEDTEXTCOLOR = "EmbedTextColor";
	/**
	 * "ImeOptions" appears only here.
	 */
	public final static String TEXT_IMEOPTIONS = "ImeOptions";
	/*---------------------------------- PasswordEditor节点 --------------------------------------*/
	public final static String PASSWORDEDITOR_SAFEINPUT = "SafeInput";
	/**
	 * "ShowSwitchIcon" occurs once, and SAFEINPUT above is unique too.
	 */
	public final static String PASSWORDEDITOR_SHOWSWITCHICON = "ShowSwitchIcon";
	public final static String PASSWORDEDITOR_STYLE = "Style";
	/**
	 * "ShowPlainText" and "Spacing" below are unique to the PasswordEditor run.
	 * PASSWORDEDITOR_STYLE above holds the shared "Style".
	 */
	public final static String PASSWORDEDITOR_SHOWPLAINTEXT = "ShowPlainText";
	public final static String PASSWORDEDITOR_SPACING = "Spacing";
	/*---------------------------------- NumberEditor节点 --------------------------------------*/
	public final static String NUMBEREDITOR_PRECISION = "Precision";
	public final static String NUMBEREDITOR_SCALE = "Scale";
	/**
	 * "UseGroupingSeparator" occurs once in the table.
	 */
	public final static String NUMBEREDITOR_USEGROUPINGSEPARATOR = "UseGroupingSeparator";
	public final static String NUMBEREDITOR_SELECTONFOCUS = "SelectOnFocus";
	/**
	 * "RoundingMode" and "ZeroString" below appear only in the NumberEditor run.
	 */
	public final static String NUMBEREDITOR_ROUNDINGMODE = "RoundingMode";
	public final static String NUMBEREDITOR_ZEROSTRING = "ZeroString";
	/**
	 * The literal is spelled "NegtiveForeColor", and lookups match only that exact text. It ends
	 * in "ForeColor", the COMMON_FORECOLOR literal, so a suffix test would catch both.
	 */
	public final static String NUMBEREDITOR_NEGTIVEFORECOLOR = "NegtiveForeColor";
	/**
	 * Same literal as INTEGER_VALUE.
	 */
	public final static String NUMBEREDITOR_INTEGERVALUE = "IntegerValue";
	/**
	 * "ShowZero" is unique. It shares the word Zero with ZEROSTRING but not the literal.
	 */
	public final static String NUMBEREDITOR_SHOWZERO = "ShowZero";
	/**
	 * The literal is "Format", equal to DATEPICKER_FORMAT and NUMBERINFOEDITOR_FORMAT.
	 */
	public final static String NUMBEREDITOR_FORMATSTYLE = "Format";
	/**
	 * "StripTrailingZeros" appears once.
	 */
	public final static String NUMBEREDITOR_STRIPTRAILINGZEROS = "StripTrailingZeros";
	/*---------------------------------- CheckBox节点 --------------------------------------*/
	/**
	 * 是否为真时对应的值
	 */
	public final static String CHECKBOX_TRUEVALUE = "TrueValue";
	/**
	 * 是否为假时对应的值
	 */
	public final static String CHECKBOX_FALSEVALUE = "FalseValue";
	/**
	 * The checkbox has a plain "Icon", a "SelectedIcon" and an "IconLocation". Of these, only
	 * "IconLocation" occurs nowhere else.
	 */
	public final static String CHECKBOX_ICON = "Icon";
	/**
	 * Same literal as TABGROUP_ITEM_SELECTEDICON.
	 */
	public final static String CHECKBOX_SELECTEDICON = "SelectedIcon";
	/**
	 * 图标位置
	 */
	public final static String CHECKBOX_ICONLOCATION = "IconLocation";

	/*---------------------------------- RadioButton节点 --------------------------------------*/
	public final static String RADIOBUTTON_GROUPKEY = "GroupKey";
	/**
	 * "IsGroupHead" occurs once. The Condition run's "GroupHead" lacks the Is prefix and is a
	 * different literal.
	 */
	public final static String RADIOBUTTON_ISGROUPHEAD = "IsGroupHead";
	/**
	 * This "Value" and "Text" below are reused literals. "Text" also names COMMON_TEXT,
	 * HTMLELEMENT_TEXT, DROPDOWNITEM_TEXT and STATELIST_TEXT.
	 */
	public final static String RADIOBUTTON_VALUE = "Value";
	public final static String RADIOBUTTON_TEXT = "Text";



	/*---------------------------------- TextButton节点 --------------------------------------*/
	/**
	 * 可输入的最大字节数
	 */
	public final static String TEXTBUTTON_MAXLENGTH = "MaxLength";
	public final static String TEXTBUTTON_INVALIDCHARS = "InvalidChars";
	public final static String TEXTBUTTON_CASE = "Case";

	/*---------------------------------- ProgressBar --------------------------------------*/
	//进度条的最大值
	public final static String PROGRESSBAR_MAXPOS = "MaxPos";
	//进度条的最小值
	public final static String PROGRESSBAR_MINPOS = "MinPos";
	//步长
	public final static String PROGRESSBAR_STEPVALUE = "StepValue";
	//是否动态刷新
	public final static String PROGRESSBAR_DYNAMIC = "Dynamic";
	//进度条的颜色
	public final static String PROGRESSBAR_BARCOLOR = "BarColor";
	//进度条刻度的颜色
	public final static String PROGRESSBAR_PROGRESSCOLOR = "ProgressColor";
	//进度条的样式风格（JVM进度条的样式）
	public final static String PROGRESSBAR_STYLE = "Style";
	//进度的持续性(动画的样式) 
	public final static String PROGRESSBAR_REPEAT = "Repeat";

	/*---------------------------------- Dict节点 --------------------------------------*/
	public final static String DICT_ISDYNAMIC = "IsDynamic";
	/**
	 * "IsCompDict" and "IsDynamic" above are unique to the Dict run.
	 */
	public final static String DICT_ISCOMPDICT = "IsCompDict";

	public final static String DICT_ITEMKEY="ItemKey";
	public static final String DICT_ROOT = "Root";
	public static final String DICT_REFKEY = "RefKey";
	/**
	 * Same literal as Slider_ALLOWMULTISELECTION and CALENDAR_ALLOWMULTISELECTION.
	 */
	public static final String DICT_ALLOWMULTISELECTION = "AllowMultiSelection";
	/**
	 * 是否为独立的字典
	 */
	public static final String DICT_INDEPENDENT = "Independent";
	/**
	 * "RetrieveFilter" occurs once in the table.
	 */
	public static final String DICT_RETRIEVEFILTER = "RetrieveFilter";
	/**
	 * "IgnoreRights" is unique.
	 */
	public static final String DICT_IGNORERIGHTS = "IgnoreRights";
	/**
	 * "DisSelect" has a capital S in the middle, so case-sensitive comparison will not match
	 * "Disselect".
	 */
	public final static String DICT_DISSELECT = "DisSelect";

	/**
	 * "StateMask" appears once, and ITEMMASK in the GridCell run is "ItemMask".
	 */
	public static final String DICT_STATEMASK = "StateMask";
	/**
	 * "ItemKeySourceType" extends "ItemKeySource" below by Type, and both start with "ItemKey".
	 * Prefix tests overlap across the three, but equals does not.
	 */
	public static final String DICT_ITEMKEYSOURCETYPE = "ItemKeySourceType";
	public static final String DICT_ITEMKEYSOURCE = "ItemKeySource";

	/**
	 * "Sort" occurs once. SORTABLE, COLUMN_SORTTYPE and CELL_SORTYPE use longer literals.
	 */
	public static final String DICT_SORT = "Sort";

	/**
	 * DICT_ITEMKEY, this constant and DICT_FILTER_ITEMKEY are all "ItemKey" inside the Dict group;
	 * only the element being read tells them apart.
	 */
	public static final String DICT_ITEMFILTER_ITEMKEY = "ItemKey";


	/**
	 * Same literal as GRID_FILTER_DEPENDENCY.
	 */
	public static final String DICT_FILTER_DEPENDENCY = "FilterDependency";
	public static final String DICT_FILTER_ITEMKEY = "ItemKey";
	/**
	 * DICT_FILTER_TYPE and DICT_FILTERVALUE_TYPE are both "Type".
	 */
	public static final String DICT_FILTER_TYPE = "Type";
	/**
	 * "Expression", "Query" and "Op" below occur only among the Dict filter names.
	 */
	public static final String DICT_FILTER_EXPRESSION = "Expression";
	public static final String DICT_FILTER_QUERY = "Query";
	public static final String DICT_FILTER_OP = "Op";
	/**
	 * Same literal as CONDITION and CUSTOM_CONDITION_CONDITION.
	 */
	public static final String DICT_FILTER_CONDITION = "Condition";

	public static final String DICT_FILTERVALUE_TYPE = "Type";
	/**
	 * The FilterValue names have no banner of their own and follow the Dict filter names.
	 * "RefValue" and "ParaValue" below occur once each.
	 */
	public static final String DICT_FILTERVALUE_FIELDKEY = "FieldKey";
	public static final String DICT_FILTERVALUE_REFVALUE = "RefValue";
	public static final String DICT_FILTERVALUE_PARAVALUE = "ParaValue";

	public static final String DICT_EDITABLE = "Editable";
	/**
	 * "ShowSearch" occurs once, while DICT_EDITABLE above holds the shared "Editable".
	 */
	public static final String DICT_SHOWSEARCH = "ShowSearch";
	/*---------------------------------- digdictlayer节点 --------------------------------------*/
	public static final String LAYER_ITEMKEY = "ItemKey";
	/**
	 * LAYER_FILTER repeats the Table run's "Filter", while LAYER_RELATION's "Relation" occurs
	 * nowhere else. RELATION_FIELD in the Grid run is "RelationField".
	 */
	public static final String LAYER_FILTER = "Filter";
	public static final String LAYER_RELATION = "Relation";
	public final static String LAYER_TABLEKEY = "TableKey";
	public final static String LAYER_COLUMNKEY = "ColumnKey";
	/*---------------------------------- DatePickerPanel节点 --------------------------------------*/
	public static final String DATEPICKER_FORMAT = "Format";
	/**
	 * "OnlyDate" is unique. The date picker's FORMAT above shares "Format" with the number
	 * editors.
	 */
	public static final String DATEPICKER_ONLYDATE = "OnlyDate";
	/*---------------------------------- ColorPanel节点 --------------------------------------*/
	public static final String COLORPICKER_INITCOLOR = "InitColor";
	/*---------------------------------- FontChooser节点 --------------------------------------*/
	public static final String FONTPICKER_INITFONTNAME = "InitFontName";
	/**
	 * "InitFontSize" and "InitFontName" start with Init, as do COLORPICKER_INITCOLOR,
	 * COMMON_INITENABLE, COMMON_INITVISIBLE and COLLAPSEVIEW_INITEXPAND. All these literals
	 * differ.
	 */
	public static final String FONTPICKER_INITFONTSIZE = "InitFontSize";
	/*---------------------------------- ComboBox节点 --------------------------------------*/
	public static final String COMBOBOX_EDITABLE = "Editable";
	/**
	 * "FilterItems", "FormulaItems" and "ItemsDependency" below are unique to the ComboBox run.
	 */
	public static final String COMBOBOX_FILTERITEMS = "FilterItems";
	public static final String COMBOBOX_FORMULAITEMS = "FormulaItems";
	public final static String  COMBOBOX_ITEMS_DEPENDENCY = "ItemsDependency";
	public final static String  COMBOBOX_SOURCETYPE = "SourceType";
	/**
	 * Same literal as RADIOBUTTON_GROUPKEY and GROUP_KEY.
	 */
	public final static String  COMBOBOX_GROUPKEY = "GroupKey";
	public final static String  COMBOBOX_STYLE = "Style";
	public final static String  COMBOBOX_EDITTYPE = "EditType";
	public final static String  COMBOBOX_COLUMNCOUNT = "ColumnCount";
	/*---------------------------------- ItemCollection --------------------------------------*/
	public final static String GLOBAL_ITEMS = "GlobalItems";
	/*---------------------------------- IntegerEditor --------------------------------------*/
	public final static String INTEGER_VALUE = "IntegerValue";
	/*---------------------------------- wizardList --------------------------------------*/
	public final static String WIZARDLIST_CAPTIONFIELDKEY = "CaptionFieldKey";
	/**
	 * "CaptionFieldKey" above, "ValueFieldKey" here and "FilterFieldKey" below all end in FieldKey
	 * but never equal QUERY_PARA_FIELDKEY.
	 */
	public final static String WIZARDLIST_VALUEFIELDKEY = "ValueFieldKey";
	public final static String WIZARDLIST_TABLEKEY = "TableKey";
	public final static String WIZARDLIST_SOURCETYPE = "SourceType";
	public final static String WIZARDLIST_FILTERFIELDKEY = "FilterFieldKey";

	/*---------------------------------- Picture --------------------------------------*/
	public static final String PICTURE_SOURCETYPE = "SourceType";
	/**
	 * "Image" is unique. PICTURE_PROMPTIMAGE, PICTURE_MASKIMAGE and COMPONENT_BACKIMAGE carry
	 * longer literals.
	 */
	public static final String PICTURE_IMAGE = "Image";
	/**
	 * "Stretch" occurs once.
	 */
	public static final String PICTURE_STRETCH = "Stretch";
	/**
	 * Same literal as ATTACHMENT_MAXSIZE.
	 */
	public static final String PICTURE_MAXSIZE = "MaxSize";
	/**
	 * "ImageCut" and PICTURE_CUT's "Cut" are distinct literals, so this attribute and the element
	 * named by PICTURE_CUT never clash.
	 */
	public static final String PICTURE_IMAGECUT = "ImageCut";
	/**
	 * "ImageScaleType" is unique in the table.
	 */
	public static final String PICTURE_IMAGESCALETYPE = "ImageScaleType";
	public static final String PICTURE_PROMPTIMAGE = "PromptImage";
	/**
	 * "Radius" occurs once, and COMPONENT_BORDERRADIUS is "BorderRadius".
	 */
	public static final String PICTURE_RADIUS = "Radius";
	/**
	 * "FileName" appears once.
	 */
	public static final String PICTURE_FILENAME = "FileName";
	/**
	 * "ViewMode" and "ViewOpt" below appear only in the Picture run.
	 */
	public static final String PICTURE_VIEWMODE = "ViewMode";
	public static final String PICTURE_VIEWOPT= "ViewOpt";
	/**
	 * "MaskImage" and "OptiMode" below occur once each.
	 */
	public static final String PICTURE_MASKIMAGE= "MaskImage";
	public static final String PICTURE_OPTIMODE= "OptiMode";
	/**
	 * "ShowPrompt" is unique. LISTVIEW_PROMPTROWCOUNT and the PromptText and PromptImage names are
	 * different literals.
	 */
	public static final String PICTURE_SHOWPROMPT= "ShowPrompt";
	public static final String PICTURE_SHOWTHUMBNAIL = "ShowThumbnail";
	/**
	 * The literal is "UploadProgress", without the "Show" part of the constant name.
	 */
	public static final String PICTURE_SHOWUPLOADPROGRESS= "UploadProgress";
	/**
	 * "MaxShowSize" differs from PICTURE_MAXSIZE's "MaxSize" only by the Show in the middle.
	 */
	public static final String PICTURE_MAXSHOWSIZE= "MaxShowSize";
	public final static String PICTURE_CUT="Cut";
	/**
	 * The Cut element's width and height reuse the COMMON_WIDTH and COMMON_HEIGHT literals.
	 */
	public final static String PICTURE_CUT_WIDTH="Width";
	public final static String PICTURE_CUT_HEIGHT="Height";
	

	/*---------------------------------- HyperLink --------------------------------------*/
	public static final String HYPERLINK_URL = "URL";
	/**
	 * The constant name reads TAEGET, but the literal is "TargetShowType", and only that text
	 * matches.
	 */
	public static final String HYPERLINK_TAEGETSHOWTYPE = "TargetShowType";

	/*---------------------------------- ListView --------------------------------------*/
	public final static String LISTVIEW_PAGELOADTYPE = "PageLoadType";
	/**
	 * The paging names equal GRID_PAGELOADTYPE and GRID_PAGEROWCOUNT; DICTVIEW_PAGEROWCOUNT is
	 * "PageRowCount" too.
	 */
	public final static String LISTVIEW_PAGEROWCOUNT = "PageRowCount";
	/**
	 * "RowHeight" is shared with GRIDLAYOUTPANEL_ROWHEIGHT, ROW_HEIGHT and
	 * FLUIDTABLELAYOUT_ROWHEIGHT.
	 */
	public final static String LISTVIEW_ROWHEIGHT = "RowHeight";
	public final static String LISTVIEW_SHOWHEAD = "ShowHead";
	/**
	 * "DefaultSelectRow" occurs once.
	 */
	public final static String LISTVIEW_DEFAULTSELECTROW = "DefaultSelectRow";
	/**
	 * Same literal as TEXT_PROMPTTEXT.
	 */
	public static final String PROMPTTEXT = "PromptText";
	/**
	 * Same literal as PICTURE_PROMPTIMAGE.
	 */
	public static final String LISTVIEW_PROMPTIMAGE = "PromptImage";
	/**
	 * "PromptRowCount" and "ItemAnim" below are unique to the ListView run.
	 */
	public final static String LISTVIEW_PROMPTROWCOUNT = "PromptRowCount";
	public final static String LISTVIEW_ITEMANIM = "ItemAnim";
	/*---------------------------------- ListViewColumn --------------------------------------*/
	public static final String LISTVIEW_COLUMN_WIDTH = "Width";
	/**
	 * Same literal as TREEVIEW_DATA_COLUMN_KEY.
	 */
	public static final String LISTVIEW_COLUMN_DATACOLUMNKEY = "DataColumnKey";
	/**
	 * Same literal as COLUMN_TYPE and TREEVIEW_COLUMNTYPE.
	 */
	public static final String LISTVIEW_COLUMNTYPE = "ColumnType";
	/**
	 * "IsExpand" differs from the shared "Expand" by its Is prefix. List-view columns therefore
	 * use a different attribute name from COLUMN_EXPAND and OPERATION_EXPAND.
	 */
	public static final String LISTVIEW_COLUMN_IS_EXPAND = "IsExpand";
	public static final String LISTVIEW_COLUMN_EXPAND_SOURCE = "ExpandSource";
	/**
	 * "IsSequence" occurs once.
	 */
	public static final String LISTVIEW_COLUMN_IS_SEQUENCE = "IsSequence";
	/**
	 * The list-view column reuses "TableKey", the same text as DATABINDING_TABLEKEY.
	 */
	public static final String LISTVIEW_COLUMN_TABLEKEY = "TableKey";
	
	/*---------------------------------- Container --------------------------------------*/
	public final static String CONTAINER_STYLE="Style";

	/**
	 * "DefaultFormKey" and "FormulaFormKey" below end in "FormKey", the COMMON_FORMKEY literal.
	 * Exact comparison keeps the three apart.
	 */
	public final static String CONTAINER_DEFAULT_FORM_KEY = "DefaultFormKey";

	public final static String CONTAINER_FORMULA_FORM_KEY = "FormulaFormKey";

    /**
     * The literal is "Default", equal to THEME_DEFAULT.
     */
    public final static String CONTAINER_IS_DEFAULT = "Default";

	/**
	 * "MergeOperation" occurs once in the table.
	 */
	public final static String CONTAINER_MERGE_OPERATION = "MergeOperation";


	/*---------------------------------- HTMLElement --------------------------------------*/
	public static final String HTMLELEMENT_TEXT = "Text";
    /**
     * Same literal as STYLE_ID.
     */
    public static final String HTMLELEMENT_ID = "ID";
    /**
     * The key and mouse handler names from here to OnMouseMove occur only in the HTMLElement run.
     */
    public static final String HTMLELEMENT_HIDDEN = "Hidden";
    public static final String HTMLELEMENT_ONKEYDOWN = "OnKeyDown";
    public static final String HTMLELEMENT_ONKEYUP = "OnKeyUp";
    public static final String HTMLELEMENT_ONKEYPRESS = "OnKeyPress";
    public static final String HTMLELEMENT_ONMOUSEDOWN = "OnMouseDown";
    public static final String HTMLELEMENT_ONMOUSEUP = "OnMouseUp";
    public static final String HTMLELEMENT_ONMOUSEOVER = "OnMouseOver";
    public static final String HTMLELEMENT_ONMOUSEOUT = "OnMouseOut";
    public static final String HTMLELEMENT_ONMOUSEMOVE = "OnMouseMove";
    /**
     * Same literal as Event_OnClick.
     */
    public static final String HTMLELEMENT_ONCLICK = "OnClick";
    /**
     * "OnDblClick" appears only here. Event_RowDblClick holds "RowDblClick", another separate
     * literal.
     */
    public static final String HTMLELEMENT_ONDBLCLICK = "OnDblClick";
    
    /**
     * "Href" occurs once.
     */
    public static final String HTML_A_HREF = "Href";
    /**
     * "Target" is shared with HISTORY_TARGET, ENTRY_TARGET and CONDITION_TARGET.
     */
    public static final String HTML_A_TARGET = "Target";
    
    /*---------------------------------- FormRelation --------------------------------------*/
    public final static String FORMRELATION_FORMKEY = "FormKey";
    /**
     * Same literal as SEARCHBOXPROVIDER_DATAOBJECTKEY.
     */
    public final static String FORMRELATION_DATAOBJECTKEY = "DataObjectKey";

	/*---------------------------------- Grid --------------------------------------*/
    public final static String GRID_HAS_COLUMN_EXPAND = "HasColumnExpand";
    /**
     * "HasRowGroup" and "ShowRowHead" below are unique. GRID_HAS_COLUMN_EXPAND above is
     * "HasColumnExpand".
     */
    public final static String GRID_HAS_ROW_GROUP = "HasRowGroup";
    public final static String GRID_SHOW_ROW_HEAD = "ShowRowHead";
	/**
	 * "NewEmptyRow" occurs once.
	 */
	public final static String GRID_NEW_EMPTY_ROW = "NewEmptyRow";
    /**
     * "CanInsert", "CanDelete" and "CanShift" differ only in their verb, and none is shared.
     */
    public final static String GRID_CANINSERT = "CanInsert";
    public final static String GRID_CANDELETE = "CanDelete";
    public final static String GRID_CANSHIFT = "CanShift";
	public final static String EXPAND = "Expand";
	/**
	 * "SelectionMode" occurs once in the table.
	 */
	public final static String SELECTION_MODE = "SelectionMode";
	public final static String GRID_FILTER_DEPENDENCY = "FilterDependency";
	/**
	 * "RelationField" is unique and distinct from LAYER_RELATION's "Relation".
	 */
	public final static String RELATION_FIELD = "RelationField";
	/**
	 * "RowStyle" differs from the shared "Style", which TABLEROW_STYLE holds.
	 */
	public final static String ROW_STYLE = "RowStyle";
	public final static String GRID_PAGELOADTYPE="PageLoadType";
	public final static String GRID_PAGEROWCOUNT="PageRowCount";
	/**
	 * "DynamicColumnExpand" and "HasColumnExpand" both contain "ColumnExpand", the
	 * COLUMN_COLUMN_EXPAND literal. Only exact equals separates the three.
	 */
	public final static String GRID_DYNAMIC_COLUMN_EXPAND = "DynamicColumnExpand";
	/**
	 * The literal "HideGroup4Editing" contains the digit 4, exactly as the constant name does.
	 */
	public final static String GRID_HIDE_GROUP_4_EDITING = "HideGroup4Editing";
	/**
	 * "BindingCellKey" occurs once, and SUBDETAIL_BINDINGGRIDKEY is "BindingGridKey".
	 */
	public final static String BINDINGCELLKEY="BindingCellKey";
	/*---------------------------------- GridCell --------------------------------------*/

	public final static String GROUP_KEY = "GroupKey";
	/**
	 * "ExpandKey" is unique, while GROUP_KEY above is the shared "GroupKey".
	 */
	public final static String EXPAND_KEY = "ExpandKey";
	public final static String PARENT_KEY = "ParentKey";
    /** 行默认的列并行数。如果-1, 表示布局里定义的是横的，否则不是， > 0同时就定义了默认列并行数.树和列对不上的情况，有个默认的坑可以填补一下，防止倒三角 */
    public final static String ROW_DEFAULTLAYER = "DefaultLayer";
    /**
     * "Sortable" occurs once.
     */
    public final static String SORTABLE = "Sortable";
	public final static String COLUMN_TYPE = "ColumnType";
	/**
	 * Same literal as EXPAND_TYPE.
	 */
	public final static String COLUMN_EXPAND_TYPE = "ExpandType";
	/**
	 * The constant name doubles COLUMN, but the literal is "ColumnExpand", which no other field
	 * holds exactly.
	 */
	public final static String COLUMN_COLUMN_EXPAND = "ColumnExpand";
	/**
	 * "TreeType" occurs once, while TREE_EXPAND below is the plain "Expand".
	 */
	public final static String TREE_TYPE = "TreeType";
	public final static String TREE_EXPAND = "Expand";
	/**
	 * Same literal as COMMON_FORMULA_CAPTION.
	 */
	public final static String FORMULA_CAPTION = "FormulaCaption";
	/**
	 * "AutoCaption" and "ExpandSourceType" below are unique. "ExpandSourceType" extends the shared
	 * "ExpandSource" by Type.
	 */
	public final static String AUTO_CAPTION = "AutoCaption";
	public final static String EXPAND_SOURCE_TYPE = "ExpandSourceType";
	/**
	 * "RowType" and "CellType" below occur once each.
	 */
	public final static String ROW_TYPE = "RowType";
	public final static String ROW_HEIGHT = "RowHeight";
	public final static String CELL_TYPE = "CellType";
	/**
	 * "IsMerged" is a prefix of "IsMergedHead" below. A startsWith test matches both, and equals
	 * tells them apart.
	 */
	public final static String IS_MERGED = "IsMerged";
	public final static String IS_MERGED_HEAD = "IsMergedHead";
	/**
	 * "MergedRowSpan" and "MergedColumnSpan" pair with "GroupRowSpan" and "GroupColumnSpan" below,
	 * and all four literals differ. COMPONENT_XSPAN and COMPONENT_YSPAN use "XSpan" and "YSpan".
	 */
	public final static String MERGED_ROW_SPAN = "MergedRowSpan";
	public final static String MERGED_COLUMN_SPAN = "MergedColumnSpan";
	/**
	 * "CellGroupType" is unique and is not COLUMN_GROUPTYPE's "GroupType".
	 */
	public final static String CELL_GROUP_TYPE = "CellGroupType";
	public final static String GROUP_ROW_SPAN = "GroupRowSpan";
	public final static String GROUP_COLUMN_SPAN = "GroupColumnSpan";
	public final static String EXPAND_TYPE = "ExpandType";
	public final static String EXPAND_SOURCE = "ExpandSource";
	/**
	 * "IsSelect" and "IsRowExpand" below occur once each.
	 */
	public final static String IS_SELECT = "IsSelect";
	public final static String IS_ROW_EXPAND = "IsRowExpand";
	public final static String ITEM_KEY = "ItemKey";
	public final static String TAG = "Tag";
	/**
	 * "ItemMask" occurs once.
	 */
	public final static String ITEMMASK = "ItemMask";
	/**
	 * "TypeFormula" and "TypeDependency" put Type before the other word, unlike "FormulaCaption"
	 * or "ValueDependency". Both literals are unique.
	 */
	public final static String TYPE_FORMULA = "TypeFormula";
    public final static String TYPE_DEPENDENCY = "TypeDependency";
    /**
     * The constant name reads SORTYPE, while the literal "CellSortType" spells out both Sort and
     * Type.
     */
    public static final String CELL_SORTYPE = "CellSortType";
    /**
     * "CellGroupItemKey" is unique. It ends in "ItemKey", the shared literal of the ItemKey
     * fields.
     */
    public static final String CELL_GROUPITEMKEY = "CellGroupItemKey";

	/*---------------------------------- CellFormat --------------------------------------*/
	public final static String FORMAT_HALIGN = "HAlign";
	/**
	 * This and FORMAT_HALIGN above equal COMPONENT_VALIGN and COMPONENT_HALIGN.
	 */
	public final static String FORMAT_VALIGN = "VAlign";
	/**
	 * "LeftBorder", "TopBorder" and "RightBorder" occur only here. The fourth side,
	 * "BottomBorder", is shared with the Component run.
	 */
	public final static String FORMAT_LEFTBORDER = "LeftBorder";
	public final static String FORMAT_TOPBORDER = "TopBorder";
	public final static String FORMAT_RIGHTBORDER = "RightBorder";
	/**
	 * Same literal as COMPONENT_BOTTOMBORDER.
	 */
	public final static String FORMAT_BOTTOMBORDER = "BottomBorder";
	/**
	 * Same literal as TABLEROW_HIGHLIGHTCOLOR.
	 */
	public static final String FORMAT_HIGHLIGHTCOLOR = "HighlightColor";

	/*---------------------------------- CellViewFactory --------------------------------------*/
	public final static String CELL_VIEW_FACTORY = "CellViewFactory";
	/**
	 * "ViewFactoryConfig" appears once, and CELL_VIEW_FACTORY above is unique too.
	 */
	public final static String VIEW_FACTORY_CONFIG = "ViewFactoryConfig";

	/*---------------------------------- CustomData --------------------------------------*/
	public static final String CUSTOM_DATA_TYPE = "Type";
	public static final String CUSTOM_DATA_TAG = "Tag";
    /**
     * CustomData's "TableKey" is the shared TableKey literal.
     */
    public static final String CUSTOM_DATA_TABLEKEY = "TableKey";
    
    /*---------------------------------- TreeView --------------------------------------*/
    public final static String TREEVIEW_DATASOURCE_ITEMKEY = "ItemKey";
    /**
     * Same literal as DICTVIEW_FORMULAITEMKEY.
     */
    public final static String TREEVIEW_DATASOURCE_FORMULAITEMKEY = "FormulaItemKey";
    public final static String TREEVIEW_DATA_COLUMN_KEY="DataColumnKey";
    /**
     * "TreeColumnKey" is unique. TREEVIEW_DATA_COLUMN_KEY above is "DataColumnKey".
     */
    public static final String TREEVIEW_TREECOLUMNKEY = "TreeColumnKey";
    public final static String TREEVIEW_COLUMNTYPE = "ColumnType";
    
    /*---------------------------------- DictView --------------------------------------*/
    public final static String DICTVIEW_FORMULAITEMKEY = "FormulaItemKey";
    public final static String DICTVIEW_PAGEROWCOUNT= "PageRowCount";
    /*---------------------------------- Bar --------------------------------------*/
    public static final String BAR_ISDEFAULT         = "IsDefault";
	/*---------------------------------- ChartView --------------------------------------*/
	public static final String CHART_CHART_TYPE = "ChartType";
	public static final String CHART_SOURCE_TYPE = "SourceType";
	/**
	 * "Title" is shared with NAVIGATION_TITLE, SERIES_TITLE and PROGRESSINDICATORITEM_TITLE.
	 */
	public static final String CHART_TITLE = "Title";
	/**
	 * "SeriesInRow" occurs once.
	 */
	public static final String CHART_SERIES_IN_ROW = "SeriesInRow";
	/**
	 * "SeriesAxisTitle" and "CategoryAxisTitle" below end in "Title", CHART_TITLE's literal, and
	 * exact comparison keeps them apart.
	 */
	public static final String CHART_SERIES_AXIS_TITLE = "SeriesAxisTitle";
	public static final String CHART_CATEGORY_AXIS_TITLE= "CategoryAxisTitle";
	/**
	 * "ShowValues" and "Fill" below are unique to the chart run.
	 */
	public static final String CHART_SHOW_VALUES = "ShowValues";
	public static final String CHART_FILL = "Fill";
	/**
	 * "HasAnimation" occurs once. The ANIM_ names use other literals.
	 */
	public final static String CHART_HAS_ANIMATION = "HasAnimation";
    /**
     * "BindingKey" is unique. BINDINGCELLKEY and SUBDETAIL_BINDINGGRIDKEY hold longer literals.
     */
    public final static String CHART_DATA_SOURCE_BINDING_KEY = "BindingKey";
    public final static String SERIES_DATA_KEY = "DataKey";
    public final static String SERIES_TITLE    = "Title";
    /**
     * "SplitDataKey" contains "DataKey", the literal of SERIES_DATA_KEY and CATEGORY_DATA_KEY, but
     * equals neither.
     */
    public final static String SERIES_SPLIT_DATA_KEY    = "SplitDataKey";
    /**
     * Same literal as SERIES_DATA_KEY; series and category keys differ only by their enclosing
     * element.
     */
    public final static String CATEGORY_DATA_KEY    = "DataKey";
  
    /*----------------------------------DropDownItem-------------------------------------*/
    /**
     * 下拉项的键值
     */
    public static final String DROPDOWNITEM_KEY = "Key";
    /**
     * 下拉项的名称
     */
    public static final String DROPDOWNITEM_TEXT = "Text";
    /**
     * 是否显示分割符
     */
    public static final String DROPDOWNITEM_SEPARATOR = "Separator";
    
	/*----------------------------------Event-------------------------------------*/
	public final static String Event_Action = "Action";
	/**
	 * The On-prefixed events here share a naming style with the HTMLElement names, but OnClick is
	 * the only literal the two runs hold in common.
	 */
	public final static String Event_OnLoad = "OnLoad";
    /**
     * "TabChanged" occurs once, and TABPANEL_ITEMCHANGED is "ItemChanged".
     */
    public final static String Event_TabChanged = "TabChanged";
    public final static String Event_OnPostShow = "OnPostShow";
    /**
     * "OnPostShow" above and "OnPostDataLoad" here both begin with OnPost, and each occurs once.
     */
    public final static String Event_OnPostDataLoad = "OnPostDataLoad";
    /**
     * "RowClick" is unique. "RowDblClick" below adds Dbl and is unique as well.
     */
    public final static String Event_RowClick = "RowClick";
    public final static String Event_RowDblClick = "RowDblClick";
    /**
     * The literal is "DblClick"; HTMLELEMENT_ONDBLCLICK uses the different literal "OnDblClick",
     * so the two are not interchangeable.
     */
    public final static String Event_CellDblClick = "DblClick";
    public final static String Event_OnClick = "OnClick";
	/**
	 * "FocusRowChanged", "RowInsert" and "RowDelete" below occur once each.
	 */
	public final static String Event_FocusRowChanged = "FocusRowChanged";
	public final static String Event_RowInsert = "RowInsert";
	public final static String Event_RowDelete = "RowDelete";
	/**
	 * "KeyEnter" is unique in the table.
	 */
	public final static String Event_KeyEnter = "KeyEnter";
	/**
	 * "Activate", "Check", "Leave" and "Finish" are one-word event names. "Check" and "Finish"
	 * share words with "AlwaysCheck" and "OnFinish" but not their text.
	 */
	public final static String Event_Activate = "Activate";
	public final static String Event_Check = "Check";
	public final static String Event_Leave = "Leave";
	public final static String Event_Finish = "Finish";
	public final static String Event_ValueChanging = "ValueChanging";
	public final static String Event_ValueChanged = "ValueChanged";
	/**
	 * "ValueValidation" occurs once. The two event names just above are the ones shared with the
	 * DataBinding run.
	 */
	public final static String Event_ValueValidation = "ValueValidation";
	/**
	 * "ExceptionHandler" is unique.
	 */
	public static final String Event_ExceptionHandler= "ExceptionHandler";
	/**
	 * "MoreClick" occurs once, and RotatorList_MoreItem is "MoreItem".
	 */
	public final static String Event_MoreClick= "MoreClick";
	/**
	 * "OnClose" is unique. FORM_CONFIRMCLOSE and TABPANEL_ENABLECLOSE use other literals.
	 */
	public final static String Event_OnClose = "OnClose";
	
	
	/*----------------------------------map Event-------------------------------------*/
	public final static String EVENT_MAPEVENT ="MapEvent";
    /**
     * EVENT_MAPEVENT above is "MapEvent", a prefix of this literal, so only exact comparison
     * separates the event element from its collection.
     */
    public final static String MAPEVENTCOLLECTION ="MapEventCollection";
	/**
	 * "OnFinish" differs from Event_Finish's plain "Finish", so the map event and the general
	 * event use different names.
	 */
	public final static String EVENT_ONFINISH ="OnFinish";
	/*----------------------------------text Event-------------------------------------*/
	public final static String Event_TextChanged ="TextChanged";

	/*----------------------------------menuview Event-----------------------------------*/
	public final static String Event_OnCollapse ="OnCollapse";
	/**
	 * "OnCollapse" above and "OnExpand" here form the menu view's pair. Both, like "OnFocus"
	 * below, are unique.
	 */
	public final static String Event_OnExpand ="OnExpand";
	public final static String Event_OnFocus ="OnFocus";
	/**
	 * The constant name uses mixed-case RotatorList_, and its literal "MoreItem" occurs once.
	 */
	public final static String RotatorList_MoreItem = "MoreItem";
    /*----------------------------------Entry的属性----------------*/
    /*
     * 功能分支跳转的跳转设置，离开事件中触发嵌入的entry，注意此属性通过handlerHidden隐藏 
     */
	public static final String ENTRY_OPEN = "Open";
	/**
	 * "ShortKeys" is unique and differs from OPERATION_SHORTCUTS's "ShortCuts".
	 */
	public static final String ENTRY_SHORTKEYS = "ShortKeys";
	/**
	 * Same literal as OPERATION_ACTION and Event_Action.
	 */
	public static final String ENTRY_ACTION = "Action";
	/**
	 * "Parameters" is shared with TREEMENUBAR_PARAMETERS.
	 */
	public static final String ENTRY_PARAMETERS = "Parameters";
	public static final String ENTRY_STYLE = "Style";
	/**
	 * "View" occurs once, separate from FORM_VIEWKEY's "ViewKey".
	 */
	public static final String ENTRY_VIEW = "View";
	public static final String ENTRY_MEDIA = "Media";
	/**
	 * "Size" is shared with LAYOUT_SIZE, VIEW_SIZE, SPLITPANEL_SIZE and FORMAT_FONTSIZE.
	 */
	public static final String ENTRY_SIZE = "Size";
	/**
	 * "Single" occurs once in the table.
	 */
	public static final String ENTRY_SINGLE = "Single";
	/**
	 * ENTRY_PROVIDER and ENTRY_TARGET below reuse the "Provider" and "Target" literals of other
	 * runs, and ENTRY_EXPAND holds the shared "Expand".
	 */
	public final static String ENTRY_PROVIDER = "Provider";
	public final static String ENTRY_TARGET = "Target";
	public final static String ENTRY_EXPAND = "Expand";
    /*-------------------------------------Condition---------------------------------*/
    public static final String CONDITION = "Condition";
    
    /*----------------------------------CustomCondition---------------------------------------*/
    public final static String CUSTOM_CONDITION_CONDITION = "Condition";
    /**
     * CustomCondition's "Filter" and "Formula" below equal TABLE_FILTER and TABLE_FORMULA.
     */
    public final static String CUSTOM_CONDITION_FILTER = "Filter";
    public final static String CUSTOM_CONDITION_FORMULA = "Formula";
    
    /*----------------------------------Layout-------------------------------------*/
    public final static String LAYOUT_MEDIA = "Media";
	/**
	 * "Rule" is also TABLE_RULE, so a Table node's rule and a layout rule read the same name.
	 */
	public final static String LAYOUT_RULE = "Rule";
	public final static String LAYOUT_SIZE = "Size";
	
    /*----------------------------------View------------------------------------*/
    public final static String VIEW_MEDIA = "Media";
	/**
	 * The View group holds the same three literals as the Layout group; ENTRY_MEDIA, THEME_MEDIA
	 * and THEME_RULE reuse them as well.
	 */
	public final static String VIEW_RULE = "Rule";
	public final static String VIEW_SIZE = "Size";
    
    /*----------------------------------FluidTableLayout-------------------------------------*/
    public final static String FLUIDTABLELAYOUT_REPEATCOUNT = "RepeatCount";
    /**
     * "RepeatGap" occurs once. FLUIDTABLELAYOUT_REPEATCOUNT above is "RepeatCount", the same text
     * as REPEAT_COUNT and ANIM_REPEATCOUNT.
     */
    public final static String FLUIDTABLELAYOUT_REPEATGAP = "RepeatGap";
    /**
     * This and FLUIDTABLELAYOUT_COLUMNGAP equal GRIDLAYOUTPANEL_ROWGAP and
     * GRIDLAYOUTPANEL_COLUMNGAP; TILEDLIST_ROWGAP is "RowGap" too.
     */
    public final static String FLUIDTABLELAYOUT_ROWGAP = "RowGap";
    public final static String FLUIDTABLELAYOUT_COLUMNGAP = "ColumnGap";
    public final static String FLUIDTABLELAYOUT_ROWHEIGHT = "RowHeight";
	
    /*----------------------------------Theme-------------------------------------*/
	public final static String THEME_DEFAULT = "Default";
	public final static String THEME_MEDIA = "Media";
	public final static String THEME_RULE = "Rule";
	/**
	 * "CSSFile" occurs once, and MOBILEDEF_CSS holds the shorter "CSS".
	 */
	public final static String THEME_CSSFILE = "CSSFile";

	/*----------------------------------Style-------------------------------------*/
	public final static String STYLE_ID = "ID";
	/**
	 * "SubID" is unique in the table.
	 */
	public final static String STYLE_SUBID = "SubID";

	/*---------------------------------- Layout节点 --------------------------------------*/
	public final static String LAYOUT_TYPE = "Layout";
	/*----------------------------------LayoutDirection-------------------------------------*/
	public final static String LAYOUT_DIRECTION_VALUE = "Value";
	/*----------------------------------TreeMenuBar节点-------------------------------------*/
	public final static String TREEMENUBAR_TYPE = "Type";
	/**
	 * "Source" is shared with NAVIGATIONLIST_SOURCE.
	 */
	public final static String TREEMENUBAR_SOURCE = "Source";
	public final static String TREEMENUBAR_PARAMETERS = "Parameters";
	/**
	 * "MenuType" occurs once.
	 */
	public final static String TREEMENUBAR_MENUTYPE = "MenuType";
    
    /*----------------------------------RotatorCalender-------------------------------------*/
    public final static String CANLENDER_DAY = "Day";
    /**
     * "Month" and "Year" below, like "Day" above, each occur once in the table.
     */
    public final static String CANLENDER_MONTH = "Month";
    public final static String CANLENDER_YEAR = "Year";

	/**
	 * "Offday" is written with a lowercase d, so case-sensitive comparison will not match
	 * "OffDay".
	 */
	public final static String CANLENDER_OFFDAY = "Offday";

	public final static String CANLENDER_WEEKEND = "Weekend";

	/**
	 * "OfficeHour" occurs once, and TIMER_HOUR is the plain "Hour".
	 */
	public final static String CANLENDER_OFFICE_HOUR = "OfficeHour";

	/*----------------------------------Timer-------------------------------------*/
	public final static String TIMER_PARTCIPAOR_FORMULA = "ParticipatorFormula";
	/**
	 * TIMER_PARTCIPAOR_FORMULA above holds "ParticipatorFormula", spelled out in full unlike its
	 * constant name. "Result" and "UserInfo" below occur once each.
	 */
	public final static String TIMER_RESULT = "Result";
	public final static String TIMER_USER_INFO = "UserInfo";
	public final static String TIMER_FORMULA = "Formula";
	/**
	 * "ClassPath" is unique, distinct from the "Class" literal of COMPONENT_CLASS, EXTEND_CLASS
	 * and JOB_CLASS.
	 */
	public final static String TIMER_CLASS_PATH = "ClassPath";
	/**
	 * "Hour", "Minute" and "Second" below occur once each.
	 */
	public final static String TIMER_HOUR = "Hour";
	public final static String TIMER_MINUTE = "Minute";
	public final static String TIMER_SECOND = "Second";
	/**
	 * "DayCount" occurs once in the table.
	 */
	public final static String TIMER_DAY_COUNT = "DayCount";

	/*---------------------------------------Condition---------------------------------*/
	public static final String CONDITION_SIGN = "CondSign";

	/**
	 * "Group" is shared with TRIGGER_GROUP and JOB_GROUP.
	 */
	public static final String CONDITION_GROUP = "Group";
	/**
	 * "GroupHead" and "GroupTail" differ only in their last word, and both are unique.
	 */
	public static final String CONDITION_GROUP_HEAD = "GroupHead";
	public static final String CONDITION_GROUP_TAIL = "GroupTail";
    /**
     * "OpValue" starts with "Op", the DICT_FILTER_OP literal, and ends in "Value". Neither overlap
     * affects exact lookups.
     */
    public static final String CONDITION_OP_VALUE = "OpValue";

    public static final String CONDITION_IMPL = "Impl";
    public static final String CONDITION_TARGET = "Target";
    /**
     * The literal spells out "LimitToSource"; only the constant name uses "2".
     */
    public static final String CONDITION_LIMIT2SOURCE = "LimitToSource";
    /*----------------------------------Extend-------------------------------------*/
    public final static String EXTEND_CLASS = "Class";
    /**
     * "Alias" is unique, and COMMON_ALIAS_KEY is "AliasKey".
     */
    public final static String EXTEND_ALIAS = "Alias";

	/*----------------------------------Macro-------------------------------------*/
	public final static String MACRO_ARGS = "Args";

	/*----------------------------------Query-------------------------------------*/
	public final static String QUERY_ARGS = "Args";
	/**
	 * "DataType" is shared with COLUMN_DATATYPE, FORMPARA_DATATYPE and GRID_DESIGNER_DATA_TYPE;
	 * QUERY_ARGS above equals MACRO_ARGS.
	 */
	public final static String QUERY_DATATYPE = "DataType";
	/*----------------------------------MigrationExtension-------------------------------------*/
	public final static String MIGRATIONEXTENSION_GROUPFIELDS = "GroupFields";
	/**
	 * "RebuildIndex" occurs once. TAB_ORDER below follows in the same run with no banner of its
	 * own, and "TabOrder" is unique too.
	 */
	public final static String MIGRATIONEXTENSION_REBUILDINDEX = "RebuildIndex";
	public final static String TAB_ORDER = "TabOrder";
	
	/*-------------------------------- SubDetailPanelComponent --------------------------------*/
	public final static String SUBDETAIL_BINDINGGRIDKEY="BindingGridKey";

	/*-------------------------------- BPMGraph --------------------------------*/
	public final static String BPMGRAPH_VIEWTAG="ViewTag";
	/**
	 * BPMGraph's "TableKey" is the shared literal. "ProcessKey", "ProcessVer" and "ProcessPath"
	 * below are unique.
	 */
	public final static String BPMGRAPH_TABLEKEY="TableKey";
	public final static String BPMGRAPH_PROCESSKEY="ProcessKey";
	public final static String BPMGRAPH_PROCESSVER="ProcessVer";
	public final static String BPMGRAPH_PROCESSPATH="ProcessPath";
	
	/*-------------------------------- StateList --------------------------------*/
	public final static String STATELIST_ORIENTATION="Orientation";
	/**
	 * StateList's "Value" here and "Text" below reuse the shared literals.
	 */
	public final static String STATELIST_VALUE="Value";
	public final static String STATELIST_TEXT="Text";
	
	/*-------------------------------- AttachmentService --------------------------------*/
	public final static String ATTACHMENTSERVICE_DEFAULT = "DefaultProvider";
	/**
	 * "Driver" also names DTSPROVIDER_DRIVER, IOSERVICE_DRIVER and IOOBJECT_DRIVER.
	 */
	public final static String ATTACHMENTPROVIDER_DRIVER = "Driver";
	/**
	 * "ExternalConfig" is shared with DTSSERVICE_EXTERNALCONFIG and IOSERVICE_EXTERNALCONFIG.
	 * ATTACHMENTSERVICE_DEFAULT above is "DefaultProvider", like DTS_DEFAULT and PERSIST_DEFAULT.
	 */
	public final static String ATTACHMENTSERVICE_EXTERNALCONFIG = "ExternalConfig";
	
	/**
	 * The attachment names mostly reuse shared literals: "Impl", "TableKey", "Provider" and
	 * "MaxSize". Of the five, only "Preview" is unique.
	 */
	public final static String ATTACHMENT_IMPL = "Impl";
	public final static String ATTACHMENT_TABLEKEY="TableKey";
	public final static String ATTACHMENT_PROVIDER= "Provider";
	public final static String ATTACHMENT_MAXSIZE = "MaxSize";
	public final static String ATTACHMENT_PREVIEW = "Preview";
	
	/*-------------------------------- DTSService --------------------------------*/
	public final static String DTS_DEFAULT = "DefaultProvider";

	public final static String DTSPROVIDER_DRIVER = "Driver";

	public final static String DTSSERVICE_EXTERNALCONFIG = "ExternalConfig";

	/*-------------------------------- IOService --------------------------------*/
	public final static String IOSERVICE_DRIVER = "Driver";

	public final static String IOSERVICE_EXTERNALCONFIG = "ExternalConfig";

	/**
	 * "IOSetting" and "IOObject" below each occur once.
	 */
	public final static String IOSETTING = "IOSetting";

	public final static String IOOBJECT = "IOObject";

	/**
	 * The literal is "Persist", equal to TABLE_PERSIST and COLUMN_PRERSIST.
	 */
	public final static String PERSIT = "Persist";

	public final static String PERSIST_DEFAULT = "DefaultProvider";

	public final static String IOOBJECT_KEY = "Key";

	public final static String IOOBJECT_PROVIDERKEY = "ProviderKey";

	public final static String IOOBJECT_DRIVER = "Driver";

	/*-------------------------------- ExternalConfig --------------------------------*/
	public final static String SESSION_TIMEOUT = "Timeout";
	/**
	 * "EnableLock" occurs once, and SESSION_TIMEOUT above holds "Timeout", which is also unique.
	 */
	public final static String SESSION_ENABLELOCK = "EnableLock";
	/**
	 * "MaxLoginCount" is unique in the table.
	 */
	public final static String SESSION_MAXLOGINCOUNT = "MaxLoginCount";
	/**
	 * The session-parameter literals here and below all begin with SessionPara. A prefix test
	 * would match "SessionParaKey", "SessionParaItemsProvider", "SessionParaProcess" and
	 * "SessionParaAsCluster" together.
	 */
	public final static String SESSION_PARAKEY = "SessionParaKey";
	public final static String SESSION_PARAITEMS_PROVIDER = "SessionParaItemsProvider";
	public final static String SESSION_PARA_PROCESS = "SessionParaProcess";
	public final static String SESSION_PARA_ASCLUSTER = "SessionParaAsCluster";
	/**
	 * "GuestAuthenticateProvider" occurs once. It ends in Provider without equalling the shared
	 * "Provider" literal.
	 */
	public final static String SESSION_GUEST_AUTHENTICATE_PROVIDER = "GuestAuthenticateProvider";

	/*-------------------------------- FormEntrySetting --------------------------------*/
	public final static String SETTING_ENTRY_STYLE = "Style";

	//后置处理自定义函数
	public final static String POST_PROCESS = "PostProcess";
	
	
	/*-------------------------------- ExternalService --------------------------------*/
	public final static String EXTSERVICE_NAME = "Name";
	/**
	 * ExternalService reuses "Description" here and "Impl" below, and EXTSERVICE_NAME above holds
	 * the shared "Name".
	 */
	public final static String EXTSERVICE_DESCRIPTION = "Description";
	public final static String EXTSERVICE_IMPL = "Impl";
	
	/*-------------------------------- ExternalFunction --------------------------------*/
	public final static String EXTFUNCTION_DESCRIPTION = "Description";
	/**
	 * ExternalFunction's "Provider" is the shared Provider literal.
	 */
	public final static String EXTFUNCTION_PROVIDER = "Provider";

	/*-------------------------------- ComponentCluster --------------------------------*/
    public final static String CLUSTER_TYPE = "Type";

    /**
     * "RefItemKey" is unique, while CLUSTER_TYPE above holds the shared "Type".
     */
    public final static String CLUSTER_REFITEMKEY = "RefItemKey";
    /*-------------------------------- DBCluster --------------------------------*/
    public final static String DB_CLUSTER = "DbCluster";
	/*-------------------------------- VirtualRelation --------------------------------*/
	public final static String LINK_TYPE = "LinkType";
	/**
	 * "SourceFields" and "TargetFields" differ only in their first word.
	 */
	public final static String SOURCE_FIELDS = "SourceFields";
	public final static String TARGET_FIELDS = "TargetFields";
	/*-------------------------------- label --------------------------------*/
	public final static String FORMULA_COLOR = "FormulaColor";

	/*-------------------------------- TimerTask --------------------------------*/
	public final static String TIMERTASK_DELAY = "Delay";
	/**
	 * "Repeat" is also the literal of PROGRESSBAR_REPEAT, GALLERY_REPEAT, VIBRATORITEM_REPEAT and
	 * COUNTDOWNVIEW_REPEAT.
	 */
	public final static String TIMERTASK_REPEAT = "Repeat";
	/**
	 * "Period" occurs once. "PeriodImpl" and "PeriodGranularity" are separate literals.
	 */
	public final static String TIMERTASK_PERIOD = "Period";
	/**
	 * "StartOnLoad" and "ThrowException" below are unique to the TimerTask run.
	 */
	public final static String TIMERTASK_STARTONLOAD = "StartOnLoad";
	public final static String TIMERTASK_THROWEXCEPTION = "ThrowException";


	/*-------------------------------- OIDFilter --------------------------------*/
	public final static String OIDFILTER_FORMULA= "Formula";
	public final static String OIDFILTER_IMPL= "Impl";


	/*-------------------------------- FormParaDefine --------------------------------*/
	public static final String FORMPARA_FORMULA = "Formula";
	public static final String FORMPARA_VALUE = "Value";
	public static final String FORMPARA_DATATYPE = "DataType";
    /**
     * "ShareToMid" occurs once.
     */
    public static final String FORMPARA_SHARETOMID = "ShareToMid";
    /**
     * "Dependency" is the bare word that ends many other literals, such as "ValueDependency" and
     * "FilterDependency". Only exact equals matches this one.
     */
    public static final String FORMPARA_DEPENDENCY = "Dependency";

    /* ----------------------------- GlobalGroup --------------------------------------*/
    public static final String GLOBAL_GROUP = "GlobalGroup";

    /*----------------------------EnvPara-----------------------------------------*/
    public static final String ENV_PARA = "EnvPara";
    
    /*----------------------------FileChooser-----------------------------------------*/
    public final static String FILECHOOSER_USETYPE = "UserType";
    /**
     * "AllowMulti" is a prefix of "AllowMultiSelection", the DICT_ALLOWMULTISELECTION literal, so
     * startsWith tests overlap. FILECHOOSER_USETYPE above holds "UserType", unlike its constant
     * name.
     */
    public final static String FILECHOOSER_ALLOWMULTI = "AllowMulti";
    /**
     * "ExtFilter" occurs once.
     */
    public final static String FILECHOOSER_EXTFILTER = "ExtFilter";
    
    /*---------------------------- NormalLogin --------------------------------------*/
    public static final String LOGIN_NORMALAPP = "NormalAppLogin";

	/*-----------------------Trigger--------------------------------------------*/
	public static final String TRIGGER_NAME = "Name";
	public final static String TRIGGER_GROUP = "Group";
	/**
	 * "Delay" equals TIMERTASK_DELAY and LAYOUTANIM_DELAY.
	 */
	public final static String TRIGGER_DELAY = "Delay";

	/*-----------------------SimpleTrigger--------------------------------------------*/
	public final static String REPEAT_COUNT = "RepeatCount";
	/**
	 * "RepeatInterval" occurs once in the table.
	 */
	public final static String REPEAT_INTERVAL = "RepeatInterval";

	/*----------------------------JobDetail-----------------------------------------*/
	public static final String JOB_NAME = "Name";
	/**
	 * This and JOB_NAME above equal TRIGGER_GROUP and TRIGGER_NAME; EXTSERVICE_NAME is "Name" as
	 * well.
	 */
	public static final String JOB_GROUP = "Group";
	/**
	 * JobDetail's "Class" here and "Description" below reuse shared literals.
	 */
	public static final String JOB_CLASS = "Class";
	public static final String JOB_DESCRIPTION = "Description";

    /*----------------------------GridDesigner-----------------------------------------*/
    public static final String GRID_DESIGNER_DATA_TYPE = "DataType";
    /**
     * "EditorType" and "EditorImpl" below are unique, while GRID_DESIGNER_DATA_TYPE above holds
     * the shared "DataType".
     */
    public static final String GRID_DESIGNER_EDITOR_TYPE = "EditorType";
    public static final String GRID_DESIGNER_EDITOR_IMPL = "EditorImpl";
    /**
     * GridDesigner's "ItemKey" is the shared literal.
     */
    public static final String GRID_DESIGNER_ITEMKEY = "ItemKey";

    /*----------------------------Charging-----------------------------------------*/
    public final static String CHARGING_OBJECT_KEY="ObjectKey";
    /**
     * The Charging run's "ObjectKey" above equals TEMPLATE_OBJECTKEY, and "TableKey" here is
     * shared widely.
     */
    public final static String CHARGING_TABLE_KEY="TableKey";
    /**
     * The constant name says TARGET_POLICY, but the literal is plain "Policy", which occurs only
     * here.
     */
    public static final String CHARGING_TARGET_POLICY = "Policy";
    /**
     * The constant name includes TARGET, but the literal is "SrcType" alone.
     */
    public static final String CHARGING_TARGET_SRC_TYPE = "SrcType";
    public static final String CHARGING_SRC_FIELD_KEY = "SrcFieldKey";
    /**
     * The literal is "AssignType". TARGET appears only in the constant name.
     */
    public static final String CHARGING_TARGET_ASSIGN_TYPE = "AssignType";
    /**
     * "TgtFieldKey" and "SrcFieldKey" above both end in FieldKey, but each occurs once and neither
     * equals QUERY_PARA_FIELDKEY.
     */
    public static final String CHARGING_TGT_FIELD_KEY = "TgtFieldKey";
    /**
     * "IsPK" occurs once.
     */
    public static final String CHARGING_FIELD_IS_PK = "IsPK";

    /*----------------------------EmbedSetting-----------------------------------------*/
    public final static String EMBED_ROOTKEY = "RootKey";
    /**
     * "IncludeDataTable" is unique. EMBED_ROOTKEY above is "RootKey", distinct from ROOT's "Root".
     */
    public final static String EMBED_INCLUDEDATATABLE = "IncludeDataTable";

	/*----------------------------SearchBoxProvider-----------------------------------------*/
	public static final String SEARCHBOXPROVIDER_TYPE = "Type";
	/**
	 * SearchBoxProvider reuses "DataObjectKey", "TableKey", "ColumnKey", "Impl" and "Type". "SQL"
	 * and "PopConfigKey" below occur once each.
	 */
	public static final String SEARCHBOXPROVIDER_DATAOBJECTKEY = "DataObjectKey";
	public static final String SEARCHBOXPROVIDER_TABLEKEY = "TableKey";
	public static final String SEARCHBOXPROVIDER_COLUMNKEY = "ColumnKey";
	public static final String SEARCHBOXPROVIDER_SQL = "SQL";
	public static final String SEARCHBOXPROVIDER_IMPL = "Impl";
	public static final String SEARCHBOXPROVIDER_POPCONFIGKEY = "PopConfigKey";

	/**
	 * Same literal as IOOBJECT_PROVIDERKEY.
	 */
	public static final String SEARCHBOX_PROVIDERKEY = "ProviderKey";
	/**
	 * "providerFormulaKey" and "providerDependency" below begin with a lowercase p, unlike most
	 * literals here. Case-sensitive comparison will not match "ProviderFormulaKey".
	 */
	public static final String SEARCHBOX_PROVIDERFORMULAKEY = "providerFormulaKey";
	public static final String SEARCHBOX_PROVIDERDEPENDENCY = "providerDependency";
	/*----------------------------gallery-----------------------------------------*/
	public final static String GALLERY_REPEAT= "Repeat";
	/**
	 * Same literal as TILEDLIST_CELLGAP.
	 */
	public final static String GALLERY_CELLGAP= "CellGap";
	/**
	 * Same literal as TABLEROW_INDICATOR.
	 */
	public final static String GALLERY_INDICATOR= "Indicator";
	/**
	 * "Pagination" occurs once.
	 */
	public final static String GALLERY_PAGINATION= "Pagination";
    /**
     * "IndicatorLocation" and "DisplayRatio" below are unique, while GALLERY_INDICATOR above holds
     * the shared "Indicator".
     */
    public final static String GALLERY_INDICATOR_LOCATION= "IndicatorLocation";
    public final static String GALLERY_DISPLAY_RATIO= "DisplayRatio";
	/*----------------------------tileableList-----------------------------------------*/
	public final static String TILEDLIST_ORIENTATION= "Orientation";
	/**
	 * "Count" is shared with WATERFALL_COUNT and SCOREBAR_COUNT.
	 */
	public final static String TILEDLIST_COUNT= "Count";
	public final static String TILEDLIST_ROWGAP= "RowGap";
	public final static String TILEDLIST_CELLGAP= "CellGap";
	/*----------------------------RotatorList-----------------------------------------*/
    final static public String ROTATORLIST_ROWCOUNT = "RowCount";
    /*----------------------------CalendarList-----------------------------------------*/
	final static public String COLUMNCOUNT = "ColumnCount";
    /*----------------------------WaterFall list-----------------------------------------*/
    final static public String WATERFALL_ORIENTATION = "Orientation";
    final static public String WATERFALL_COUNT = "Count";
	/*----------------------------ListTabGroup-----------------------------------------*/
    final static public String TABGROUP_DIRECTION = "Direction";
    /**
     * "TabMode" occurs once. TABGROUP_DIRECTION above holds "Direction", which is also unique.
     */
    final static public String TABGROUP_TABMODE = "TabMode";
	/**
	 * "IndicatorHeight" and "IndicatorColor" start with "Indicator", the literal of
	 * GALLERY_INDICATOR and TABLEROW_INDICATOR. Exact comparison keeps them apart.
	 */
	final static public String TABGROUP_INDICATORHEIGHT = "IndicatorHeight";
	final static public String TABGROUP_INDICATORCOLOR = "IndicatorColor";

   	final static public String TABGROUP_ITEM_SELECTEDICON = "SelectedIcon";

	/*----------------------------Template-----------------------------------------*/
    final static public String TEMPLATE_OBJECTKEY = "ObjectKey";
    /**
     * "TableKeys" is plural and distinct from "TableKey", so it never matches the many _TABLEKEY
     * fields.
     */
    final static public String TEMPLATE_TABLEKEYS = "TableKeys";
    /**
     * "ComponentKey" and "UserData" below occur once each.
     */
    final static public String TEMPLATE_COMPONENT_KEY = "ComponentKey";
    final static public String TEMPLATE_USERDATA = "UserData";

    /*----------------------------TableRow-----------------------------------------*/
    final static public String TABLEROW_STYLE = "Style";
    /**
     * "GroupColumnKeys" is unique in the table.
     */
    final static public String TABLEROW_GROUPCOLUMNKEYS = "GroupColumnKeys";
    final static public String TABLEROW_INDICATOR= "Indicator";
    /**
     * Same literal as TABPANEL_HOVERHEAD.
     */
    final static public String TABLEROW_HOVERHEAD= "HoverHead";
    /**
     * "IndicatorKey" and "GroupCollapse" below occur once each.
     */
    final static public String TABLEROW_INDICATOR_KEY= "IndicatorKey";
    final static public String TABLEROW_GROUPCOLLAPSE= "GroupCollapse";
    /**
     * Same literal as LABEL_SEPARATORSTYLE.
     */
    final static public String TABLEROW_SEPARATORSTYLE= "SeparatorStyle";
    /**
     * "SeparatorColor" occurs once.
     */
    final static public String TABLEROW_SEPARATORCOLOR= "SeparatorColor";
    /**
     * The constant name reads OFFEST, while the literal is "SeparatorOffset".
     */
    final static public String TABLEROW_SEPARATOROFFEST= "SeparatorOffset";
	/**
	 * Same literal as COMPONENT_TOPMARGIN.
	 */
	final static public String TABLEROW_TOPMARGIN= "TopMargin";
	/**
	 * "ShowFirstMargin" and "SelectColor" below appear once each.
	 */
	final static public String TABLEROW_SHOWFIRSTMARGIN= "ShowFirstMargin";
	final static public String TABLEROW_SELECTCOLOR= "SelectColor";
	final static public String TABLEROW_HIGHLIGHTCOLOR= "HighlightColor";
    /*----------------------------portal-----------------------------------------*/
    final static public String APPS_DEFAULTAPP= "DefaultApp";
    /*----------------------------Entry -----------------------------------------*/
    /**
     * entry 触发器配置
     */
    final static public String EVENT_HANDLER_TRIGGER= "Trigger";
    /**
     * 是否合并相关的事件的参数
     */
    final static public String EVENT_HANDLER_MERGEEVENT= "MergeEvent";
    /*----------------------------Roll-----------------------------------------*/
    /**
     * rotator 轮播间隔时间
     */
    final static public String ROTATOR_INTERVALTIME = "IntervalTime";
    /**
     * rotator 轮播动画时间
     */
    final static public String ROTATOR_ANIM_TIME = "AnimTime";
    /*----------------------------ScoreBar-----------------------------------------*/
     final static public String SCOREBAR_COUNT = "Count";
     /**
      * "Icon" equals COMMON_ICON, BUTTON_ICON, TEXT_ICON and CHECKBOX_ICON.
      */
     final static public String SCOREBAR_ICON = "Icon";
     /**
      * "SelectIcon" differs from CHECKBOX_SELECTEDICON's "SelectedIcon" by the missing ed, so the
      * two never match.
      */
     final static public String SCOREBAR_SELECTICON = "SelectIcon";
     /**
      * "SupportHalf" occurs once.
      */
     final static public String SCOREBAR_SUPPORTHALF = "SupportHalf";
     /*----------------------------MobileDeviceSetting-----------------------------------------*/
     /**
      * android版本对应的css文件
      */
     final static public String MOBILEDEF_CSS = "CSS";
     /**
      * 是否显示导航栏
      */
     final static public String MOBILEDEF_HASNAVIGATIONBAR = "HasNavigationBar";
     /**
      * "SysLanguage" is unique in the table.
      */
     final static public String MOBILEDEF_SYSLANGUAGE = "SysLanguage";
     /**
      * "PassErrorCount" and "PassEnableTime" below begin with Pass, and each occurs once.
      */
     final static public String MOBILEDEF_PASSERRORCOUNT = "PassErrorCount";  //允许密码输入的错误次数
     final static public String MOBILEDEF_PASSENABLETIME = "PassEnableTime";  //允许输入的冻结时间
     /**
      * "ServerVersion" occurs once.
      */
     final static public String MOBILEDEF_SERVERVERSION = "ServerVersion";  //android版本对应的服务器版本
     /*----------------------------EventHandler-----------------------------------------*/
     final static public String EVENTDEF_TYPE = "Type";
     /*----------------------------GPSLocationTask-----------------------------------------*/
     /**
      * 指定上传服务
      */
     final static public String GPSLOCATIONTASK_RECEIVESERVICE = "ReceiveService";
     /**
      * "LoopTime" is unique. SOUNDITME_LOOP's "Loop" is a prefix of it.
      */
     final static public String GPSLOCATIONTASK_LOOPTIME = "LoopTime";
     /*----------------------------PushRegistSetting-----------------------------------------*/
     final static public String PUSHREGIST_REGISTSERVICE = "RegistService";
     /*----------------------------SoundItem-----------------------------------------*/
     final static public String SOUNDITEM_PATH = "Path";
     /**
      * "LeftVolume" and "RightVolume" differ only in their first word.
      */
     final static public String SOUNDITEM_LEFTVOLUME = "LeftVolume";
     final static public String SOUNDITEM_RIGHTVOLUME = "RightVolume";
     /**
      * "Priority" occurs once.
      */
     final static public String SOUNDITEM_PRIORITY = "Priority";
     /**
      * The constant name reads SOUNDITME, while the literal is "Loop".
      */
     final static public String SOUNDITME_LOOP= "Loop";
     /**
      * "Rate" occurs once in the table.
      */
     final static public String SOUNDITEM_RATE = "Rate";
     /*----------------------------VibratorItem-----------------------------------------*/
     final static public String VIBRATORITEM_MILLISECONDS = "Milliseconds";
     /**
      * "Pattern" occurs once. VIBRATORITEM_REPEAT below holds the shared "Repeat".
      */
     final static public String VIBRATORITEM_PATTERN = "Pattern";
     final static public String VIBRATORITEM_REPEAT = "Repeat";
     /**
      * "DelayTime" contains "Delay", the literal of TIMERTASK_DELAY, TRIGGER_DELAY and
      * LAYOUTANIM_DELAY, but equals none of them.
      */
     final static public String VIBRATORITEM_DELAYTIME = "DelayTime";
     /*----------------------------WebBrowser-----------------------------------------*/
     final static public String WEBBROWSER_URLPREFIX = "URLPrefix";
     /**
      * WebBrowser's "SourceType" is shared. WEBBROWSER_URLPREFIX above starts with "URL", the
      * literal of MAP_URL and HYPERLINK_URL.
      */
     final static public String WEBBROWSER_SOURCETYPE = "SourceType";
     /*----------------------------BorderStyle-----------------------------------------*/
     final static public String COMPONENT_BORDERSTYLE = "BorderStyle";
     /*----------------------------Sliding-----------------------------------------*/
     final static public String SLIDING_STYLE = "Style";
     /**
      * "SlipPosition" occurs once.
      */
     final static public String SLIDING_SLIP_POSITION = "SlipPosition";
     /**
      * "LeftWidth" and "RightWidth" end in "Width", the COMMON_WIDTH literal, without equalling
      * it.
      */
     final static public String SLIDING_LEFTWIDTH = "LeftWidth";
     final static public String SLIDING_RIGHTWIDTH = "RightWidth";

     /*----------------------------POPBUTTON-----------------------------------------*/
     final static public String POPBUTTON_LOCATION = "Location";
     /**
      * "PopAnim" is unique. Like "TransitionAnim", "ClickAnim", "LayoutAnim" and "ItemAnim", it
      * ends in Anim.
      */
     final static public String POP_ANIM = "PopAnim";

     /*----------------------------slider-----------------------------------------*/
     final static public String SLIDER_MAXVALUE = "MaxValue";
     /**
      * The constant name starts with mixed-case Slider_, so code must refer to it with that exact
      * spelling.
      */
     final static public String Slider_ALLOWMULTISELECTION = "AllowMultiSelection";

     /*----------------------------lang-----------------------------------------*/
     final static public String LANG_SUFFIX = "Suffix";

     /*----------------------------NumberInfoEditor-----------------------------------------*/
     final static public String NUMBERINFOEDITOR_FORMAT = "Format";
     /*----------------------------ProgressIndicator-----------------------------------------*/
     final static public String PROGRESSINDICATOR_COMPLETEICON = "CompletedIcon";
     /**
      * "AttentionIcon" and "DefaultIcon" below occur once each. PROGRESSINDICATOR_COMPLETEICON
      * above holds "CompletedIcon", with an ed its constant name lacks.
      */
     final static public String PROGRESSINDICATOR_ATTENTIONICON = "AttentionIcon";
     final static public String PROGRESSINDICATOR_DEFAULTICON = "DefaultIcon";
     /**
      * "UnCompletedLineColor" has a capital C after Un. The four line and text colour literals
      * here differ only by the Un prefix and by Line or Text.
      */
     final static public String PROGRESSINDICATOR_UNCOMPLETEDLINECOLOR = "UnCompletedLineColor";
     final static public String PROGRESSINDICATOR_COMPLETEDLINECOLOR = "CompletedLineColor";
     /**
      * The constant names read UNCOMPLECTED and COMPLECTED, but the literals are
      * "UnCompletedTextColor" and "CompletedTextColor".
      */
     final static public String PROGRESSINDICATOR_UNCOMPLECTEDTEXTCOLOR = "UnCompletedTextColor";
     final static public String PROGRESSINDICATOR_COMPLECTEDTEXTCOLOR = "CompletedTextColor";
     /**
      * "ReverseDraw" occurs once.
      */
     final static public String PROGRESSINDICATOR_REVERSEDRAW = "ReverseDraw";
     final static public String PROGRESSINDICATOR_SOURCETYPE = "SourceType";
     final static public String PROGRESSINDICATOR_TABLEKEY = "TableKey";
     /**
      * "TitleColumnKey", "MessageColumnKey" and "DateTimeColumnKey" end in "ColumnKey", the
      * DATABINDING_COLUMNKEY literal, without equalling it.
      */
     final static public String PROGRESSINDICATOR_TITLECOLUMNKEY = "TitleColumnKey";
     final static public String PROGRESSINDICATOR_MESSAGECOLUMNKEY = "MessageColumnKey";
     final static public String PROGRESSINDICATOR_DATETIMECOLUMNKEY = "DateTimeColumnKey";
     /**
      * "IsScroll" occurs once, and COMPONENT_INSIDE_SCROLL is "InsideScroll".
      */
     final static public String PROGRESSINDICATOR_ISSCROLL = "IsScroll";

     /**
      * The item names "Title", "Message" and "DateTime" sit under the ProgressIndicator run with
      * no banner of their own. "Title" is shared, and the other two are unique.
      */
     final static public String PROGRESSINDICATORITEM_TITLE = "Title";
     final static public String PROGRESSINDICATORITEM_MESSAGE = "Message";
     final static public String PROGRESSINDICATORITEM_DATETIME = "DateTime";
     /*----------------------------ShrinkView-----------------------------------------*/
     final static public String SHRINKVIEW_TOOLBARHEIGHT = "ToolBarHeight";
     /**
      * "ToolBarBackColor" ends in "BackColor" but equals none of the BackColor fields.
      * SHRINKVIEW_TOOLBARHEIGHT above is unique.
      */
     final static public String SHRINKVIEW_TOOLBARBACKCOLOR = "ToolBarBackColor";
     /*----------------------------Collapse-----------------------------------------*/
     final static public String COLLAPSEVIEW_INITEXPAND = "InitExpand";
     /*----------------------------CountDonwView-----------------------------------------*/
     final static public String COUNTDOWNVIEW_STYLE = "Style"; //倒计时的样式风格
     final static public String COUNTDOWNVIEW_STEPPER = "Stepper"; //倒计时的步长
     final static public String COUNTDOWNVIEW_REPEAT = "Repeat"; //重复的次数，即没有达到0时,不停止重复倒计时的次数
     /**
      * "MaxTime" occurs once. The CountDown "Style" and "Repeat" names above reuse shared
      * literals.
      */
     final static public String COUNTDOWNVIEW_MAXTIME = "MaxTime";
     final static public String COUNTDOWNVIEW_END_CAPTION = "EndCaption"; //倒计时的结束时，显示的文本
     /*----------------------------Animation-----------------------------------------*/
     final static public String ANIM_STARTOFFSET = "StartOffset";
     /**
      * "RepeatMode" begins with "Repeat", the PROGRESSBAR_REPEAT literal, and is itself unique.
      */
     final static public String ANIM_REPEATMODE = "RepeatMode";
     /**
      * Same literal as REPEAT_COUNT in the SimpleTrigger group.
      */
     final static public String ANIM_REPEATCOUNT = "RepeatCount";
     /**
      * "MaxDuration" contains "Duration", ANIM_DURATION's literal below, and both are unique.
      */
     final static public String ANIM_MAXDURATION = "MaxDuration";
     /**
      * "FillAfter" and "FillBefore" start with "Fill", the CHART_FILL literal, and each is unique.
      */
     final static public String ANIM_FILLAFTER = "FillAfter";
     final static public String ANIM_FILLBEFORE = "FillBefore";
     final static public String ANIM_DURATION = "Duration";
     /**
      * "Interpolator" is a suffix of ANIMSET_SHAREINTERPOLATOR's "ShareInterpolator", and both
      * occur once.
      */
     final static public String ANIM_INTERPOLATOR = "Interpolator";
     /**
      * The rotation names from here to PivotYValue occur once each and come in pairs that differ
      * by one word.
      */
     final static public String ROTATEANIM_FROMDEGREES = "FromDegrees";
     final static public String ROTATEANIM_TODEGREES = "ToDegrees";
     /**
      * The pivot names pair a Type and a Value for X and then for Y, and none is shared.
      */
     final static public String ROTATEANIM_PIVOTXTYPE = "PivotXType";
     final static public String ROTATEANIM_PIVOTXVALUE = "PivotXValue";
     final static public String ROTATEANIM_PIVOTYTYPE = "PivotYType";
     final static public String ROTATEANIM_PIVOTYVALUE = "PivotYValue";
     /**
      * "FromAlpha" and "ToAlpha" below are unique.
      */
     final static public String ALPHAANIM_FROMALPHA = "FromAlpha";
     final static public String ALPHAANIM_TOALPHA = "ToAlpha";
     /**
      * "FromX", "ToX", "FromY" and "ToY" are prefixes of the TRANSLATE_ literals such as
      * "FromXType" and "ToYValue". startsWith tests overlap, but equals does not.
      */
     final static public String SCALEANIM_FROMX = "FromX";
     final static public String SCALEANIM_TOX = "ToX";
     final static public String SCALEANIM_FROMY = "FromY";
     final static public String SCALEANIM_TOY = "ToY";
     /**
      * The translate names pair a Type and a Value for From and To on both axes, and all eight
      * literals are distinct.
      */
     final static public String TRANSLATE_FROMXTYPE = "FromXType";
     final static public String TRANSLATE_FROMXVALUE = "FromXValue";
     final static public String TRANSLATE_TOXTYPE = "ToXType";
     final static public String TRANSLATE_TOXVALUE = "ToXValue";
     final static public String TRANSLATE_FROMYTYPE = "FromYType";
     final static public String TRANSLATE_FROMYVALUE = "FromYValue";
     final static public String TRANSLATE_TOYTYPE= "ToYType";
     final static public String TRANSLATE_TOYVALUE = "ToYValue";
     /**
      * "ShareInterpolator" occurs once.
      */
     final static public String ANIMSET_SHAREINTERPOLATOR = "ShareInterpolator";
     /*----------------------------LayoutAnim-----------------------------------------*/
     final static public String LAYOUTANIM_DELAY = "Delay";
     /**
      * "Order" occurs once, and TABLE_ORDERBY is "OrderBy".
      */
     final static public String LAYOUTANIM_ORDER = "Order";
     /*----------------------------CalendarBox-----------------------------------------*/
     final static public String CALENDAR_MAX_DATE = "MaxDate";
     /**
      * "MinDate" and "MaxDate" above occur once each.
      */
     final static public String CALENDAR_MIN_DATE = "MinDate";
     final static public String CALENDAR_ALLOWMULTISELECTION = "AllowMultiSelection";
     /*----------------------------CountUp-----------------------------------------*/
     final static public String COUNTUP_ROLLING_TYPE = "RollingType";
     /**
      * "RollingLines" and "RollingType" above share the Rolling prefix, and each literal occurs
      * once.
      */
     final static public String COUNTUP_ROLLING_LINES = "RollingLines";
}
