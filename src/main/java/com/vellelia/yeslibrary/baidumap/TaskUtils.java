/*
 * Checks a route search result and, on any failure, shows a message and stops the executor.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.vellelia.yeslibrary.parser.base.IExecutor;

public class TaskUtils {

    @SuppressWarnings({"deprecation"})
    public static boolean checkResult(Context context, SearchResult result, IExecutor executor) {
        // Returns true only for NO_ERROR. A null result or another error shows the no-results
        // toast, and an ambiguous address shows its own toast. Both failures call terminate(false,
        // null) before returning false, so callers must not terminate again.
        if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR
                && result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
            Toast.makeText(context, R.string.no_results_have_been_found, Toast.LENGTH_SHORT).show();
        } else {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                Toast.makeText(context, R.string.ambiguity_end_point_or_the_destination_address, Toast.LENGTH_SHORT).show();

            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                return true;
            }
        }
        executor.terminate(false, null);
        return false;
    }

}
