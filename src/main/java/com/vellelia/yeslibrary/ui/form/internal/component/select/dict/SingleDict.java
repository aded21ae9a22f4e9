/*
 * Dictionary control holding one selected entry. It gives BaseDict a UnitDataDict for storage and
 * DictUtils.Object2ItemData to turn raw values into a single ItemData. Its value setter picks
 * between two setViewValue overloads depending on whether an item is present.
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
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataDict;

public class SingleDict extends BaseDict<ItemData> {
    public SingleDict(MetaDict meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<ItemData> createUnitData() {
        return new UnitDataDict();
    }

    @Override
    protected void setImplValue(@NonNull IDictImpl impl, ItemData val) {
        // A null selection uses the overload without an item, so the one-item overload only
        // receives a non-null ItemData.
        if (val == null) {
            setViewValue(impl);
        } else {
            setViewValue(impl, val);
        }
    }

    @Override
    protected ItemData dataConvert(Object value) {
        return DictUtils.Object2ItemData(this, value);
    }
}
