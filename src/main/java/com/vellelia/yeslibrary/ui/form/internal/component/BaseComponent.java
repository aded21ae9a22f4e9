/*
 * Base class for form components that keeps a component's state (enabled, visible, value,
 * validation flags, badges, style overrides) in fields and pushes it to a view implementation when
 * one is bound. The constructor looks up the component's metadata and lets each metadata behavior
 * load into the component. A view is made by createImpl through the view handler, configured by
 * loadMeta, then attached by bindImpl and later re-synced by refreshImpl. Values live either in
 * the unit data or, when the metadata is data-bound, in a row of a form DataTable. Each setter
 * stores the state first and updates the view only if one is still bound.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.DocumentConvertor;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.MetaListViewItemComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;

import java.lang.ref.SoftReference;

/**
 * 组件基类
 *
 * @param <M> 元数据类
 * @param <I> 实现类
 * @param <T> 值类型
 */
public abstract class BaseComponent<M extends MetaComponent, I extends IComponentImpl, T> implements IComponent {
    //控件id
    private final int componentId;
    protected final M meta;
    /**
     * Looked up by key from the form in the constructor; its behaviors are loaded both into this
     * component and, in loadMeta, into the view implementation.
     */
    protected final ComponentMetaData<?,?> componentMetaData;
    protected final IForm form;
    /**
     * Stays null unless a subclass overrides createUnitData; without it getValue, getOldValue and
     * dataConvert return null and setValue returns false.
     */
    @Nullable
    private final IUnitData<T> unitData;
    /**
     * The view is held softly, so getImpl can return null after collection; every path that pushes
     * state to the view checks for null first.
     */
    private SoftReference<I> impl = null;
    /**
     * Must be set before createImpl, which throws otherwise.
     */
    private IViewHandler<I, M> viewHandler = null;
    protected final IListComponent parent;
    //启用状态
    private Boolean enable;
    //可见状态
    private Boolean visible;
    //回调的表达式
    private String callback = "";
    //指定的组件的渲染风格
    private String componentView = null;
    //必须不能空校验结果
    @Nullable
    private Boolean requiredError;
    //校验公式校验结果
    @Nullable
    private Boolean checkRuleError;
    //校验报错的错误信息
    private String error;
    //列表中的当前行
    private IRowInfo rowInfo;
    //配套标签的组件
    private IComponent buddy = null;
    //自己是否配套标签
    private boolean isBuddy = false;
    //角标数量
    @Nullable
    private Integer badgeNumber;
    /**
     * Per-item badge numbers keyed by item index, created on the first setBadge(int, Integer)
     * call.
     */
    private @Nullable
    SparseIntArray badgeMap;
    //用于存储组件修改的样式
    private @Nullable
    AttrsMap attrsMap;

    /**
     * Order matters: unitData is created before the metadata behaviors load, since behaviors
     * receive this component. createUnitData runs inside this constructor, before any subclass
     * field initializers have run.
     */
    public BaseComponent(M meta, IForm form, @Nullable IListComponent parent) {
        componentId = AppProxyHelper.generateId();
        this.meta = meta;
        this.form = form;
        this.parent = parent;
        //判断是否直接使用form构建的组件变量
        if(parent != null && (meta.getProperties() == null || meta instanceof MetaPopButton) && !(meta instanceof MetaPanel) && !(meta instanceof MetaListViewItemComponent)) {
            throw new MetaException(MetaException.CANNOT_BE_USED_AS_DETAIL_CONTROL, new ErrorInfo(R.string.CannotBeUsedAsDetailControl, meta.getKey()));
        }
        componentMetaData = this.form.getIDLookup().getMetaData(meta.getKey());
        unitData = this.createUnitData();
        for (ComponentMetaDataBehavior behavior : componentMetaData) {
            behavior.load(componentMetaData, this);
        }
    }

