/*
 * Provides the Map and MapEx script functions. Each checks its argument count, posts a MapJob or
 * MapExJob through AsyncJobUtils, and returns true before the job runs. Both report checkAsync as
 * true. Map hands its whole argument array to the job, while MapEx unpacks a map key, a target
 * form key and a source OID first.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.MapExJob;
import com.vellelia.yeslibrary.ui.task.job.MapJob;

public class ViewMapFunImplCluster extends BaseFunImplCluster {
    public Object[][] getImplTable() {
        return new Object[][]{{"Map", new Map()}, {"MapEx", new MapEx()}};
    }

    public class Map extends BaseViewFunctionImpl {
        public Map() {
        }

        /**
         * Argument 0 is the map key. With fewer than two arguments, a MetaException carrying that
         * key is thrown. All arguments go to MapJob unchanged, so their further layout is read
         * there.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            String mapKey = getString(0);
            if (args.length < 2) {
                throw new MetaException(MetaException.MAP_MISS_FORMKEY, new ErrorInfo(R.string.MapMissFormKey, mapKey));
            }
            AsyncJobUtils.postAsyncJob(context, new MapJob(context, executor, args), executor);
            return true;
        }

        public boolean checkAsync(String funName, IEvalContext context, Object[] args) {
            return true;
        }
    }

    public class MapEx extends BaseViewFunctionImpl {
        public MapEx() {
        }

        /**
         * Needs a map key, a target form key and a source OID, which is converted to long. One
         * argument raises MetaException, and two raise a RuntimeException that names the required
         * count of 3.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            String mapKey = getString(0);
            if (args.length < 2) {
                throw new MetaException(MetaException.MAP_MISS_FORMKEY, new ErrorInfo(R.string.MapMissFormKey, mapKey));
            }
            String newFormKey = TypeConvertor.toString(args[1]);
            if (args.length < 3) {
                throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, funName, 3));
            }
            long srcOID = TypeConvertor.toLong(args[2]);
            AsyncJobUtils.postAsyncJob(context, new MapExJob(context, executor, srcOID, mapKey, newFormKey), executor);
            return true;
        }

        public boolean checkAsync(String funName, IEvalContext context, Object[] args) {
            return true;
        }
    }
}
