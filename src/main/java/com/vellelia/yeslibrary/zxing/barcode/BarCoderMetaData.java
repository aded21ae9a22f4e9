/*
 * Describes a barcode control from its MetaBarCoder definition and shows it as an image view; the
 * base ComponentMetaData takes the meta, form and optional list parent, and newCreateImpl supplies
 * the view implementation.
 */
package com.vellelia.yeslibrary.zxing.barcode;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponentMetaData;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.metadata.ComponentMetaData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBarCoder;

public class BarCoderMetaData extends ComponentMetaData<MetaBarCoder, IImageViewImpl> {
    /**
     * Parent may be null; any exception from the base constructor propagates to the caller.
     */
    public BarCoderMetaData(@NonNull MetaBarCoder meta, @NonNull IForm form, @Nullable IListComponentMetaData parent) throws Exception {
        super(meta, form, parent);
    }

    @Nullable
    @Override
    protected IImageViewImpl newCreateImpl(Context context) {
        // Each call builds a new image view on the given context.
        return new ImageViewImpl(context);
    }
}
