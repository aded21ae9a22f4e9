/*
 * Renders a select control as a group of checkable tag views, one per item, inside a grid, a
 * flexbox or another view group. setImplValue gets the items from src, reuses existing child
 * views, trims or adds views to match the list, and checks each tag whose item utils reports as
 * selected for the current value. Each tag carries its item value as the view tag, and subclasses
 * read it back in onClick to compute the new value. utils, built from the meta, decides whether
 * the value holds one item or several.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.gridlayout.widget.GridLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IFlexboxLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IGridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Set;

/**
 * 选择类控件的标签形式
 * <p>
 * 子类：
 * <p>
 * 1. 组合框<br>
 * 2. 选择列表框<br>
 *
 */
public abstract class BaseSelectItemTag<M extends MetaComponent & IMetaDownPull>
        extends BaseSelectItem<M, IViewGroupImpl> implements View.OnClickListener {

    /**
     * 显示方式模式转化实现类(包含查询相关的方法）
     *
     * @see CheckListBoxUtils
     * @see ComboBoxUtils
     */
    final IItemUtils<Item> utils;

    /**
     * 标签样式配置
     */
    @Nullable
    private CSSSelectListItem tagItem;

    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    BaseSelectItemTag(M meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        utils = SelectItemSrcs.buildUtils((IMetaSelectItem) meta);
    }

    @Override
    protected void onBindImpl(@NonNull final IViewGroupImpl impl) {
        super.onBindImpl(impl);
        // Children that exist at bind time get the listener here; tags created later by newButton
        // attach it themselves, under the same read-only check.
        if (!componentMetaData.isOnlyShow()) {
            for (int i = 0; i < impl.getChildCount(); i++) {
                impl.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IViewGroupImpl impl) {
        super.onUnBindImpl(impl);
        // Listeners are cleared only when they were set, but test view IDs are cleared on every
        // child whatever the read-only flag is.
        boolean onlyShow = componentMetaData.isOnlyShow();
        for (int i = 0, size = impl.getChildCount(); i < size; ++i) {
            View childView = impl.getChildAt(i);
            if (!onlyShow) {
                childView.setOnClickListener(null);
            }
            TestIDUtils.clearTestViewID(childView);
        }
    }

    @Override
    protected void setImplValue(@NonNull final IViewGroupImpl impl, String value) {
        src.getItems(new IItemsSrc.CallBack<Item>() {
            @Override
            public void setItems(ArrayList<Item> list) {
                // The bound view is read again inside the callback; if none is bound by then, the
                // items are not rendered.
                IViewGroupImpl impl = getImpl();
                if (null == impl) {
                    return;
                }
                int oldViewCount = impl.getChildCount();
                int newViewCount = list.size();
                // Surplus views are removed from the end. With 5 children and 3 items,
                // removeViews(3, 2) drops the last two and the first three are reused.
                if (oldViewCount > newViewCount) {
                    impl.removeViews(newViewCount, oldViewCount - newViewCount);
                }

                // 获取当前选中项
                String value = getValue();
                // The selected set comes from utils for the current value and decides each tag's
                // checked state in the loop below.
                Set<Item> set = utils.getSelect(list, value);

                for (int i = 0; i < newViewCount; i++) {
                    Item item = list.get(i);
                    CheckedTextView tv;
                    // Only indexes past the old child count get new views. With 2 children and 4
                    // items, indexes 0 and 1 are reused and indexes 2 and 3 are built and
                    // appended.
                    if (i >= oldViewCount) {
                        // 如果TextView不够，创建一个新的TextView
                        tv = newButton(impl);
                        impl.addView(tv);
                    } else {
                        tv = (CheckedTextView) impl.getChildAt(i);
                    }

                    tv.setText(item.text);
                    tv.setChecked(set.contains(item));

                    // The item value stored as the view tag is what the subclasses' onClick
                    // compares against the items to find which one was clicked.
                    tv.setTag(item.value);
                    TestIDUtils.setTestViewID((ViewGroup) impl, tv, "Item", i);
                }
            }
        });
    }

    /**
     * 修改标签外观
     */
    public void setTagInfo(@Nullable CSSSelectListItem tagItem) {
        // tagItem is read only in newButton, so a style set after tags are built affects only tags
        // created later.
        this.tagItem = tagItem;
    }

    /**
     * 新增一个选项标签
     */
    private CheckedTextView newButton(IViewGroupImpl impl) {
        AppCompatCheckedTextView tv = new AppCompatCheckedTextView(impl.getContext());
        // 文本按Gravity对齐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }
        // 单行
        tv.setSingleLine();
        // 背景选择器
        tv.setBackgroundResource(R.drawable.tag_bg);
        // 配置Margin
        int margin = MetricsUtil.dip2px(3f);
        // In a grid, width 0 with column weight 1 makes the tags share the leftover row width
        // equally, and in a flexbox each tag wraps its content. Both get a 3dip margin on every
        // side, and other view groups keep the view's default layout params.
        if (impl instanceof IGridLayoutImpl) {
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // 宽度为fill_parent，平分父容器剩下的空间
            lp.width = 0;
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            lp.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(lp);
        } else if (impl instanceof IFlexboxLayoutImpl) {
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(lp);
        }

        CSSAttrsHelper.loadSelectListItem(tv, tagItem);
        if (!componentMetaData.isOnlyShow()) {
            tv.setOnClickListener(this);
        }
        return tv;
    }
}
