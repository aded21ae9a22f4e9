/*
 * Script get and set on a Document taken from the call's context. get reads an entry by the first
 * argument's string key. set stores the second argument under that key when it is a DataTable,
 * then returns true.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

/**
 * 系统对象Document对象函数实现类
 */
class DocumentFunImplCluster extends BaseFunImplCluster {
	@Override
	public Object[][] getImplTable() {
		return new Object[][] {
				{ "get", new Get() },
				{ "set", new Set() }
		};
	}
	
	private class Get extends ObjFunctionImpl<Document> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<Document> context, Object[] p, IExecutor executor) throws Exception {
            Document doc = context.get();
            return doc.get(this.getString(0));
		}
	}

    private class Set extends ObjFunctionImpl<Document> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<Document> context, Object[] p, IExecutor executor) throws Exception {
            // A second argument that is missing or is not a DataTable is passed to put as null.
            DataTable table = this.getDataTable(1);
            Document doc = context.get();
            doc.put(this.getString(0), table);
            return true;
        }
    }
}
