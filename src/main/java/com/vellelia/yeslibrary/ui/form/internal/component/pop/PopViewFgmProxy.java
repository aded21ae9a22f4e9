/*
 * Drives the fragment that shows a PopView as a dialog, bottom pop or drop-down window. onCreate
 * resolves the form and component from the bundle written by newBundle and registers this object
 * as a window under the component key; onCreateView wraps the component view in a FrameLayout,
 * onViewCreated loads its meta, and onActivityCreated sizes and places the dialog window. onStart
 * binds the view, runs the OnPostShow script and refreshes; onStop unbinds, and onDismiss
 * unregisters the window and runs OnClose. The stored fragment backs dismiss, isShow, getView,
 * getCurrentFocus and isAdded.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IDismissWindow;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.anim.PopAnim;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class PopViewFgmProxy implements IPopFragmentProxy, IDismissWindow {

	/**
	 * The keys written here must match those read in onCreate and handlerDialogView; the drop-down
	 * keys "height", "locationLeft" and "locationTop" are not written here, and Bundle.getInt
	 * yields 0 for any that are absent.
	 */
	static Bundle newBundle(int formId, String compKey, String popAnim) {
		Bundle args = new Bundle();
		args.putInt("form_id", formId);
		args.putString("comp_key", compKey);
		args.putString("PopAnim", popAnim);
		return args;
	}

	/**
	 * Fixed at construction and compared in handlerDialogView against both SelectEditType.POP and
	 * SelectStyle.DROPDOWN to choose placement.
	 */
	private final int editType;
	/**
	 * Set only when onCreate finds both arguments and the form; the other callbacks use it
	 * directly, so they rely on that lookup having succeeded.
	 */
	private PopView comp;
	private Fragment fgm;

	public PopViewFgmProxy(int editType) {
		this.editType = editType;
	}

	@Override
	public void onCreate(Fragment fragment, @Nullable Bundle savedInstanceState) {
		this.fgm = fragment;

		FormActivity act = ProxyHelper.getFormActivity(fragment);

		Bundle args = fragment.getArguments();
		if (args == null) {
			return;
		}

		int formId = args.getInt("form_id");
		IForm form = DefaultApplication.getAppProxy(act).getForm(formId);
		if (form == null) {
			return;
		}

		String compKey = args.getString("comp_key");
		// The head component registered under this key must be a PopView, or the cast throws.
		this.comp = (PopView) form.getIDLookup().getHeadComponent(compKey);

		// Registering under the key lets the form reach this window through IDismissWindow;
		// onDismiss undoes it.
		form.getAndroidProxy().getProxy().registerWindow(compKey, this);
	}

	@Override
	public View onCreateView(Fragment fragment, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Context context = inflater.getContext();

		FrameLayout layout = new FrameLayout(context);

		//启动Android View
		try {
			View view = this.comp.createView(context);
			if (view != null) {
				// The content keeps its natural size, and handlerDialogView later copies that size
				// to the window.
				layout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		} catch (Exception e) {
			DialogHelper.showError(context, e);
		}
		// The test id is applied even when createView failed or returned null, leaving an empty
		// layout.
		TestIDUtils.setTestViewID(layout, this.comp, "Dialog");
		return layout;
	}

	@Override
	public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
		View realView = AppProxyHelper.getFragmentRootView(view);
		if (!(realView instanceof FrameLayout)) {
			return;
		}

		// Child 0 is the component view added in onCreateView, or null if none was added.
		View myView = ((FrameLayout) realView).getChildAt(0);
		try {
			this.comp.loadMeta(myView);
		} catch (Exception e) {
			DialogHelper.showError(view.getContext(), e);
		}
	}

	@Override
	public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
		View realView = AppProxyHelper.getFragmentRootView(fragment.getView());
		if (!(realView instanceof FrameLayout)) {
			return;
		}

		View myView = ((FrameLayout) realView).getChildAt(0);

		try {
			if (fragment instanceof DialogFragment) {
				// Only DialogFragment hosts get window sizing and placement; any other host keeps
				// its default layout.
				this.handlerDialogView((DialogFragment) fragment, myView);
			}
		} catch (Exception e) {
			DialogHelper.showError(fragment.getContext(), e);
		}
	}

	private void handlerDialogView(DialogFragment fgm, View rootView) {
		Window window = fgm.getDialog().getWindow();

		final Activity activity = fgm.getActivity();
		if (window == null || activity == null) {
			return;
		}

		MetaComponent meta = this.comp.getMetaComp().getRoot();
		DefSize metaWidth = meta.getWidth();
		DefSize metaHeight = meta.getHeight();

		ViewGroup.LayoutParams lp = rootView.getLayoutParams();
		WindowManager.LayoutParams attr = window.getAttributes();

		//先把窗口宽高设置为 内容的宽高
		attr.width = lp.width;
		attr.height = lp.height;


		int leftMargin = 0, rightMargin = 0, topMargin = 0, bottomMargin = 0;
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;

			// Negative margins are clamped to 0 so they can never widen the space available to the
			// window.
			leftMargin = Math.max(marginLp.leftMargin, 0);
			rightMargin = Math.max(marginLp.rightMargin, 0);
			topMargin = Math.max(marginLp.topMargin, 0);
			bottomMargin = Math.max(marginLp.bottomMargin, 0);
		}

		int gravityHorizontal = Gravity.CENTER_HORIZONTAL;
		int gravityVertical = Gravity.CENTER_VERTICAL;
		if (this.editType == SelectEditType.POP) {
			gravityVertical = Gravity.BOTTOM;
			// With BOTTOM gravity, y is an offset up from the bottom edge, so the bottom margin
			// lifts the pop off the edge.
			attr.y = bottomMargin;
		}

		Rect rect = ViewAttrsUtils.getWindowDisplayFrame(activity);
		// The frame's top is used at the drop-down step to turn the anchor's screen position into
		// a frame-relative one.
		int statusBarHeight = rect.top;
		int windowWidth = rect.width();
		int windowHeight = rect.height();
		if (metaWidth != null && metaWidth.getSizeType() == DefSize.Ratio) {
			// Size type Ratio is a percent of the display frame, so 80 on a 1080 px frame gives
			// 864.
			attr.width = metaWidth.getSize() * windowWidth / 100;
		}
		if (metaHeight != null && metaHeight.getSizeType() == DefSize.Ratio) {
			// Same percent rule as the width, applied to the frame height.
			attr.height = metaHeight.getSize() * windowHeight / 100;
		}

		if (editType == SelectStyle.DROPDOWN ||
				leftMargin != 0 || rightMargin != 0 ||
				topMargin != 0 || bottomMargin != 0) {
			// Measuring with UNSPECIFIED in both directions gives the content's natural size, used
			// below for clamping and drop-down placement.
			final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			rootView.measure(measureSpec, measureSpec);

			int viewWidth = rootView.getMeasuredWidth();
			int viewHeight = rootView.getMeasuredHeight();


			if (leftMargin != 0 || rightMargin != 0) {
				int width = Math.max(windowWidth - leftMargin - rightMargin, 0);
				// A MATCH_PARENT window, or content wider than the space between the margins, is
				// clamped to that space and placed from the left margin. For example, a 1080 frame
				// with margins 40/40 gives width 1000 and x 40.
				if (attr.width == WindowManager.LayoutParams.MATCH_PARENT || viewWidth > width) {
					attr.width = width;
					attr.x = leftMargin;
					viewWidth = width;
					gravityHorizontal = Gravity.START;
				}
			}

			if (topMargin != 0 || bottomMargin != 0) {
				int height = Math.max(windowHeight - topMargin - bottomMargin, 0);
				// Vertical counterpart of the width rule: a 2000 px frame with margins 100 and 60
				// gives height 1840 and y 100.
				if (attr.height == WindowManager.LayoutParams.MATCH_PARENT || viewHeight > height) {
					attr.height = height;
					attr.y = topMargin;
					viewHeight = height;
					gravityVertical = Gravity.TOP;
				}
			}

			if (editType == SelectStyle.DROPDOWN) {
				Bundle args = fgm.getArguments();
				if (args == null) {
					// A drop-down cannot be placed without the anchor location stored in the
					// arguments.
					throw new UnsupportedOperationException();
				}

				window.setDimAmount(0.1f);

				int selfHeight = args.getInt("height");
				int locationLeft = args.getInt("locationLeft");
				int locationTop = args.getInt("locationTop") - statusBarHeight;


				// The window starts at the anchor's left edge but never left of the left margin.
				attr.x = Math.max(leftMargin, locationLeft);


				// Trims the width so the right edge stops at the right margin: frame 1080, margin
				// 0, x 900 and width 300 gives width 180.
				if (attr.x + viewWidth > windowWidth - rightMargin) {
					viewWidth = windowWidth - rightMargin - attr.x;
					attr.width = viewWidth;
				}
				int toRightOut = Math.max(0, (attr.x + viewWidth - windowWidth));
				// isLeft holds while the overflow past the frame's right edge is at most half the
				// width; it picks the left or right animation corner.
				boolean isLeft = toRightOut <= viewWidth / 2;

				// remainBottom is the space below the anchor and remainTop the space above it.
				final int remainBottom = windowHeight - bottomMargin - locationTop - selfHeight;
				final int remainTop = locationTop - topMargin;
				PopAnim.Location location;
				// Opens above only when the space below cannot fit the content and is smaller than
				// the space above: frame 2000, anchor top 1700, anchor height 100 and content 500
				// give remainBottom 200, so y becomes 1200.
				if (remainBottom < viewHeight && remainBottom < remainTop) {
					attr.y = locationTop - viewHeight;
					location = isLeft ? PopAnim.Location.BottomLeft : PopAnim.Location.BottomRight;
				} else {
					attr.y = locationTop + selfHeight;
					location = isLeft ? PopAnim.Location.TopLeft : PopAnim.Location.TopRight;
				}
				attr.y = Math.max(attr.y, topMargin);
				// Keeps the window inside the top and bottom margins after placement.
				attr.y = Math.min(attr.y, windowHeight - bottomMargin - viewHeight);

				String popAnim = args.getString("PopAnim");
				PopAnim.setPopAnim(popAnim, window, true, location);

				// START and TOP make x and y offsets from the frame's top-left corner, matching
				// how they were computed.
				gravityHorizontal = Gravity.START;
				gravityVertical = Gravity.TOP;
			}
		}
		window.setGravity(gravityHorizontal | gravityVertical);
		// Set after the window size is fixed so the content fills the window instead of keeping
		// its measured size.
		rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		window.setAttributes(attr);
	}


	@Override
	public void onCancel(Fragment fragment, DialogInterface dialog) {

	}

	@Override
	public void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {

	}

	@Override
	public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onDismiss(Fragment fragment, DialogInterface dialog) {
		// Unregisters first, then runs the OnClose script.
		this.comp.getForm().getAndroidProxy().getProxy().unregisterWindow(this.comp.getKey());
		ChainTaskHelper.evalBaseScript(this.comp, this.comp.getMetaComp().getOnClose(), null, null);
	}

	@Override
	public void onStart(Fragment fragment) {
		View rootView = AppProxyHelper.getFragmentRootView(fragment.getView());
		if (rootView instanceof FrameLayout) {
			View myView = ((FrameLayout) rootView).getChildAt(0);

			this.comp.bindView(myView);
		}
		// 放在bindView之后
		ChainTaskHelper.evalBaseScript(this.comp, this.comp.getMetaComp().getOnPostShow(), null, null);
		// The refresh runs after the OnPostShow script.
		this.comp.refreshImpl();
	}

	@Override
	public void onResume(Fragment fragment) {

	}

	@Override
	public void onPause(Fragment fragment) {

	}

	@Override
	public void onStop(Fragment fragment) {
		// Pairs with bindView in onStart, so the view is unbound while stopped and bound again on
		// the next start.
		this.comp.unBindImpl();
	}

	@Override
	public void onDestroy(Fragment fragment) {

	}

	@Override
	public void dismiss() {
		// A dialog is dismissed allowing state loss so it can close even after state is saved; any
		// other host closes by finishing its activity.
		if (this.fgm instanceof DialogFragment) {
			((DialogFragment) this.fgm).dismissAllowingStateLoss();
		} else {
			Activity act = this.fgm.getActivity();
			if (act != null) {
				act.finish();
			}
		}
	}

	@Override
	public boolean isShow() {
		// Reflects only the fragment's hidden flag, not whether it is added or on screen.
		return !this.fgm.isHidden();
	}

	@Override
	public View getView() {
		return this.fgm.getView();
	}

	@Override
	public String getKey() {
		return this.comp.getKey();
	}

	@Override
	public View getCurrentFocus() {
		// Only a dialog host has its own focused view; any other host yields null.
		if (!(this.fgm instanceof DialogFragment)) {
			return null;
		}
		Dialog dialog = ((DialogFragment) this.fgm).getDialog();
		return dialog == null ? null : dialog.getCurrentFocus();
	}

	@Override
	public boolean isAdded() {
		return this.fgm.isAdded();
	}
}
