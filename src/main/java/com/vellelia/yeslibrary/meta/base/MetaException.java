/*
 * Carries metadata errors as a fixed group code plus an int case code taken from the constants
 * declared here, passed with either a message or an ErrorInfo to one of two constructors. The
 * class keeps no state of its own; both constructors only hand their arguments to CoreException,
 * and getGroupCode supplies the group. Case codes 1 to 41 are contiguous, and the later ones are
 * grouped in blocks, so a code's value alone places it in a family of related checks.
 */
package com.vellelia.yeslibrary.meta.base;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

/**
 * Error raised while loading or checking metadata. The code given to a constructor is one of the
 * constants below.
 */
public class MetaException extends CoreException {

	/**
	 * Holding this at 1L keeps serialized instances readable across builds as long as the value is
	 * left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every MetaException reports this same group code, and the constants below only tell cases
	 * apart within it.
	 */
	@Override
	protected int getGroupCode() {
		// The value is a literal, not read from any field or argument, so no constructor or caller
		// can alter it; only a subclass overriding this method again would report a different
		// group.
		return 32771;
	}
	
	/**
	 * These are compile-time constants, so other classes hold a copied value. Changing a number
	 * means those callers must be rebuilt too.
	 */
	public static final int NO_ACTION_DEFINED = 1;
	public static final int UNSUPPORTED_TAG_NAME = 2;
	public static final int NO_FORM_DEFINED = 3;
	public static final int START_PROJECT_UNDEFINED = 4;
	public static final int START_FORM_UNDEFINED = 5;
	public static final int FORM_WITHOUT_DEFINED_DATAOBJECT = 6;
	public static final int TOTAL_ROW_NO_BELONGS_GROUP = 7;
	public static final int TOTAL_COLUMN_NO_BELONGS_GROUP = 8;
	public static final int NO_DETAIL_DEFINED = 9;
	public static final int NO_LOAD_DEFINED = 10;
	public static final int PANEL_NO_MATCH_LAYOUT = 11;
	public static final int NO_CREATOR_DEFINED = 12;
	public static final int NO_EXPAND_SOURCE_DEFINED = 13;
	public static final int INVALID_SOLUTION_PATH = 14;
	public static final int UNLOCATE_DATA_LEVEL = 15;
	public static final int ROLE_NOT_DEFINED = 16;
	public static final int OPERATOR_NOT_DEFINED = 17;
	public static final int NO_DATASOURCE_DEFINED = 18;
	public static final int NO_TARGET_TABLE_4_DETAIL_FORM = 19;
	public static final int REPEAT_FORM_DEFINED = 20;
	public static final int REPEAT_DATAOBJECT_DEFINED = 21;
	public static final int NO_SAVE_DEFINED = 22;
    public static final int DATASOURCE_NOT_EXISTS = 23;
	public static final int CIRCLE_CALC = 24;
	public static final int NO_DATAOBJECT_DEFINED = 25;
	public static final int REPEAT_COMPONENT_CELL_KEY = 26;
	public static final int MIGRATION_PERIOD_ERROR = 27;	
	public static final int BINDING_FIELD_NOT_DEFINED = 28;
	public static final int PRIMARY_TABLE_NOT_DEFINED = 29;
	public static final int MAP_MISS_FORMKEY = 30;
	public static final int BATCH_PERSIST_NOT_DEFINED = 31;
	public static final int MAX_PUSH_VALUE_UNDIFINED = 32;
	public static final int MAP_TARGET_FIELD_MISS = 33;
	public static final int MAP_TARGET_TABLE_MISS = 34;
	public static final int MIGRATION_TARGET_FIELD_MISS = 35;
	public static final int OWNER_CLUSTERID_NOT_DEFINED = 36;
	public static final int MIGRATION_GROUP_NOT_DEFINED = 37;
	public static final int NO_DESC_DEFINED = 38;
	public static final int ITEMKEY_NOT_DEFINED = 39;
	public static final int NO_TABLE_DEFINED = 40;
	
	
	
	/**
	 * This value continues the contiguous run 1 to 40 and still sits below the first block at 48,
	 * so 42 to 47 stay free.
	 */
	public static final int NO_PAGING_ALLOWED_WITH_COLUMNEXPAND = 41;
	
	/**
	 * From here on, each block of related codes starts at a multiple of 16 (48, 64, 80, 96, 112).
	 * Numbers in the gaps between blocks are not assigned in this class.
	 */
	public static final int NO_PAGING_ALLOWED_WITH_ROWGROUP = 48;
	public static final int NO_PAGING_ALLOWED_WITH_NODETAIL = 49;
	public static final int NAMED_QUERY_NOT_FOUND = 50;
	public static final int NO_STATUS_KEY = 51;
	public static final int ITEMKEY_ERROR = 52;	
	public static final int NO_SUBDETAIL_ALLOWED_WITH_NODETAIL = 53;
	public static final int PARENT_GRID_NOT_FOUND = 54;
	public static final int BINDING_CELL_NOT_FOUND = 55;
	public static final int NO_COLUMN_DEFINED = 56;
	public static final int COLUMN_UNDEFINED = 57;
	