    /**
     * 创建该值数据组件
     */
    protected IUnitData<T> createUnitData() {
        // Default is no unit data; value-holding subclasses override this.
        return null;
    }

    public final void setViewHandler(IViewHandler<I, M> viewHandler) {
        this.viewHandler = viewHandler;
    }

    @Nullable
    @Override
    public I getImpl() {
        return null != this.impl ? this.impl.get() : null;
    }

    @Nullable
    @Override
    public View getView() {
        I impl = this.getImpl();
        // Returns null both when nothing is bound and when the bound implementation is not a View.
        return impl instanceof View ? (View) impl : null;
    }

    @Override
    public I createImpl(Context context) throws Exception {
        // setViewHandler must have been called first, since the handler is what builds the view.
        if(null == this.viewHandler) {
            throw new NullPointerException(String.format("组件%s未设置创建实现类的接口", this.meta.getKey()));
        }
        I impl = this.viewHandler.createImpl(context, this.meta, this.componentMetaData);
        this.onCreateImpl(impl);
        // Uses the meta's initial enable and visible state, not fields changed later by setEnable
        // or setVisible; refreshImpl is what applies the current state.
        if(!this.isInitEnable()) {
            this.setImplEnable(impl, false);//先setEnable, 再loadMeta
        }
        if(!this.isInitVisible()) {
            this.setImplVisible(impl, false);//先setVisible, 再loadMeta
        }
        return impl;
    }

    @Override
    public final void loadMeta(@Nullable View view) throws Exception {
        // A non-null view must implement IComponentImpl or the cast fails.
        this.loadMeta((IComponentImpl) view);
    }

    @Override
    public void loadMeta(@Nullable IComponentImpl view) throws Exception {
        try {
            // A null view is ignored, so the hook and behaviors run only for a real
            // implementation.
            if (null == view) return;
            I impl = (I) view;
            this.onLoadMeta(impl, this.meta);
            for(ComponentMetaDataBehavior behavior: this.componentMetaData) {
                behavior.load(this.componentMetaData, impl);
            }
        } catch (Exception e) {
            // Any failure, including from subclass hooks or behaviors, is rethrown unchecked with
            // the component key and the original message.
            throw new RuntimeException(String.format("控件%s配置文件异常%s", this.getKey(), e.getMessage()), e);
        }
    }
    @Override
    public final View createView(Context context) throws Exception {
        return (View) this.createImpl(context);
    }

    protected void onCreateImpl(@NonNull I impl) throws Exception {
    }

    protected void onLoadMeta(@NonNull I impl, M meta) throws Exception {
    }

    @Override
    public void refreshImpl() {
        try {
            // beforeRefreshImpl runs even when no view is bound. With a view, state is applied in
            // a fixed order: enable, visibility, styles, value, then required and check-rule marks
            // (each only if the meta defines them), the subclass hook, and finally single and
            // per-item badges.
            this.beforeRefreshImpl();
            I impl = this.getImpl();
            if (impl != null) {
                this.setImplEnable(impl, this.isEnable());
                this.setImplVisible(impl, isVisible());
                this.loadAttrsMap(true);
                // getValue also writes the converted value back into unitData, so refreshing keeps
                // unitData in step with a bound document.
                this.setImplValue(impl, this.getValue());
                if (this.meta.isRequired()) {
                    this.setImplRequiredError(impl, this.requiredError);
                }
                if (!TextUtils.isEmpty(this.meta.getCheckRule())) {
                    this.setImplCheckRule(impl, this.checkRuleError);
                }
                this.onRefreshImpl(impl);
                this.setImplBadge(impl, this.badgeNumber);
                this.setImplBadge(impl, this.badgeMap);
            }
        } catch (Exception e) {
            // Refresh errors are shown in a dialog rather than thrown to the caller.
            DialogHelper.showError(this, e);
        }
    }

    /**
     * 刷新之前
     */
    protected void beforeRefreshImpl() {
    }

