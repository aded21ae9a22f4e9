/*
 * Holds the runtime state of one form built from a MetaForm: its document of data tables, the
 * components registered in its IDLookup, its parameters, operation state, rights, and the per-form
 * helper managers. Most work is pushed as tasks onto its ChainTaskQueue, so the order of pushes
 * decides the order in which scripts and steps run. When a fragment is bound, doOnLoad queues the
 * OnLoad script, the queued opts and then a call to showDocument. showDocument asks for rights,
 * resets the head components, rewinds the tables and queues the operation list and the OnPostShow
 * script. fireClose and onClose queue finish-edit, the OnClose script and finish. unBindFragment
 * pauses or releases the device resources that binding started.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AndroidProxy;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.compat.TipsContainer;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTaskQueue;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewParser;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CountdownTimeQueueManager;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioGroup;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.ShowOpt;
import com.vellelia.yeslibrary.ui.model.IFormCallback;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.model.base.ImplParas;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.event.PreLoadDictTask;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;
import com.vellelia.yeslibrary.ui.task.event.UIProcessMetaData;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class Form implements IForm {

    /**
     * Root of the component tree; null until setRoot is called, and getView, createView, loadMeta
     * and refreshView then do nothing or return null.
     */
    private BaseComponent root = null;
    /**
     * Null until setDocument or newDocument runs; getTable returns null while it is null.
     */
    private Document document = null;
    private final IDLookup idLookup;
    private final FilterMap filterMap;
    private ConditionParas condParas = null;
    private final MetaForm metaForm;
    private int initOperationState = 0; //初始化单据状态
    /**
     * Starts as Edit, or as Default for Report forms; fireClose reads it to decide whether an
     * Entity form may ask for confirmation before closing.
     */
    private int operationState = OperationState.Edit;
    private IForm parent = null;
    private IContainer container = null;
    private IContainer defaultContainer = null;
    private Paras paras = null;
    private Paras callParas = null;
    private final ImplParas implParas;
    private final int id;
    private Object result;
    /**
     * Created lazily on the first regEventCallback; this class looks up the keys "ShowDocument"
     * and "Close" in it.
     */
    private HashMap<String, IFormCallback> eventCallbacks;
    private final IAndroidProxy androidProxy;
    private IAppProxy appProxy;
    /**
     * Maps a table key to its listeners; because each value is a HashSet, registering the same
     * listener twice for one key keeps a single entry.
     */
    private final HashMap<String, HashSet<OnDataTableChangeListener>> listenerMap;
    /**
     * Boxed so that null can mean the value was never set, as distinct from true or false.
     */
    private Boolean hasNavigationBar;
    private NavigationBar navigationBar;
    private final MetaView metaView;
    private HashMap<String, RadioGroup> groupMap;
    /**
     * Free-form per-form values; showDocument reads the entry "WorkitemInfo" from here.
     */
    private final HashMap<String, Object> sysExpandValues;
    private IOperationAdapter operationAdapter;
    private boolean isError = false; //是否处于错误状态
    private String errorMsg; //错误描述
    private final ChainTaskQueue chainQueue;
    private OptQueue optQueue;
    private final ViewParser parser;
    private final UIProcessMetaData uiProcessMetaData;
    /**
     * Set by doOnLoad so it runs only once; needRepeatDoOnLoad clears it so a later bind runs it
     * again.
     */
    private boolean isLoad = false;
    private FingerprintManager fingerprintManager;
    private TabItemManager tabItemManager;
    private KeyboardManager keyboardManager;
    private BluetoothManager bluetoothManager;
    private CountdownTimeQueueManager countdownTimeQueueManager;
    /**
     * Stays null until the rights request's consumer delivers a result; while it is null every
     * has*Rights check returns true.
     */
    private FormRights formRights;
    private TimerTaskManager timerTaskManager;
    /**
     * Created on the first registerContainerFormID; hasContainerForm returns false while it is
     * null.
     */
    private HashSet<Integer> containerFormIDs;

    /**
     * A new form gets a generated id and starts in operation state Edit, except form type Report,
     * which starts in Default. appProxy is still unset here.
     */
    public Form(MetaForm metaForm) {
        // getTag returns this id as a decimal string, so id 42 gives the tag "42".
        this.id = AppProxyHelper.generateId();
        this.metaForm = metaForm;
        this.idLookup = new IDLookup();
        this.filterMap = new FilterMap();
        this.parser = new ViewParser(this);
        if(metaForm.getFormType() == FormType.Report) {
            this.operationState = OperationState.Default;
        }
        this.implParas = new ImplParas();
        this.listenerMap = new HashMap<>();
        // The result may be null; getComponentView checks for that and returns null.
        this.metaView = MetaUtil.getSupportMetaView(metaForm);
        // The proxy has no activity or fragment yet; bindFragment attaches them and unBindFragment
        // detaches them.
        this.androidProxy = new AndroidProxy(this);
        this.sysExpandValues = new HashMap<>();
        this.chainQueue = new ChainTaskQueue(this);
        this.uiProcessMetaData = new UIProcessMetaData();
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getTag() {
        return String.valueOf(this.id);
    }

    @Override
    public IDLookup getLookup() {
        return this.idLookup;
    }

    @Override
    public void setDocument(Document doc) {
        // doc must be non-null because its size is read next. For each table, in document order,
        // every non-null listener registered under that table's key gets onLoadDataTable; tables
        // whose key has no listeners are passed over.
        this.document = doc;
        int len = doc.size();
        for (int i = 0; i < len; i++) {
            DataTable table = doc.get(i);
            String key = table.getKey();
            if (this.listenerMap.containsKey(key)) {
                for (OnDataTableChangeListener listener : this.listenerMap.get(key)) {
                    if (listener != null) {
                        listener.onLoadDataTable(table);
                    }
                }
            }
        }
    }

    @Override
    public Document getDocument() {
        return this.document;
    }

    @Nullable
    @Override
    public DataTable getTable(String tableKey) {
        if (this.document == null) {
            return null;
        }
        return this.document.get(tableKey);
    }

    @Override
    public void setTable(String key, DataTable table) {
        // Needs a document to be set already; the table replaces any table stored under the same
        // key and then the same listeners that setDocument would call are notified.
        this.document.put(key, table);
        if (this.listenerMap.containsKey(key)) {
            for (OnDataTableChangeListener listener : this.listenerMap.get(key)) {
                if (listener != null) {
                    listener.onLoadDataTable(table);
                }
            }
        }
    }

    @Override
    public boolean isError() {
        return this.isError;
    }

    @Override
    public void setError(boolean isError, String errorMsg) {
        this.isError = isError;
        this.errorMsg = errorMsg;
    }

    @Override
    public String getErrorMsg() {
        return this.errorMsg;
    }

    @Override
    public FilterMap getFilterMap() {
        return this.filterMap;
    }

    @Override
    public void setCondParas(ConditionParas paras) {
        this.condParas = paras;
    }

    @Override
    public ConditionParas getCondParas() {
        return this.condParas;
    }

    @Override
    public MetaForm getMetaForm() {
        return this.metaForm;
    }

    private void prepareBeforeShowData() {
        // Moves every table's cursor to its first row so components bound to the current row show
        // the first record; it does nothing when no document is set.
        if(this.document == null) {
            return;
        }
        Iterator<DataTable> it = this.document.iterator();
        while (it.hasNext()) {
            DataTable table = it.next();
            table.first();
        }
    }

    @Override
    public void showDocument() throws Exception {
        // The no-argument form always clears the willShow flag at the end.
        showDocument(true);
    }

    public void showDocument(boolean clearWillShow) throws Exception {
        // Clears any earlier error state so an error from a previous show does not carry over.
        this.reset();
        try {
            WorkitemInfo info = (WorkitemInfo) this.getSysExpandValue("WorkitemInfo");
            // Stays -1 when no WorkitemInfo value was stored, and that -1 is what the rights
            // request then receives.
            long workitemID = -1;
            if (info != null) {
                workitemID = info.getWorkitemID();
                // A workitem that ignores form state forces operation state Edit before the rights
                // request is made.
                if (info.getIgnoreFormState() != null && info.getIgnoreFormState()) {
                    this.setOperationState(OperationState.Edit);
                }
            }
            // Rights are only requested for forms that are online and are not the login form; the
            // result arrives later through the consumer, and until then the rights checks allow
            // everything.
            if (!this.metaForm.isOffLine() && !AppProxyHelper.isLoginForm(this.appProxy, this.getKey())) {
                RightsProvider rightsProvider = new RightsProvider(this.appProxy);
                rightsProvider.getFormRights(this, this.document, workitemID, new Consumer<FormRights>() {
                    @Override
                    public void accept(FormRights formRights) {
                        Form.this.formRights = formRights;
                    }
                });
            }
        } catch (Exception e) {
            // A failure while preparing rights is shown in a dialog, and the show continues
            // without rights.
            DialogHelper.showError(this, e);
        }
        // The dictionary preload task is pushed before the operation task and the OnPostShow
        // script, so it comes ahead of both in the queue.
        PreLoadDictTask preLoadDictTask = new PreLoadDictTask(this);
        this.chainQueue.push(preLoadDictTask);

        int size = this.idLookup.getHeadComponentCount();
        // Each head component added through addComponent is reset before the document's data is
        // shown again.
        for (int i = 0; i < size; i++) {
            IComponent comp = this.idLookup.getHeadComponent(i);
            comp.reset();
        }
        this.prepareBeforeShowData();
        UIProcessUtil.doPostShow(this);
        // This task dereferences operationAdapter when it runs, so setOperationAdapter must have
        // been called before then.
        ChainTask operationTask = new ChainTask() {
            @Override
            public IDelayDo doTask() throws Exception {
                operationAdapter.initOperationList();
                operationAdapter.loadDynamicOperationList();
                UIProcessUtil.opDoPostShow(Form.this);
                return null;
            }
        };
        this.chainQueue.push(operationTask);
        // In preview mode the operation list is also built at once, not only through the queued
        // task.
        if (appProxy.isPreview()) {
            operationAdapter.initOperationList();
        }
        // The "ShowDocument" callback is called directly here rather than through the chain queue,
        // and an exception it throws leaves showDocument.
        IFormCallback callback = getEventCallback("ShowDocument");
        if (callback != null) {
            callback.doTask(this, null);
        }
        MetaBaseScript onPostShow = this.metaForm.getOnPostShow();
        // A script with empty content is skipped, so no evaluation task is queued for it.
        if (onPostShow != null && !onPostShow.getContent().isEmpty()) {
            ChainEvalTask task = new ChainEvalTask(this, null, null, onPostShow.getContent());
            this.chainQueue.push(task);
        }
        this.refreshView();
        // Passing false keeps the willShow flag as it is; doOnLoad's final task calls showDocument
        // only when that flag is false.
        if (clearWillShow) {
            this.implParas.setWillShow(false);
        }
    }

    private void reset() {
        this.setError(false, null);
    }

    @Override
    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    @Override
    public int getOperationState() {
        return this.operationState;
    }

    @Override
    public void setInitOperationState(int initOperationState) {
        this.initOperationState = initOperationState;
    }

    @Override
    public int getInitOperationState() {
        return this.initOperationState;
    }

    public void setParentForm(IForm parent) {
        this.parent = parent;
    }

    @Override
    public IForm getParentForm() {
        return this.parent;
    }

    public void setContainer(IContainer container) {
        this.container = container;
    }

    @Override
    public IContainer getContainer() {
        return this.container;
    }

    public void setDefaultContainer(IContainer container) {
        this.defaultContainer = container;
    }

    @Override
    public IContainer getDefaultContainer() {
        return this.defaultContainer;
    }

    @Override
    public void setParameter(String key, Object value) {
        // The map is created on the first set, so getParameter returns null until then.
        if (paras == null) {
            paras = new Paras();
        }
        paras.put(key, value);
    }

    @Override
    public Object getParameter(String key) {
        return paras == null ? null : paras.get(key);
    }

    @Override
    public void setCallParameters(String key, Object value) {
        // Created on the first set; a later setCallParameters(null) drops the whole map, and the
        // next keyed set creates a new one.
        if (callParas == null) {
            callParas = new Paras();
        }
        callParas.put(key, value);
    }

    @Nullable
    @Override
    public Object getCallParameter(String key) {
        return callParas == null ? null : callParas.get(key);
    }

    @Override
    public Paras getCallParameters() {
        return callParas;
    }

    @Override
    public void setCallParameters(@Nullable Paras paras) {
        this.callParas = paras;
    }

    @Override
    public void setParas(@Nullable Paras paras) {
        this.paras = paras;
    }

    @Nullable
    @Override
    public Paras getParas() {
        return paras;
    }

    @Override
    public boolean fireClose() {
        if (this.metaForm.getFormType() != FormType.Entity) {
            this.onClose();
            return true;
        } else {
            // Only form type Entity in an operation state other than Default or Delete can ask for
            // confirmation, and only when the meta form requests it.
            if (operationState != OperationState.Default && operationState != OperationState.Delete) {
                if (!metaForm.isConfirmClose()) {
                    onClose();
                    return true;
                }
                // With no bound activity no dialog is shown, yet false is still returned, so the
                // form stays open.
                FormActivity act = this.androidProxy.getActivity();
                if(act != null) {
                    // The dialog cannot be cancelled, so only Yes or No closes it; each button
                    // dismisses it first.
                    final BaseDialog confirmDialog = new BaseDialog();
                    confirmDialog.build(androidProxy.getActivity(), DialogType.MESSAGE)
                            .setCancelable(false).setTitle(R.string.prompt)
                            .setMessage(R.string.ConfirmClose)
                            .setYesButton(R.string.yes, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AlertDialog dialog = confirmDialog.getDialog();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    onClose();
                                }
                            }).setNoButton(R.string.no, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AlertDialog dialog = confirmDialog.getDialog();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).show(androidProxy.getActivity());
                }
                return false;
            } else {
                this.onClose();
                return true;
            }
        }

    }

    private void onClose() {
        // The queued steps run in this order: commit any pending edit, run the OnClose script,
        // then finish; they are pushed together with pushArray.
        ArrayList<ChainTask> tasks = new ArrayList<>();

        // The SetValueTask is null when there is no pending edit to commit, and it is then left
        // out.
        SetValueTask setValueTask = ComponentHelper.finishEdit(this, null);
        if (setValueTask != null) {
            tasks.add(setValueTask);
        }
        MetaBaseScript onClose = this.metaForm.getOnClose();
        if (onClose != null && !onClose.isEmpty()) {
            ChainEvalTask task = new ChainEvalTask(this, null, null, onClose.getContent());
            tasks.add(task);
        }
        IFormCallback callback = this.getEventCallback("Close");
        if (callback != null) {
            // An exception from the Close callback is shown in a dialog, and closing still goes
            // on.
            try {
                callback.doTask(this, null);
            } catch (Exception e) {
                DialogHelper.showError(this, e);
            }
        }
        ChainTask afterTask = new ChainTask() {
            @Override
            public IDelayDo doTask() throws Exception {
                finish();
                return null;
            }
        };
        tasks.add(afterTask);
        this.chainQueue.pushArray(tasks);
        // In preview mode finish is also called at once instead of waiting for the queued task.
        if (appProxy.isPreview()) {
            finish();
        }
    }

    private void finish() {
        // When the Android proxy reports that it did not finish anything, the form unregisters
        // itself through destroy instead.
        if (!this.getAndroidProxy().finish()) {
            this.destroy();
        }
    }

    @Override
    public String getKey() {
        return this.metaForm.getKey();
    }

    @Override
    public String getCaption() {
        // The caption is looked up for localisation in group "UI" under the form key; any
        // exception falls back to the raw meta caption.
        String caption;
        try {
            caption = ViewI18NUtil.checkString(this, "UI", this.metaForm.getKey(), this.metaForm.getCaption());
        } catch (Exception e) {
            caption = this.metaForm.getCaption();
        }
        return caption;
    }

    @Override
    public void getCaption(final Consumer<String> success) {
        String formulaCaption = this.metaForm.getFormulaCaption();
        if (!TextUtils.isEmpty(formulaCaption)) {
            this.chainQueue.push(new ChainEvalTask(this, null, null, formulaCaption) {
                @Override
                public void successed(boolean resumeRun, Object result) {
                    super.successed(resumeRun, result);
                    String caption = TypeConvertor.toString(result);
                    if (TextUtils.isEmpty(caption)) {
                        caption = Form.this.getCaption();
                    }
                    success.accept(caption);
                }
            });
        } else {
            success.accept(this.getCaption());
        }
    }

    @Override
    public String getAbbrCaption() {
        String abbrCaption;
        // The localisation key is the form key with "-Abbr" added, so form "Order" looks up
        // "Order-Abbr"; any exception falls back to the raw abbreviation.
        try {
            abbrCaption = ViewI18NUtil.checkString(this,
                    "UI", this.metaForm.getKey() + "-Abbr",
                    this.metaForm.getAbbrCaption());
        } catch (Exception e) {
            abbrCaption = this.metaForm.getAbbrCaption();
        }
        return abbrCaption;
    }

    @Override
    public void getAbbrCaption(final Consumer<String> success) {
        String formulaAbbrCaption = this.metaForm.getFormulaAbbrCaption();
        if (!TextUtils.isEmpty(formulaAbbrCaption)) {
            this.chainQueue.push(new ChainEvalTask(this, null, null, formulaAbbrCaption) {

                @Override
                public void successed(boolean resumeRun, Object result) {
                    super.successed(resumeRun, result);
                    String abbrCaption = TypeConvertor.toString(result);
                    if (TextUtils.isEmpty(abbrCaption)) {
                        abbrCaption = Form.this.getAbbrCaption();
                    }
                    if (TextUtils.isEmpty(abbrCaption)) {
                        Form.this.getCaption(new Consumer<String>() {
                            @Override
                            public void accept(String n) {
                                success.accept(n);
                            }
                        });
                    } else {
                        success.accept(abbrCaption);
                    }
                }
            });
        } else {
            final String abbrCaption = this.getAbbrCaption();
            if (!TextUtils.isEmpty(abbrCaption)) {
                success.accept(abbrCaption);
            } else {
                this.getCaption(new Consumer<String>() {
                    @Override
                    public void accept(String t) {
                        success.accept(t);
                    }
                });
            }
        }
    }

    @Override
    @Nullable
    public View getView() {
        return this.root == null? null : this.root.getView();
    }

    @Nullable
    @Override
    public BaseComponent getRoot() {
        return this.root;
    }

    @Override
    public void setRoot(@Nullable BaseComponent root) {
        this.root = root;
    }

    @Override
    public DefSize getPopWidth() {
        return this.metaForm.getMetaBody().getPopWidth();
    }

    @Override
    public DefSize getPopHeight() {
        return this.metaForm.getMetaBody().getPopHeight();
    }

    @Override
    public IDLookup getIDLookup() {
        return this.idLookup;
    }

    @Override
    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public Object getResult() {
        return this.result;
    }

    @Override
    public ImplParas getImplParas() {
        return implParas;
    }

    @Override
    public void initForm() {
        // Passes the form's IDLookup to the UI process metadata so it is set up from this form's
        // components.
        uiProcessMetaData.init(this, this.idLookup);
    }

    @Override
    public void setOptQueue(OptQueue optQueue) {
        this.optQueue = optQueue;
    }

    private void doOnLoad() throws Exception {
        // A second call does nothing until needRepeatDoOnLoad clears the flag.
        if(isLoad) {
            return;
        }
        isLoad = true;
        ArrayList<ChainTask> tasks  = new ArrayList<>();
        MetaBaseScript onLoad = this.metaForm.getOnLoad();
        if (onLoad != null && !onLoad.isEmpty()) {
            ChainEvalTask task = new ChainEvalTask(this, null, null, onLoad.getContent());
            tasks.add(task);
        }
        if (optQueue != null) {
            // Each opt's task is added in queue order after the OnLoad script; an opt that returns
            // null adds nothing.
            for (int i = 0; i < optQueue.size(); i++) {
                IOpt opt = optQueue.getOptAt(i);
                ChainTask optTask = opt.doOpt();
                if (optTask != null) {
                    tasks.add(optTask);
                }
            }
        }
        // Any previous timer manager is cleared before a new one is made, so timers from an
        // earlier load do not keep running next to the new ones.
        if(this.timerTaskManager != null) {
            this.timerTaskManager.clear();
        }
        this.timerTaskManager = TimerTaskManager.newInstance(this);
        ChainTask afterTask = new ChainTask() {
            @Override
            public IDelayDo doTask() throws Exception {
                ImplParas implParas = getImplParas();
                // When willShow is still set, this task leaves the showing to someone else;
                // otherwise it shows the document as the last queued step of loading.
                if (implParas != null && !implParas.isWillShow()) {
                    Form.this.showDocument();
                }
                return null;
            }
        };
        tasks.add(afterTask);
        this.chainQueue.pushArray(tasks);
    }

    @Override
    public void addComponent(IComponent component) {
        // Head components are the ones showDocument resets before each show.
        this.idLookup.addHeadComponent(component);
    }

    @Override
    public void newDocument() throws Exception {
        // Does nothing when the meta form has no data source or data object, and leaves any
        // current document in place.
        MetaDataSource metaDataSource = this.metaForm.getDataSource();
        if (metaDataSource != null) {
            MetaDataObject metaDataObject = metaDataSource.getDataObject();
            if (metaDataObject != null) {
                Document document = DocumentUtil.newDocument(metaDataObject);
                this.setDocument(document);
            }
        }
    }

    @Nullable
    @Override
    public View createView(Context ctx) throws Exception {
        if (this.root != null) {
            return root.createView(ctx);
        }
        return null;
    }

    @Override
    public void loadMeta(@NonNull View view) throws Exception {
        if (this.root != null) {
            root.loadMeta(view);
        }
    }

    @Override
    public void bindFragment(@NonNull Fragment fgm) {
        FormActivity act = ProxyHelper.getFormActivity(fgm);
        if (act == null) {
            return;
        }
        if (!(fgm instanceof DialogFragment)) { // 若为对话框则不设置标题栏
            // A missing EXTRA_FORM_TYPE counts as EXTRA_FORM_TYPE_COMMON; only an explicit
            // EXTRA_FORM_TYPE_START turns off the back button.
            boolean canBack = act.getIntent().getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_COMMON) != AppInnerInterface.EXTRA_FORM_TYPE_START;
            NavigationBarHelper.refreshToolBar(act, this, canBack);
        }
        IAndroidProxy proxy = this.getAndroidProxy();
        // Rebinding the same fragment and activity returns here, so loading, refreshView and the
        // timer resume are not repeated.
        if (fgm == proxy.getFragment() && act == proxy.getActivity()) { //Fragment没有重新生成
            return;
        }
        proxy.bindActivity(act);
        proxy.bindFragment(fgm);
        if (this.root != null) {
            // The form view is taken as the first child of the fragment's root FrameLayout; any
            // other layout leaves the component tree without a view bound.
            View rootView = AppProxyHelper.getFragmentRootView(fgm.getView());
            if (rootView instanceof FrameLayout) {
                View formView = ((FrameLayout) rootView).getChildAt(0);
                if (formView != null) {
                    this.root.bindView(formView);
                }
            }
        }
        // Loading, the show opt and the form-show event share one try, so a failure in any of them
        // skips those after it; it is shown in a dialog and binding goes on.
        try {
            this.doOnLoad();
            ShowOpt opt = new ShowOpt(this);
            opt.doOpt();
            this.appProxy.getAppData().getAppEventManager().onFormShow(this);
        } catch (Exception e) {
            DialogHelper.showError(fgm.getActivity(), e);
        }
        this.refreshView();
        // Timers paused by unBindFragment start again here.
        if(this.timerTaskManager != null) {
            this.timerTaskManager.resume();
        }
        // Fingerprint listening starts only if ensureFingerprintManager has already made the
        // manager.
        if (this.fingerprintManager != null) {
            this.fingerprintManager.startListening(act);
        }
    }

    private void refreshView() {
        // Refreshes the component tree, then the navigation bar, then the title, skipping the
        // parts that are not set.
        if (this.root != null) {
            root.refreshImpl();
        }
        if (navigationBar != null) {
            navigationBar.refreshView();
        }
        NavigationBarHelper.refreshTitle(this);
    }

    @Override
    public void unBindFragment(@NonNull Fragment fgm) {
        if (!(fgm instanceof DialogFragment)) {
            FormActivity act = ProxyHelper.getFormActivity(fgm);
            if(act != null) {
                NavigationBarHelper.unbindToolbar(act, this);
            }
        }
        if (this.root != null) {
            this.root.unBindImpl();
        }
        this.androidProxy.unbindActivity();
        this.androidProxy.unbindFragment();
        if(this.timerTaskManager != null) {
            this.timerTaskManager.pause();
        }
        this.appProxy.getResourceManager().getSoundPoolManager().pause();
        Activity act = fgm.getActivity();
        if (act != null) {
            // Any exception while cancelling vibration is ignored, so it cannot stop the rest of
            // the unbinding.
            try {
                Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.cancel();
                }
            } catch (Exception e) {

            }
        }
        if (this.fingerprintManager != null) {
            this.fingerprintManager.stopListening();
        }
        this.appProxy.getResourceManager().getAudioManager().release();
        // The keyboard and bluetooth managers are dropped after release, so the next getter call
        // makes new ones; the timer manager is only paused and kept for the next bind.
        if (this.keyboardManager != null) {
            this.keyboardManager.hide();
            this.keyboardManager = null;
        }
        if(this.bluetoothManager != null) {
            this.bluetoothManager.release();
            this.bluetoothManager = null;
        }
    }

    @Override
    public IAppProxy getAppProxy() {
        return this.appProxy;
    }

    @Override
    public void regEventCallback(String key, IFormCallback formCallback) {
        if (this.eventCallbacks == null) {
            this.eventCallbacks = new HashMap<>();
        }
        this.eventCallbacks.put(key, formCallback);
    }

    @Override
    public IFormCallback getEventCallback(String key) {
        return this.eventCallbacks == null ? null : this.eventCallbacks.get(key);
    }

    @Override
    public void removeEventCallback(String key) {
        if (this.eventCallbacks != null) {
            this.eventCallbacks.remove(key);
        }
    }

    public void setAppProxy(IAppProxy appProxy) {
        // Must be called before showDocument, onClose, destroy or unBindFragment, which all
        // dereference appProxy; it also registers the form with the app event manager.
        this.appProxy = appProxy;
        appProxy.getAppData().getAppEventManager().registerForm(this);
    }

    @Override
    public IAndroidProxy getAndroidProxy() {
        return androidProxy;
    }

    @Override
    public void registerDataTableListener(String tableKey, OnDataTableChangeListener listener) {
        // A listener is only called on later setDocument or setTable calls; it is not called for
        // tables already in the document.
        HashSet<OnDataTableChangeListener> set = listenerMap.get(tableKey);
        if (set == null) {
            listenerMap.put(tableKey, set = new HashSet<>());
        }
        set.add(listener);
    }

    @Nullable
    @Override
    public MetaComponentView getComponentView(String key) {
        return metaView == null ? null : metaView.get(key);
    }

    @Override
    public void destroy() {
        // Clears timers, then unregisters the form from the event manager and removes it from the
        // app proxy by id.
        if (this.timerTaskManager != null) {
            this.timerTaskManager.clear();
        }
        this.appProxy.getAppData().getAppEventManager().unregisterForm(this);
        this.appProxy.removeForm(getId());
    }

    @Nullable
    @Override
    public Boolean getHasNavigationBar() {
        return this.hasNavigationBar;
    }

    public void setHasNavigationBar(@Nullable Boolean hasNavigationBar) {
        this.hasNavigationBar = hasNavigationBar;
    }

    @Nullable
    @Override
    public NavigationBar getNavigationBar() {
        return this.navigationBar;
    }

    public void setNavigationBar(@Nullable NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    @Override
    public RadioGroup getRadioGroup(String groupKey) {
        if (null == this.groupMap)
            this.groupMap = new HashMap<>();
        if (!this.groupMap.containsKey(groupKey))
            this.groupMap.put(groupKey, new RadioGroup());
        return groupMap.get(groupKey);
    }

    @Override
    public void setSysExpandValue(String key, Object value) {
        this.sysExpandValues.put(key, value);
    }

    @Override
    public Object getSysExpandValue(String key) {
        return this.sysExpandValues.get(key);
    }

    @Override
    public UIProcessMetaData getUIProcessMetaData() {
        return this.uiProcessMetaData;
    }

    @Override
    public IOperationAdapter getOperationAdapter() {
        return this.operationAdapter;
    }

    @Override
    public Object eval(int type, String formula, IEvalContext defContext, IHackEvalContext hackContext, IAsyncListener listener, EvalScope es) throws Exception {
        // Evaluation is delegated to the ViewParser made for this form in the constructor.
        return this.parser.eval(type, formula, defContext, hackContext, listener, es);
    }

    @Override
    public Object eval(SyntaxTree tree, IEvalContext defContext, IHackEvalContext hackContext, IAsyncListener listener, EvalScope es) throws Exception {
        return this.parser.eval(tree, defContext, hackContext, listener, es);
    }

    @Override
    public IDelayDo evalEx(int type, String script, IEvalContext context, IHackEvalContext hackContext, IAsyncListener listener, EvalScope es) throws Exception {
        return this.parser.evalEx(type, script, context, hackContext, listener, es);
    }

    @Override
    public AsyncEvaluator prePare(int type, String script, IEvalContext context, IHackEvalContext hackContext, IAsyncListener listener, EvalScope es) throws Exception {
        return this.parser.prepare(type, script, context, hackContext, listener, es);
    }

    @Override
    public ChainTaskQueue getChainQueue() {
        return this.chainQueue;
    }

    @Override
    public void needRepeatDoOnLoad() {
        this.isLoad = false;
    }

    public void setOperationAdapter(IOperationAdapter adapter) {
        this.operationAdapter = adapter;
    }

    @Override
    public FingerprintManager ensureFingerprintManager() {
        if(this.fingerprintManager == null) {
            this.fingerprintManager = new FingerprintManager();
        }
        return this.fingerprintManager;
    }

    @Nullable
    @Override
    public FingerprintManager getFingerprintManager() {
        return this.fingerprintManager;
    }

    @Override
    public TabItemManager ensureTabItemManager() {
        if (this.tabItemManager == null) {
            this.tabItemManager = new TabItemManager();
        }
        return this.tabItemManager;
    }

    @Nullable
    @Override
    public TabItemManager getTabItemManager() {
        return this.tabItemManager;
    }

    @Override
    public KeyboardManager getKeyboardManager() {
        if(this.keyboardManager == null) {
            Activity act = this.getAndroidProxy().getActivity();
            if(act == null) {
                throw new UnsupportedOperationException();
            }
            this.keyboardManager = new KeyboardManager(act);
        }
        return this.keyboardManager;
    }

    @Override
    public BluetoothManager getBluetoothManager() {
        if(this.bluetoothManager == null) {
            this.bluetoothManager = new BluetoothManager(this);
        }
        return this.bluetoothManager;
    }

    @Override
    public CountdownTimeQueueManager getCountdownTimeQueueManager() {
        if (this.countdownTimeQueueManager == null) {
            this.countdownTimeQueueManager = new CountdownTimeQueueManager();
        }
        return this.countdownTimeQueueManager;
    }

    @Override
    public boolean hasEnableRights(String fieldKey) {
        return this.formRights == null || this.formRights.hasEnableRights(fieldKey);
    }

    @Override
    public boolean hasVisibleRights(String fieldKey) {
        return this.formRights == null || this.formRights.hasVisibleRights(fieldKey);
    }

    @Override
    public boolean hasOptRights(String optKey) {
        return this.formRights == null || this.formRights.hasOptRights(optKey);
    }

    @Nullable
    public Map<String, RadioGroup> getGroupMap() {
        return this.groupMap;
    }

    @Override
    public void addTipView(Context context, View targetView, String tipText, String key) {
        if (!SharedPreferencesUtils.getBoolean(this.appProxy.getContext(), "sp_name_is_show_tips", this.metaForm.getKey() + key, false)) {
            Fragment fgm = this.getAndroidProxy().getFragment();
            if (fgm == null || fgm.getView() == null) {
                return;
            }
            ViewGroup rootView = (ViewGroup) fgm.getView();
            // One container per form is found by the tag "tipsContainer" plus the form key, and it
            // is created only when none is attached under that tag.
            TipsContainer tipsContainer = (TipsContainer) rootView.findViewWithTag("tipsContainer" + this.metaForm.getKey());
            if (tipsContainer == null) {
                tipsContainer = new TipsContainer(context);
                tipsContainer.setTag("tipsContainer" + this.metaForm.getKey());
                //设置 TipsView的 点击事件
                tipsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment fgm = Form.this.getAndroidProxy().getFragment();
                        if (fgm != null && fgm.getView() != null) {
                            ((ViewGroup) fgm.getView()).removeView(v);
                        } else {
                            v.setVisibility(View.GONE);
                        }
                    }
                });
                TestIDUtils.setTestViewID(tipsContainer, this, new Object[]{"$Tip"});
            }
            // A container removed by an earlier click has no parent, so it is attached to the
            // fragment root view again here.
            if (tipsContainer.getParent() == null) {
                rootView.addView(tipsContainer);
            }
            tipsContainer.addTipView(targetView, tipText, this.metaForm.getKey() + key);
            // The tip is marked as shown right after it is added, so later calls with the same key
            // skip it.
            SharedPreferencesUtils.putBoolean(context, "sp_name_is_show_tips", this.metaForm.getKey() + key, true);
        }
    }

    @Nullable
    @Override
    public TimerTaskManager getTimerTaskManager() {
        return this.timerTaskManager;
    }

    @Override
    public boolean hasContainerForm(int formID) {
        return this.containerFormIDs != null && this.containerFormIDs.contains(formID);
    }

    @Override
    public void registerContainerFormID(int formID) {
        // The set is created on first use; adding the same id twice keeps one entry.
        if(this.containerFormIDs == null) {
            this.containerFormIDs = new HashSet<>();
        }
        this.containerFormIDs.add(formID);
    }
}
