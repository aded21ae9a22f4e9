/*
 * Holds the countdown state for one id and advances it from outside ticks. Each countdown() call,
 * made by the queue manager, moves a step counter. Every mStep calls, it lowers the current time
 * and reports it to the listener. When the time reaches zero it marks the end, and for repeats it
 * rewinds to the maximum. The state methods are synchronized, so ticks and control calls from
 * other threads do not interleave.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

public class CountDown {
    private int mId;
    private boolean mIsRepeat;
    private int mCurrentTime;
    private int mMaxTime;
    private final OnCountDownListener mOnCountDownListener;
    private int mStep;
    /**
     * Ticks left until the next decrement. It counts down from mStep and is reset to mStep after
     * each decrement.
     */
    private int tempStep;

    public enum CountDownState {
        UN_START, START, END, PAUSE
    }

    private CountDownState countDownState;

    public interface OnCountDownListener {
        void onTick(int mCurrentTime);

        void onFinish(CountDown CountDown);
    }

    /**
     * mCurrentTime starts at 0 until setCurrentTime is called, so starting without that call
     * finishes on the first full step.
     */
    CountDown(int id, boolean isRepeat, int mMaxTime, int step,  OnCountDownListener OnCountDownListener) {
        this.countDownState = CountDownState.UN_START;
        this.mId = id;
        this.mIsRepeat = isRepeat;
        this.mMaxTime = mMaxTime;
        this.mOnCountDownListener = OnCountDownListener;
        this.mStep = step;
        this.tempStep = this.mStep;
    }

    /**
     * Example with step 3: the first two calls take tempStep from 3 to 2 to 1. The third call
     * resets it to 3 and lowers the time, so the time drops once every three ticks. A step of 1
     * lowers it on every call.
     */
    synchronized void countdown() {
        if (this.tempStep > 1) {
            this.tempStep -= 1;
            return;
        } else if (this.tempStep == 0) {
            return;
        }

        this.tempStep = this.mStep;
        // The time stops at zero rather than going negative.
        if (mCurrentTime >= 1){
            mCurrentTime -= 1;
        }
        // The END change and the repeat rewind happen only inside this check, so without a
        // listener the state stays START at zero.
        if (null != mOnCountDownListener) {
            mOnCountDownListener.onTick(mCurrentTime);

            if (mCurrentTime == 0) {
                this.countDownState = CountDownState.END;
                mOnCountDownListener.onFinish(this);
                // For repeats, onFinish still sees END. Afterwards the state goes back to START
                // and the time rewinds to the maximum, so max 10 restarts at 10.
                if (mIsRepeat) {
                    this.countDownState = CountDownState.START;
                    mCurrentTime = mMaxTime;
                }
            }
        }
    }

    /**
     * Clamps only from above: with max 60, a value of 90 is stored as 60. Values below zero are
     * stored unchanged, and since countdown() only lowers the time from 1 or more, they never
     * reach zero.
     */
    public synchronized void setCurrentTime(int mCurrentTime) {
        if (mCurrentTime > mMaxTime) {
            mCurrentTime = mMaxTime;
        }
        this.mCurrentTime = mCurrentTime;
    }

    public synchronized int getCurrentTime() {
        return mCurrentTime;
    }

    int getMaxTime() {
        return mMaxTime;
    }

    public synchronized boolean isStart() {
        return this.countDownState.equals(CountDownState.START);
    }

    public synchronized boolean isStarted() {
        return !this.countDownState.equals(CountDownState.UN_START);
    }

    public synchronized boolean isEnd() {
        return this.countDownState.equals(CountDownState.END);
    }

    public synchronized void startCountDown() {
        this.countDownState = CountDownState.START;
    }

    /**
     * Only a running countdown can pause, and resumeCountDown only leaves PAUSE, so neither
     * affects UN_START or END.
     */
    public synchronized void PauseCountDown() {
        if (this.countDownState.equals(CountDownState.START)) {
            this.countDownState = CountDownState.PAUSE;
        }
    }

    public synchronized void resumeCountDown() {
        if (this.countDownState.equals(CountDownState.PAUSE)) {
            this.countDownState = CountDownState.START;
        }
    }

    public  int getId() {
        return  this.mId;
    }
}
