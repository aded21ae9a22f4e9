// Stand-in for me.dkzwm.widget.srl.extra.header.ClassicHeader (SmoothRefreshLayout library, not served): a
// plain text pull-to-refresh header.
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class ClassicHeader<T extends IIndicator> extends AbsClassicRefreshView<T> {

	public ClassicHeader(Context context) {
		this(context, null);
	}

	public ClassicHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getType() {
		return TYPE_HEADER;
	}

	@Override
	protected String pullText() {
		// Fixed English text here, while the library's header takes its texts from string
		// resources.
		return "Pull to refresh";
	}

	@Override
	protected String releaseText() {
		return "Release to refresh";
	}

	@Override
	protected String runningText() {
		return "Refreshing...";
	}

	@Override
	protected String completeText() {
		return "Refresh complete";
	}
}
