/*
 * Shows an integer form value as the completed position of a step view, where each step can carry
 * a title, a message and a date-time text. The step texts are collected into a
 * ProgressIndicatorItemsInfo when the component is built. They come either from items fixed in the
 * meta or, for a data source, later from a data table whose loads the component listens for.
 * onBindImpl and onLoadDataTable both push the step count and the three text lists to the view, so
 * the view shows the same texts whether it is bound before or after the table loads.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressindicator;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.ProgressIndicatorSourceType;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItem;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItemCollection;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.impl.StepView.IStepsView;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataInteger;

public class ProgressIndicator extends BaseComponent<MetaProgressIndicator, IStepsView, Integer> implements OnDataTableChangeListener {

    /**
     * Filled by loadItemsInfo, refilled by onLoadDataTable, and also exposed through getItemsInfo.
     */
    private final ProgressIndicatorItemsInfo itemsInfo = new ProgressIndicatorItemsInfo();

    public ProgressIndicator(MetaProgressIndicator meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        //fillItemsInfo
        loadItemsInfo(meta.getSourceType());
    }

    @Override
    protected void onBindImpl(@NonNull final IStepsView impl) {
        super.onBindImpl(impl);
        //更新ProgressIndicator子项中的数据
        impl.setStepNum(itemsInfo.size())
                .setTitleTexts(itemsInfo.getTitles())
                .setMessagesTexts(itemsInfo.getMessages())
                .setDateTimesTexts(itemsInfo.getDataTimes());
    }

    @Override
    protected IUnitData<Integer> createUnitData() {
        return new UnitDataInteger();
    }

    @Override
    public int getComponentType() {
        return ControlType.PROGRESSINDICATOR;
    }

    @Override
    protected void setImplValue(@NonNull IStepsView impl, Integer value) {
        // A null value leaves the view's current position unchanged.
        if (value != null) {
            impl.setStepsViewIndicatorCompletingPosition(value);
        }
    }

    public ProgressIndicatorItemsInfo getItemsInfo() {
        return itemsInfo;
    }

    private void loadItemsInfo(int sourceType) {
        switch (sourceType) {
            // Source type ITEMS reads the fixed items from meta, and Data listens to the named data
            // table. Any other type leaves the items empty.
            case ProgressIndicatorSourceType.ITEMS:
                // A missing item collection leaves all three lists empty; otherwise each item adds
                // to all three lists, so they stay the same length.
                MetaProgressItemCollection ItemCollection = meta.getMetaProgressItemCollection();
                if (ItemCollection != null) {
                    for (MetaProgressItem ProgressItem : ItemCollection) {
                        itemsInfo.getTitles().add(ProgressItem.getTitle());
                        itemsInfo.getMessages().add(ProgressItem.getMessage());
                        itemsInfo.getDataTimes().add(ProgressItem.getDateTime());
                    }
                }
                break;
            case ProgressIndicatorSourceType.Data:
                // If the form has no table for the meta's key, no listener is registered and the
                // items stay empty.
                DataTable table = form.getTable(meta.getDataTableKey());
                if (table != null) {
                    this.form.registerDataTableListener(table.getKey(), this);
                }
                break;
        }
    }

    @Override
    public void onLoadDataTable(DataTable dataTable) {
        // A null or empty table keeps the items loaded before.
        if (dataTable == null || dataTable.size() <= 0) {
            return;
        }
        // Clearing first makes each load replace the earlier rows instead of appending to them.
        itemsInfo.getTitles().clear();
        itemsInfo.getMessages().clear();
        itemsInfo.getDataTimes().clear();
        dataTable.beforeFirst();
        while (dataTable.next()) {
            // A list whose column key is empty stays empty, and the view gets no texts of that
            // kind.
            if (!TextUtils.isEmpty(meta.getTitleColumnKey())) {
                itemsInfo.getTitles().add(dataTable.getString(meta.getTitleColumnKey()));
            }
            if (!TextUtils.isEmpty(meta.getMessageColumnKey())) {
                itemsInfo.getMessages().add(dataTable.getString(meta.getMessageColumnKey()));
            }
            if (!TextUtils.isEmpty(meta.getDataTimeColumnKey())) {
                itemsInfo.getDataTimes().add(dataTable.getString(meta.getDataTimeColumnKey()));
            }
        }
        final IStepsView impl = getImpl();
        if (impl != null) {
            impl.setStepNum(itemsInfo.size())
                    .setTitleTexts(itemsInfo.getTitles())
                    .setMessagesTexts(itemsInfo.getMessages())
                    .setDateTimesTexts(itemsInfo.getDataTimes());
            // The refresh is posted to the view's queue, so it runs after the new count and texts
            // are set.
            impl.post(new Runnable() {
                @Override
                public void run() {
                    impl.refresh();
                }
            });
        }
    }
}