	/**
	 * This block runs 64 to 74 with no holes, so 75 to 79 are unused before the block at 80.
	 */
	public static final int ROOT_UNDEFINED = 64;
	public static final int WRONG_ENTRY_PATH = 65;
	public static final int NO_DATAMAP = 66;
	public static final int MIGRATIONEXTENSION_ERROR = 67; 
	public static final int TABLE_VIEW_LAYOUT_NOT_FOUND = 68;
	public static final int TABLE_VIEW_LAYOUT_DETAIL_ROW_NOT_FOUND = 69;
	public static final int TABLE_VIEW_LAYOUT_GROUP_ROW_NOT_FOUND = 70;
	public static final int TABLE_VIEW_LAYOUT_ROW_NO_LAYOUT = 71;
	public static final int SHRINK_VIEW_VERTICAL_SCROLL_COMPONENT_NOT_FOUND = 72;
	public static final int TABLE_VIEW_ONLY_ALLOW_ONE_GROUP_ROW_HAS_INDICATOR = 73;
	public static final int TABLE_ROW_NO_INDICATOR_KEY = 74;

	
	/**
	 * Codes 80 to 89 here are contiguous; the three range checks near 96 reuse similar wording but
	 * carry their own distinct values.
	 */
	public static final int COMPONENT_MAX_NOT_GREATER_THAN_MIN = 80;	
	public static final int COMPONENT_STEP_LESS_THAN_ZERO = 81;	
	public static final int COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP = 82;
	public static final int COMPONENT_VALUE_LESS_THAN_MIN = 83;
	public static final int COMPONENT_VALUE_GREATER_THAN_MAX = 84;
	public static final int COMPONENT_VALUE_MINUS_MIN_CAN_NOT_BE_DIVISIBLE_BY_STEP = 85;
	public static final int PANEL_CAN_NOT_BOTH_SCROLL_X_AND_Y = 86;
	public static final int TAB_ITEM_HAS_VISIBLE_BUT_NO_KEY = 87;
	public static final int ROTATOR_ANIM_TIME_GREATER_THAN_OR_EQUAL_TO_INTERVAL_TIME = 88;
	public static final int PROGRESS_INDICATOR_ALL_COLOR_CAN_NOT_BE_EMPTY = 89;
	
	
	public static final int COMPONENT_STEP_VALUE_ACCURACY_IS_LESS = 96;	
	public static final int COMPONENT_STEP_LESS_THAN_ZERO_OR_EQUAL_TO_ZERO = 97;	
	public static final int COMPONENT_RANGE_CAN_NOT_BE_DIVISIBLE_BY_STEP_ZERO = 98;

	/**
	 * Although it reads like a separate group, 99 falls inside the block started at 96, which
	 * keeps the run from 96 unbroken up to 106.
	 */
	public static final int UNSUPPORTED_CONTROL_TYPE = 99;

	public static final int SLIDING_LAYOUT_PANEL_MUST_CONTAIN_MAIN_PANEL = 100;

	public static final int UNDECLARED_SERVICE_VERSION = 101;
	public static final int COLUMN_DEFINITION_OUT_RANGE = 102;
	public static final int ROW_DEFINITION_OUT_RANGE = 103;
	/**
	 * Declaration order is not numeric order here: 106 is listed before 104 and 105. Uniqueness
	 * depends only on the values, and 96 to 106 are each used exactly once.
	 */
	public static final int NO_DEFINITION_OF_SIZE = 106;
	public static final int CANNOT_BE_USED_AS_DETAIL_CONTROL = 104;
	public static final int MISSING_COLUMN_DEFINITION = 105;

	/**
	 * The last block runs 112 to 116.
	 */
	public static final int NO_ROOT_CONTROL = 112;
	public static final int CANNOT_DEPEND_ITSELF = 113;
	public static final int COMPONENT_VIEW_HAS_NO_KEY_LAYOUT = 114;
	public static final int COMPONENT_VIEW_NO_SAME_KEY_LAYOUT = 115;
	public static final int CAN_NOT_DECLARE_COMPONENT = 116;
	
	/**
	 * source is a plain text. The ErrorInfo form carries a resource id and arguments, as traversal
	 * builds it from NoActionDefined and the tag name.
	 */
	public MetaException(int code, String source) {
		// The code is passed on as given; nothing here checks that it is one of the constants
		// above, so any int is accepted.
		super(code, source);
	}
	
	/**
	 * Same as the text form except that the message details travel inside errorInfo instead of as
	 * a ready string.
	 */
	public MetaException(int code, ErrorInfo errorInfo) {
		super(code, errorInfo);
	}

}
