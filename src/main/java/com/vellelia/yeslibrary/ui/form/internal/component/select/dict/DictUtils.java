/*
 * Normalizes the many shapes a dictionary component's value can take into ItemData, and converts
 * dictionary items to the local Item type. Object2Items dispatches on the value's runtime type
 * and, for each element of an array, collection or map, calls the private Object2ItemData with
 * catchError false. A bad element therefore throws, and the outer method reports one error dialog
 * for the whole value. Object2ItemData narrows numbers and numeric strings to Long and attaches
 * the item key of the component's MetaDict, while item2String goes the other way, joining Item
 * oids into a comma list.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Converts between raw values, dictionary items and ItemData for the dict components. Conversion
 * failures are reported on the component through DialogHelper.
 */
public class DictUtils {


    /**
     * Builds the local Item from the dictionary item's ID and caption; a null item gives null,
     * which lets the array overload skip it.
     */
    @Nullable
    static Item itemConvert(@Nullable com.vellelia.yeslibrary.common.struct.dict.Item item) {
        if (item == null) {
            return null;
        }
        return new Item(item.getID(), item.getCaption());
    }


    /**
     * Null entries are dropped. Returns null, not an empty array, when the input is null or every
     * entry was null.
     */
    @Nullable
    static Item[] itemConvert(@Nullable com.vellelia.yeslibrary.common.struct.dict.Item... itemArray) {
        if (itemArray == null) {
            return null;
        }
        ArrayList<Item> list = new ArrayList<>();
        for (com.vellelia.yeslibrary.common.struct.dict.Item item : itemArray) {
            Item item1 = itemConvert(item);
            if (item1 != null) {
                list.add(item1);
            }
        }
        if (list.size() == 0) {
            return null;
        }
        Item[] resultArray = new Item[list.size()];
        return list.toArray(resultArray);
    }

    /**
     * Same as the dictionary Item overload, but the id comes from BaseItem.getOid.
     */
    @Nullable
    static Item itemConvert(@Nullable BaseItem item) {
        if (item == null) {
            return null;
        }
        return new Item(item.getOid(), item.getCaption());
    }


    /**
     * Joins oids with commas: oids 5 and 7 give "5,7". An empty array gives null rather than "".
     */
    public static String item2String(Item... array) {
        // Both the array and each entry must be non-null, since every entry's oid is read
        // directly; calling with no arguments returns null.
        StringBuilder builder = new StringBuilder();
        for (Item item : array) {
            builder.append(item.oid).append(',');
        }
        // Drops the trailing comma the loop adds after the last oid.
        return builder.length() == 0 ? null : builder.subSequence(0, builder.length() - 1).toString();
    }

    /**
     * Reports an unsupported type with an error dialog on the component and returns null instead
     * of throwing.
     */
    @Nullable
    static ItemData Object2ItemData(BaseOnlyShowDict component, Object value) {
        return Object2ItemData(component, value, true);
    }

    // catchError ,true 则提示错误,false,则抛出异常
    @Nullable
    private static ItemData Object2ItemData(BaseOnlyShowDict component, Object value, boolean catchError) {
        // Null returns before the component's MetaDict is touched, so a null value never needs an
        // item key.
        if (value == null) {
            return null;
        }
        // Every Number, Float and Double included, is narrowed to Long, so 3.9 becomes 3. The item
        // key always comes from the component's MetaDict.
        if (value instanceof Number) {
            value = ((Number) value).longValue();
        } else if (value instanceof String) {
            // An empty string means no selection and gives null in both modes; only non-empty text
            // that fails to parse can become an error.
            if (TextUtils.isEmpty((String) value)) {
                return null;
            }
            // Non-numeric text stays a String and is handled below as an unsupported type.
            try {
                // Long.valueOf accepts only whole numbers, so the string "3.9" stays text and is
                // rejected, while the Double 3.9 was already cut to 3 above.
                value = Long.valueOf(value.toString());
            } catch (NumberFormatException e) {
            }
        }
        // getMetaComp must return a MetaDict here; otherwise the cast throws ClassCastException,
        // which Object2Items also catches and reports as a type error.
        if (value instanceof Integer) {
            return new ItemData(((MetaDict) component.getMetaComp()).getItemKey(), ((Integer) value).longValue());
        } else if (value instanceof Long) {
            return new ItemData(((MetaDict) component.getMetaComp()).getItemKey(), (Long) value);
        } else if (value instanceof com.vellelia.yeslibrary.common.struct.dict.Item) {
            // A dictionary Item supplies its own ItemData through toItemData, so the component's
            // item key is not used for it.
            return ((com.vellelia.yeslibrary.common.struct.dict.Item) value).toItemData();
        } else if (value instanceof Item) {
            return new ItemData(((MetaDict) component.getMetaComp()).getItemKey(), ((Item) value).oid);
        } else if (value instanceof ItemData) {
            // An ItemData passes through as the same object, whatever key it holds.
            return (ItemData) value;
        }
        // Reached only when the value is of an unsupported type.
        if (catchError) {
            DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
            return null;
        } else {
            // The exception carries no message; Object2Items uses it only as a signal and replaces
            // it with a single error dialog.
            throw new RuntimeException();
        }
    }

