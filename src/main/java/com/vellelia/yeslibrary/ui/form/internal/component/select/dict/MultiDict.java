/*
 * Dictionary control whose value is several selected entries held as an ItemData array. It fills
 * in BaseDict's hooks: a UnitDataMultiDict for storage, DictUtils.Object2Items to convert raw
 * values, and a setter that passes the array to setViewValue on the editable dictionary
 * implementation.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IDictImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataMultiDict;

public class MultiDict extends BaseDict<ItemData[]> {
    public MultiDict(MetaDict meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<ItemData[]> createUnitData() {
        return new UnitDataMultiDict();
    }

    @Override
    protected void setImplValue(@NonNull IDictImpl impl, ItemData[] val) {
        // There is no null branch here, so a null array is passed to setViewValue as it is.
        setViewValue(impl, val);
    }

    @Override
    protected ItemData[] dataConvert(Object value) {
        return DictUtils.Object2Items(this, value);
    }
}
