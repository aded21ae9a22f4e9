/*
 * Renders a select control as one text view that shows the captions of the selected items and
 * opens a popup list when clicked. Binding attaches the click listener only for editable controls,
 * and a click goes to showSelect. showSelect asks src for the items and hands them to
 * PopFragmentProxyHelper together with a title and an edit type. setImplValue also works from the
 * src callback, turning the comma-separated value into captions. The AttrsMap fields are only
 * stored and returned here, and subclasses state through isMulti whether several items may be
 * picked.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * 选择类控件的弹窗-文本形式
 * <p>
 * 子类：
 * <p>
 * 1. 下拉框<br>
 * 2. 列表框<br>
 *
 */
public abstract class BaseSelectItemPop<M extends MetaComponent & IMetaDownPull>
        extends BaseSelectItem<M, ITextViewImpl> implements View.OnClickListener, ISelectPop {

    /**
     * 点击按钮弹窗的Y方向停靠
     */
    public static final int POP_DEFAULT_V_GRAVITY = Gravity.CENTER_VERTICAL;

    /**
     * 点击按钮弹窗的X方向停靠
     */
    public static final int POP_DEFAULT_H_GRAVITY = Gravity.START;

    /**
     * 外观配置信息
     */
    @Nullable
    private AttrsMap viewInfo;

    /**
     * 列表项配置信息
     */
    @Nullable
    private AttrsMap listItem;

    /**
     * 取消按钮的配置信息
     */
    @Nullable
    private AttrsMap cancelButtonInfo;

    /**
     * 确定按钮的配置信息
     */
    @Nullable
    private AttrsMap confirmButtonInfo;


    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    BaseSelectItemPop(M meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull final ITextViewImpl impl) {
        super.onBindImpl(impl);
        // Read-only controls get no click listener, so tapping them never opens the popup;
        // onUnBindImpl tests the same flag, so it clears exactly the listener set here.
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnClickListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextViewImpl impl) {
        super.onUnBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnClickListener(null);
        }
    }

    @Override
    protected void setImplValue(@NonNull final ITextViewImpl impl, String value) {
        src.getItems(new IItemsSrc.CallBack<Item>() {
            @Override
            public void setItems(ArrayList<Item> list) {
                // The view and the value are read again from the component inside the callback
                // instead of taken from the parameters, so the text matches the state at the time
                // the items arrive. Nothing is written if no view is bound by then.
                ITextViewImpl impl = getImpl();
                if (null == impl) {
                    return;
                }
                String value = getValue();
                // A null item list or an empty value leaves the view with empty text instead of
                // stale captions.
                if (null == list || TextUtils.isEmpty(value)) {
                    impl.setText("");
                    return;
                }
                HashSet<String> valueSet = new HashSet<>();
                // Captions come out in list order, not value order, and a value repeated in the
                // string shows once. With items a/Apple, b/Banana, c/Cherry and value "c,a", the
                // text is "Apple,Cherry"; parts that match no item are dropped.
                Collections.addAll(valueSet, value.split(","));
                StringBuilder sb = new StringBuilder();
                for (Item i : list) {
                    if (valueSet.contains(i.getValue())) {
                        sb.append(i.getCaption()).append(',');
                    }
                }
                // The trailing comma is cut off; if no value matched, the builder is empty and the
                // text becomes "".
                impl.setText(sb.length() == 0 ? "" : sb.subSequence(0, sb.length() - 1));
            }
        });
    }

    /**
     * 选择列表按钮的点击事件
     */
    @Override
    public void showSelect(final View view) {
        // A null view is ignored, so setLocationInfo below never receives a null anchor in the
        // DROPDOWN case.
        if (view == null) {
            return;
        }
        src.getItems(new IItemsSrc.CallBack<Item>() {
            @Override
            public void setItems(ArrayList<Item> list) {
                // The bundle carries the form id, component key, row index, item list and popup
                // animation, which tie the popup to this component and its row.
                Bundle args = SelectFragmentProxy.newBundle(form.getId(), getKey(), getRowIndex(),list, ((IMetaDownPull)meta).getPopAnim());

                // 标题优先取提示文本，否则取控件标题
                String title = ((IMetaDownPull)meta).getPromptText();
                if (TextUtils.isEmpty(title)) {
                    title = meta.getCaption();
                }
                int editType;
                // Style DROPDOWN places the popup at the clicked view and forces edit type
                // DROPDOWN. Any other style uses the meta's own edit type.
                if (((IMetaDownPull)meta).getStyle() == SelectStyle.DROPDOWN) {
                    PopFragmentProxyHelper.setLocationInfo(args, view);
                    editType = SelectStyle.DROPDOWN;
                } else {
                    editType = ((IMetaDownPull)meta).getEditType();
                }
                PopFragmentProxyHelper.showPopFragment(IPopFragmentProxy.TYPE_SELECT_ITEM, editType, form, args, title);
            }
        });
    }

    @Override
    public void onClick(View v) {
        showSelect(v);
    }

    /**
     * 设置外观信息
     */
    public void setViewInfo(@Nullable AttrsMap viewInfo, @Nullable AttrsMap listItem) {
        // Both maps are only stored; nothing in this class applies them, and they are read back
        // through getViewInfo and getListItem.
        this.viewInfo = viewInfo;
        this.listItem = listItem;
    }

    /**
     * 设置多选部分外观信息
     */
    public void setMultiSelectViewInfo(@Nullable AttrsMap cancelButtonInfo,
                                       @Nullable AttrsMap confirmButtonInfo) {
        // Stored for the multi-select part and read back only through getCancelButtonInfo and
        // getConfirmButtonInfo.
        this.cancelButtonInfo = cancelButtonInfo;
        this.confirmButtonInfo = confirmButtonInfo;
    }

    /**
     * 是否多选
     */
    protected abstract boolean isMulti();

    @Nullable
    public AttrsMap getCancelButtonInfo() {
        return cancelButtonInfo;
    }

    @Nullable
    public AttrsMap getConfirmButtonInfo() {
        return confirmButtonInfo;
    }

    @Nullable
    public AttrsMap getViewInfo() {
        return viewInfo;
    }

    @Nullable
    public AttrsMap getListItem() {
        return listItem;
    }

    @Override
    protected void onLoadAttrsMap(@NonNull ITextViewImpl impl, @NonNull AttrsMap attrsMap, boolean onRefresh) {
        // The text style is built from the attributes together with this class's defaults of
        // vertical centering and start alignment, then applied to the text view.
        CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(attrsMap,
                POP_DEFAULT_V_GRAVITY,
                POP_DEFAULT_H_GRAVITY);
        CSSAttrsHelper.loadTextInfo(impl, textInfo);
    }
}
