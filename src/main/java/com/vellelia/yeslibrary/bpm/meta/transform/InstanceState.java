/*
 * Integer codes 0 through 3 for an instance's state: countersigning, in process, ended, or
 * terminated.
 */
package com.vellelia.yeslibrary.bpm.meta.transform;

public class InstanceState {

    /**
     * 会签中
     */
    public static final int SIGN = 0;
    /**
     * 流程中
     */
    public static final int PROCESSING = 1;
    /**
     * 已结束
     */
    public static final int END = 2;
    /**
     * 流程被终止
     */
    public static final int KILLED = 3;
}
