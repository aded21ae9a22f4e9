/*
 * Supplies the functions an expression can call on a JSONObject value: each inner class reads its
 * arguments, takes the JSONObject held by the ViewObjectContext, and delegates to the matching
 * org.json method. getImplTable binds call names to instances, and JSONObjectFunImplMap registers
 * this cluster. The functions share no state besides the context's JSONObject, so Put and Remove
 * change that same object in place.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import org.json.JSONObject;

public class JSONObjectFunImplCluster extends BaseFunImplCluster {
	private class Get extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			JSONObject json = context.get();
			// Checking has first makes an absent key return null, where JSONObject.get alone would
			// throw a JSONException.
			if (json.has(key)) {
				return json.get(key);
			}
			return null;
		}
	}

	private class IsNull extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			JSONObject json = context.get();
			// isNull is true both when the key is absent and when it maps to JSONObject.NULL.
			return json.isNull(key);
		}
	}

	private class Length extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			JSONObject json = context.get();
			return json.length();
		}
	}

	private class Put extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			Object value = this.get(1);
			JSONObject json = context.get();
			// put returns the JSONObject itself, so the call's result is the changed object rather
			// than the stored value.
			return json.put(key, value);
		}
	}

	private class Remove extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			JSONObject json = context.get();
			// Yields the value the key held before removal, or null when it held none.
			return json.remove(key);
		}
	}

	private class ToString extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			JSONObject json = context.get();
			return json.toString();
		}
	}
	private class Has extends ObjFunctionImpl<JSONObject> {
		@Override
		public Object evalFun(String funName, ViewObjectContext<JSONObject> context, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			JSONObject json = context.get();
			return json.has(key);
		}
	}

	@Override
	public Object[][] getImplTable() {
		// Each row lists one or more call names followed by the function object; isNull is
		// reachable under two spellings.
		return new Object[][] { { "get", new Get() }, { "isNull", "isnull", new IsNull() }, { "length", new Length() }, { "put", new Put() }, { "remove", new Remove() }, { "toString", new ToString() },{"has",new Has()} };
	}
}
