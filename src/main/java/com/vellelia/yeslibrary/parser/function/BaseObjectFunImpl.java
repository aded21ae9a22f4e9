/*
 * Base for script functions that act on an object held in a ViewObjectContext. eval stores the
 * call's argument array, casts the context to the subclass's context type T and passes control to
 * evalFun. The typed getters then read that stored array by index: they return null or a caller
 * default when an argument is absent, and convert present values through TypeConvertor.
 */
package com.vellelia.yeslibrary.parser.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseObjectFunImpl<T extends ViewObjectContext<?>> implements IFunImpl {

    /**
     * Argument array of the latest eval call. Every getter reads it, so getters only make sense
     * after eval has run, and each new call replaces it.
     */
    private Object[] args;

    @Override
    public Object eval(String fn, IEvalContext context, Object[] p, IExecutor executor) throws Exception {
        this.args = p;
        // Any context that is not a ViewObjectContext throws ClassCastException here.
        ViewObjectContext<?> rowCtx = (ViewObjectContext<?>) context;
        // The cast to T is unchecked, so a context of the wrong ViewObjectContext type only fails
        // where evalFun uses it.
        return this.evalFun(fn, (T) rowCtx, p, executor);
    }

    @Override
    public boolean checkAsync(String fn, IEvalContext context, Object[] p) {
        // Subclasses report false unless they override this method.
        return false;
    }

    public abstract Object evalFun(String fn, T context, Object[] p, IExecutor executor) throws Exception;

    public final boolean has(int index) {
        // True when the index lies within the stored arguments; for example, index 1 with two
        // arguments gives true and index 2 gives false.
        return args.length > index;
    }

    @Nullable
    public final Object get(int index) {
        // An absent argument and an argument present as null both give null here.
        return has(index) ? args[index] : null;
    }

    @Nullable
    public final Object get(int index, Object defValue) {
        // The default applies only when the index is past the end. An argument present as null
        // still returns null, unlike getString(index, defValue), which also falls back on null.
        return has(index) ? args[index] : defValue;
    }

    @Nullable
    public final String getString(int index) {
        Object o = get(index);
        return o == null ? null : TypeConvertor.toString(o);
    }

    public final String getString(int index, String defValue) {
        Object o = get(index);
        return o == null ? defValue : TypeConvertor.toString(o);
    }

    @Nullable
    public final Integer getInt(int index) {
        Object o = get(index);
        return o == null ? null : TypeConvertor.toInteger(o);
    }

    @NonNull
    public final Integer getInt(int index, int defValue) {
        // Missing and null arguments both fall back to defValue; otherwise the value is converted
        // with TypeConvertor.toInteger.
        Object o = get(index);
        return o == null ? defValue : TypeConvertor.toInteger(o);
    }

    @Nullable
    public final Boolean getBoolean(int index) {
        Object o = get(index);
        return o == null ? null : TypeConvertor.toBoolean(o);
    }

    @NonNull
    public final Boolean getBoolean(int index, boolean defValue) {
        Object o = get(index);
        return o == null ? defValue : TypeConvertor.toBoolean(o);
    }

    @Nullable
    public final Long getLong(int index) {
        Object o = get(index);
        return o == null ? null : TypeConvertor.toLong(o);
    }

    @NonNull
    public final Long getLong(int index, long defValue) {
        Object o = get(index);
        return o == null ? defValue : TypeConvertor.toLong(o);
    }

    @Nullable
    public final BigDecimal getBigDecimal(int index) {
        Object o = get(index);
        return o == null ? null : TypeConvertor.toBigDecimal(o);
    }

    public final BigDecimal getBigDecimal(int index, BigDecimal defValue) {
        Object o = get(index);
        return o == null ? defValue : TypeConvertor.toBigDecimal(o);
    }

    @Nullable
    public final Double getDouble(int index) {
        Object o = get(index);
        return o == null ? null : TypeConvertor.toDouble(o);
    }

    @NonNull
    public final Double getDouble(int index, double defValue) {
        Object o = get(index);
        return o == null ? defValue : TypeConvertor.toDouble(o);
    }

    @NonNull
    public final List<Object> getList(int index) {
        // Copies the arguments from index to the end into a new modifiable list. With [a, b, c],
        // index 1 gives [b, c] and index 3 gives an empty list, while an index above the length
        // throws IndexOutOfBoundsException from subList.
        return new ArrayList<>(Arrays.asList(args).subList(index, args.length));
    }

    @NonNull
    public final Object[] getArray(int index) {
        // Any index up to the length copies the tail; for example, length 3 with index 1 gives two
        // elements. An index equal to the length gives an empty array, and a larger index also
        // returns an empty array instead of throwing, unlike getList.
        if (args.length >= index) {
            Object[] arrays = new Object[args.length - index];
            System.arraycopy(args, index, arrays, 0, arrays.length);
            return arrays;
        } else {
            return new Object[0];
        }
    }

    @Nullable
    public final JSONObject getJSONObject(int index) {
        Object object = get(index);
        // Returns null both when the argument is missing and when it is present but is not a
        // JSONObject; getJSONArray and getDataTable follow the same rule for their types.
        return object instanceof JSONObject ? (JSONObject) get(index) : null;
    }

    @Nullable
    public final JSONArray getJSONArray(int index) {
        Object object = get(index);
        return object instanceof JSONArray ? (JSONArray) get(index) : null;
    }

    @Nullable
    public final DataTable getDataTable(int index) {
        Object object = get(index);
        return object instanceof DataTable ? (DataTable) get(index) : null;
    }
}