    /**
     * 刷新当前控件
     */
    protected void onRefreshImpl(@NonNull I impl) {
    }

    @Override
    public void bindImpl(@Nullable IComponentImpl impl) {
        // The previous view is unbound first so its tags and test ID are cleared; passing null
        // only detaches.
        this.unBindImpl();
        if(null == impl) {
            this.impl = null;
            return;
        }
        this.impl = new SoftReference(impl);
        impl.setTag(R.id.form_id, form.getId());
        impl.setTag(R.id.component_key, meta.getKey());
        // Tags let code that holds only the view find its form, component key and list row; the
        // row index is null outside a list.
        impl.setTag(R.id.component_row_index, getRowIndex());
        TestIDUtils.setTestViewID(impl, this);
        // Tooltips are registered only for components not inside a list.
        if (!TextUtils.isEmpty(meta.getToolTip()) && getParent() == null) {
            this.form.addTipView(impl.getContext(), (View) impl, meta.getToolTip(), meta.getKey());
        }
        this.onBindImpl((I) impl);
    }
    @Override
    public final void bindView(@Nullable View view) {
        this.bindImpl((IComponentImpl) view);
    }

    /**
     * bind回调
     */
    protected void onBindImpl(@NonNull I impl) {
    }


    @Override
    public void unBindImpl() {
        // Clears the tags set in bindImpl and runs the unbind hook before the reference is
        // dropped, so the hook still receives the view.
        I impl = this.getImpl();
        if (impl != null) {
            impl.setTag(R.id.form_id, null);
            impl.setTag(R.id.component_key, null);
            impl.setTag(R.id.component_row_index, null);
            TestIDUtils.clearTestViewID(impl);
            this.onUnBindImpl(impl);
        }
        if(null != this.impl) {
            this.impl.clear();
            this.impl = null;
        }
    }

    /**
     * unBind回调
     */
    protected void onUnBindImpl(@NonNull I impl) {
    }

    @Override
    public int getId() {
        return this.componentId;
    }

    @Override
    public String getTag() {
        return String.valueOf(this.componentId);
    }

    @Override
    public String getKey() {
        return this.meta.getKey();
    }

    @Override
    public String getCaption() {
        return meta.getCaption();
    }

    @Override
    public IForm getForm() {
        return this.form;
    }

    @Override
    public abstract int getComponentType();

    @Override
    public M getMetaComp() {
        return this.meta;
    }

    @Override
    public boolean isEnable() {
        // An explicit setEnable value wins; until one is made, the meta's initial state applies.
        return null == this.enable ? this.isInitEnable() : this.enable;
    }

    private boolean isInitEnable() {
        // Example: getInitEnable() null and getEnable() "FALSE" gives false; a null initEnable
        // with any other string gives true; an explicit initEnable is used as is.
        Boolean initEnable = this.meta.getInitEnable();
        if(null == initEnable && "false".equalsIgnoreCase(this.meta.getEnable())) {
            initEnable = false;
        }
        return null == initEnable ? true : initEnable;
    }

    @Override
    public boolean setEnable(boolean enable) {
        // Returns false only when an explicit value already equals the new one; the first call
        // always stores and returns true, even if it matches the initial state.
        if (null != this.enable && enable == this.enable) return false;
        this.enable = enable;
        I impl = this.getImpl();
        if (impl != null) this.setImplEnable(impl, enable);
        return true;
    }

    private void setImplEnable(@NonNull I impl, boolean enable) {
        impl.setEnabled(enable);
        // For prompt-text components, disabling moves a non-empty hint into a tag and clears it;
        // enabling restores the hint from that tag and removes the tag. Example: hint "Name",
        // disable gives empty hint and tag "Name"; enable gives hint "Name" back.
        if(impl instanceof ITextViewImpl && this instanceof IPromptTextComponent) {
            ITextViewImpl textViewImpl = (ITextViewImpl) impl;
            if(!enable) {
                if(!TextUtils.isEmpty(textViewImpl.getHint())) {
                    String hint = textViewImpl.getHint().toString();
                    textViewImpl.setTag(R.id.component_prompt_text, hint);
                    textViewImpl.setHint("");
                }
            } else {
                Object tag = textViewImpl.getTag(R.id.component_prompt_text);
                if(null != tag) {
                    String hint = tag.toString();
                    textViewImpl.setHint(hint);
                    textViewImpl.setTag(R.id.component_prompt_text, null);
                }
            }
        }
    }

