// Stand-in for me.dkzwm.widget.srl.extra.footer.ClassicFooter (SmoothRefreshLayout library, not served): a
// plain text pull-to-load-more footer.
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class ClassicFooter<T extends IIndicator> extends AbsClassicRefreshView<T> {

	public ClassicFooter(Context context) {
		this(context, null);
	}

	public ClassicFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getType() {
		return TYPE_FOOTER;
	}

	@Override
	protected String pullText() {
		// Fixed English text here, while the library's footer takes its texts from string
		// resources.
		return "Pull to load more";
	}

	@Override
	protected String releaseText() {
		return "Release to load more";
	}

	@Override
	protected String runningText() {
		return "Loading...";
	}

	@Override
	protected String completeText() {
		return "Load complete";
	}
}
