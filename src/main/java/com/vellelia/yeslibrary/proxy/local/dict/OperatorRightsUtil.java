/*
 * Builds a parameterized query for the dictionary ids a user may access, granted either directly
 * in the <TABLE>_OR table or through the user's roles in the <TABLE>_RR table.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

public class OperatorRightsUtil {

	public static PrepareSQL getDictRightSQL(IAppProxy proxy, long userID, String itemKey) throws Exception {
		IMetaFactory metaFactory = proxy.getMetaFactory();
		MetaDataObject metaDataObject = metaFactory.getDataObject(itemKey);
		// The suffixes go on the upper-cased table bound to the item key's main table, so a table
		// dict_a gives DICT_A_OR and DICT_A_RR.
		String tableName = metaDataObject.getMainTable().getBindingDBTableName().toUpperCase();
		String optTableKey = tableName + "_OR";
		String roleTableKey = tableName + "_RR";

		StringBuffer sb = new StringBuffer();
		// UNION returns an id once even when it is granted both directly and by role.
		sb.append("select dictID from ").append(optTableKey).append(" where operatorid = ? union ").append("select dictID from ").append(roleTableKey).append(" where roleid in ( ").append("select role from Sys_OperatorRole where soid = ? )");

		PrepareSQL sql = new PrepareSQL();
		sql.setSql(sb.toString());
		// The same user id fills both placeholders in order: operatorid first, then soid in the
		// role subquery.
		sql.addValue(userID);
		sql.addValue(userID);

		return sql;
	}

}