    @Override
    public boolean isVisible() {
        return null == this.visible ? this.isInitVisible() : this.visible;
    }

    private boolean isInitVisible() {
        // Same rule as isInitEnable, using the initial-visible property and the visible string.
        Boolean initVisible = this.meta.getInitVisible();
        if(null == initVisible && "false".equalsIgnoreCase(this.meta.getVisible())) {
            initVisible = false;
        }
        return null == initVisible ? true : initVisible;
    }

    @Override
    public boolean setVisible(boolean visible) {
        // The buddy is updated before the equality check, so it follows even when this call
        // returns false.
        if (null != buddy) buddy.setVisible(visible);
        if (null != this.visible && visible == this.visible) return false;
        this.visible = visible;
        I impl = this.getImpl();
        if (impl != null) this.setImplVisible(impl, visible);
        return true;
    }

    protected void setImplVisible(@NonNull I impl, boolean visible) {
        // Hidden components use GONE, so they take no layout space.
        int visibility = visible ? View.VISIBLE: View.GONE;
        // A tab layout stored in the view's tag is told only when the visibility really changes,
        // which avoids needless tab refreshes.
        boolean needNotifyParentTabChildVisibleChanged = visibility != impl.getVisibility();//可见性未变化时不需要通知tab刷新
        if(needNotifyParentTabChildVisibleChanged) {
            impl.setVisibility(visibility);
            Object parent = impl.getTag(R.id.component_tab_parent);
            if(parent instanceof ITabLayoutImpl) ((ITabLayoutImpl) parent).notifyChildVisibleChanged((View) impl);
        }
    }

    @Override
    public boolean isNullValue() {
        // Without unit data a component is never treated as null-valued.
        return null != this.unitData && this.unitData.isNullValue();
    }

    @Override
    @Nullable
    public T getValue() {
        Object originValue;
        // Data-bound components read from the form's table, others from unitData; either source
        // goes through dataConvert, and the result is cached back into unitData.
        if(this.componentMetaData.isDataBinding()) {
            originValue = this.getDocValue();
        } else {
            originValue = null == this.unitData ? null : this.unitData.getValue();
        }
        T value = this.dataConvert(originValue);
        if(null != this.unitData) {
            this.unitData.setValue(value);
        }
        return value;
    }

    @Override
    @Nullable
    public T getOldValue() {
        return null == this.unitData ? null : this.unitData.getOldValue();
    }

    @Override
    public boolean setValue(Object value) {
        // Components without unit data cannot hold a value, so the call is a no-op returning
        // false.
        if(null == this.unitData) return false;
        //精度处理
        value = this.dataConvert(value);
        boolean isChange;
        // When data-bound, the value is first normalized through unitData, then written to the
        // table; the change result comes from comparing the table's old and new cell values, not
        // from unitData.
        if(this.componentMetaData.isDataBinding()) {
            this.unitData.setValue(value);
            isChange = this.setDocValue(this.unitData.getValue());
        } else {
            isChange = this.unitData.setValue(value);
        }
        // On a change the subclass hook runs before the view is updated; otherwise
        // onValueNotChange runs.
        if(isChange) {
            T newValue = this.unitData.getValue();
            this.onValueChange(newValue);
            I impl = this.getImpl();
            if (impl != null) this.setImplValue(impl, newValue);
        } else {
            this.onValueNotChange();
        }
        return isChange;
    }

