/*
 * Supplies four document functions for form scripts: LoadDocument, NewDocument, ConvertStatus and
 * GetStatus. LoadDocument and ConvertStatus do their service calls in a BaseAsyncJob. Its
 * doInBackground builds a service proxy from the form and its app proxy, and its onPostExecute
 * handles the returned Document before deferring to the base implementation. Both of these declare
 * themselves asynchronous. NewDocument pushes the outcome of a NewOpt onto the form's chain queue.
 * GetStatus reads the status column of the current document's main table without posting any job.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.Iterator;

/**
 * 文档接口实现
 * 
 */
public class ViewDocumentFunImplCluster extends BaseFunImplCluster
{
	@Override
	public Object[][] getImplTable()
	{
		return new Object[][] { // 文档接口
				{ "LoadDocument", new LoadDocumentImpl() },
				{ "NewDocument", new NewDocumentImpl() }, 
				{ "ConvertStatus", new ConvertStatusImpl() },
				{ "GetStatus", new GetStatusImpl() } };
	}

	/**
	 * LoadDocument，加载document,返回true。 参数1，数据对象标识。 参数2，OID。
	 */
	private class LoadDocumentImpl extends BaseViewFunctionImpl
	{
		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			// The data object key defaults to "" and the OID defaults to 0 when their arguments
			// are absent.
			String objectKey = this.getString(0, "");
			long OID = this.getLong(1, 0);
			final IForm form = context.getForm();
			
			//未定义dataobject 异常提示
			IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
			MetaDataObject metaDataObject = metaFactory.getDataObject(objectKey);
			// An undefined data object fails before any job is posted. The message names
			// objectKey.
			if (metaDataObject == null) {
				// An undefined data object fails here, before any job is posted, with a localized
				// message that names objectKey.
				throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, I18nStringUtil.getString(context.getContext(),
						R.string.NoDataObjectDefined, objectKey));
			}
			
			// The filter carries only the OID, which loadByDataObject receives along with the OID
			// itself.
			FilterMap filterMap = new FilterMap();
			filterMap.setOID(OID);
			
			
			AsyncJobUtils.postAsyncJob(context,new BaseAsyncJob<Document>(){
				@Override
				public Document doInBackground() throws Exception {
					// A fresh service proxy is built inside the background step for each load.
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					Document document=proxy.loadByDataObject(form, metaDataObject, OID, filterMap, null);
					
					return document;
				}
				@Override
				public Object onPostExecute(Document document) throws Exception {
					// Each table in the loaded document is moved to its first row before the
					// document goes to the base onPostExecute. This method does not set the
					// document on the form.
					Iterator<DataTable> iter = document.iterator();
					while(iter.hasNext()){
				    	DataTable dt = iter.next();
				    	dt.first();
				      }
					return super.onPostExecute(document);
				}
			},executor);
			
			// True is returned once the job is posted, not after the document has loaded.
			return true;
		}
	}
	
	
	//newdocument
	private class NewDocumentImpl extends BaseViewFunctionImpl
	{
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			IForm form = context.getForm();
			// The true flag is passed to NewOpt unchanged, and the value of doOpt is pushed onto
			// the form's chain queue rather than run here.
			NewOpt opt = new NewOpt(form, true);
			context.getForm().getChainQueue().push(opt.doOpt());
			return true;
		}
	}
	
	
	
	private class ConvertStatusImpl extends BaseViewFunctionImpl
	{
		@Override
		public boolean checkAsync(String methodName, IEvalContext context, Object[] args)
		{
			return true;
		}

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			// The target status is passed through as an arbitrary object. refresh defaults to true
			// when only the status is given.
			final Object status = get(0);
			final boolean refresh = getBoolean(1, true);
			final IForm form =  context.getForm();
			MetaForm metaForm = form.getMetaForm();
			// The data object comes from the form's metadata data source, not from the current
			// document.
			final MetaDataObject metaDataObject = metaForm.getDataSource().getDataObject();
			
			AsyncJobUtils.postAsyncJob(context,new BaseAsyncJob<Document>(){
				@Override
				public Document doInBackground() throws Exception {
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					// The form's current document is sent with the status, and the service's
					// returned document becomes the job's output.
					return proxy.convertStatus(metaDataObject.getKey(), form.getDocument(), status);
				}
				@Override
				public Object onPostExecute(Document output) throws Exception {
					// The returned document replaces the form's document. The form is redrawn only
					// when refresh is true.
					form.setDocument(output);
					if(refresh)
					{
						form.showDocument();
					}
					return super.onPostExecute(output);
				}
				
			}, executor);
			
			return true;
		}
	}
	
	private class GetStatusImpl extends BaseViewFunctionImpl
	{	
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception
		{
			final IForm form =  context.getForm();
			Document document = form.getDocument();
			MetaDataObject metaDataObject = document.getMetaDataObject();
			MetaTable metaTable = metaDataObject.getMainTable();
			MetaColumn metaStatusColumn = metaTable.getSTATUSColumn();
			// The main table is looked up in the document by the key from the metadata.
			DataTable dataTable = document.get(metaTable.getKey());
			Object status = null;
			// An empty main table gives null. Otherwise the status is read from row 0, the first
			// row.
			if(dataTable.size() > 0)
			{
				status = dataTable.getObject(0,metaStatusColumn.getKey());
			}
			return status;
		}
	}
	
}
