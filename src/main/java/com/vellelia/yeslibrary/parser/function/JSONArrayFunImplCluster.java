/*
 * Script functions on an org.json JSONArray taken from the call's context: reading an element,
 * testing for null, length, positional put, removal and serialisation. Get, IsNull, Put and Remove
 * demand at least one argument and otherwise throw a RuntimeException with a localized message.
 * Their index argument goes through TypeConvertor.toInteger.
 */
package com.vellelia.yeslibrary.parser.function;

import android.os.Build;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;

public class JSONArrayFunImplCluster extends BaseFunImplCluster{

	@Override
	public Object[][] getImplTable() {
		return new Object[][] {
				{ "get", new Get() },
				{ "isNull", "isnull", new IsNull() },
				{ "length", new Length() },
				{ "put", new Put() },
				{ "remove", new Remove() },
				{ "toString", new ToString() },
		};
	}
	
	private class Get extends ObjFunctionImpl<JSONArray> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<JSONArray> context, Object[] p, IExecutor executor) throws Exception {
			if(p.length < 1) {
				// The resource string receives the function name and 1, the minimum argument
				// count, as format arguments.
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, fn, 1));
			}
			JSONArray jsonarray = context.get();
			// JSONArray.get throws JSONException when the index is out of range or the slot holds
			// null.
			return jsonarray.get(TypeConvertor.toInteger(p[0]));
		}
	}
	
	private class IsNull extends ObjFunctionImpl<JSONArray> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<JSONArray> context, Object[] p, IExecutor executor) throws Exception {
			if(p.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, fn, 1));
			}
			JSONArray jsonarray = context.get();
			// isNull is also true for an out-of-range index rather than throwing.
			return jsonarray.isNull(TypeConvertor.toInteger(p[0]));
		}
	}
	
	private class Length extends ObjFunctionImpl<JSONArray> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<JSONArray> context, Object[] p, IExecutor executor) throws Exception {
			JSONArray jsonarray = context.get();
			return jsonarray.length();
		}
	}

	private class Put extends ObjFunctionImpl<JSONArray> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<JSONArray> context, Object[] p, IExecutor executor) throws Exception {
			// Only the index is required; a missing second argument puts null at that index.
			if(p.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, fn, 1));
			}
			int index = TypeConvertor.toInteger(this.get(0));
			Object value = this.get(1);
			JSONArray jsonarray = context.get();
			// JSONArray.put returns the same array, so the script receives the modified array. An
			// index past the end pads the gap with nulls.
			return jsonarray.put(index, value);
		}
	}

	private class Remove extends ObjFunctionImpl<JSONArray> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<JSONArray> context, Object[] p, IExecutor executor) throws Exception {
			if(p.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, fn, 1));
			}
            JSONArray jsonArray = context.get();
            int index = TypeConvertor.toInteger(p[0]);
            // The removal path is chosen by platform level; both paths return the removed value,
            // or null for an out-of-range index.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // JSONArray.remove is unavailable below API 19, so edit the backing list directly
                Class<?> jsonArrayClass = jsonArray.getClass();
                // Reads the platform JSONArray's private list field named values; getDeclaredField
                // throws NoSuchFieldException if no such field exists.
                Field field = jsonArrayClass.getDeclaredField("values");
                field.setAccessible(true);
                List<Object> values = (List<Object>) field.get(jsonArray);
                // Matches JSONArray.remove: an index outside 0 to size minus 1 returns null
                // instead of throwing.
                if(index >= 0 && index < values.size()) {
                    return values.remove(index);
                } else {
                    return null;
                }
            } else {
                return jsonArray.remove(index);
            }
		}
	}

	private class ToString extends ObjFunctionImpl<JSONArray> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<JSONArray> context, Object[] p, IExecutor executor) throws Exception {
			JSONArray jsonarray = context.get();
			// Returns the array serialised as compact JSON text.
			return jsonarray.toString();
		}
	}
}
