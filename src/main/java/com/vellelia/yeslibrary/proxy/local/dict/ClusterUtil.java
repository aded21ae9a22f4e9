/*
 * Builds a SQL condition, without the WHERE keyword, that limits rows to the data clusters the
 * current session may see, using the cluster setting from the global MetaFactory. The item-key
 * overload resolves a data object to its main table and then uses the table overload, which first
 * checks isEnableCluster. Every '?' written into the fragment gets its value appended to the
 * caller's PrepareSQL at the same moment, so the caller must append the returned fragment where
 * those values are expected.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.setting.ClusterType;
import com.vellelia.yeslibrary.meta.setting.MetaCluster;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

public class ClusterUtil {

	/**
	 * 根据选择集群管理参数生成相应的条件
	 * 
	 * @param prepareSQL
	 *            不能未空
	 * @param prepareSQL
	 *            如果不返回空，则原对象的Values列表里面将会增加相应的参数
	 * @return 如果没有相应的集群控制条件则返回null，否则返回一段条件（不包括Where字样）
	 */
	public static final String createClusterCondition(IAppProxy context, String itemKey, PrepareSQL prepareSQL)
			throws Exception {
		// Only the data object's main table decides the condition; a data object without a main
		// table yields null, meaning no cluster restriction and no added values.
		MetaDataObject dataObject = MetaFactory.getGlobalInstance().getDataObject(itemKey);
		MetaTable mainTable = dataObject.getMainTable();
		if (mainTable == null) {
			return null;
		}
		return createClusterCondition(context, mainTable, prepareSQL);
	}

	/**
	 * 根据选择集群管理参数生成相应的条件
	 * 
	 * @param prepareSQL
	 *            不能未空
	 * @param prepareSQL
	 *            如果不返回空，则原对象的Values列表里面将会增加相应的参数
	 * @return 如果没有相应的集群控制条件则返回null，否则返回一段条件（不包括Where字样）
	 */
	public static final String createClusterCondition(IAppProxy context, MetaTable metaTable, PrepareSQL prepareSQL)
			throws Exception {
		// Null is returned when the global setting, its cluster section or the table's CLUSTERID
		// column is missing, and in that case prepareSQL is left untouched.
		if (!ClusterUtil.isEnableCluster(metaTable))
			return null;
		MetaSetting setting = MetaFactory.getGlobalInstance().getSetting();
		MetaCluster cluster = setting.getCluster();
		MetaColumn clusteridColumn = metaTable.getCLUSTERIDColumn();
		StringBuilder condition = new StringBuilder();
		// Type One2One matches the current cluster ID directly. Type One2Set matches clusters owned
		// by the current user through a subquery. Any other type returns an empty string, not null.
		switch (cluster.getType()) {
		case ClusterType.One2One:// 集群主表
		{
			condition.append(clusteridColumn.getBindingDBColumnName());
			condition.append(" = ? ");

			// The current cluster ID is bound to the single placeholder written just above,
			// keeping the values list in step with the fragment.
			prepareSQL.addValue(context.getAppData().getClusterID());
		}
			break;
		case ClusterType.One2Set:// 归属关系
		{
			condition.append(clusteridColumn.getBindingDBColumnName());
			// 取得员工的对象元信息
			MetaDataObject dataObject = MetaFactory.getGlobalInstance().getDataObject("Operator");
			// 取得 数据集群表
			MetaTable clusterTable = dataObject.getMetaTable("SYS_DataCluster");
			if (clusterTable != null) {
				// If the bound names equal the keys, the result reads "CLUSTERID in (select
				// OwnerClusterID from SYS_DataCluster where SOID = ? )", matching any cluster
				// recorded under the user in the Operator object's SYS_DataCluster table.
				MetaColumn clusterColumn = clusterTable.get("OwnerClusterID");
				if (clusterColumn != null) {
					condition.append(" in (select ");
					condition.append(clusterColumn.getBindingDBColumnName());
					condition.append(" from ");
					condition.append(clusterTable.getBindingDBTableName());
					condition.append(" where ");
					condition.append(clusterTable.getSOIDColumn().getBindingDBColumnName());
					condition.append(" = ? ");
					condition.append(")");

					// The user ID fills the subquery's only placeholder, so exactly one value is
					// added for this branch.
					prepareSQL.addValue(context.getAppData().getUserID());
				}
			}
		}
			break;
		default:
			break;
		}
		return condition.toString();
	}

	/**
	 * 是否启用了集群选择管理
	 */
	public static final boolean isEnableCluster(MetaTable metaTable) {
		// The cluster type is not checked here, so a table with an unhandled type passes and then
		// gets an empty condition string.
		MetaSetting setting = MetaFactory.getGlobalInstance().getSetting();
		if (setting == null)
			return false;
		MetaCluster cluster = setting.getCluster();
		if (cluster == null)
			return false;
		MetaColumn clusteridColumn = metaTable.getCLUSTERIDColumn();
		if (clusteridColumn == null)
			return false;
		return true;
	}
}
