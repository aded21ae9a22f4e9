/*
 * Keeps a list of CountDown objects and drives them all from one daemon Timer. Every second the
 * timer task calls countdownTimeQueue, which ticks each started entry. addTime registers entries
 * by id and returns the existing entry when an id repeats. The task reaches the manager through a
 * weak reference, so the timer stops once the manager is collected.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimeQueueManager {
    private ArrayList<CountDown> timeQueue;

    public CountdownTimeQueueManager() {
        this.initCountdownTimeQueueManager();
    }

    private void initCountdownTimeQueueManager() {
        this.timeQueue = new ArrayList<>();

        // A daemon thread, so the timer does not keep the process alive. The first run comes after
        // one second, then one every second.
        Timer timeTimer = new Timer(true);
        TimerTask timeTask = newTimeTask(timeTimer, new WeakReference<>(this));
        timeTimer.schedule(timeTask, 1000, 1000);
    }

    /**
     * Static, so the anonymous task holds no hidden reference to the manager; a strong reference
     * would keep the manager reachable from the timer thread. Once the reference is cleared, the
     * next run cancels the timer.
     */
    private static TimerTask newTimeTask(final Timer timer, final WeakReference<CountdownTimeQueueManager> managerRef) {
        return new TimerTask() {
            @Override
            public void run() {
                CountdownTimeQueueManager manager = managerRef.get();
                if (null == manager) {
                    timer.cancel();
                    return;
                }
                manager.countdownTimeQueue();
            }
        };
    }

    /**
     * On a duplicate id the stored entry is returned, and the new repeat flag, max time, step and
     * listener are ignored.
     */
    public synchronized CountDown addTime(int id, boolean isRepeat, int maxTime, int step, CountDown.OnCountDownListener onCountDownListener) {
        if (this.timeQueue.size() > 0) {
            for (CountDown countdownTime : this.timeQueue) {
                if (countdownTime.getId() == id) {
                    return countdownTime;
                }
            }
        }

        CountDown countdownTime = new CountDown(id, isRepeat, maxTime, step, onCountDownListener);
        this.timeQueue.add(countdownTime);
        return countdownTime;
    }

    /**
     * Runs on the timer thread while holding the manager lock, so addTime cannot change the list
     * during the loop. Listener callbacks therefore also run on the timer thread, not the UI
     * thread.
     */
    synchronized private void countdownTimeQueue() {
        if (null != this.timeQueue && this.timeQueue.size() > 0) {
            for (CountDown countdownTime : this.timeQueue) {
                if (null != countdownTime && countdownTime.isStart()) {
                    countdownTime.countdown();
                }
            }
        }
    }



}
