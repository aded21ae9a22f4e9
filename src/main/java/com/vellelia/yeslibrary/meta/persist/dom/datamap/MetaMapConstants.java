/*
 * Holds the attribute and tag names used by the data map DOM actions, grouped as view geometry,
 * map, field, table, feedback, relate-map and split properties. Some constants have the same
 * string: FIELD_CONDITION and FEEDBACK_CONDITION are both "Condition", FIELD_TYPE and SPLIT_TYPE
 * are both "Type", and FIELD_TARGET_TABLE_KEY and TABLE_TARGET_TABLE are both "TargetTableKey".
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

public class MetaMapConstants {
    //view property
    public static final String X = "X";
    public static final String Y = "Y";
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String IMPL = "Impl";
    //map property
    public static final String SRC_DATA_OBJECT_KEY = "SrcDataObjectKey";
    public static final String TGT_DATA_OBJECT_KEY = "TgtDataObjectKey";
    public static final String MAP_RELATION_VALUE = "MapRelationValue";
    public static final String MAX_PUSH_VALUE = "MaxPushValue";
    public static final String MIN_PUSH_VALUE = "MinPushValue";
    public static final String ALLOW_SURPLUS = "AllowSurplus";
    public static final String REMAINDER_PUSH_VALUE = "RemainderPushValue";
    public static final String ALLOW_REMAINDER_PUSH = "AllowRemainderPush";
    public static final String MAP_CONDITION = "MapCondition";

    /**
     * PostProcess serves as a tag in MetaMapActionMap, handled by the shared script action, rather
     * than being read as an attribute by MetaMapAction.
     */
    public static final String MAP_POSTPROCESS = "PostProcess";

    public static final String MAP_PULL_DATA_ONLY = "PullDataOnly";
    public static final String MAP_MARK_MAP_COUNT = "MarkMapCount";

    //field property
    public static final String FIELD_CONDITION = "Condition";
    public static final String FIELD_TYPE = "Type";
    public static final String FIELD_OP_SIGN = "OpSign";
    public static final String FIELD_EDGE_TYPE = "EdgeType";
    public static final String FIELD_EDITABLE = "Editable";
    public static final String FIELD_TARGET_TABLE_KEY = "TargetTableKey";
    public static final String FIELD_TARGET_FIELD_KEY = "TargetFieldKey";
    public static final String FIELD_REF_FIELD_KEY = "RefFieldKey";
    public static final String FIELD_DEFINITION = "Definition";
    /**
     * The feedback actions read DataObjectKey, TableKey and FieldKey through these FIELD_
     * constants, so feedback elements and field elements use the same attribute names.
     */
    public static final String FIELD_DATA_OBJECT_KEY = "DataObjectKey";
    public static final String FIELD_TABLE_KEY = "TableKey";
    public static final String FIELD_FIELD_KEY = "FieldKey";
    /**
     * MetaSourceFieldAction reads and writes this flag with false as its default.
     */
    public static final String FIELD_NEGTIVE = "IsNegtive";

    //table property
    public static final String TABLE_IS_PRIMARY = "IsPrimary";
    public static final String TABLE_TARGET_TABLE = "TargetTableKey";

    //feedback property
    public static final String FEEDBACK_OBJECTKEY = "ObjectKey";
    public static final String FEEDBACK_STATUSFIELDKEY = "StatusFieldKey";
    public static final String FEEDBACK_STATUSVALUE = "StatusValue";
    public static final String FEEDBACK_CONDITION = "Condition";
    /**
     * PostTrigger and PostFormulaTrigger are tag names that MetaMapActionMap maps to the shared
     * script action, not attributes.
     */
    public static final String FEEDBACK_POST_TRIGGER = "PostTrigger";
    public static final String FEEDBACK_POST_FORMULA_TRIGGER = "PostFormulaTrigger";
    //relate data map property
    public static final String RELATE_NEGATIVE = "Negative";

    public static final String SPLIT_TYPE = "Type";
    public static final String SPLIT_COLUMNKEY = "ColumnField";

}
