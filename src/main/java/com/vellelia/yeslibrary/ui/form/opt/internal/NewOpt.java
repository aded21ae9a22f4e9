/*
 * Creates a fresh document for the form's data object and installs it in the New state, fetching
 * an OID first when one is required. doOpt builds the document and decides whether an OID is
 * needed. NewOptTask then either finishes at once in doTask, or posts an async job that asks the
 * service proxy for an OID; successed converts that result, and doAfter writes it in and installs
 * the document. The refreshUI flag, set at construction, decides whether doAfter also redraws the
 * form.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class NewOpt implements IOpt {
	private IForm form;
	private boolean refreshUI = false;

	public NewOpt(IForm form,boolean refreshUI) {
		this.form = form;
		this.refreshUI = refreshUI;
	}

	@Override
	public void setOptListener(IOptListener listener) {
		 
	}

	@Override
	public ChainTask doOpt() throws Exception {
		MetaForm metaForm = this.form.getMetaForm();
		MetaDataSource dataSource = metaForm.getDataSource();
		// Forms without a data source get neither a document nor a task.
		if (dataSource == null) {
			return null;
		}
		MetaDataObject dataObject = dataSource.getDataObject();
		Document newDocument = DocumentUtil.newDocument(dataObject);
		boolean needGetOID = false;
		// Primary type ENTITY with a main table needs an OID from the service proxy before the
		// document is installed.
		if (dataObject.getPrimaryType() == DataObjectPrimaryType.ENTITY) {
			if (dataObject.getMainTable() != null) {
				needGetOID = true;
			}
		}
		return new NewOptTask(this.form, newDocument, needGetOID);
	}
	
	private class NewOptTask extends ChainTask {
		private IForm form;
		private boolean needApplyNewOID = false;
		/**
		 * Stays -1 until successed converts the async result.
		 */
		private long newOID = -1;
		private Document document = null;

		private NewOptTask(IForm form, Document document, boolean needGetOID) {
			this.form = form;
			this.needApplyNewOID = needGetOID;
			this.document = document;
		}

		/**
		 * Runs once any needed OID is known. Example: a newOID of 1024 sets the document OID and,
		 * if the main table has a first row, that row's OID column; an empty main table leaves
		 * only the document OID set.
		 */
		private void doAfter() throws Exception {
			if (needApplyNewOID) {
				this.document.setOID(this.newOID);
				MetaDataObject dataObject = this.form.getMetaForm().getDataSource().getDataObject();
				DataTable dataTable = document.get(dataObject.getMainTableKey());
				if (dataTable.first()) {
					dataTable.setObject("OID", Long.valueOf(this.newOID));
				}
			}
			this.document.setNew();
			this.form.setDocument(this.document);
			// 1: new state
			this.form.setOperationState(OperationState.New);
			
			if (refreshUI) {
				this.form.showDocument();
			}
		}

		@Override
		public IDelayDo doTask() throws Exception {
			// When an OID is needed, this returns a delayed action (checkDelay true) whose doImpl
			// posts the background job, so doAfter waits for successed; otherwise doAfter runs
			// right away.
			if (this.needApplyNewOID) {
				return new IDelayDo() {
					public Object doImpl() throws Exception {
						BaseAsyncJob job = new BaseAsyncJob() {

							@Override
							public Object doInBackground() throws Exception {
								IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
								// Stays null when the form has no meta form or no data source.
								String dataObjectKey = null;
								MetaForm metaForm = form.getMetaForm();
								if (metaForm != null) {
									MetaDataSource dataSource = metaForm.getDataSource();
									if (dataSource != null) {
										MetaDataObject dataObject = dataSource.getDataObject();
										dataObjectKey = dataObject.getKey();
									}
								}
								boolean preview = false;
								// Offline forms request the OID in preview mode.
								if (metaForm != null && metaForm.isOffLine()) {
									preview = true;
								}
								return serviceProxy.applyNewOID(dataObjectKey, preview);
							}
						};
						AsyncJobUtils.postAsync(form, job, NewOptTask.this);
						return null;
					}

					public boolean checkDelay() {
						return true;
					}
				};
			}
			this.doAfter();
			return null;
		}

		/**
		 * A conversion or doAfter failure is passed to failed, and super.successed then does not
		 * run.
		 */
		public void successed(boolean resumeRun, Object result) {
			try {
				// Example: a result of 1024L gives a newOID of 1024 before doAfter applies it.
				newOID = TypeConvertor.toLong(result);
				this.doAfter();
			} catch (Exception e) {
				this.failed(result, e);
				return;
			}
			super.successed(resumeRun, result);
		}
	}
}
