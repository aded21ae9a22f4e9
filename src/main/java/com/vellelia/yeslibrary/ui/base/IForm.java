/*
 * Contract for a form: it owns a Document and DataTables stored by table key, its metadata,
 * parameters, result, operation state and view, and it evaluates scripts in several ways. It also
 * hands out per-form helpers such as chain and OPT queues, error state, fingerprint, tab,
 * keyboard, Bluetooth, countdown and timer managers, and answers field and operation permission
 * checks.
 */
package com.vellelia.yeslibrary.ui.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CountdownTimeQueueManager;
import com.vellelia.yeslibrary.ui.form.internal.BluetoothManager;
import com.vellelia.yeslibrary.ui.form.internal.FingerprintManager;
import com.vellelia.yeslibrary.ui.form.internal.KeyboardManager;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;
import com.vellelia.yeslibrary.ui.form.internal.TimerTaskManager;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioGroup;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.model.IFormCallback;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.model.base.ImplParas;
import com.vellelia.yeslibrary.ui.task.event.UIProcessMetaData;

public interface IForm {
    public int getId();

    public String getTag();

    public IDLookup getLookup();

    public void setDocument(Document doc);

    public Document getDocument();

    /**
     * Nullable, so a key with no stored table may yield null; setTable stores a table under a key.
     */
    @Nullable
    public DataTable getTable(String tableKey);

    public void setTable(String tableKey, DataTable table);

    public FilterMap getFilterMap();

    public void setCondParas(ConditionParas condParas);

    public ConditionParas getCondParas();

    public MetaForm getMetaForm();

    public void showDocument() throws Exception;

    /**
     * The current operation state is kept apart from the initial one set through
     * setInitOperationState, so each can be read on its own.
     */
    public void setOperationState(int state);

    public int getOperationState();

    public void setInitOperationState(int initState);

    public int getInitOperationState();

    public IForm getParentForm();

    public IContainer getContainer();

    public IContainer getDefaultContainer();

    /**
     * Three parameter stores are declared, plain parameters, call parameters and Paras, each with
     * its own setter and getter.
     */
    public void setParameter(String key, Object value);

    public Object getParameter(String key);

    /**
     * Sets one call parameter by key; the overload below takes a whole Paras instead and accepts
     * null.
     */
    public void setCallParameters(String key, Object value);

    @Nullable
    public Object getCallParameter(String key);

    @Nullable
    public Paras getCallParameters();

    public void setCallParameters(@Nullable Paras newCallParas);

    public void setParas(@Nullable Paras paras);

    @Nullable
    public Paras getParas();

    public boolean fireClose();

    public Object getResult();

    public void setResult(Object result);

    public ImplParas getImplParas();

    public void initForm();

    public void addComponent(IComponent component);

    public void newDocument() throws Exception;

    /**
     * May return null, so check the result before passing it to loadMeta, which takes a non-null
     * View.
     */
    @Nullable
    public View createView(Context context) throws Exception;

    public void loadMeta(@NonNull View cmpView) throws Exception;

    public void bindFragment(@NonNull Fragment fragment);

    public void unBindFragment(@NonNull Fragment fragment);

    public IAppProxy getAppProxy();

    /**
     * Event callbacks are held per event key: register, fetch and remove all take that key.
     */
    public void regEventCallback(String key, IFormCallback callback);

    public IFormCallback getEventCallback(String eventKey);

    public void removeEventCallback(String eventKey);

    public String getKey();

    /**
     * Caption and abbreviated caption each come in a direct form and a form that delivers the text
     * to a Consumer.
     */
    public String getCaption();

    public void getCaption(Consumer<String> consumer);

    public String getAbbrCaption();

    public void getAbbrCaption(Consumer<String> consumer);

    @Nullable
    public View getView();

    /**
     * getRoot is nullable and setRoot accepts null.
     */
    @Nullable
    public BaseComponent getRoot();

    public void setRoot(@Nullable BaseComponent root);

    public DefSize getPopWidth();

    public DefSize getPopHeight();

    public IDLookup getIDLookup();

    public IAndroidProxy getAndroidProxy();

    /**
     * Listeners are registered under the table key given here.
     */
    public void registerDataTableListener(String tableKey, OnDataTableChangeListener listener);

    @Nullable
    public MetaComponentView getComponentView(String viewKey);

    void destroy();

    /**
     * Boxed and nullable, so it can be true, false or unset.
     */
    @Nullable
    Boolean getHasNavigationBar();

    NavigationBar getNavigationBar();

    RadioGroup getRadioGroup(String groupKey);

    /**
     * Untyped key-value store; callers cast the Object they read back.
     */
    void setSysExpandValue(String key, Object value);

    Object getSysExpandValue(String key);

    UIProcessMetaData getUIProcessMetaData();

    IOperationAdapter getOperationAdapter();

    /************************ 公式运算接口 ************************/

    Object eval(int scriptType, String script, IEvalContext context, IHackEvalContext hackContext,
                IAsyncListener asyncListener, EvalScope scope) throws Exception;

    /**
     * Evaluates a prebuilt SyntaxTree instead of script text; for script text, evalEx returns an
     * IDelayDo and prePare an AsyncEvaluator.
     */
    Object eval(SyntaxTree st, IEvalContext context, IHackEvalContext hackContext, IAsyncListener listener, EvalScope scope) throws Exception;

    IDelayDo evalEx(int scriptType, String script, IEvalContext context, IHackEvalContext hackContext,
                    IAsyncListener asyncListener, EvalScope scope) throws Exception;

    AsyncEvaluator prePare(int scriptType, String script, IEvalContext context, IHackEvalContext hackContext,
                           IAsyncListener asyncListener, EvalScope scope) throws Exception;

    /************************ 表达式链式计算 ************************/

    ChainTaskQueue getChainQueue();

    /************************ OPT队列 ************************/

    // 注册OPT队列
    void setOptQueue(OptQueue optQueue);

    /************************ 错误管理器 ************************/

    boolean isError();

    /**
     * Flag and message are set together; isError and getErrorMsg read them back.
     */
    void setError(boolean isError, String errorMsg);

    String getErrorMsg();

    /************************ onLoad 重触发器 ************************/

    void needRepeatDoOnLoad();

    /************************ 指纹识别器 ************************/

    FingerprintManager ensureFingerprintManager();

    /**
     * Nullable, unlike ensureFingerprintManager, which carries no such mark; the tab item manager
     * has the same split.
     */
    @Nullable
    FingerprintManager getFingerprintManager();

    /************************ 标签选项卡 ************************/

    TabItemManager ensureTabItemManager();

    @Nullable
    TabItemManager getTabItemManager();

    /**
     * Keyboard and Bluetooth managers have only a getter and are not marked nullable.
     */
    KeyboardManager getKeyboardManager();

    BluetoothManager getBluetoothManager();

    /************************ CountdownTime 管理器 ************************/

    CountdownTimeQueueManager getCountdownTimeQueueManager();

    // 权限控制
    public boolean hasEnableRights(String fieldKey);

    // 权限控制
    public boolean hasVisibleRights(String fieldKey);

    // 功能权限
    public boolean hasOptRights(String optKey);

    // 添加一个提示气泡信息
    public void addTipView(Context context, View anchor, String tipMsg, String tipName);

    /**
     * 获取TimerTask 管理器
     */
    @Nullable
    public TimerTaskManager getTimerTaskManager();

    /**
     * Pairs with registerContainerFormID below; both take an int form id.
     */
    boolean hasContainerForm(int formID);

    void registerContainerFormID(int curID);
}
