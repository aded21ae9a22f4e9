/*
 * Maps script function names to implementations that work on the current form of a view evaluation
 * context. They load, save and delete data, open and close forms, read and set component state,
 * call server services, and drive device features such as sound, vibration, fingerprint, audio
 * recording, GIFs, animation and count-downs. getImplTable pairs one or more names with one inner
 * implementation. Each implementation reads its arguments through getString, getInt, getLong,
 * getBoolean and get, and finds components through ViewEvalContextHelper. Those whose checkAsync
 * returns true post a job or register a listener, and the script continues through the executor's
 * resume or terminate.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.LangContextWrapper;
import com.vellelia.yeslibrary.app.audio.AudioManager;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.compat.GIFDrawable;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaParaItem;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorItem;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.INavigationList;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.ConfirmDialogFgm;
import com.vellelia.yeslibrary.ui.form.internal.FingerprintManager;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.CountDownView;
import com.vellelia.yeslibrary.ui.form.internal.component.image.GIFImage;
import com.vellelia.yeslibrary.ui.form.internal.component.image.ImageLoader;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.SlidingLayoutPanel;
import com.vellelia.yeslibrary.ui.form.internal.component.pop.PopView;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItem;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.EditOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.UICheckOpt;
import com.vellelia.yeslibrary.ui.model.IFormCallback;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.job.ChangePWDJob;
import com.vellelia.yeslibrary.ui.task.job.DeleteDocumentJob;
import com.vellelia.yeslibrary.ui.task.job.DeleteFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.InvokeService2Job;
import com.vellelia.yeslibrary.ui.task.job.InvokeServiceJob;
import com.vellelia.yeslibrary.ui.task.job.LoadFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.SaveFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.ServerDateJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own; the only state is in the inner implementation objects built by
 * getImplTable, plus the shared getCaption helper used by both caption functions.
 */
public class ViewBasisFunImplCluster extends BaseFunImplCluster {

	/**
	 * Each row lists one or more script names followed by the implementation as its last element,
	 * so {"GetText", "GetCaption", impl} sends both names to one GetTextImpl instance. Close and
	 * Back get separate CloseImpl instances that behave the same. A fresh table and fresh
	 * implementation objects are built on every call.
	 */
	@Override
	public Object[][] getImplTable() {
		// @formatter:off
		return new Object[][] { 
		{"LoadData", new LoadDataImpl()},
		{"ShowData", new ShowDataImpl()},
		{"SaveData", new SaveDataImpl()}, 
		{"DeleteData", new DeleteDataImpl()},
		{"DeleteDocument", new DeleteDocumentImpl()},
		{"ApplyNewOID", new ApplyNewOIDImpl()},
		{"ApplyNewSequence", new ApplyNewSequenceImpl()},
		{"ServerDate", new ServerDateImpl()},
		{"ServerDBDate", new ServerDBDateImpl()},
		{"Show", new ShowImpl()}, 
		{"Open", new OpenImpl()},
		{"Close", new CloseImpl()},
		{"Back", new CloseImpl()},
		{"BackTo", new BackToImpl()},
		{"ShowModal", new ShowModalImpl()},
		{"New", new NewImpl()}, 
		{"Edit", new EditImpl()},
		{"Cancel", new CancelImpl()},
		{"ReadOnly", new ReadOnlyImpl()},
		{"IsNew", new IsNewImpl()},
		{"IsEdit", new IsEditImpl()},
		{"IsNewOrEdit", new IsNewOrEditImpl()},
		{"SetVisible", new SetVisibleImpl()},
		{"SetEnable", new SetEnableImpl()},
		{"IsVisible", new IsVisibleImpl()},
		{"IsEnable", new IsEnableImpl()},
		{"SetValue", new SetValueImpl()},
		{"GetValue", new GetValueImpl()},
		{"GetText", "GetCaption", new GetTextImpl()},
		{"IsControlNull", new IsControlNullImpl()},
		{"RefreshControl", new RefreshControlImpl()},
		{"SetFocus", new SetFocusImpl()},
		{"UpdateView", new UpdateViewImpl()},
		{"PopView", new PopViewImpl()},
		{"ClosePop", new ClosePopImpl()},
		{"InvokeService", new InvokeServiceImpl()},
		{"InvokeUnsafeService", new InvokeUnsafeServiceImpl()},
		{"GetDeviceType", new GetDeviceTypeImpl()},
		{"GetDataObjectKey", new GetDataObjectKeyImpl()},
		{"GetFormKey", new GetFormKeyImpl()},
		{"GetFormCaption", new GetFormCaptionImpl()},
		{"GetFormAbbrCaption", new GetFormAbbrCaptionImpl()},
		{"GetFormByType", new GetFormByTypeImpl()},
		{"GetOperationState", new GetOperationStateImpl()},
		{"GetStatusItems", new GetStatusItemsImpl()},
		{"GetGroupItems", new GetGroupItemsImpl()},
		{"StatusValue", new StatusValueImpl()},
		{"GetResult", new GetResultImpl()},
		{"SetResult", new SetResultImpl()},
		{"ChangePWD", new ChangePWDImpl()},
		{"GetPWDRule", new GetPWDRuleImpl()},
		{"PopMenu", new PopMenuImpl()},
		{"Confirm", "ShowConfirm", new ConfirmImpl()},
		{"SetSelectIndex", new SetSelectIndexImpl()},
		{"GetTabIndex", new GetTabIndexImpl()},
		{"SetTabIndex", "SelectTabIndex", new SelectTabIndexImpl()},
		{"ContainsKey", new ContainsKeyImpl()},
		{"GetOID", new GetOIDImpl()},
		{"UICheck", new UICheckImpl()},
		{"GetEntryList", new GetEntryListImpl()},
		{"SlidingSwitch", new SlidingSwitchImpl()},
		{"HasParent", new HasParentImpl()},
		{"SetOID", new SetOIDImpl()},
		{"SetDocValue", new SetDocValueImpl()},
		{"AddBadge", new AddBadgeImpl()},
		{"RemoveBadge", new RemoveBadgeImpl()},
		{"GetLanguages", new GetLanguagesImpl()},
		{"SetLocaleLanguage", new SetLocaleLanguageImpl()},
		{"PlaySound", new PlaySoundImpl()},
		{"SoundCancel", new SoundCancelImpl()},
		{"Vibrator", new VibratorImpl()},
		{"VibratorCancel", new VibratorCancelImpl()},
		{"Fingerprint", new FingerprintImpl()},
		{"CancelFingerprint", new CancelFingerprintImpl()},
		{"StartAudioRecord", new StartAudioRecordImpl()},
		{"StopAudioRecord", new StopAudioRecordImpl()},
		{"PauseAudioRecord", new PauseAudioRecordImpl()},
		{"ResumeAudioRecord", new ResumeAudioRecordImpl()},
		{"CancelAudioRecord", new CancelAudioRecordImpl()},
		{"PlayAudio", new PlayAudioImpl()},
		{"PauseAudio", new PauseAudioImpl()},
		{"ResumeAudio", new ResumeAudioImpl()},
		{"StopAudio", new StopAudioImpl()},
		{"StartGIF", new StartGIFImpl()},
		{"EndGIF", new EndGIFImpl()},
		{"QueryValidateImage", new QueryValidateImageImpl()},
		{"StartAnim", new StartAnimImpl()},
		{"KeyBoardSwitch", new KeyBoardSwitchImpl()},
		{"StartCountDown", new StartCountDownImpl()},
		{"PauseCountDown", new PauseCountDownImpl()},
		{"ResumeCountDown", new ResumeCountDownImpl()},
		{"StartThread", new StartThreadImpl()},
		{"BeginEdit", new BeginEditImpl()},
		{"ReMigrate", new ReMigrateImpl()}
		};
		// @formatter:on
	}

	/**
	 * Sets up the form's filter map for a load and posts LoadFormDataJob; checkAsync reports
	 * asynchronous for every argument list.
	 */
	private class LoadDataImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			IForm form = context.getForm();

			// 标记表单将要显示
			form.getImplParas().setWillShow(true);

			// 当前单据的类型，单据还是清单
			MetaForm metaForm = form.getMetaForm();
			FilterMap filterMap = form.getFilterMap();
			// 单据
			int documentType = DocumentType.DATA;
			// Form type Detail is treated as a list, filter type DETAIL. Every other form type
			// loads as a single document, filter type DATA.
			if (metaForm.getFormType() == FormType.Detail) {
				// 清单
				documentType = DocumentType.DETAIL;
			}
			// The type is written before the Detail check, so the filter map matches the form type
			// even on the early-return path below.
			filterMap.setType(documentType);
			if (documentType == DocumentType.DETAIL) {
				// 清单不需要装载DocInfo
				filterMap.setNeedDocInfo(false);

				// 非独立模式的清单不装载数据
				if (!form.getImplParas().isStandalone()) {
					// Returns without posting a job, so this branch loads nothing and leaves the
					// filter map set up as above.
					return true;
				}
			}

