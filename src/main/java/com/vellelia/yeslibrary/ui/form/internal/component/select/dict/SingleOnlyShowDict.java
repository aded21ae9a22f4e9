/*
 * Read-only display counterpart of the single-value dictionary. UnitDataDict holds one ItemData,
 * DictUtils.Object2ItemData converts raw values, and the setter forwards the item to setViewValue
 * on a text view implementation.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataDict;

public class SingleOnlyShowDict extends BaseOnlyShowDict<ITextViewImpl, ItemData> {
    public SingleOnlyShowDict(MetaDict meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<ItemData> createUnitData() {
        return new UnitDataDict();
    }

    @Override
    protected void setImplValue(@NonNull ITextViewImpl impl, ItemData val) {
        // Unlike the editable single variant, there is no null branch here, so a null item reaches
        // the same one-item setViewValue overload.
        setViewValue(impl, val);
    }


    @Override
    protected ItemData dataConvert(Object value) {
        return DictUtils.Object2ItemData(this, value);
    }
}
