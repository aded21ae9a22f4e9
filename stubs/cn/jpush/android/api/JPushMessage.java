// Stand-in for cn.jpush.android.api.JPushMessage (JPush Android SDK, not served): the result of a tag
// operation.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {

	private final int errorCode;
	private final int sequence;
	private final Set<String> tags;

	public JPushMessage(int errorCode, int sequence, Set<String> tags) {
		this.errorCode = errorCode;
		this.sequence = sequence;
		this.tags = tags;
	}

	/** 0 on success. */
	public int getErrorCode() {
		return errorCode;
	}

	/** The sequence the operation was called with. */
	public int getSequence() {
		return sequence;
	}

	public Set<String> getTags() {
		return tags;
	}
}