    /**
     * Turns a single value, array, comma list, collection or map into ItemData. If any element
     * fails, the whole conversion stops: one error dialog shows the full original value and the
     * result is null.
     */
    @Nullable
    static ItemData[] Object2Items(BaseOnlyShowDict component, Object value) {
        if (value == null) {
            return null;
        }
        // A lone ItemData is wrapped directly without going through Object2ItemData.
        if (value instanceof ItemData) {
            return new ItemData[]{((ItemData) value)};
        } else if (value instanceof Object[]) {
            int i = 0;
            ItemData[] result = new ItemData[((Object[]) value).length];
            for (Object obj : (Object[]) value) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    // The dialog shows the whole array, not the failing element, so the message
                    // names the value that was set but not the part that broke.
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof String) {
            if (((String) value).length() == 0) {
                return null;
            }
            int i = 0;
            // "12, 34" gives ids 12 and 34 because parts are trimmed first. "12,,34" leaves a null
            // middle slot. Because split drops trailing empty parts, "12," gives one element.
            String[] temp = ((String) value).split(",");
            ItemData[] result = new ItemData[temp.length];
            for (String it : temp) {
                try {
                    // A leading comma, as in ",12", is kept by split as an empty first part, which
                    // becomes a null slot; a part of only spaces also becomes null after trimming.
                    result[i++] = Object2ItemData(component, it.trim(), false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof Collection) {
            int i = 0;
            // The result is sized from size() before the loop and filled in the collection's own
            // iteration order.
            ItemData[] result = new ItemData[((Collection) value).size()];
            for (Object obj : (Collection<?>) value) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof Map) {
            int i = 0;
            ItemData[] result = new ItemData[((Map) value).size()];
            // Only the map's values are converted and its keys are ignored; the order follows the
            // map's values() iteration.
            for (Object obj : ((Map) value).values()) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof int[]) {
            int i = 0;
            ItemData[] result = new ItemData[((int[]) value).length];
            // Each int is boxed to Integer and then narrowed to Long by Object2ItemData, so 7
            // gives id 7.
            for (int obj : (int[]) value) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof long[]) {
            int i = 0;
            ItemData[] result = new ItemData[((long[]) value).length];
            for (long obj : (long[]) value) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof float[]) {
            // The fraction is cut off, not rounded: 2.7f gives id 2 and -2.7f gives -2.
            int i = 0;
            ItemData[] result = new ItemData[((float[]) value).length];
            for (float obj : (float[]) value) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else if (value instanceof double[]) {
            int i = 0;
            ItemData[] result = new ItemData[((double[]) value).length];
            for (double obj : (double[]) value) {
                try {
                    result[i++] = Object2ItemData(component, obj, false);
                } catch (Exception e) {
                    DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                    return null;
                }
            }
            return result;
        } else {
            try {
                // Any other single value, such as a Long, Integer or dictionary Item, yields a
                // one-element array; an unsupported type throws and is reported here with the same
                // dialog.
                ItemData temp = Object2ItemData(component, value, false);
                return new ItemData[]{temp};
            } catch (Exception e) {
                DialogHelper.showError(component, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, component.getKey(), value)));
                return null;
            }
        }
    }

}