    @Override
    public void setOldValue() {
        if (this.unitData != null) {
            // Goes through setValue, so the change hooks and view update fire as for any other
            // value.
            this.setValue(this.unitData.getOldValue());
        }
    }

    @Nullable
    private Object getDocValue() {
        // A missing table gives null; otherwise the cursor is moved to this component's row before
        // the column is read.
        DataTable table = this.form.getTable(this.componentMetaData.getTableKey());
        if (table == null) {
            return null;
        }
        this.checkHeadTable(table);
        this.findRow(table);
        return table.getObject(this.componentMetaData.getColumnKey());
    }

    private boolean setDocValue(Object value) {
        String columnKey = this.componentMetaData.getColumnKey();
        DataTable table = this.form.getTable(this.componentMetaData.getTableKey());
        if (table == null) {
            return false;
        }
        this.checkHeadTable(table);
        // After checkHeadTable an empty table can only be a detail table, which has no row to
        // write into.
        if (table.size() == 0) {
            return false;
        }
        this.findRow(table);
        ColumnInfo info = table.getMetaData().getColumnInfo(columnKey);
        Object old = table.getObject(columnKey);
        Object v = null;
        // Non-null values are normalized from expression form and then converted to the column's
        // data type; null is stored as is.
        if (value == null) {
            v = null;
        } else {
            v = ExprValueUtil.convertValue(value);
            v = DocumentConvertor.convert(v, info.getDataType());
        }
        table.setObject(columnKey, v);
        // Returns true only when the stored cell differs from what was there before.
        return !ComponentHelper.isEqu(old, v);
    }

    private void checkHeadTable(DataTable dataTable) {
        // A head table (no parent metadata) that has no first row gets one appended, so head
        // fields always have a row to read and write.
        if (null == this.componentMetaData.getParentMetaData() && !dataTable.first()) {
            dataTable.append();
        }
    }

    private void findRow(DataTable table) {
        // Without row info the first row is used; in a list the bookmark from the row info selects
        // the row.
        if (null == this.rowInfo) {
            table.first();
        } else {
            table.setBookmark(this.rowInfo.getBookmark());
        }
    }

    protected void setImplValue(@NonNull I impl, T value) {
    }

    protected void onValueChange(T value) {
    }

    protected void onValueNotChange() {
    }

    protected T dataConvert(Object value) {
        // Conversion is delegated to unitData; without it every value converts to null.
        return null == this.unitData ? null : this.unitData.convert(value);
    }

    @Override
    @Nullable
    public IListComponent getParent() {
        return this.parent;
    }

    @Override
    public void requestFocus() {
        I impl = this.getImpl();
        if (impl != null) impl.requestFocus();
    }

    @Override
    public void setBackColor(String color) {
        // Marks the metadata as style-updated so loadAttrsMap applies it, then edits this
        // component's own style copy and applies it at once. The fore and highlight color setters
        // below follow the same three steps.
        this.componentMetaData.setUpdateAttrsMap();
        CSSAttrsHelper.setBackColor(this.getAttrsMap(), color);
        this.loadAttrsMap(false);
    }
    @Override
    public void setHighlightColor(String color) {
        this.componentMetaData.setUpdateAttrsMap();
        CSSAttrsHelper.setHighlightColor(this.getAttrsMap(), color);
        this.loadAttrsMap(false);
    }
    @Override
    public void setForeColor(String color) {
        this.componentMetaData.setUpdateAttrsMap();
        CSSAttrsHelper.setForeColor(this.getAttrsMap(), color);
        this.loadAttrsMap(false);
    }

    @Override
    public void regCallback(String key) {
        this.callback = key;
    }
    /**
     * Returns the key registered by regCallback; empty until one is set.
     */
    public String getCallback() {
        return this.callback;
    }

    @Override
    public ComponentMetaData getComponentMetaData() {
        return this.componentMetaData;
    }

