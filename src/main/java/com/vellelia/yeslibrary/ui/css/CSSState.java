/*
 * A package-private record that ties one CSS state value to its Android state array and its
 * lower-priority states; the arrays are stored without copying.
 */
package com.vellelia.yeslibrary.ui.css;

/**
 * 表示css状态保存区域
 */
class CSSState {
    /**css中的状态*/
    final int state;
    /**对应的安卓状态*/
    final int[] androidState;
    /**比较低优先级的状态*/
    final int[] lowPriorityStates;

    CSSState(int state, int[] androidState, int[] lowPriorityStates) {
        this.state = state;
        this.androidState = androidState;
        this.lowPriorityStates = lowPriorityStates;
    }
}
