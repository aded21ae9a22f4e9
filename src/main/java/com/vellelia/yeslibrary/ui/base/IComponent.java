/*
 * Contract for a form control: value and old value, visibility, enablement, required and error
 * marks, colors, placement in a list row, switchable views, buddy linking and badges. It declares
 * two rendering paths side by side, one built on an Android View and one on an IComponentImpl,
 * each with its own create, bind and loadMeta methods.
 */
package com.vellelia.yeslibrary.ui.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IComponent {
    boolean isRequired();

    void setRequiredMark(boolean required);

    boolean isError();

    String getErrorMsg();

    void setError(boolean error, String msg);

    @Nullable
    public IComponentImpl getImpl();

    @Nullable
    public View getView();

    @Nullable
    public IComponentImpl createImpl(Context context) throws Exception;

    public void loadMeta(@Nullable View view) throws Exception;

    public void loadMeta(@Nullable IComponentImpl impl) throws Exception;

    @Nullable
    public View createView(Context context) throws Exception;

    public void refreshImpl();

    public void bindImpl(@Nullable IComponentImpl impl);

    public void bindView(@Nullable View view);

    public void unBindImpl();

    public int getId();

    public String getTag();

    public String getKey();

    public String getCaption();

    /**
     * setValue, setVisible and setEnable return a boolean rather than void, so callers get a
     * result from each change.
     */
    public boolean setValue(Object value);

    @Nullable
    public Object getValue();

    @Nullable
    public Object getOldValue();

    public boolean setVisible(boolean visible);

    public boolean setEnable(boolean enable);

    public boolean isVisible();

    public boolean isEnable();

    public MetaComponent getMetaComp();

    public IForm getForm();

    public int getComponentType();

    public boolean isNullValue();

    /**
     * Takes no argument, so the old value it records comes from the component's own state.
     */
    public void setOldValue();

    /**
     * getParent and getRowIndex are both nullable, so callers must handle a component that returns
     * no list or row.
     */
    @Nullable
    public IListComponent getParent();

    public void requestFocus();

    void setBackColor(String color);

    void setHighlightColor(String color);

    void setForeColor(String color);

    void regCallback(String key);

    ComponentMetaData getComponentMetaData();

    @Nullable
    public Integer getRowIndex();

    /********************************* 控件切换 ************************************/

    @Nullable
    public String getComponentView();

    public boolean setComponentView(@Nullable String viewKey);

    @Nullable
    public IRowInfo getRowInfo();

    @Nullable
    public String getShowText();

    void reset();

    void setBuddy(IComponent buddyComp);

    void setBuddy(boolean buddy);

    boolean isBuddy();

    /**
     * Receives this component's key, the key of the field it depends on and a value, which may be
     * null.
     */
    void dependedValueChange(String targetField, String dependedField, @Nullable Object value) throws Exception;

    // 设置控件的角标
    void setBadge(@Nullable Integer count);
}