			// The job gets the form itself, not the filter map, so the filter map settings made
			// above must already be in place when it is built.
			LoadFormDataJob job = new LoadFormDataJob(form);
			// The executor goes along with the job, so script evaluation can continue with the
			// job's outcome once it finishes.
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	};

	/**
	 * Synchronous: asks the current form to show its document and returns true, with no job and no
	 * arguments.
	 */
	private class ShowDataImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			form.showDocument();
			return true;
		}
	}

	/**
	 * Posts SaveFormDataJob for the current form; takes no arguments and reports asynchronous for
	 * every call.
	 */
	private class SaveDataImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			IForm form = context.getForm();
			SaveFormDataJob job = new SaveFormDataJob(form);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	};

	/**
	 * Deletes one record by OID through DeleteFormDataJob. By default it uses the OID of the
	 * loaded document, and an optional first argument replaces it: DeleteData(1001) deletes OID
	 * 1001 whatever document is shown.
	 */
	private class DeleteDataImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			IForm form = context.getForm();
			Document document = form.getDocument();
			// Read before the argument is checked, so the form must have a document even when an
			// explicit OID is passed.
			long oid = document.getOID();
			if (args.length > 0) {
				oid = TypeConvertor.toLong(args[0]);
			}
			DeleteFormDataJob job = new DeleteFormDataJob(form, oid);

			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	};

	private class DeleteDocumentImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();

			// Argument 0 is the data object key and is passed on as read, null included; only the
			// OID is checked.
			String objKey = getString(0);
			Long oid = getLong(1);
			// A missing or null second argument raises an error built from the function name and
			// position 2, before any job is posted.
			if (oid == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}

			DeleteDocumentJob job = new DeleteDocumentJob(form, objKey, oid);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Asks the server, in a background job, for a new OID for the data object behind the current
	 * form's meta form.
	 */
	private class ApplyNewOIDImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			IForm form = context.getForm();

			BaseAsyncJob job = new BaseAsyncJob() {
				public Object doInBackground() throws Exception {
					// Runs in the background job, so the service proxy is built off the calling
					// thread for this one request.
					IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());

					// Stays null when the form has no meta form or its meta form has no data
					// source, and is then sent to applyNewOID as null.
					String dataObjectKey = null;
					MetaForm metaForm = form.getMetaForm();
					if (metaForm != null) {
						MetaDataSource dataSource = metaForm.getDataSource();
						if (dataSource != null) {
							MetaDataObject dataObject = dataSource.getDataObject();
							dataObjectKey = dataObject.getKey();
						}
					}
					return serviceProxy.applyNewOID(dataObjectKey, false);
				}
			};

			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Requests a new sequence number from the server for a data object key and prefix, both taken
	 * from the script.
	 */
	private class ApplyNewSequenceImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();

			// 数据对象key
			final String dataObjectKey = getString(0);
			// 序号前缀
			final String noPrefix = getString(1);

			BaseAsyncJob job = new BaseAsyncJob() {
				public Object doInBackground() throws Exception {
					IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					return serviceProxy.applyNewSequence(dataObjectKey, noPrefix);
				}
			};

			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Posts ServerDateJob named ServerDate; it differs from ServerDBDateImpl only in the name
	 * string passed to the job.
	 */
	private class ServerDateImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

			IForm form = context.getForm();
			ServerDateJob job = new ServerDateJob(form, "ServerDate");
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Same job class as ServerDateImpl, told apart only by the name ServerDBDate.
	 */
	private class ServerDBDateImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

			IForm form = context.getForm();

			ServerDateJob job = new ServerDateJob(form, "ServerDBDate");
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Looks up a component by key and returns its value after ExprValueUtil.convertValue, so the
	 * script gets the converted form, not the raw value.
	 */
	private class GetValueImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			Object value = component.getValue();
            return ExprValueUtil.convertValue(value);
		}
	};

	/**
	 * When the context has no form, operationStatus keeps its start value -1 and is compared as it
	 * is; IsEdit, IsNewOrEdit and ReadOnly use the same guard.
	 */
	private class IsNewImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();

			int operationStatus = -1;

			if (form != null) {
				operationStatus = form.getOperationState();
			}

			return operationStatus == OperationState.New;
		}
	};

	private class IsEditImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();

			int operationStatus = -1;

			if (form != null) {
				operationStatus = form.getOperationState();
			}

			return operationStatus == OperationState.Edit;
		}
	};

	private class IsNewOrEditImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();

			int operationStatus = -1;

			if (form != null) {
				operationStatus = form.getOperationState();
			}

			// True in either state New or state Edit, which are the states IsNew and IsEdit test
			// for.
			return (operationStatus == OperationState.Edit || operationStatus == OperationState.New);
		}
	};

	/**
	 * Answers from the form's operation state alone, not from the enabled or visible state of any
	 * component.
	 */
	private class ReadOnlyImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();

			int operationStatus = -1;

			if (form != null) {
				operationStatus = form.getOperationState();
			}

			// State Default is the same state that Open and a cancelled edit set on the form.
			return operationStatus == OperationState.Default;
		}
	};

	/**
	 * Creates formKey as a new form in the active container, with the current form's id passed as
	 * its parent id. It then sets any passed parameters and shows the form at the chosen target,
	 * with no operation queued.
	 */
	private class ShowImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			String formKey = getString(0);

			// Target defaults to NEWTAB when argument 1 is absent.
			int target = FormTarget.NEWTAB;
			if (args.length > 1) {
				// The second argument is text parsed by FormTarget.parse, so a target name given
				// as a string picks the target.
				target = FormTarget.parse(TypeConvertor.toString(args[1]));
			}

			// The container comes from the current form's container and form together, so the new
			// form opens where FormBuilderHelper finds the active one.
			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());

			// 新窗口传参
			if (args.length > 2) {
				// The third argument is one string that ModalCallbackUtil.split turns into
				// name-to-expression pairs.
				String transmitParas = TypeConvertor.toString(args[2]);
				HashMap<String, String> paras = ModalCallbackUtil.split(transmitParas);
				// A null result from split adds no parameters, and the form is still shown.
				if (paras != null) {
					for (Map.Entry<String, String> entry : paras.entrySet()) {
						String key = entry.getKey();
						String valueExp = entry.getValue();
						// Each expression is evaluated now on the calling form with the caller's
						// context and current scope, so the new form receives finished values, not
						// expression text.
						Object value = form.eval(0, valueExp, context, null, null, executor.getEvalScope());
						newForm.setParameter(key, value);
					}
				}
			} 

			AppProxyHelper.showNewForm(form, newForm, target);
			return true;
		}
	}

	/**
	 * Works like Show but needs an OID and queues a LoadOpt, so every later argument moves one
	 * place: the target is argument 2 and the parameter list argument 3.
	 */
	private class OpenImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			String formKey = getString(0);
			Long oid = getLong(1);
			// A missing OID raises an error naming position 2 before any form is created.
			if (oid == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}

			int target = FormTarget.NEWTAB;
			if (args.length > 2) {
				target = FormTarget.parse(TypeConvertor.toString(args[2]));
			}

			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());

			// 新窗口传参
			if (args.length > 3) {
				String transmitParas = TypeConvertor.toString(args[3]);
				HashMap<String, String> paras = ModalCallbackUtil.split(transmitParas);
				if (paras != null) {
					for (Map.Entry<String, String> entry : paras.entrySet()) {
						String key = entry.getKey();
						String valueExp = entry.getValue();
						Object value = form.eval(0, valueExp, context, null, null, executor.getEvalScope());
						newForm.setParameter(key, value);
					}
				}
			}
			// Set after the parameters and before showing, so the new form starts in state
			// Default, the state ReadOnly reports, with the OID already in its filter map for the
			// queued load.
			newForm.setOperationState(OperationState.Default);
			newForm.getFilterMap().setOID(oid);

			LoadOpt loadOpt = new LoadOpt(newForm);
			// The single LoadOpt is wrapped in a new ArrayList, so the queue gets its own growable
			// list and not the fixed singleton.
			OptQueue optQueue = new OptQueue(new ArrayList<IOpt>(Collections.singletonList(loadOpt)));
			newForm.setOptQueue(optQueue);

			AppProxyHelper.showNewForm(form, newForm, target);
			return true;
		}
	}

	/**
	 * Registered under both Close and Back; it only fires the current form's close and returns
	 * true.
	 */
	private class CloseImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			form.fireClose();
			return true;
		}
	}

	private class BackToImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String targetForm = getString(0);
			IForm form = context.getForm();
			// Without a fragment nothing happens, and true is still returned.
			Fragment fgm = form.getAndroidProxy().getFragment();
			if (fgm != null) {
				AppProxyHelper.onBackToActivityResult(form, fgm, targetForm);
			}
			return true;
		}
	}

	/**
	 * Argument 0 is the form key, argument 1 the target, and argument 2 a parameter list that is
	 * used only when a new form is opened.
	 */
	private class NewImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			String formKey = getString(0);
			int target = FormTarget.NEWTAB;
			if (args.length > 1) {
				target = FormTarget.parse(TypeConvertor.toString(args[1]));
			}

			// Target SELF runs the new operation on the current form and pushes it onto that form's
			// chain queue. Any other target opens a fresh form, queues a NewOpt on it, and then
			// shows it.
			if (target != FormTarget.SELF) {
				IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
				IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());

				// 新窗口传参
				if (args.length > 2) {
					String transmitParas = TypeConvertor.toString(args[2]);
					HashMap<String, String> paras = ModalCallbackUtil.split(transmitParas);
					if (paras != null) {
						for (Map.Entry<String, String> entry : paras.entrySet()) {
							String key = entry.getKey();
							String valueExp = entry.getValue();
							Object value = form.eval(0, valueExp, context, null, null, executor.getEvalScope());
							newForm.setParameter(key, value);
						}
					}
				}
				
				// The NewOpt for a separate form is queued, not run, so it runs on the new form
				// after showNewForm.
				NewOpt newOpt = new NewOpt(newForm, false);
				OptQueue optQueue = new OptQueue(new ArrayList<IOpt>(Collections.singletonList(newOpt)));
				newForm.setOptQueue(optQueue);

				AppProxyHelper.showNewForm(form, newForm, target);
			}
			else {
				// On the SELF path the parameter argument is ignored and no form is created; the
				// operation works on the calling form.
				NewOpt opt = new NewOpt(form, true);
				// doOpt runs now, and what it returns is pushed onto the form's chain queue to
				// carry on from there.
				form.getChainQueue().push(opt.doOpt());
			}
			return true;
		}
	}

	private class EditImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Synchronous: runs EditOpt on the current form right away and discards what doOpt
			// returns, unlike the SELF path of New, which queues it.
			EditOpt opt = new EditOpt(context.getForm());
			opt.doOpt();
			return true;
		}
	}

	/**
	 * Leaves the New or Edit state of the current form; in state New the form closes, in state
	 * Edit it reloads.
	 */
	private class CancelImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			// State New (what IsNew reports) closes the form, because there is no stored document
			// to go back to. State Edit (what IsEdit reports) reloads. Any other state does nothing
			// and returns true.
			if (form.getOperationState() == OperationState.New) {
				form.fireClose();

			}
			else if (form.getOperationState() == OperationState.Edit) {
				LoadFormDataJob job = new LoadFormDataJob(form) {
					@Override
					public Object onPostExecute(Document doc) throws Exception {
						// The state is reset before super.onPostExecute, so whatever the base job
						// does with the reloaded document already sees state Default. Cancelling an
						// edit therefore throws the edits away by reloading from the server.
						form.setOperationState(OperationState.Default);

						return super.onPostExecute(doc);
					}
				};
				// Only this branch posts a job, and checkAsync below reports asynchronous for
				// exactly this state.
				AsyncJobUtils.postAsyncJob(context, job, executor);
			}
			return true;
		}

		/**
		 * Asynchronous only in state Edit; in state New the close is synchronous, and in any other
		 * state nothing is done.
		 */
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			ViewEvalContext evalContext = (ViewEvalContext) context;
			return evalContext.getForm().getOperationState() == OperationState.Edit;
		}
	}

	/**
	 * Opens formKey as a modal form. Argument 1 is a parameter list and argument 2 a list that
	 * maps event names to script expressions, called back on the new form.
	 */
	private class ShowModalImpl extends BaseViewFunctionImpl {
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			String formKey = getString(0);
			IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
			IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());

			// 模态窗口传参
			if (args.length > 1) {
				String transmitParas = TypeConvertor.toString(args[1]);
				HashMap<String, String> paras = ModalCallbackUtil.split(transmitParas);
				if (paras != null) {
					for (Map.Entry<String, String> entry : paras.entrySet()) {
						String key = entry.getKey();
						String valueExp = entry.getValue();
						// Parameters are evaluated now in the caller's scope, like Show and Open,
						// before the modal form exists on screen.
						Object value = form.eval(0, valueExp, context, null, null, executor.getEvalScope());
						newForm.setParameter(key, value);
					}
				}
			}
			
			// 模态窗口回调
			if (args.length > 2) {
				String callbackList = TypeConvertor.toString(args[2]);
				HashMap<String, String> mapCallback = ModalCallbackUtil.split(callbackList);
				if (mapCallback != null) {
					for (Map.Entry<String, String> entry : mapCallback.entrySet()) {
						String key = entry.getKey();
						final String value = entry.getValue();
						// Pairs with a null key or value are skipped, so only complete
						// event-expression pairs are registered.
						if (key != null && value != null) {
							// The expression is evaluated on the form handed to the callback, with
							// the caller's context. The scope is read from the executor when the
							// callback fires, not captured now, unlike Confirm or StartAnim, which
							// clone it at call time.
							IFormCallback callback = new IFormCallback() {
								public void doTask(IForm formT, Object[] paras) throws Exception {
									formT.eval(0, value, context, null, null, executor.getEvalScope());
								}
							};
							newForm.regEventCallback(key, callback);
						}
					}
				}
			} 

			// The target is always MODAL; this function takes no target argument.
			AppProxyHelper.showNewForm(form, newForm, FormTarget.MODAL);
			return true;
		}
	}

	/**
	 * Needs a component key and a boolean; a null second argument raises an error naming position
	 * 2 before any lookup.
	 */
	private class SetVisibleImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			Boolean isVisible = getBoolean(1);
			if (isVisible == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			component.setVisible(isVisible);
			return true;
		}
	}

	/**
	 * Same argument rules as SetVisible, applied to the enabled flag.
	 */
	private class SetEnableImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			Boolean isEnable = getBoolean(1);
			if (isEnable == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			component.setEnable(isEnable);
			return true;
		}
	}

	private class IsVisibleImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			return component.isVisible();
		}
	}

	private class IsEnableImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			return component.isEnable();
		}
	}

	private class UpdateViewImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Without an argument the index is -1, and it is passed to FormUtil.updateView as it
			// is.
			int idx = getInt(0, -1);
			FormUtil.updateView(form, idx);
			return true;
		}
	}

	/**
	 * Argument 2, if present, is converted with TypeConvertor.toBoolean and decides whether events
	 * fire. It defaults to false, so a plain SetValue(key, v) changes the value silently.
	 */
	private class SetValueImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			Object value = get(1);
			boolean fireEvent = false;
			if (args.length > 2) {
				fireEvent = TypeConvertor.toBoolean(args[2]);
			}
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			// The write goes through ChainTaskHelper with the eval context and not straight to
			// component.setValue.
			ChainTaskHelper.setValueAtImpl(context, component, value, fireEvent);
			return true;
		}
	}

	/**
	 * Also registered as GetCaption; returns the component's shown text rather than its value, as
	 * GetValue does.
	 */
	private class GetTextImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			String text = component.getShowText();
			// A null shown text becomes "", so scripts get an empty string, never null.
			if (text == null) {
				text = "";
			}
			return text;
		}
	}

	/**
	 * Reports the component's own null-value test, which can differ from comparing GetValue with
	 * null.
	 */
	private class IsControlNullImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			return component.isNullValue();
		}
	}

	/**
	 * Calls the component's refreshImpl and returns true; no data is reloaded by this function
	 * itself.
	 */
	private class RefreshControlImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			IComponent component = ViewEvalContextHelper.findComponent(context, key);
			component.refreshImpl();
			return true;
		}
	}

	/**
	 * Argument 0 must resolve to a PopView; the lookup is given the function name along with the
	 * class.
	 */
	private class PopViewImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String popViewKey = getString(0);
			PopView pop = ViewEvalContextHelper.findComponent(context, popViewKey, PopView.class, name);
			// With a second key the pop drops down from that component's view; without it the pop
			// shows on its own.
			if (args.length > 1) {
				// 依附于指定组件下拉显示
				IComponent component = ViewEvalContextHelper.findComponent(context, getString(1));
				View view = component.getView();
				// An anchor component without a view shows nothing, and true is still returned.
				if (view != null) {
					pop.showDropDown(view);
				}
			} else {
				pop.show();
			}
			return true;
		}
	}

	private class ClosePopImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Takes no key; closing is left to ComponentHelper for the whole form.
			ComponentHelper.closePopView(form);
			return true;
		}
	}

	/**
	 * Returns the data object key for a form: the current form by default, or the form key in
	 * argument 0.
	 */
	private class GetDataObjectKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String formKey = form.getKey();
			if (args.length > 0) {
				formKey = TypeConvertor.toString(args[0]);
			}

			IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
			// getMetaForm's result is used directly, so the form key must resolve to a meta form.
			MetaDataSource metaDataSource = metaFactory.getMetaForm(formKey).getDataSource();
			if (metaDataSource == null) {
				return "";
			}
			String refDataObjectKey = metaDataSource.getRefObjectKey();
			// The reference key wins when non-empty. For example, with reference key A and data
			// object B the result is A; with an empty reference key it is B; with neither the
			// result is "".
			if (refDataObjectKey != null && !refDataObjectKey.isEmpty()) {
				return refDataObjectKey;
			}
			if (metaDataSource.getDataObject() != null) {
				return metaDataSource.getDataObject().getKey();
			}
			return "";
		}
	}
	
	private class GetDeviceTypeImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Always returns the constant 3, whatever the arguments or device.
			return 3;
		}
	}
	
	private class GetFormKeyImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getForm().getKey();
		}
	}

	/**
	 * Delegates to getCaption; checkAsync asks the same question getCaption does to pick its
	 * branch, a non-empty formula caption.
	 */
	private class GetFormCaptionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return ViewBasisFunImplCluster.this.getCaption(context, executor);
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			ViewEvalContext evalContext = (ViewEvalContext) context;
			return !TextUtils.isEmpty(evalContext.getForm().getMetaForm().getFormulaCaption());
		}
	}

	/**
	 * Has two modes. With a non-empty formula caption it evaluates the formula through
	 * CalEvalHelper, resumes the executor with the caption later, and returns true at once.
	 * Otherwise it returns form.getCaption() directly. Callers must accept either a caption or
	 * true.
	 */
	private Object getCaption(final ViewEvalContext context, final IExecutor executor) {
		final IForm form = context.getForm();
		String formulaCaption = form.getMetaForm().getFormulaCaption();
		if (!TextUtils.isEmpty(formulaCaption)) {
			CalEvalHelper.eval(context, formulaCaption, new IAsyncListener() {
				@Override
				public void successed(boolean resumeRun, Object result) {
					String caption = null;
					// Only a String result is used; a non-String or empty result falls back to the
					// form's plain caption, so the script always gets some caption.
					if (result instanceof String) {
						caption = (String) result;
					}

					if (TextUtils.isEmpty(caption)) {
						caption = form.getCaption();
					}

					// An exception thrown by resume ends evaluation through terminate instead of
					// escaping from the listener.
					try {
						executor.resume(caption);
					} catch (Exception e) {
						executor.terminate(null, e);
					}
				}

				@Override
				public void failed(Object result, Exception e) {
					// An evaluation failure ends script evaluation with the exception, with no
					// fallback to the plain caption.
					executor.terminate(null, e);
				}
			});
			return true;
		}

		return form.getCaption();
	}

	/**
	 * Picks an abbreviated caption in this order: the evaluated formula abbr caption, then the
	 * form's abbr caption, then the full caption from getCaption.
	 */
	private class GetFormAbbrCaptionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			String formulaAbbrCaption = form.getMetaForm().getFormulaAbbrCaption();
			if (!TextUtils.isEmpty(formulaAbbrCaption)) {
				CalEvalHelper.eval(context, formulaAbbrCaption, new IAsyncListener() {
					@Override
					public void successed(boolean resumeRun, Object result) {
						String abbrCaption = null;
						if (result instanceof String) {
							abbrCaption = (String) result;
						}

						if (TextUtils.isEmpty(abbrCaption)) {
							abbrCaption = form.getAbbrCaption();
						}

						if (TextUtils.isEmpty(abbrCaption)) {
							// When getCaption takes its formula branch it resumes the executor
							// itself and returns true, not a String, so this block does not resume
							// a second time.
							result = ViewBasisFunImplCluster.this.getCaption(context, executor);
							if (result instanceof String) {
								abbrCaption = (String) result;
								
								try {
									executor.resume(abbrCaption);
								} catch (Exception e) {
									executor.terminate(null, e);
								}
							}		
						} else {
							try {
								executor.resume(abbrCaption);
							} catch (Exception e) {
								executor.terminate(null, e);
							}
						}
					}

					@Override
					public void failed(Object result, Exception e) {
						executor.terminate(null, e);
					}
				});
				return true;
			}

			// Synchronous path: with no formula abbr caption, a non-empty plain abbr caption is
			// returned directly.
			String abbrCaption = form.getAbbrCaption();
			if (!TextUtils.isEmpty(abbrCaption)) {
				return abbrCaption;
			}
			
			// Here getCaption may itself go asynchronous and return true; checkAsync's second
			// condition covers this when the meta form has no abbr caption but has a formula
			// caption.
			return ViewBasisFunImplCluster.this.getCaption(context, executor);
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			// True for a formula abbr caption, or for a missing abbr caption together with a
			// formula caption. These are the two cases in which evaluation can pass through an
			// asynchronous formula.
			MetaForm metaForm = ((ViewEvalContext) context).getForm().getMetaForm();
			if (!TextUtils.isEmpty(metaForm.getFormulaAbbrCaption())) {
				return true;
			} else {
				if (TextUtils.isEmpty(metaForm.getAbbrCaption()) && !TextUtils.isEmpty(metaForm.getFormulaCaption()))
					return true;
				else
					return false;
			}
		}
	}

	private class GetFormByTypeImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String filter = getString(0);
			// The filter text goes to MetaUtil.getFormByType together with the app's meta factory;
			// the current form plays no part.
			return MetaUtil.getFormByType(context.getAppContext().getMetaFactory(), filter);
		}
	}

	private class GetOperationStateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getForm().getOperationState();
		}
	}

	/**
	 * Returns the status list of a form as value-to-caption pairs, in collection order; the form
	 * key in argument 0 is optional.
	 */
	private class GetStatusItemsImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

			PairItemList result = null;
			IForm form = context.getForm();
			String formKey = form.getKey();

			if (args.length > 0) {
				formKey = TypeConvertor.toString(args[0]);
			}

			IMetaFactory metaFactory = context.getAppContext().getMetaFactory();
			MetaStatusCollection statusCollection = MetaUtil.getStatusCollection(metaFactory, formKey);

			// With no status collection the result is null, not an empty list, so scripts must
			// test for null.
			if (statusCollection != null) {
				result = new PairItemList();

				for (int i = 0; i < statusCollection.size(); i++) {
					MetaStatus metaStatus = statusCollection.get(i);
					result.add(metaStatus.getValue(), metaStatus.getCaption());
				}
			}

			return result;
		}
	}

	/**
	 * Builds value-to-caption pairs from a parameter group found by key through the current meta
	 * form; an unknown group gives null.
	 */
	private class GetGroupItemsImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String groupKey = getString(0);

			PairItemList result = null;
			MetaParaGroup metaParaGroup = MetaUtil.getParaGroup(form.getAppProxy().getMetaFactory(), form.getMetaForm(), groupKey);
			if (metaParaGroup != null) {
				result = new PairItemList();
				for (int i = 0; i < metaParaGroup.size(); i++) {
					MetaParaItem metaPara = metaParaGroup.get(i);
					result.add(metaPara.getValue(), metaPara.getCaption());
				}
			}
			return result;
		}
	}

	/**
	 * Looks up a status by key in a form's status collection and returns its value; the form key
	 * is optional, in argument 1.
	 */
	private class StatusValueImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String statusKey = getString(0);
			String formKey = form.getKey();

			if (args.length > 1) {
				formKey = TypeConvertor.toString(args[1]);
			}

			IMetaFactory metaFactory = context.getAppContext().getMetaFactory();
			MetaStatusCollection statusCollection = MetaUtil.getStatusCollection(metaFactory, formKey);

			if (statusCollection != null) {
				MetaStatus metaStatus = statusCollection.get(statusKey);
				return metaStatus.getValue();
			}
			// Null is returned only when the form has no status collection at all.
			return null;
		}
	}

	private class GetResultImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Returns whatever an earlier SetResult stored on this form.
			return context.getForm().getResult();
		}
	}

	private class SetResultImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Argument 0 is stored as it is, null included; GetResult on the same form reads it
			// back.
			context.getForm().setResult(get(0));
			return true;
		}
	}

	private class ChangePWDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			// Fewer than three arguments raises an error naming the count 3; arguments are
			// converted directly, not through the getString helpers.
			if (args.length < 3) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 3));
			}

			long operatorID = TypeConvertor.toLong(args[0]);
			String oldPassword = TypeConvertor.toString(args[1]);
			String newPassword = TypeConvertor.toString(args[2]);
			// Operator id, old password and new password go to ChangePWDJob, which is posted like
			// the other server jobs.
			ChangePWDJob job = new ChangePWDJob(form, operatorID, oldPassword, newPassword);

			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	private class GetPWDRuleImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

			final IForm form = context.getForm();

			BaseAsyncJob job = new BaseAsyncJob() {
				@Override
				public Object doInBackground() throws Exception {
					IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
					// Only the password rule comes back from the server; nothing is checked
					// against it here.
					return proxy.getPasswordRule();
				}
			};

			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Argument layout: 0 service name, 1 whether to send the form's document (default false), 2
	 * the refresh flag (default false). Argument 3 is either a named parameter list or the first
	 * of the positional parameters.
	 */
	private class InvokeServiceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String serviceName = getString(0);
			boolean withDoc = false;
			if (args.length > 1) {
				withDoc = TypeConvertor.toBoolean(args[1]);
			}
			boolean refresh = false;
			if (args.length > 2) {
				refresh = TypeConvertor.toBoolean(args[2]);
			}
			HashMap<String, String> mapParas = null;
			if (args.length > 3) {
				String transPara = TypeConvertor.toString(args[3]);
				mapParas = ModalCallbackUtil.split(transPara);
			}
			// If argument 3 splits into a non-empty map, every entry is evaluated and sent by name
			// through InvokeService2Job. Otherwise every argument from position 3 on is sent
			// unevaluated, by position, through InvokeServiceJob.
			if (mapParas != null && mapParas.size() > 0) {
				HashMap<String, Object> paras = new HashMap<String, Object>();
				for (Map.Entry<String, String> entry : mapParas.entrySet()) {
					String exp = entry.getValue();
					Object value = form.eval(0, exp, context, null, null, executor.getEvalScope());
					paras.put(entry.getKey(), value);
				}
				Document document = withDoc ? form.getDocument() : null;
				// The second constructor argument is true here and false in
				// InvokeUnsafeServiceImpl; otherwise the two functions build their arguments the
				// same way.
				InvokeService2Job job = new InvokeService2Job(form, true, refresh, serviceName, document, paras);
				AsyncJobUtils.postAsyncJob(context, job, executor);
			} else {
				int paraCount = args.length;

				// With five arguments and no map, paras holds args[3] and args[4] in that order.
				// The subList view is copied into a new ArrayList, so the job does not hold a view
				// of the args array.
				ArrayList<Object> paras = paraCount > 3
						? new ArrayList<Object>(Arrays.asList(args).subList(3, paraCount))
						: new ArrayList<Object>();
				Document document = withDoc ? form.getDocument() : null;
				InvokeServiceJob job = new InvokeServiceJob(form, true, refresh, serviceName, document, paras);
				AsyncJobUtils.postAsyncJob(context, job, executor);
			}
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Same argument handling as InvokeService, but both job kinds are built with false as their
	 * second argument.
	 */
	private class InvokeUnsafeServiceImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			String serviceName = getString(0);
			boolean withDoc = false;
			if (args.length > 1) {
				withDoc = TypeConvertor.toBoolean(args[1]);
			}
			boolean refresh = false;
			if (args.length > 2) {
				refresh = TypeConvertor.toBoolean(args[2]);
			}
			HashMap<String, String> mapParas = null;
			if (args.length > 3) {
				String transPara = TypeConvertor.toString(args[3]);
				mapParas = ModalCallbackUtil.split(transPara);
			}
			if (mapParas != null && mapParas.size() > 0) {
				HashMap<String, Object> paras = new HashMap<String, Object>();
				for (Map.Entry<String, String> entry : mapParas.entrySet()) {
					String exp = entry.getValue();
					Object value = form.eval(0, exp, context, null, null, executor.getEvalScope());
					paras.put(entry.getKey(), value);
				}
				Document document = withDoc ? form.getDocument() : null;
				InvokeService2Job job = new InvokeService2Job(form, false, refresh, serviceName, document, paras);
				AsyncJobUtils.postAsyncJob(context, job, executor);
			} else {
				int paraCount = args.length;

				ArrayList<Object> paras = paraCount > 3
						? new ArrayList<Object>(Arrays.asList(args).subList(3, paraCount))
						: new ArrayList<Object>();
				Document document = withDoc ? form.getDocument() : null;
				InvokeServiceJob job = new InvokeServiceJob(form, false, refresh, serviceName, document, paras);
				AsyncJobUtils.postAsyncJob(context, job, executor);
			}
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	/**
	 * Shows the form's visible operations as a bottom-anchored list dialog and runs the action of
	 * the chosen item. Returns false when there is no activity or no item to show.
	 */
	private class PopMenuImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			Activity act = form.getAndroidProxy().getActivity();
			if (act == null) {
				return false;
			}
			
			String groupKey = getString(0);
			String title = getString(1);
			
			// Only the root list's direct items and one level of children are read; deeper nesting
			// is not walked.
			List<OperationModel> models = form.getOperationAdapter().getRoot().getList();
			boolean hasGroupKey = !TextUtils.isEmpty(groupKey);
			List<OperationModel> modelList = new ArrayList<OperationModel>();
			List<String> captionList = new ArrayList<String>();
			List<String> keyList = new ArrayList<String>();
			for (OperationModel model : models) {
				// The group filter compares top-level keys only, so a matching list brings in all
				// its visible children whatever their keys.
				if (hasGroupKey && !model.getMeta().getKey().equals(groupKey)) {
					continue;
				}
				
				if (!model.isVisible()) {
					continue;
				}
				
				// A visible list contributes its visible children; a child that is itself a list
				// is skipped, not expanded.
				if (model instanceof OperationListModel) {
					for (OperationModel childModel : (OperationListModel) model) {
						if (!childModel.isVisible()) {
							continue;
						}

						if (childModel instanceof OperationListModel) {
							continue;
						}

						modelList.add(childModel);
						IMetaOperation meta = childModel.getMeta();
						captionList.add(childModel.getCaption());
						keyList.add(meta.getKey());
					}
				} else {
					modelList.add(model);
					IMetaOperation meta = model.getMeta();
					captionList.add(model.getCaption());
					keyList.add(meta.getKey());
				}
			}
			
			// modelList, captionList and keyList are filled together, so one position refers to
			// the same operation in all three.
			if (!modelList.isEmpty()) {
				final String[] captions = captionList.toArray(new String[0]);
				final String[] keys = keyList.toArray(new String[0]);
				AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.Theme_AppCompat_Light_Dialog_Alert);
				builder.setAdapter(new CheckedItemAdapter(builder.getContext(), R.layout.pop_menu_dialog_item, android.R.id.text1, captions, keys) {
					@Override
					public boolean isEnabled(int position) {
						// Enablement is read when the adapter asks, so a disabled operation still
						// shows but cannot be picked.
						return modelList.get(position).isEnable();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is an adapter position, which matches the modelList index because
						// the lists were built in step.
						OperationModel model = modelList.get(which);
										
						MetaBaseScript script = model.getMeta().getAction();
						String content = script == null ? null : script.getContent();
						
						// An operation without action content does nothing when clicked; otherwise
						// the content runs as a ChainEvalTask with null context and scope.
						if (!TextUtils.isEmpty(content)) {
							form.getChainQueue().push(new ChainEvalTask(form, null, null, content));
						}
					}
				});

				AlertDialog dialog = builder.create();
				Window window = dialog.getWindow();
				// The window can be null, in which case the dialog shows without bottom gravity or
				// slide animation.
				if (window != null) {
					window.setGravity(Gravity.BOTTOM);
					window.setWindowAnimations(R.style.PopSlideBottom);
				}		
				dialog.setTitle(title);
				dialog.show();

				// Called after show(), giving the dialog the test id $PopMenu.
				TestIDUtils.setTestViewID(dialog, null, null, null, "$PopMenu");
				return true;
			}
			
			return false;
		}

		/**
		 * Gives each row a stable position-based id and a test view id taken from the operation
		 * key; keys must run parallel to the captions.
		 */
		private class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
			private final String[] keys;

			private CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects, String[] keys) {
				super(context, resource, textViewResourceId, objects);
				this.keys = keys;
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			@NonNull
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				// The list parent is tagged on every getView call, as are the rows.
				TestIDUtils.setTestViewID(parent, "$PopMenu", "List");
				TestIDUtils.setTestViewID(view, "$PopMenu", keys[position]);

				return view;
			}
		}
	}

	/**
	 * Shows a confirm dialog fragment with a message, a type, an optional callback string and an
	 * optional animation name.
	 */
	private class ConfirmImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			FormActivity act = context.getForm().getAndroidProxy().getActivity();
			if (act == null) {
				return false;
			}

			String msg = getString(0);
			// Starts at 2; the text YES_NO, in any letter case, gives 6 and YES_NO_CANCEL gives
			// 14, while any other text keeps 2.
			int type = 2;

			if (args.length > 1) {
				String strType = TypeConvertor.toString(args[1]);
				if ("YES_NO".equalsIgnoreCase(strType)) {
					type = 6;
				} else if ("YES_NO_CANCEL".equalsIgnoreCase(strType)) {
					type = 14;
				}
			}

			String strCallback = null;
			if (args.length > 2) {
				strCallback = TypeConvertor.toString(args[2]);
			}

			String anim = null;
			if (args.length > 3) {
				anim = TypeConvertor.toString(args[3]);
			}

			// The scope is cloned at call time and handed to the dialog together with the callback
			// string, which the dialog is given to run later.
			EvalScope scope = executor.getEvalScope().clone();
			ConfirmDialogFgm confirmProxy = new ConfirmDialogFgm();
			confirmProxy.newInstance(context, scope, context.getForm(), msg, type, strCallback, anim);
			// The tag gets an id from AppProxyHelper.generateId, so several Confirm calls each add
			// their own fragment.
			confirmProxy.show(act.getSupportFragmentManager(), "Confirm" + AppProxyHelper.generateId());

			return true;
		}
	}

	private class SetSelectIndexImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			// A missing index raises an error naming position 2 before the component lookup, which
			// must find a BaseSelectItem.
			Integer index = getInt(1);
			if (index == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}

			BaseSelectItem component = ViewEvalContextHelper.findComponent(context, key, BaseSelectItem.class, name);
			component.selectIndex(index);

			return true;
		}
	}

	private class GetTabIndexImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The component must implement ITabIndexSelectable; its current tab index is returned.
			ITabIndexSelectable component = ViewEvalContextHelper.findComponent(context, getString(0), ITabIndexSelectable.class, name);
			return component.getTabIndex();
		}
	}

	private class SelectTabIndexImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Here the lookup comes before the index check, so a bad key is reported before a
			// missing index, the reverse of SetSelectIndex.
			ITabIndexSelectable component = ViewEvalContextHelper.findComponent(context, getString(0), ITabIndexSelectable.class, name);

			Integer index = getInt(1);
			if (index == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}
			component.selectIndex(index);

			return true;
		}
	}

	/**
	 * 检查IDLookup里面是否含有指定key的组件
	 * 
	 */
	private class ContainsKeyImpl extends BaseViewFunctionImpl {

		/**
		 * Reports whether the form's ID lookup has metadata for the key; any exception from the
		 * lookup counts as false.
		 */
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String key = getString(0);
			try {
				return context.getForm().getIDLookup().getMetaData(key) != null;
			}
			catch (Exception e) {
				return false;
			}
		}

	}

	private class GetOIDImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Without a document the answer is -1; with one, the document's OID, read twice.
			if (form.getDocument() != null) {
				return form.getDocument().getOID();
			}
			else {
				return -1;
			}
		}

	}

	private class UICheckImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			// Runs UICheckOpt synchronously and ignores what doOpt returns; true is returned
			// whenever doOpt does not throw.
			UICheckOpt opt = new UICheckOpt(form);
			opt.doOpt();
			return true;
		}

	}

	/**
	 * 获得组件当前展示的条目列表
	 * 
	 */
	private class GetEntryListImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The component must implement INavigationList; its list info is returned as it is.
			INavigationList comp = ViewEvalContextHelper.findComponent(context, getString(0), INavigationList.class, name);
			return comp.getListInfo();
		}

	}

	/**
	 * 切换滑动面板，未指定方向时为"Left"
	 */
	private class SlidingSwitchImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Argument 1 picks the direction; a null argument falls back to Left.
			SlidingLayoutPanel comp = ViewEvalContextHelper.findComponent(context, getString(0), SlidingLayoutPanel.class, name);
			if (getString(1) != null) {
				comp.slidingSwitch(getString(1));
			} else {
				comp.slidingSwitch("Left");
			}
			return true;
		}

	}

	private class SetFocusImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// First scrolls the component's list parent to the row the context holds for it, then
			// asks for focus after a delay.
			final IComponent comp = ViewEvalContextHelper.findComponent(context, getString(0));
			
			// 定位
			IListComponent parent = comp.getParent();
			if (parent != null) {
				// Only components inside a list parent scroll, and only when the context has a row
				// index for that parent.
				Integer row = context.getRowIndex(parent);
				if (row != null) {
					parent.scrollTo(row);
				}
			}
			
			// 聚焦
			Activity act = context.getForm().getAndroidProxy().getActivity();
			if (act != null) {
				// Focus is posted 200 ms later on the activity's main looper rather than requested
				// now; without an activity no focus is requested, but true is still returned.
				Handler handler = new Handler(act.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						comp.requestFocus();
					}
				}, 200);
				
			}

			return true;
		}
		
	}

	private class HasParentImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// True when the form has a parent form.
			return context.getForm().getParentForm() != null;
		}

	}
	
	private class SetOIDImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {	
			// Only the filter map OID changes; nothing is loaded here, so a later load picks up
			// the new OID.
			if (args.length < 1) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
			}
			Long oid = TypeConvertor.toLong(args[0]);
			IForm form = context.getForm();
			form.getFilterMap().setOID(oid);
			
			return true;
		}
		
	}
	
	private class SetDocValueImpl extends BaseViewFunctionImpl {
		
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
			}
			// Argument 0 is a Table.Field path split on dots. "Head.Amount" writes field Amount of
			// table Head; "A.B.C" uses A and B and ignores C; "Amount" alone raises an error
			// naming position 1.
			String[] keys = TypeConvertor.toString(args[0]).split("\\.");
			if (keys.length < 2) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
			}
			String tableKey = keys[0];
			String fieldKey = keys[1];
			// The value in argument 1 may be null and is written as it is; the form must have a
			// document holding that table.
			Object value = get(1);
			IForm form = context.getForm();
			form.getDocument().get(tableKey).setObject(fieldKey, value);
			return true;
		}
		
	}

	private class AddBadgeImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IComponent comp = ViewEvalContextHelper.findComponent(context, getString(0));
			// A missing badge count raises an error naming position 2 before anything changes.
			Integer badge = getInt(1);
			if (badge == null) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 2));
			}
			// A plain component takes the badge directly. A component with item badges takes an
			// item index from argument 2, default 0, so AddBadge(key, 5) badges item 0 with 5.
			if (!(comp instanceof IItemsBadge)) {
				comp.setBadge(badge);
			}
			else {
				IItemsBadge itemsBadge = (IItemsBadge) comp;
				itemsBadge.setBadge(getInt(2, 0), badge);
			}
			return true;
		}

	}

	private class RemoveBadgeImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Clears a badge by setting null. For item-badge components the item index is argument
			// 1, default 0, one place earlier than in AddBadge.
			IComponent comp = ViewEvalContextHelper.findComponent(context, getString(0));
			if (!(comp instanceof IItemsBadge)) {
				comp.setBadge(null);
			}
			else {
				IItemsBadge itemsBadge = (IItemsBadge) comp;
				itemsBadge.setBadge(getInt(1, 0), null);
			}
			return true;
		}

	}

	private class GetLanguagesImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The app proxy is captured now; the form is read from the context when the background
			// job runs.
			final IAppProxy proxy = context.getAppContext();
			BaseAsyncJob job = new BaseAsyncJob<PairItemList>() {
				@Override
				public PairItemList doInBackground() throws Exception {
					return ServiceProxyFactory.newServiceProxy(context.getForm(), proxy).getSupportLang();
				}	
			};
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}		
	}

	private class SetLocaleLanguageImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The app-level locale is set first; then, if there is an activity, LangContextWrapper
			// applies a locale to it, and this call takes only the activity.
			AppProxyHelper.setLocale(context.getAppContext(), getString(0));

			Activity act = context.getForm().getAndroidProxy().getActivity();
			if (act != null) {
				LangContextWrapper.setLocale(act);
			}

			return true;	
		}
		
	}

	private class PlaySoundImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The sound name is scoped by the project key of the current meta form; whatever play
			// returns goes back to the script.
			return context.getAppContext().getResourceManager().getSoundPoolManager().play(
				context.getForm().getMetaForm().getProject().getKey(), getString(0));
		}

	}

	private class SoundCancelImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Stops a sound by calling pause on the sound pool manager with the same project-key
			// scoping as PlaySound.
			context.getAppContext().getResourceManager().getSoundPoolManager().pause(
				context.getForm().getMetaForm().getProject().getKey(), getString(0));
			return true;
		}

	}

	/**
	 * Vibrates by a named vibrator item from metadata. Returns true only when the item, the
	 * activity and the vibrator service are all present; otherwise it returns false.
	 */
	private class VibratorImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			MetaVibratorItem item = MetaUtil.getVibratorItem(form, getString(0));

			if (item != null) {
				FormActivity act = form.getAndroidProxy().getActivity();
				if (act != null) {
					Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
					if (vib != null) {
						String patternStr = item.getPattern();
						// An empty pattern means one shot of the item's milliseconds; from Android
						// O the VibrationEffect API is used, on older versions the long-based
						// call.
						if (TextUtils.isEmpty(patternStr)) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								vib.vibrate(VibrationEffect.createOneShot(item.getMilliseconds(), VibrationEffect.DEFAULT_AMPLITUDE));
							} else {
								vib.vibrate(item.getMilliseconds());
							}
						} else {
							// The pattern is comma-separated millisecond values: "0,200,100"
							// becomes [0, 200, 100]. Long.parseLong rejects a space around a
							// value, such as "0, 200", with NumberFormatException.
							String[] parts = patternStr.split(",");
							long[] pattern = new long[parts.length];
							for (int i = 0; i < pattern.length; i++) {
								pattern[i] = Long.parseLong(parts[i]);
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								// The item's repeat value goes to both APIs as the waveform repeat
								// index, where -1 means play once.
								vib.vibrate(VibrationEffect.createWaveform(pattern, item.getRepeat()));
							} else {
								vib.vibrate(pattern, item.getRepeat());
							}
						}
						return true;
					}
				}
			}

			return false;
		}

	}

	private class VibratorCancelImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();
			FormActivity act = form.getAndroidProxy().getActivity();

			if (act != null) {
				Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
				if (vib != null) {
					// A device without vibrator hardware gives false, and cancel is not called.
					if (!vib.hasVibrator()) {
						return false;
					}
					
					vib.cancel();
					
					return true;
				}
			}

			return false;
		}

	}

	private class FingerprintImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The scope is cloned at call time; the fingerprint manager is obtained through
			// ensureFingerprintManager and given the context, scope, Android context, form and
			// argument 0.
			EvalScope scope = executor.getEvalScope().clone();
			context.getForm().ensureFingerprintManager().authenticate(context, scope, context.getContext(), context.getForm(), getString(0));
			return true;
		}

	}

	private class CancelFingerprintImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Uses getFingerprintManager, not the ensure variant, so with no manager nothing is
			// cancelled and true is returned.
			FingerprintManager manager = context.getForm().getFingerprintManager();
			if (manager != null) {
				manager.cancelAuthenticate();
			}
			return true;
		}

	}

	private class StartAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			final Context androidContext = context.getContext();

			// Recording starts only after the RECORD_AUDIO permission check calls the runnable;
			// evaluation continues through resume or terminate from there.
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// The scope is cloned when permission is granted, not when the function is
					// called.
					EvalScope scope = executor.getEvalScope().clone();
					
					// Arguments 0 to 4 go to startRecord; argument 2 defaults to false. Its
					// boolean result is what the script resumes with.
					boolean result = form.getAppProxy().getResourceManager().getAudioManager().startRecord(
						context, scope, androidContext, form, getString(0), getString(1), getBoolean(2, false), getString(3), getString(4)
					);
					
					try {
						executor.resume(result);
					} catch (Exception e) {
						executor.terminate(false, e);
					}
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					// A permission error ends evaluation with false and a NoneMessageException,
					// dropping the exception given to onError.
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.RECORD_AUDIO);

			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}

	}

	private class StopAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The audio manager builds the stop job, which is then posted with the executor like
			// the other jobs.
			AudioManager.StopRecordJob job = context.getAppContext().getResourceManager().getAudioManager().newStopRecordJob(context);
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}

	}

	private class PauseAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Returns pauseRecord's result directly; this and the other audio controls below are
			// synchronous.
			return context.getAppContext().getResourceManager().getAudioManager().pauseRecord();
		}

	}
	
	private class ResumeAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getAppContext().getResourceManager().getAudioManager().resumeRecord();
		}

	}

	private class CancelAudioRecordImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getAppContext().getResourceManager().getAudioManager().cancelRecord();
		}

	}

	private class PlayAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			String sourceType = getString(1);
			
			// Source type "Data", in any letter case, plays through a posted job with arguments 0,
			// 2 and 3. Any other type plays directly with arguments 0, 1 and 2 and resumes at
			// once.
			if ("Data".equalsIgnoreCase(sourceType)) {
				EvalScope scope = executor.getEvalScope().clone();
				
				AudioManager.PlayAudioJob job = context.getAppContext().getResourceManager().getAudioManager().newPlayAudioJob(
					context, scope, context.getForm(), getString(0), getString(2), getString(3)
				);
				
				AsyncJobUtils.postAsyncJob(context, job, executor);
			} else {
				EvalScope scope = executor.getEvalScope().clone();
				
				String ret = context.getAppContext().getResourceManager().getAudioManager().playAudio(
					context, scope, context.getContext(), context.getForm(), getString(0), getString(1), getString(2));
				
				// Both branches end in the executor; checkAsync is true for both, so even direct
				// playback hands its result through resume.
				try {
					executor.resume(ret);
				} catch (Exception e) {
					executor.terminate(false, e);
				}
			}

			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}

	}

	private class PauseAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getAppContext().getResourceManager().getAudioManager().pauseAudio();
		}

	}
	
	private class ResumeAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getAppContext().getResourceManager().getAudioManager().resumeAudio();
		}

	}

	private class StopAudioImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			return context.getAppContext().getResourceManager().getAudioManager().stopAudio();
		}

	}

	private class StartGIFImpl extends BaseViewFunctionImpl {
		
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// Argument 2 is an optional row index; when present, the GIF is taken from that row's
			// cell, not from the form-level component.
			Integer rowIndex = getInt(2);
			
			IComponent component;
			if (rowIndex == null) {
				component = ViewEvalContextHelper.findComponent(context, getString(0));
			} else {
				component = ViewEvalContextHelper.findCellComponent(context, getString(0), rowIndex);
			}
			// The component must be a GIFImage; a missing impl or a drawable that is not a
			// GIFDrawable leaves it untouched and still returns true.
			IImageViewImpl impl = ViewEvalContextHelper.castComponent(component, GIFImage.class, name).getImpl();
			
			if (impl != null) {
				Drawable drawable = impl.getDrawable();
				if (drawable instanceof GIFDrawable) {
					GIFDrawable gif = (GIFDrawable) drawable;
					// Argument 1 goes to start and defaults to 1.
					gif.start(getInt(1, 1));
				}
			}
			
			return true;
		}

	}

	private class EndGIFImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The row index is argument 1 here, since EndGIF takes no second value before it.
			Integer rowIndex = getInt(1);
			
			IComponent component;
			if (rowIndex == null) {
				component = ViewEvalContextHelper.findComponent(context, getString(0));
			} else {
				component = ViewEvalContextHelper.findCellComponent(context, getString(0), rowIndex);
			}
			IImageViewImpl impl = ViewEvalContextHelper.castComponent(component, GIFImage.class, name).getImpl();
			
			if (impl != null) {
				Drawable drawable = impl.getDrawable();
				if (drawable instanceof GIFDrawable) {
					GIFDrawable gif = (GIFDrawable) drawable;
					gif.stop();
				}
			}
			
			return true;
		}
	}

	/**
	 * 查询服务器上的验证图片，并返回图片的缓存key
	 */
	private class QueryValidateImageImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The key is built from the current time before the job runs, so the same key is
			// returned now and again from onPostExecute.
			final String key = "ValidateImage" + System.currentTimeMillis();
			BaseAsyncJob job = new BaseAsyncJob() {
				@Override
				public Bitmap doInBackground() throws Exception {
					return ServiceProxyFactory.newServiceProxy(context.getForm(), context.getForm().getAppProxy()).QueryValidateImage();
				}
				
				@Override
				public Object onPostExecute(Object result) {
					// The bitmap is cached under the key once the job finishes; scripts use the
					// key to find the image after evaluation resumes.
					ImageLoader.addImageLruCache(key, (Bitmap) result);
					return key;
				}
			};
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return key;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}

	}
	
	/**
	 * Runs a named animation on a component. Argument 1 is the component key, argument 2 an
	 * optional callback list keyed START, END and REPEAT, and argument 3 an optional row index.
	 */
	private class StartAnimImpl extends BaseViewFunctionImpl {
		private static final String CALLBACK_START = "START";
		private static final String CALLBACK_END = "END";
		private static final String CALLBACK_REPEAT = "REPEAT";

		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			final IForm form = context.getForm();

			MetaAnimItem item = MetaUtil.getAnimItem(form, getString(0));
			// Returns false, not an error, when the animation item, the built animation or the
			// component impl is missing.
			if (item == null)
				return false;

			Animation animation = ComponentHelper.newAnimation(item);
			if (animation == null)
				return false;

			String compKey = getString(1);
			
			IComponent comp;
			Integer rowIndex = getInt(3);
			if (rowIndex == null) {
				comp = ViewEvalContextHelper.findComponent(context, compKey);
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, compKey, rowIndex);
			}
			
			IComponentImpl impl = comp.getImpl();
			if (impl == null)
				return false;

			final String start, end, repeat;
			// Missing keys give null, and a null map sets all three callbacks to null.
			Map<String, String> callbackMap = ModalCallbackUtil.split(getString(2), true);
			if (callbackMap == null) {
				start = end = repeat = null;
			} else {
				start = callbackMap.get(CALLBACK_START);
				end = callbackMap.get(CALLBACK_END);
				repeat = callbackMap.get(CALLBACK_REPEAT);
			}

			// A listener is set only when at least one callback is non-empty, and one cloned scope
			// is shared by all three callbacks.
			if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end) || !TextUtils.isEmpty(repeat)) {
				final EvalScope scope = executor.getEvalScope().clone();
				animation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
						if (!TextUtils.isEmpty(start)) {
							// Callbacks are pushed onto the form's chain queue with the captured
							// context and scope rather than run inside the listener.
							form.getChainQueue().push(new ChainEvalTask(form, context, scope, start));
						}
					}

					public void onAnimationEnd(Animation animation) {
						if (!TextUtils.isEmpty(end)) {
							form.getChainQueue().push(new ChainEvalTask(form, context, scope, end));
						}
					}

					public void onAnimationRepeat(Animation animation) {
						if (!TextUtils.isEmpty(repeat)) {
							form.getChainQueue().push(new ChainEvalTask(form, context, scope, repeat));
						}
					}
				});
			}
			impl.startAnimation(animation);
			
			return true;
		}
	}
	
	private class KeyBoardSwitchImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			FormActivity activity = context.getForm().getAndroidProxy().getActivity();
			if (activity == null) {
				return false;
			}
		
			// Returns false without an activity or input method service, and true once the show or
			// hide request is made.
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager == null) {
				return false;
			}
			
			View focusView = activity.getCurrentFocus();
			// With no focused view the fragment's root view is used and asked for focus, so there
			// is something to hide the keyboard from.
			if (focusView == null) {
				Fragment fgm = context.getForm().getAndroidProxy().getFragment();
				if (fgm != null) {
					focusView = fgm.getView();
					if (focusView != null) {
						focusView.requestFocus();
					}
				}
			}
			
			// A true argument 0 shows the keyboard; false or missing hides it when a view is
			// available.
			if (getBoolean(0, false)) {
				inputMethodManager.showSoftInput(focusView, 0);
			} else if (focusView != null) {
				inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}

			return true;
		}

	}

	private class StartCountDownImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IComponent comp;
			// Argument 1 is an optional row index for a cell component; the component found must
			// be a CountDownView. Pause and Resume use the same layout.
			Integer rowIndex = getInt(1);
			if (rowIndex == null) {
				comp = ViewEvalContextHelper.findComponent(context, getString(0));
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, getString(0), rowIndex);
			}
			ViewEvalContextHelper.castComponent(comp, CountDownView.class, name).startCountDown();
			return true;
		}

	}

	private class PauseCountDownImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IComponent comp;
			Integer rowIndex = getInt(1);
			if (rowIndex == null) {
				comp = ViewEvalContextHelper.findComponent(context, getString(0));
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, getString(0), rowIndex);
			}
			ViewEvalContextHelper.castComponent(comp, CountDownView.class, name).pauseCountDown();
			return true;
		}

	}

	private class ResumeCountDownImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IComponent comp;
			Integer rowIndex = getInt(1);
			if (rowIndex == null) {
				comp = ViewEvalContextHelper.findComponent(context, getString(0));
			} else {
				comp = ViewEvalContextHelper.findCellComponent(context, getString(0), rowIndex);
			}
			ViewEvalContextHelper.castComponent(comp, CountDownView.class, name).resumeCountDown();
			return true;
		}

	}

	private class StartThreadImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The scope is cloned at call time; the task is started and true is returned without
			// waiting for it.
			EvalScope scope = executor.getEvalScope().clone();
			IForm form = context.getForm();
			
			String callback = getString(0);
			
			StartThreadAsyncTask task = new StartThreadAsyncTask(context, scope, form, callback);
			task.execute();
			
			return true;
		}

	}

	/**
	 * Static, so it holds no reference to the cluster. It runs the START callback before the
	 * background work, RUNNING on the background thread and FINISH afterwards, each on the given
	 * form with the given context and scope.
	 */
	private static class StartThreadAsyncTask extends AsyncTask<Void, Void, Void> {
		private static final String CALLBACK_START = "START";
		private static final String CALLBACK_RUNNING = "RUNNING";
		private static final String CALLBACK_FINISH = "FINISH";

		private final ViewEvalContext evalContext;
		private final EvalScope evalScope;
		private final IForm form;
		@Nullable
		private final String startCallback;
		@Nullable
		private final String runningCallback;
		@Nullable
		private final String finishCallback;
		@Nullable
		private Exception exception;

		private StartThreadAsyncTask(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable String callback) {
			this.evalContext = evalContext;
			this.evalScope = evalScope;
			this.form = form;

			// Missing keys give null callbacks, and a null map leaves all three null, in which
			// case the task runs with no callbacks.
			Map<String, String> callbackMap = ModalCallbackUtil.split(callback, true);
			if (callbackMap != null) {
				startCallback = callbackMap.get(CALLBACK_START);
				runningCallback = callbackMap.get(CALLBACK_RUNNING);
				finishCallback = callbackMap.get(CALLBACK_FINISH);
			} else {
				startCallback = runningCallback = finishCallback = null;
			}
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground; an exception is stored rather than
			// thrown, so the task still goes on to its later steps.
			if (startCallback != null) {
				try {
					form.eval(0, startCallback, evalContext, null, null, evalScope);
				} catch (Exception e) {
					exception = e;
				}
			}
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// A failed START skips RUNNING, leaving the error for onPostExecute.
			if (exception != null)
				return null;

			if (runningCallback != null) {
				try {
					// The RUNNING expression is evaluated off the UI thread.
					form.eval(0, runningCallback, evalContext, null, null, evalScope);
				} catch (Exception e) {
					exception = e;
				}
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Shows the first stored error and returns, so FINISH does not run after a failure.
			if (exception != null) {
				DialogHelper.showError(form, exception);
				return;
			}

			if (finishCallback != null) {
				try {
					form.eval(0, finishCallback, evalContext, null, null, evalScope);
				} catch (Exception e) {
					// A FINISH failure is shown as an error dialog and not stored.
					DialogHelper.showError(form, e);
				}
			}
		}

	}

	/*
	 * 打开选择控件弹出框
	 */
	private class BeginEditImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// The component must implement ISelectPop; its popup opens anchored at its own view.
			ISelectPop component = ViewEvalContextHelper.findComponent(context, getString(0), ISelectPop.class, name);
			
			component.showSelect(component.getView());
			return true;
		}

	}

	/**
	 * 待迁移单据，重新进行迁移
	 */
	private class ReMigrateImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			final IForm form = context.getForm();
			final String dataObjectKey = getString(0);
			
			BaseAsyncJob job = new BaseAsyncJob() {
				@Override
				public Object doInBackground() throws Exception {
					// Sends the data object key in argument 0 to reMigrate in the background, then
					// returns whatever the base job's doInBackground returns.
					ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).reMigrate(dataObjectKey);
					return super.doInBackground();
				}
			};

			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}

	}

}
