/*
 * Row component that, on each refresh, looks up the MetaListViewItem at its own row index in the
 * metadata's item collection. It writes that item's caption and image into the android.R.id.text1
 * and android.R.id.icon children of its linear layout. Empty text or a null drawable hides the
 * matching view, so a row with no item shows nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewItem;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewItemCollection;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

/**
 * 列表项单元，显示标题和图片
 * 单元ID：20002
 */
public class ListViewItemComponent extends BaseComponent<MetaListViewItemComponent, ILinearLayoutImpl, Void> {

    public ListViewItemComponent(MetaListViewItemComponent meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull ILinearLayoutImpl impl) {
        super.onBindImpl(impl);
    }

    @Override
    protected void onUnBindImpl(@NonNull ILinearLayoutImpl impl) {
        super.onUnBindImpl(impl);
    }


    @Override
    protected void onRefreshImpl(@NonNull ILinearLayoutImpl impl) {
        super.onRefreshImpl(impl);

        MetaListViewItem item = getListViewItem();
        final TextView caption = (TextView) impl.findViewById(android.R.id.text1);
        final ImageView imageView = (ImageView) impl.findViewById(android.R.id.icon);

        // No item for this row: both views are cleared and hidden, so nothing from an earlier bind
        // stays visible.
        if (item == null) {
            setText(caption, "");
            setImage(imageView, null);
            return;
        }

        setText(caption, item.getCaption());

        ImageView.ScaleType scaleType = ComponentHelper.parseScaleType(item.getImageScaleType());
        // When parseScaleType gives null, FIT_XY is used.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        imageView.setScaleType(scaleType);

        // The drawable is resolved through the form's app proxy; a null result hides the icon in
        // setImage.
        Drawable drawable = AppProxyHelper.getDrawable(form.getAppProxy(), item.getImage());

        setImage(imageView, drawable);
    }

    private void setText(TextView tv, @Nullable String text) {
        tv.setText(text);
        // Visibility follows the text: null or empty collapses the view with GONE.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void setImage(ImageView iv, @Nullable Drawable drawable) {
        iv.setImageDrawable(drawable);
        iv.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Nullable
    private MetaListViewItem getListViewItem() {
        Integer rowIndex = getRowIndex();

        // Any row index outside 0..size-1 yields null; e.g. with 3 items, index 3 or -1 gives no
        // item.
        if (rowIndex == null || rowIndex < 0 || rowIndex >= meta.getItems().size()) {
            return null;
        }

        MetaListViewItemCollection items = meta.getItems();
        return items.get(rowIndex.intValue());
    }

    /**
     * 单元的类型。
     */
    @Override
    public int getComponentType() {
        return ControlType.OTHER;
    }
}
