/*
 * Describes a timer task as a script, inherited from MetaBaseScript, plus its timing and behaviour
 * settings. By default there is no delay and no repeat, the period is 60000 ms, and both
 * startOnload and throwException are on. clone copies the base script and then each of these five
 * fields.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A timer task: a script run after a delay, once or every period milliseconds.
 */
public class MetaTimerTask extends MetaBaseScript {
	public static final String TAG_NAME = "TimerTask";

	private int delay = 0;
	private boolean repeat = false;
	/**
	 * 60000 ms is one minute; with repeat false the task runs once and this period is only carried
	 * along.
	 */
	private int period = 60000;
	private boolean startOnload = true;
	private boolean throwException = true;

	public MetaTimerTask() {
		super(TAG_NAME);
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public boolean startOnload() {
		return startOnload;
	}

	public void setStartOnload(boolean startOnload) {
		this.startOnload = startOnload;
	}

	public boolean isThrowException() {
		return throwException;
	}

	public void setThrowException(boolean throwException) {
		this.throwException = throwException;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTimerTask clone() {
		// The cast holds only if the base clone returns a MetaTimerTask; newInstance below is the
		// method that creates one.
		MetaTimerTask newObject = (MetaTimerTask) super.clone();
		newObject.setDelay(delay);
		newObject.setRepeat(repeat);
		newObject.setPeriod(period);
		newObject.setStartOnload(startOnload);
		newObject.setThrowException(throwException);
		return newObject;
	}

	@Override
	public MetaTimerTask newInstance() {
		return new MetaTimerTask();
	}
}
