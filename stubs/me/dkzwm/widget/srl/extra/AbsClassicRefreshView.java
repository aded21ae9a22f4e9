// Stand-in for me.dkzwm.widget.srl.extra.AbsClassicRefreshView (SmoothRefreshLayout library, not served): the
// plain text header/footer shared by ClassicHeader and ClassicFooter.
package me.dkzwm.widget.srl.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public abstract class AbsClassicRefreshView<T extends IIndicator> extends FrameLayout implements IRefreshView<T> {

	protected final TextView titleTextView;

	public AbsClassicRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The stub builds only this centred title, while the library's classic view also shows an
		// arrow, a progress bar and a last-update time.
		titleTextView = new TextView(context);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int height = (int) (56 * context.getResources().getDisplayMetrics().density);
		addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		titleTextView.setText(pullText());
	}

	public abstract int getType();

	protected abstract String pullText();

	protected abstract String releaseText();

	protected abstract String runningText();

	protected abstract String completeText();

	public CharSequence getTitle() {
		return titleTextView.getText();
	}

	@NonNull
	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onReset(SmoothRefreshLayout layout) {
		titleTextView.setText(pullText());
	}

	@Override
	public void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator) {
		if (status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
			titleTextView.setText(indicator.isOverOffsetToRefresh() ? releaseText() : pullText());
		}
	}

	@Override
	public void onRefreshBegin(SmoothRefreshLayout layout, T indicator) {
		titleTextView.setText(runningText());
	}

	@Override
	public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
		titleTextView.setText(completeText());
	}
}
