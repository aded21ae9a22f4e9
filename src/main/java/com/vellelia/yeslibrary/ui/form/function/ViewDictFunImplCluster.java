/*
 * Provides the GetDictValue script function, which reads one field of a dictionary item named by
 * an item key and an OID. If the item is in the ItemCacheManager cache, its value is returned at
 * once. Otherwise a GetDictValueJob is posted and null is returned. checkAsync applies the same
 * cache test and reports the call as asynchronous exactly when the OID is not cached.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.dict.GetDictValueJob;

public class ViewDictFunImplCluster extends BaseFunImplCluster
{
	/**
	 * 获取字典数据，GetDictValue，返回Object类型值
	 */

	private class GetDictValueImpl extends BaseViewFunctionImpl
	{
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor)
				throws Exception
		{
			IForm form = context.getForm();
			// 参数类型和个数验证
			if (args.length < 3)
			{
				// At least three arguments are required. The message is built from the function
				// name and the count 3.
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 3));
			}

			// 参数值获取
			String itemKey = TypeConvertor.toString(args[0]);
			long OID = TypeConvertor.toLong(args[1]);
			String fieldKey = TypeConvertor.toString(args[2]);
			IMetaFactory metaFactory = context.getAppContext().getMetaFactory();
			MetaDataObject dataObject = metaFactory.getDataObject(itemKey);
			String tableKey = null;
			String columnKey = null;
			// 解析回填项字段
			int pos = fieldKey.indexOf('.');
			// pos must be above 0, so a key starting with a dot, such as ".Name", goes to the else
			// branch and keeps the dot in columnKey.
			if (pos > 0)
			{
				tableKey = fieldKey.substring(0, pos);
				columnKey = fieldKey.substring(pos + 1);
			}
			else if (dataObject != null)
			{
				tableKey = dataObject.getMainTableKey();
				columnKey = fieldKey;
			}

			DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
			Object value = null;
			Item item = cache.getItemCache(OID);
			// On a cache hit the value is read synchronously from the cached item for the resolved
			// table and column.
			if (item != null)
			{
				value = item.getValue(tableKey, columnKey);
			}
            else
            {
            	// On a miss, the job receives the same keys and OID, and this call returns null.
            	GetDictValueJob job = new GetDictValueJob(form, itemKey,OID,tableKey, columnKey);
    			AsyncJobUtils.postAsyncJob(context, job, executor);
            }
			return value;
		}

		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			// With fewer than two arguments the call is treated as synchronous, and evalImpl then
			// throws from its own argument check.
			if (args.length < 2)
			{
				return false;
			}
			String itemKey = TypeConvertor.toString(args[0]);
			long OID = TypeConvertor.toLong(args[1]);
			DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
			if (cache.exists(OID)) return false;
			return !cache.exists(OID);
		}
	}

	@Override
	public Object[][] getImplTable()
	{
		return new Object[][] { { "GetDictValue", new GetDictValueImpl() } };
	}
}
