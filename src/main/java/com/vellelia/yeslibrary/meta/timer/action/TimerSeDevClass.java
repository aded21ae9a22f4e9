/*
 * A timer action of type 2 that carries a class path string; clone creates a fresh instance via
 * newInstance and sets the class path on it.
 */
package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class TimerSeDevClass extends MetaAbstractAction {

	public final static String TAG_NAME = "TimerSeDevClass";

	public int getType() {
		return 2;
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject newInstance() {
		return new TimerSeDevClass();
	}



	private String classPath;

	public String getClassPath() {
		return this.classPath;
	}


	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	/**
	 * Only the class path is copied; the result is a new TimerSeDevClass holding the same String
	 * reference.
	 */
	public AbstractMetaObject clone() {
		TimerSeDevClass newTimerSeDevClass = (TimerSeDevClass) this.newInstance();
		newTimerSeDevClass.setClassPath(classPath);
		return newTimerSeDevClass;
	}

}
