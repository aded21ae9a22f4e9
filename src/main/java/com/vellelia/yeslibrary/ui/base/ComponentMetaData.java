/*
 * Resolves and holds the settings of one UI component from its MetaComponent, its form and an
 * optional data parent. The constructor derives everything in a fixed order: the binding flag
 * first, then the table key from the parent or the meta, then the read-only flag, then a check
 * that the table and column exist in the form's data object, and last the CSS attribute map.
 * Behaviors are appended afterwards and handed out through iteration in the order they were added.
 */
package com.vellelia.yeslibrary.ui.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

import java.util.ArrayList;
import java.util.Iterator;

public final class ComponentMetaData<C extends IComponent, V extends IComponentImpl> implements
        Iterable<ComponentMetaDataBehavior<C, V>> {

    private final String key;
    private final MetaComponent meta;
    private final IForm form;
    private final IAppProxy appProxy;
    /**
     * Raw-typed link to the enclosing data component, null for a top-level one; the table key,
     * read-only flag and binding flag are all read from it.
     */
    private final ComponentMetaData dataParent;
    private final boolean isList;
    private boolean isSub;

    private final boolean isDataBinding;

    private final ArrayList<ComponentMetaDataBehavior<C, V>> behaviors;

    /**
     * Not final because checkTableKey blanks it to an empty string in preview mode when the table
     * is missing.
     */
    private String tableKey;
    // 只读
    private final boolean onlyShow;

    /**
     * Built once in the constructor; updateAttrsMap only goes from false to true through
     * setUpdateAttrsMap, and nothing here resets it.
     */
    private final AttrsMap attrsMap;
    private boolean updateAttrsMap;

    /**
     * Throws a RuntimeException with a localized message when, outside preview, the table key
     * names no table in the form's data object, or when the column key names no column of a found
     * table.
     */
    public ComponentMetaData(String key, MetaComponent meta, IForm form, boolean isList,
                             ComponentMetaData dataParent) throws Exception {
        this.key = key;
        this.meta = meta;
        this.form = form;
        this.isList = isList;
        this.dataParent = dataParent;
        this.appProxy = form.getAppProxy();
        this.behaviors = new ArrayList<ComponentMetaDataBehavior<C, V>>();

        // Computed before tableKey is assigned, so it depends only on this component's column key
        // and its ancestors' table keys. Example: a child with column key "C" under a root with
        // table key "T" gives true; an empty table key on any ancestor gives false.
        this.isDataBinding = isWithBinding(this) && isParentWithBinding(this);

        if (dataParent != null) {
            this.tableKey = dataParent.getTableKey();
        } else {
            this.tableKey = meta.getTableKey();
        }

        // 设置或有，优先设置的逻辑
        // 如果设置中未配置，如果有父控件，则根据父控件，不是父控件的就可写
        Boolean onlyShow = meta.getOnlyShow();
        if (onlyShow != null) {
            this.onlyShow = onlyShow;
        } else {
            // An explicit setting wins. Without one, a child of a data parent takes the parent's
            // setting and a top-level component is writable.
            this.onlyShow = dataParent == null ? false : dataParent.isOnlyShow();
        }
        // In preview mode this may blank tableKey and return null, which also skips the column
        // check below.
        MetaTable table = checkTableKey();

        checkColumnKey(table);

        // Runs last because it receives this object, so every other field is already set.
        attrsMap = CSSAttrsHelper.newAttrsMap(this);
    }

    private MetaTable checkTableKey() {
        if (TextUtils.isEmpty(tableKey)) {
            return null;
        }
        MetaDataObject metaDataObject = this.form.getMetaForm().getDataSource()
                .getDataObject();
        if (metaDataObject != null) {
            MetaTable metaTable = metaDataObject.getTable(tableKey);
            if (metaTable != null) {
                return metaTable;
            }
        }
        // 预览状态下置空表标识，不抛出异常
        if(form.getAppProxy().isPreview())
        {
            tableKey = "";
            return null;
        }
        throw new RuntimeException(I18nStringUtil.getString(form.getAppProxy().getContext(),R.string.exc_state_databinging_notablekey,key));
    }

    /**
     * Does nothing when the column key is empty or the table is null, so unbound components and
     * the preview case pass.
     */
    private MetaColumn checkColumnKey(MetaTable metaTable) {
        MetaColumn column = null;
        String columnKey = meta.getColumnKey();
        if (!TextUtils.isEmpty(columnKey) && metaTable != null) {
            column = metaTable.get(columnKey);
            if (column == null) {
                throw new RuntimeException(
                        I18nStringUtil.getString(form.getAppProxy().getContext(),R.string.exc_state_databinging_no_table_column, key, metaTable.getKey(), columnKey));
            }
        }
        return column;
    }

    public boolean isList() {
        return isList;
    }

    public ComponentMetaData getParentMetaData() {
        return dataParent;
    }

    public void addMetaDataBehavior(ComponentMetaDataBehavior<C, V> behavior) {
        behaviors.add(behavior);
    }

    @Override
    public Iterator<ComponentMetaDataBehavior<C, V>> iterator() {
        return behaviors.iterator();
    }

    public String getKey() {
        return key;
    }

    public MetaComponent getMeta() {
        return meta;
    }

    public IForm getForm() {
        return form;
    }

    public IAppProxy getAppProxy() {
        return appProxy;
    }

    public String getDataParent() {
        return dataParent == null ? null : dataParent.getKey();
    }

    public String getTableKey() {
        return tableKey;
    }

    public String getColumnKey() {
        return meta.getColumnKey();
    }

    public boolean isDataBinding() {
        return isDataBinding;
    }

    /**
     * Recurses up the parent chain and returns true only if each ancestor's table key is
     * non-empty; a component with no parent counts as true.
     */
    private boolean isParentWithBinding(ComponentMetaData metaData) {
        ComponentMetaData parent = metaData.getParentMetaData();
        if (parent != null) {
            if (!TextUtils.isEmpty(parent.getTableKey())) {
                return isParentWithBinding(parent);
            }
            return false;
        }
        return true;
    }

    private boolean isWithBinding(ComponentMetaData metaData) {
        return !TextUtils.isEmpty(metaData.getColumnKey());
    }

    public boolean isSub() {
        return isSub;
    }

    public boolean isOnlyShow() {
        return onlyShow;
    }

    /**
     * Falls back to the bound column's default only when the meta default is empty and a data
     * parent exists. Lookup errors are logged and swallowed, and null becomes "", so the result is
     * never null.
     */
    @NonNull
    public String getDefaultValue() {
        String defaultValue = meta.getDefaultValue();
        if (TextUtils.isEmpty(defaultValue) && dataParent != null) {
            try {
                MetaTable metaTable = MetaUtil.getBindingMetaTable(form.getAppProxy().getMetaFactory(), form.getMetaForm(), tableKey);
                if (metaTable != null) {
                    MetaColumn metaColumn = metaTable.get(getColumnKey());
                    if (metaColumn != null) {
                        defaultValue = metaColumn.getDefaultValue();
                    }
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        return defaultValue == null ? "" : defaultValue;
    }

    public AttrsMap getAttrsMap() {
        return this.attrsMap;
    }

    public void setUpdateAttrsMap() {
        updateAttrsMap = true;
    }

    public boolean isUpdateAttrsMap() {
        return updateAttrsMap;
    }
}
