/*
 * Static helpers shared by the item sources. buildSrc chooses the source from the meta's source
 * type, and buildUtils chooses the item utilities from the meta's class. setContent turns a loaded
 * result of one of several shapes into Items appended to a list. getStaticItems and setStaticItems
 * reach only static sources and leave every other source alone.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.PairItem;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectItemSrcs {

    static IItemsSrc<Item> buildSrc(IComponent comp, IMetaSelectItem meta) {
        // Any source type not handled below returns null.
        IItemsSrc<Item> src = null;
        switch (meta.getSourceType()) {
            // static items
            case SelectSourceType.ITEMS:
                src = new StaticItemSrc(comp, meta.getItems());
                break;

            // formula
            case SelectSourceType.FORMULA:
                src = new FormulaSrc(comp, meta.getFormulaItems(), meta.getGlobalItems());
                break;

            // query
            case SelectSourceType.QUERY:
                src = new QuerySrc(comp, meta.getQueryDef());
                break;

            // form status
            case SelectSourceType.STATUS: {
                // If the status collection cannot be loaded, the error is logged and the source
                // gets a null collection, which StaticItemSrc treats as having no items.
                MetaStatusCollection status = null;
                try {
                    IForm form = comp.getForm();
                    status = MetaUtil.getStatusCollection(form.getAppProxy().getMetaFactory(), form.getKey());
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
                src = new StaticItemSrc(comp, status);
                break;
            }
            // parameter group
            case SelectSourceType.PARAGROUP: {
                // If the parameter group cannot be loaded, the error is logged and the result is
                // an empty static source.
                MetaParaGroup group = null;
                try {
                    IForm form = comp.getForm();
                    group = MetaUtil.getParaGroup(form.getAppProxy().getMetaFactory(), form.getMetaForm(), meta.getGroupKey());
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
                src = new StaticItemSrc(comp, group);
                break;
            }
        }
        return src;
    }

    static IItemUtils<Item> buildUtils(IMetaSelectItem meta) {
        // A meta that is neither a combo box nor a check list box gets null.
        IItemUtils<Item> src = null;
        if (meta instanceof MetaComboBox) {
            src = new ComboBoxUtils();
        } else if (meta instanceof MetaCheckListBox) {
            src = new CheckListBoxUtils();
        }
        return src;
    }

    static void setContent(@NonNull ArrayList<Item> list, @Nullable Object result) throws Exception {
        setContent(list, result, null);
    }

    static void setContent(@NonNull ArrayList<Item> list, @Nullable Object result, @Nullable List<Item> globalItems) throws Exception {
        // A null result adds nothing and raises no error.
        if (result == null) return;
        if (result instanceof List) {
            try {
                // The cast is unchecked, so elements are appended as they are and their types are
                // not checked here.
                list.addAll((List<Item>) result);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                throw new ViewException(ViewException.COMBOBOX_SOURCE_DATATYPE_ERROR, new ErrorInfo(R.string.ComboBoxSourceDataTypeError));
            }
        } else if (result instanceof DataTable) {
            DataTable dataTable = (DataTable) result;
            DataTableMetaData tableMetaData = dataTable.getMetaData();
            // Rewinds the cursor to before the first row, so the next() loops cover every row even
            // if the table was read before.
            dataTable.beforeFirst();
            // A single column holds only values. For a row holding "2" and a global item with
            // caption "Two" and value "2", the result is Item("Two", "2"). With no match, or a
            // matching global item whose caption is empty, the result is Item("2", "2").
            if (tableMetaData.getColumnCount() == 1) {
                while (dataTable.next()) {
                    String value = TypeConvertor.toString(dataTable.getObject(0));
                    String caption = "";
                    // a single column holds only values; look up the captions in the global items
                    if (globalItems != null && globalItems.size() > 0) {
                        for (Item item : globalItems
                        ) {
                            if (item.getValue() != null && item.getValue().equals(value)) {
                                caption = item.getCaption();
                                break;
                            }
                        }
                    }
                    caption = caption.isEmpty() ? value : caption;
                    list.add(new Item(caption, value));
                }
            } else {
                // With two or more columns, column 0 is the value and column 1 is the caption; any
                // further columns are ignored.
                while (dataTable.next()) {
                    String value = TypeConvertor.toString(dataTable.getObject(0));
                    String caption = TypeConvertor.toString(dataTable.getObject(1));
                    list.add(new Item(caption, value));
                }
            }
        } else if (result instanceof String) {
            // format: "value,caption;value,caption"
            if (!result.toString().isEmpty()) {
                // For example "1,Yes;0,No" gives Item("Yes", "1") and Item("No", "0"). A segment
                // without a comma throws ArrayIndexOutOfBoundsException, and text after a second
                // comma is dropped.
                String[] resultStrings = result.toString().split(";");
                for (String res:
                     resultStrings) {
                    String[] r = res.split(",");
                    list.add(new Item(r[1], r[0]));
                }
            }
        } else if (result instanceof PairItemList) {
            PairItemList li = (PairItemList)result;
            int count = li.size();
            for (int i=0; i<count; i++){
                // Each value is converted with toString, so values that are not strings become
                // their string form.
                list.add(new Item(li.getCaption(i),li.getValue(i).toString()));
            }

        } else if (result instanceof org.json.JSONArray) {
            JSONArray array = (JSONArray) result;
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Each element must be an object with "Caption" and "Value" keys. A missing key
                // makes getString throw, and that exception reaches the caller unwrapped.
                list.add(new Item(obj.getString("Caption"), obj.getString("Value")));
            }
        } else if (result instanceof JSONObject) {
            // The object is parsed by PairItemList.fromJSON, and any failure here becomes the same
            // data type ViewException.
            PairItemList itemList = new PairItemList();
            try {
                itemList.fromJSON((JSONObject) result);
                for (int i = 0; i < itemList.size(); i++) {
                    PairItem item = itemList.get(i);
                    list.add(new Item(item.getCaption(), item.getValue().toString()));
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                throw new ViewException(ViewException.COMBOBOX_SOURCE_DATATYPE_ERROR, new ErrorInfo(R.string.ComboBoxSourceDataTypeError));
            }
        } else {
            // A result of any other type is rejected with the data type ViewException.
            throw new ViewException(ViewException.COMBOBOX_SOURCE_DATATYPE_ERROR, new ErrorInfo(R.string.ComboBoxSourceDataTypeError));
        }
    }

    static List<Item> getStaticItems(IItemsSrc<Item> src) {
        if (src instanceof StaticItemSrc) {
            // Returns a copy of the static items; every other kind of source gets an immutable
            // empty list.
            return ((StaticItemSrc) src).getItems();
        } else {
            return Collections.emptyList();
        }
    }

    static void setStaticItems(IItemsSrc<Item> src, Object result) throws Exception {
        if (src instanceof StaticItemSrc) {
            // Converts into a new list and swaps it in only after success, so a conversion error
            // leaves the old items in place. Other kinds of source ignore the call.
            ArrayList<Item> list = new ArrayList<>();
            setContent(list, result);
            ((StaticItemSrc) src).setItems(list);
        }
    }
}