    @Override
    public Integer getRowIndex() {
        return null != this.rowInfo ? this.rowInfo.getRowIndex() : null;
    }

    @Override
    @Nullable
    public String getComponentView() {
        return this.componentView;
    }

    @Override
    public boolean setComponentView(@Nullable String newValue) {
        // Returns true only when the view name actually changed; the caller decides whether to
        // re-render.
        if(!ComponentHelper.isEqu(this.componentView, newValue)) {
            this.componentView = newValue;
            return true;
        }
        return false;
    }

    public void setRowInfo(IRowInfo rowInfo) {
        this.rowInfo = rowInfo;
    }

    @Override
    public boolean isRequired() {
        // The required mark starts unset (null), which counts as false.
        return null != this.requiredError && this.requiredError;
    }

    @Override
    public final void setRequiredMark(boolean flag) {
        // Skips when the flag is unchanged; the view is updated only while bound, and refreshImpl
        // reapplies it otherwise.
        if(null != this.requiredError && this.requiredError == flag) return;
        this.requiredError = flag;
        I impl = this.getImpl();
        if(null != impl) this.setImplRequiredError(impl, flag);
    }

    protected void setImplRequiredError(@NonNull I impl, @Nullable Boolean requiredError) {
    }

    @Override
    public final void setError(boolean flag, String error) {
        // Skips only when both the flag and the message match the current ones, so a new message
        // with the same flag is still stored and pushed.
        if(null != this.checkRuleError && this.checkRuleError == flag && ComponentHelper.isEqu(this.error, error)) return;
        this.checkRuleError = flag;
        this.error = error;
        I impl = this.getImpl();
        if(null != impl) this.setImplCheckRule(impl, flag);
    }

    @Override
    public boolean isError() {
        return null != this.checkRuleError && this.checkRuleError;
    }

    @Override
    public String getErrorMsg() {
        return this.error;
    }

    protected void setImplCheckRule(@NonNull I impl, @Nullable Boolean checkRuleError) {
    }

    @Override
    @Nullable
    public IRowInfo getRowInfo() {
        return this.rowInfo;
    }

    //文本时的可见文本
    @Override
    public @Nullable String getShowText() {
        I impl = this.getImpl();
        // Only text views have a show text; other views and an unbound component give null.
        return impl instanceof ITextViewImpl ? ((ITextViewImpl) impl).getText().toString() : null;
    }

    //清场时调用
    @Override
    public void reset(){
        // Only unbound values are cleared on reset, and only when the meta asks for cleaning;
        // data-bound values are left to the document.
        if(this.meta.needClean() && !this.componentMetaData.isDataBinding() ) {
            this.setValue(null);
        }
    }

    @Override
    public void setBuddy(IComponent buddy) {
        this.buddy = buddy;
    }

    @Override
    public void setBuddy(boolean buddy) {
        isBuddy = buddy;
    }

    @Override
    public boolean isBuddy() {
        return isBuddy;
    }

    /**
     * No-op by default; components that depend on other fields override it.
     */
    @Override
    public void dependedValueChange(String targetField, String dependedField, @Nullable Object value) throws Exception {
    }

    @Override
    public void setBadge(@Nullable Integer badgeNumber) {
        // Equal values, including both null, are ignored; the number is kept even with no view so
        // refreshImpl can apply it.
        if (ComponentHelper.isEqu(badgeNumber, this.badgeNumber))
            return;
        this.badgeNumber = badgeNumber;
        I impl = this.getImpl();
        if (null != impl) {
            this.setImplBadge(impl, badgeNumber);
        }
    }

    protected void setImplBadge(@NonNull I impl, @Nullable Integer badgeNumber) {
    }

