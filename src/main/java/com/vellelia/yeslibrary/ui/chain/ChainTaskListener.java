/*
 * Callback through which a finished chain task reports success or failure.
 */
package com.vellelia.yeslibrary.ui.chain;

public interface ChainTaskListener {

    void fireFinish(Boolean successed, Exception e);
}
