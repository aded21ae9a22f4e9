/*
 * Field names for serialized rights and parameter names for rights SQL, grouped by prefix.
 * BaseFormRights writes the FORMRIGHTS_ names and RIGHTS_NEEDCACHE, so renaming one changes the
 * JSON it produces and expects.
 */
package com.vellelia.yeslibrary.common.struct.rights;

public class RightsJSONConstants {

	public static final String DICTRIGHTS_ITEMKEY = "itemKey";

	public static final String DICTRIGHTS_IDS = "ids";

	/**
	 * Same text as ENTRYRIGHTS_ALLRIGHTS, and EntryRights keeps private copies of its two names,
	 * so these values must change together to keep stored JSON readable.
	 */
	public static final String DICTRIGHTS_ALLRIGHTS = "allRights";

	public static final String ENTRYRIGHTS_USERID = "userID";

	public static final String ENTRYRIGHTS_ALLRIGHTS = "allRights";

	public static final String ENTRYRIGHTS_ENTRYKEYS = "entryKeys";

	public static final String RIGHTS_NEEDCACHE = "needCache"; //缓存

	public static final String FORMRIGHTS_FORMKEY = "formKey";

	public static final String FORMRIGHTS_ALLOPTRIGHTS = "allOptRights";

	public static final String FORMRIGHTS_OPTRIGHTS = "optRights";

	public static final String FORMRIGHTS_ALLENABLERIGHTS = "allEnableRights";

	public static final String FORMRIGHTS_ENABLERIGHTS = "enableRights";

	public static final String FORMRIGHTS_ALLVISIBLERIGHTS = "allVisibleRights";

	public static final String FORMRIGHTS_VISIBLERIGHTS = "visibleRights";

	public static final String RIGHTSSQLPARAM_ROLEID = "roleID";

	public static final String RIGHTSSQLPARAM_RIGHTSTYPE = "rightsType";

	public static final String RIGHTSSQLPARAM_LOAD = "load";

	public static final String RIGHTSSQLPARAM_INSERT = "insertParam";

	public static final String RIGHTSSQLPARAM_DELETE = "deleteParam";

	public static final String RIGHTSSQLPARAM_UPDATE_SET = "updateSetParam";

	public static final String RIGHTSSQLPARAM_UPDATE_WHERE = "updateWhereParam";

}