    /**
     *
     * @param itemIndex 列表索引，did下拉列表是基础的Item索引
     */
    public void setBadge(int itemIndex, @Nullable Integer badgeNumber) {
        // Example: setBadge(2, 5) stores 2 to 5; setBadge(2, null) removes key 2; repeating a call
        // with the same value returns early. The map is always updated, but the view only when the
        // subclass reports an item count and the index lies inside it; out-of-range entries are
        // applied later by refreshImpl's full pass.
        if (this.badgeMap == null) {
            this.badgeMap = new SparseIntArray();
        }
        Integer oldBadgeNumber = null;
        int index = this.badgeMap.indexOfKey(itemIndex);
        if (index >= 0) {
            oldBadgeNumber = this.badgeMap.valueAt(index);
        }
        if (ComponentHelper.isEqu(badgeNumber, oldBadgeNumber))
            return;
        if (null == badgeNumber) {
            this.badgeMap.delete(itemIndex);
        } else {
            this.badgeMap.put(itemIndex, badgeNumber);
        }
        I impl = this.getImpl();
        if (null != impl) {
            Integer size = this.getBadgeIndexSize(impl);
            if (size == null || itemIndex < 0 || itemIndex >= size) {
                return;
            }
            this.setImplBadge(impl, itemIndex, badgeNumber);
        }
    }

    @Nullable
    public SparseIntArray getBadgeMap() {
        return this.badgeMap;
    }

    @Nullable
    protected Integer getBadgeIndexSize(@NonNull I impl) {
        // Null means the view has no indexed badges, which disables both per-item badge paths.
        return null;
    }

    protected void setImplBadge(@NonNull I impl, int itemIndex, @Nullable Integer badgeNumber) {
    }

    protected void setImplBadge(@NonNull I impl, @Nullable SparseIntArray badgeMap) {
        // Walks indexes 0 to size-1, giving each its stored number or null to clear it, so map
        // keys at or above size are ignored. When the map itself is null, no item is updated.
        Integer size = this.getBadgeIndexSize(impl);
        if (size == null) {
            return;
        }
        for (int i = 0; i < size; i++) {
            Integer badgeNumber = null;
            if (badgeMap != null) {
                int badgeMapIndex = badgeMap.indexOfKey(i);
                if (badgeMapIndex >= 0) {
                    badgeNumber = badgeMap.valueAt(badgeMapIndex);
                }
                this.setImplBadge(impl, i, badgeNumber);
            }
        }
    }

    /**
     * 获取用于存储组件修改的形式的属性的
     */
    @NonNull
    protected AttrsMap getAttrsMap() {
        // On first use a clone of the metadata's style map is made, so later edits go to this
        // component's copy rather than the metadata's map object.
        if (this.attrsMap == null) {
            this.attrsMap = this.componentMetaData.getAttrsMap().clone();
        }
        return this.attrsMap;
    }

    private void loadAttrsMap(boolean onRefresh) {
        I impl = this.getImpl();
        // Styles are applied only to a bound view and only after some style change was flagged;
        // components that never made their own copy fall back to the metadata's map.
        if(impl == null || !componentMetaData.isUpdateAttrsMap()) return;
        AttrsMap attrsMap = this.attrsMap;
        if(attrsMap == null) attrsMap = this.componentMetaData.getAttrsMap();
        this.loadAttrsMap(impl, attrsMap);
        this.onLoadAttrsMap(impl, attrsMap, onRefresh);
    }

    private void loadAttrsMap(I impl, @NonNull AttrsMap attrsMap) {
        CSSViewInfo viewInfo = CSSAttrsHelper.newBaseViewInfo(this.form.getAppProxy().getResourceManager(), attrsMap);
        // The last argument tells the helper whether the component sits inside a list.
        CSSAttrsHelper.loadBaseViewInfo(impl, viewInfo, this.getParent() != null);
    }

    /**
     * Hook called after the base styles are applied; onRefresh is true when called from
     * refreshImpl and false from the color setters.
     */
    protected void onLoadAttrsMap(@NonNull I impl, @NonNull AttrsMap attrsMap, boolean onRefresh) {
    }
}
