/*
 * Carries the settings of the commit action: a result number and a user info string. MetaTimerTask
 * builds one for each TimerWorkitemCommit tag it reads, matching the tag regardless of case.
 */
package com.vellelia.yeslibrary.meta.timer.action;

/**
 * Commits the workitem with the given audit result and comment.
 */
public class TimerWorkitemCommit extends MetaAbstractAction {
	public static final String TAG_NAME = "TimerWorkitemCommit";

	/**
	 * Starts at 1 rather than 0. clone carries it over together with userInfo.
	 */
	private int result = 1;
	private String userInfo = "";

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public TimerWorkitemCommit newInstance() {
		return new TimerWorkitemCommit();
	}

	@Override
	public TimerWorkitemCommit clone() {
		TimerWorkitemCommit newObject = newInstance();
		newObject.setResult(result);
		newObject.setUserInfo(userInfo);
		return newObject;
	}

	@Override
	public int getType() {
		return 0;
	}
}
