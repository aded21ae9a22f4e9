// Stand-in for me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout (SmoothRefreshLayout library, not served):
// the same layout pulled along x; the header sits at the left, the footer at the right.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalSmoothRefreshLayout extends SmoothRefreshLayout {

	public HorizontalSmoothRefreshLayout(Context context) {
		super(context);
	}

	public HorizontalSmoothRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected boolean isVertical() {
		return false;
	}
}
