/*
 * Shows one image chosen by the component's string value from the items declared in the metadata,
 * optionally masked or rounded, and runs the click script when one is configured. setImplValue
 * resolves the item's image through the form's app proxy. A prompt image set by setViewInfo stands
 * in when nothing resolves.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageListItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class ImageList extends BaseComponent<MetaImageList, IImageViewImpl,String> implements View.OnClickListener {

    private final boolean hasOnClick;
    @Nullable
    private Drawable promptImage;

    public ImageList(MetaImageList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        // Computed once: a click script counts only when it exists with non-empty content, and the
        // listener is attached and removed only in that case.
        this.hasOnClick = meta.getOnClick() == null || TextUtils.isEmpty(meta.getOnClick().getContent()) ? false : true;
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull IImageViewImpl impl) {
        super.onBindImpl(impl);
        if (this.hasOnClick) {
            impl.setOnClickListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IImageViewImpl impl) {
        super.onUnBindImpl(impl);
        if (this.hasOnClick) {
            impl.setOnClickListener(null);
        }
    }

    @Override
    protected void setImplValue(@NonNull IImageViewImpl impl, String value) {
        MetaImageListItem item = this.meta.getItem(value);
        Drawable img = null;
        if (item != null) {
            IAppProxy appProxy = this.form.getAppProxy();
            img = AppProxyHelper.getDrawable(appProxy, item.getImage());
            // The radius is given in dip and converted to pixels. A MaskDrawable wraps the image
            // when either the radius is positive or a mask bitmap is present.
            int radius = MetricsUtil.dip2px(this.meta.getRadius());
            Bitmap maskBitmap = AppProxyHelper.getBitmap(appProxy, this.meta.getMaskImage());
            if (radius > 0 || maskBitmap != null) {
                img = new MaskDrawable(img, maskBitmap, radius);
            }
        }
        // Covers both a value with no matching item and an item whose image could not be loaded.
        if (img == null) {
            img = this.promptImage;
        }
        impl.setImageDrawable(img);
    }

    @Override
    public int getComponentType() {
        return ControlType.IMAGELIST;
    }

    @Override
    public void onClick(View v) {
        // The entry is built from the clicked view and has this component set on it before the
        // click script is added and posted.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setComponent(this);
        entry.addBaseScript(this.meta.getOnClick(), null, null);
        entry.post();
    }

    @Override
    protected void setImplBadge(@NonNull IImageViewImpl impl, @Nullable Integer badgeNumber) {
        // A null badge number removes the badge; any other number is shown.
        if(badgeNumber==null){
            impl.removeBadge();
        }else{
            impl.addBadge(badgeNumber);
        }
    }

    public void setViewInfo(@Nullable Drawable promptImage) {
        // Only stored here; the image appears the next time a value is applied that has no
        // resolvable item image.
        this.promptImage = promptImage;
    }
}
