// Stand-in for me.dkzwm.widget.srl.extra.IRefreshView (SmoothRefreshLayout library, not served): a header or
// footer of a SmoothRefreshLayout. Only getView() must be written; the layout reports its states through the
// default methods.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import androidx.annotation.NonNull;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<T extends IIndicator> {

	int TYPE_HEADER = 0;
	int TYPE_FOOTER = 1;

	@NonNull
	View getView();

	/** Back at rest, no refresh running. */
	default void onReset(SmoothRefreshLayout layout) {
	}

	/** The pull distance changed while the layout is in the given status. */
	default void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator) {
	}

	default void onRefreshBegin(SmoothRefreshLayout layout, T indicator) {
	}

	default void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
	}
}
