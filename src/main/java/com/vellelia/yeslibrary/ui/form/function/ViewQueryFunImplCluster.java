/*
 * Supplies view-expression functions that build query conditions from a form's header components
 * and that run database queries and updates through a service proxy. DealCondition collects the
 * values of condition components into a ConditionParas object and rewinds paging. ResetCondition
 * clears those components, and CalcCondition recalculates every condition component. The DB
 * functions and QueryPageData report themselves as asynchronous: each posts a job through
 * AsyncJobUtils with the caller's actuator and returns true at once, so the query result travels
 * through the job rather than through evalImpl's return value. Each DB job builds a new service
 * proxy from the form and its app proxy.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.document.struct.TableFilterDetail;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.condition.TranformConditionItem;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;
import com.vellelia.yeslibrary.ui.task.job.QueryPageDataJob;

import java.util.ArrayList;

public class ViewQueryFunImplCluster extends BaseFunImplCluster {
	/**
	 * The functions after the blank line are the ones whose checkAsync returns true.
	 */
	public Object[][] getImplTable() {
		return new Object[][] {
			{"DealCondition", new DealConditionImpl()},
			{"ResetCondition", new ResetConditionImpl()},
			{"CalcCondition", new CalcConditionImpl()},
			
			{"DBNamedQuery", new DBNamedQueryImpl()}, 
			{"DBNamedQueryValue", new DBNamedQueryValueImpl()}, 
			{"DBNamedUpdate", new DBNamedUpdateImpl()},
			{"DBQuery", new DBQueryImpl()},
			{"DBUpdate", new DBUpdateImpl()},
			{"DBQueryValue", new DBQueryValueImpl()},
			{"QueryPageData", new QueryPageDataImpl()},
		};
	}

	private class DealConditionImpl extends BaseViewFunctionImpl {
		/**
		 * Stores the conditions on the current form, or on its parent when asked. The condition
		 * items are always taken from the current form's header components.
		 */
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// The flag defaults to false.
			boolean isParent = getBoolean(0, false);
			IForm form = context.getForm();
			IForm targetForm = form;
			// When the flag is set but there is no parent form, the conditions stay on the current
			// form.
			if (isParent && form.getParentForm() != null) {
				targetForm = form.getParentForm();
			}
			// The key always comes from the current form, even when the conditions are stored on
			// the parent, so the parameters record which form produced them.
			String conditionFormKey = form.getKey();
			ConditionParas conditions = targetForm.getCondParas();
			// An existing ConditionParas is emptied in place rather than replaced, so the object
			// already attached to the target form keeps its identity and drops the items from any
			// earlier call.
			if (conditions == null) {
				conditions = new ConditionParas();
				targetForm.setCondParas(conditions);
			} else {
				conditions.clear();
			}
			conditions.setConditionFormKey(conditionFormKey);
			
			IDLookup idLookup = form.getIDLookup();
			int count = idLookup.getHeadComponentCount();
			// Only header components are scanned, and a component without a MetaCondition adds
			// nothing.
			for(int i=0;i<count;i++) {
				IComponent component = idLookup.getHeadComponent(i);
				MetaComponent mc = component.getMetaComp();
				MetaCondition condition = mc.getCondition();
				if (condition != null) {
					int type = mc.getControlType();
					TranformConditionItem conditionItem = new TranformConditionItem();
					conditionItem.setKey(component.getKey());
					conditionItem.setType(type);
					
					// A non-empty component always yields an item: the type-specific details are
					// set first and its current value last.
					if (!component.isNullValue()) {
						// 205: date picker
						if (type == ControlType.DATEPICKER) {
							conditionItem.setOnlyDate(((MetaDatePicker)mc).isOnlyDate());
						// 242, 241, 206: dictionary controls
						}else if (type == ControlType.COMPDICT || type == ControlType.DYNAMICDICT || type == ControlType.DICT) {
							// The casts assume that every component of these three dictionary
							// types implements IDict and carries a MetaDict. The filter is stored
							// as JSON and left out when it is null.
							IItemFilter filter = ((IDict)component).getFilter();
							if (filter != null) {
								conditionItem.setFilter(filter.toJSON());
							}
							MetaDict md = (MetaDict) mc;
							conditionItem.setItemKey(md.getItemKey());
							conditionItem.setStateMask(md.getStateMask());
						}
						Object value = component.getValue();
						conditionItem.setValue(value);
						conditions.add(conditionItem);
					} else {
						// An empty component adds an item only when its condition is limited to
						// source. That means a dictionary that has a filter, or a CHECKLISTBOX
						// control whose string value is non-empty.
						if (condition.isLimitToSource()) {
							// Unlike the non-empty case, a dictionary is added here only when it
							// has a filter, and no value is set on the item.
							if (type == ControlType.COMPDICT || type == ControlType.DYNAMICDICT || type == ControlType.DICT) {
								IItemFilter filter = ((IDict)component).getFilter();
								if (filter != null) {
									MetaDict md = (MetaDict) mc;
									conditionItem.setFilter(filter.toJSON());
									conditionItem.setItemKey(md.getItemKey());
									conditionItem.setStateMask(md.getStateMask());
									conditions.add(conditionItem);
								}
							}else if (type == ControlType.CHECKLISTBOX) {
								// CHECKLISTBOX components are expected to hold a String value here.
								String value = (String)component.getValue();
								if (!TextUtils.isEmpty(value)) {
									conditionItem.setValue(value);
									conditions.add(conditionItem);
								}
							}
						}
					}
				}
			}
			// Every table filter restarts at row 0, so a query using the new conditions begins
			// from the first row.
			FilterMap filterMap = form.getFilterMap();
			for (TableFilterDetail detail : filterMap.values()) {
				detail.setStartRow(0);
			}
			return true;
		}
	}

	private class ResetConditionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// A null table key resets every qualifying component; otherwise only those whose
			// condition names that table are reset.
			String tableKey = getString(0);
			IDLookup idLookup = context.getForm().getIDLookup();
			int count = idLookup.getHeadComponentCount();
			for (int i = 0; i < count; i++) {
				IComponent component = idLookup.getHeadComponent(i);
				MetaComponent mc = component.getMetaComp();
				// All three checks must pass: a condition definition is attached, the condition
				// flag is set and the component is clearable.
				if (mc.getCondition() != null && mc.isCondition() && mc.isClearable()) {
					if (tableKey == null || tableKey.equals(mc.getCondition().getTableKey())) {
						component.setValue(null);
					}
				}
			}
			return null;
		}
	}
	
	private class DBQueryValueImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// evalImpl returns true right after posting; the value the expression uses is what
			// doInBackground returns.
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Object>() {

				@Override
				public Object doInBackground() throws Exception {
					IForm form = context.getForm();
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					// Both arguments are read inside the job, on whatever thread runs
					// doInBackground, not while evalImpl runs.
					DataTable result = proxy.dbQuery(getString(0), getList(1));
					// Only the first column of the first row is returned; a null table or a table
					// with no rows gives null.
					if (null != result && result.first()) {
						return result.getObject(0);
					}
					return null;
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	private class DBNamedQueryImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<DataTable>() {

				@Override
				public DataTable doInBackground() throws Exception {
					IForm form = context.getForm();
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					// Unlike DBQuery and DBUpdate, the named variants also send the form key along
					// with the name argument and the parameter list.
					return proxy.dbNamedQuery(form.getKey(), getString(0), getList(1));
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	private class DBNamedQueryValueImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Object>() {

				@Override
				public Object doInBackground() throws Exception {
					IForm form = context.getForm();
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					DataTable result = proxy.dbNamedQuery(form.getKey(), getString(0), getList(1));
					// Uses the same first-row, first-column extraction as DBQueryValue, applied to
					// the named query's result.
					if (null != result && result.first()) {
						return result.getObject(0);
					}
					return null;
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	private class DBNamedUpdateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Integer>() {

				@Override
				public Integer doInBackground() throws Exception {
					IForm view = context.getForm();
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(view, view.getAppProxy());
					// The Integer returned by the proxy becomes the job's result.
					return proxy.dbNamedUpdate(view.getKey(), getString(0), getList(1));
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	private class DBUpdateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Integer>() {

				@Override
				public Integer doInBackground() throws Exception {
					IForm view = context.getForm();
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(view, view.getAppProxy());
					return proxy.dbUpdate(getString(0), getList(1));
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	private class DBQueryImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<DataTable>() {

				@Override
				public DataTable doInBackground() throws Exception {
					IForm form = context.getForm();
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					return proxy.dbQuery(getString(0), getList(1));
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	private class CalcConditionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			IForm form = context.getForm();
			MetaForm metaForm = form.getMetaForm();
			ArrayList<String> ar = new ArrayList<String>();
			// Scans every component in the form's metadata, not only the header ones, and selects
			// by isCondition alone, whereas DealCondition tests for an attached MetaCondition.
			for (MetaComponent mc : metaForm.getAllComponents()) {
				if (mc.isCondition()) {
					ar.add(mc.getKey());
				}
			}
			// The collected keys are recalculated together in one call.
			UIProcessUtil.calAllValueProcess(form, ar);
			return true;
		}
	}
	
	private class QueryPageDataImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			IForm form = context.getForm();
			String tableKey = getString(0);
			// Both the start row and the row count default to 0.
			int startRow = getInt(1, 0);
			int rows = getInt(2, 0);
			// Unlike the DB functions, the arguments are read here on the calling thread before
			// the dedicated job is posted.
			QueryPageDataJob job = new QueryPageDataJob(form, tableKey, startRow, rows);
			AsyncJobUtils.postAsyncJob(context, job, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
}
