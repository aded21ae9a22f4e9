// Stand-in for me.dkzwm.widget.srl.indicator.IIndicator (SmoothRefreshLayout library, not served): read-only view
// of how far the layout's content has been pulled.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {

	/** Current pull distance in pixels (0 when the content rests in place). */
	int getCurrentPos();

	/** Distance past which a released pull starts refreshing (or loading more). */
	int getOffsetToRefresh();

	boolean isOverOffsetToRefresh();
}
