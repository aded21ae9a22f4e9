/*
 * Base for expression functions that evaluate against a `ViewEvalContext`. `eval` stores the
 * argument array in a field, then calls `evalImpl` with the context cast, so subclasses can read
 * arguments by index while `evalImpl` runs. Every typed getter goes through `get`, which yields
 * null for an index at or past the end. A null result, whether missing or a real null argument,
 * gives the default or null; other values go through `TypeConvertor`. Because `args` is instance
 * state, the getters read the arguments of the latest `eval` call and fail on a null array before
 * the first one.
 */
package com.vellelia.yeslibrary.ui.form.expr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseViewFunctionImpl implements IFunImpl {

    /**
     * Holds the arguments of the latest `eval` call. It is shared by all getters and replaced on
     * each call.
     */
    private Object[] args;

    @Override
    public final Object eval(String key, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
        this.args = args;
        // The cast throws `ClassCastException` when the context is not a `ViewEvalContext`. `args`
        // is already stored, so getters work inside `evalImpl`.
        return evalImpl(key, (ViewEvalContext) context, args, executor);
    }

    /**
     * Returns false for every name and argument list, so no function built on this class reports
     * itself as asynchronous.
     */
    @Override
    public boolean checkAsync(String name, IEvalContext iEvalContext, Object[] objects) {
        return false;
    }

    public abstract Object evalImpl(String key, ViewEvalContext viewEvalContext, Object[] objects, IExecutor executor) throws Exception;

    /**
     * Checks only the upper bound. With three arguments, `has(2)` is true and `has(3)` is false.
     */
    public final boolean has(int index) {
        return args.length > index;
    }

    @Nullable
    public final Object get(int index) {
        return has(index) ? args[index] : null;
    }

    /**
     * The default replaces only an out-of-range index; an in-range null element is returned as
     * null. The typed getters below also use their default for that null.
     */
    @Nullable
    public final Object get(int index, Object defValue) {
        return (has(index) ? args[index] : defValue);
    }

    @Nullable
    public final String getString(int index) {
        Object obj = get(index);
        return obj == null ? null : TypeConvertor.toString(obj);
    }

    /**
     * With arguments {null, x}, `getString(0, "d")` returns "d" and `getString(1, "d")` converts x
     * with `TypeConvertor.toString`.
     */
    public final String getString(int index, String defValue) {
        Object obj = get(index);
        return obj == null ? defValue : TypeConvertor.toString(obj);
    }

    @Nullable
    public final Integer getInt(int index) {
        Object obj = get(index);
        return obj == null ? null : TypeConvertor.toInteger(obj);
    }

    /**
     * The int default is boxed when the argument is missing or null; otherwise the value goes
     * through `TypeConvertor.toInteger`.
     */
    @NonNull
    public final Integer getInt(int index, int defValue) {
        Object obj = get(index);
        return obj == null ? defValue : TypeConvertor.toInteger(obj);
    }

    @Nullable
    public final Boolean getBoolean(int index) {
        Object obj = get(index);
        return obj == null ? null : TypeConvertor.toBoolean(obj);
    }

    @NonNull
    public final Boolean getBoolean(int index, boolean defValue) {
        Object obj = get(index);
        return obj == null ? defValue : TypeConvertor.toBoolean(obj);
    }

    @Nullable
    public final Long getLong(int index) {
        Object obj = get(index);
        return obj == null ? null : TypeConvertor.toLong(obj);
    }

    @NonNull
    public final Long getLong(int index, long defValue) {
        Object obj = get(index);
        return obj == null ? defValue : TypeConvertor.toLong(obj);
    }

    @Nullable
    public final BigDecimal getBigDecimal(int index) {
        Object obj = get(index);
        return obj == null ? null : TypeConvertor.toBigDecimal(obj);
    }

    public final BigDecimal getBigDecimal(int index, BigDecimal defValue) {
        Object obj = get(index);
        return obj == null ? defValue : TypeConvertor.toBigDecimal(obj);
    }

    @Nullable
    public final Double getDouble(int index) {
        Object obj = get(index);
        return obj == null ? null : TypeConvertor.toDouble(obj);
    }

    @NonNull
    public final Double getDouble(int index, double defValue) {
        Object obj = get(index);
        return obj == null ? defValue : TypeConvertor.toDouble(obj);
    }

    /**
     * Copies the tail from `index` to the end into a new list. With four arguments, `getList(1)`
     * holds elements 1 to 3. An index past the length throws from `subList`.
     */
    @NonNull
    public final List<Object> getList(int index) {
        return new ArrayList<Object>(Arrays.asList(args).subList(index, args.length));
    }

    /**
     * Returns the same tail as `getList`, but as an array. An index equal to the length copies
     * zero elements, giving an empty array. With three arguments, `getArray(1)` has length 2.
     */
    @NonNull
    public final Object[] getArray(int index) {
        if (args.length >= index) {
            Object[] newargs = new Object[args.length - index];
            System.arraycopy(args, index, newargs, 0, newargs.length);
            return newargs;
        } else {
            return new Object[0];
        }
    }

    /**
     * No conversion is done: the argument is returned only if it already is a `JSONObject`, so a
     * JSON string or a missing index gives null. `getJSONArray` and `getDataTable` follow the same
     * rule.
     */
    @Nullable
    public final JSONObject getJSONObject(int index) {
        Object obj = get(index);
        return (obj instanceof JSONObject) ? (JSONObject) get(index) : null;
    }

    @Nullable
    public final JSONArray getJSONArray(int index) {
        Object obj = get(index);
        return (obj instanceof JSONArray) ? (JSONArray) get(index) : null;
    }

    @Nullable
    public final DataTable getDataTable(int index) {
        Object obj = get(index);
        return (obj instanceof DataTable) ? (DataTable) get(index) : null;
    }
}
