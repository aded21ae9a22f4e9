/*
 * Hosts a main view and up to two side drawers in a DrawerLayout-based view, each built from its
 * own metadata and found again later through its tag. The constructor builds the child components,
 * onCreateImpl creates and adds their views, and a one-shot global layout listener sizes the
 * drawers once the panel has a real width. Bind, unbind, meta loading and refresh are passed on to
 * each child that exists. For styles other than DRAWER, a drawer listener moves the main view as a
 * drawer slides, and the TOGGLE style also scales it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.SlidingStyleType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ISlidingLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.SlidingLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class SlidingLayoutPanel extends BaseComponent<MetaSlidingLayoutPanel, ISlidingLayoutImpl, Void> implements
		ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * These tags are copied from the child components at construction. Every later lookup of a
	 * child's view goes through findViewWithTag with them, so initLayout must set them on the
	 * views before anything else looks them up.
	 */
	private String TAG_FIRST_LAYOUT;

	private String TAG_SECOND_LAYOUT;

	private String TAG_MAIN_LAYOUT;

	/**
	 * The main child is built unconditionally. The first and second children are built only when
	 * their metadata is present, and every method checks them for null.
	 */
	private IComponent firstComponent;

	private IComponent secondComponent;

	private IComponent mainComponent;

	public SlidingLayoutPanel(MetaSlidingLayoutPanel meta, IForm form,
			@Nullable IListComponent parent) {
		super(meta, form, parent);
		// Children are built against the same form and parent list as this panel, not with this
		// panel as their parent.
		mainComponent = UIBuilderMap.getBuilder(meta.getMainComponent()).build(meta.getMainComponent(),
				form, parent);
		TAG_MAIN_LAYOUT = mainComponent.getTag();
		if (meta.getFirstComponent() != null) {
			this.firstComponent = UIBuilderMap
					.getBuilder(meta.getFirstComponent()).build(
							meta.getFirstComponent(), form, parent);
			TAG_FIRST_LAYOUT = firstComponent.getTag();
		}
		if (meta.getSecondComponent() != null) {
			this.secondComponent = UIBuilderMap
					.getBuilder(meta.getSecondComponent()).build(
							meta.getSecondComponent(), form, parent);
			TAG_SECOND_LAYOUT = secondComponent.getTag();
		}
		// The view is a SlidingLayoutImpl that fills its parent in both directions; the drawers
		// inside it are sized later in initParams.
		setViewHandler(new IViewHandler<ISlidingLayoutImpl, MetaSlidingLayoutPanel>() {
			@Override
			public ISlidingLayoutImpl createImpl(Context context,
					MetaSlidingLayoutPanel meta, ComponentMetaData metaData) {
				SlidingLayoutImpl drawerLayout = new SlidingLayoutImpl(context);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				drawerLayout.setLayoutParams(layoutParams);
				return drawerLayout;
			}
		});
	}

	@Override
	protected void onCreateImpl(@NonNull ISlidingLayoutImpl impl) throws Exception {
		super.onCreateImpl(impl);
		View mainPanelView = null;
		View firstPanelView = null;
		View secondPanelView = null;
		if (mainComponent != null) {
			mainPanelView = mainComponent.createView(impl.getContext());
		}
		if (firstComponent != null) {
			firstPanelView = firstComponent.createView(impl.getContext());
		}
		if (secondComponent != null) {
			secondPanelView = secondComponent.createView(impl.getContext());
		}
		initLayout(impl, mainPanelView, firstPanelView, secondPanelView);
		// Drawer widths depend on this panel's width, which is 0 until the first layout, so sizing
		// waits for onGlobalLayout.
		impl.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// Style DRAWER registers no slide listener, so the main view is neither moved nor scaled.
		if (meta.getStyle() != SlidingStyleType.DRAWER) {
			impl.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
						// The field lookups below run once, when the listener is created, which is
						// after initLayout has tagged and added the views.
						int[] location = new int[2];
						View mainLayout = impl
								.findViewWithTag(TAG_MAIN_LAYOUT);
						@Nullable
						View firstLayout = impl.findViewWithTag(TAG_FIRST_LAYOUT);
						@Nullable
						View secondLayout = impl
								.findViewWithTag(TAG_SECOND_LAYOUT);

						@Override
						public void onDrawerSlide(View drawerView,
								float slideOffset) {
							if (getImpl() != null) {
								// Sliding changes nothing unless both a main view and a first view
								// were found.
								if (mainLayout == null) {
									return;
								}
								if (firstLayout == null) {
									return;
								}

								if (secondLayout != null) {
									secondLayout.getLocationInWindow(location);
								}

								// 单侧抽屉时按滑出位置决定主布局的平移方向
								if (secondLayout == null) {
									// slipPosition 1 shifts the main view left by the revealed
									// drawer width, e.g. a 300 px drawer at offset 0.5 gives
									// translationX -150; any other value shifts it right by the
									// same amount.
									int slipPosition = meta.getSlipPosition();
									if (slipPosition == 1) {
										mainLayout.setTranslationX(-Math
												.abs(drawerView.getWidth()
														* slideOffset));
									} else {
										mainLayout.setTranslationX(Math
												.abs(drawerView.getWidth()
														* slideOffset));
									}
								} else {
									// With two drawers the second sits at END (see initParams), so
									// sliding it pushes the main view left, while sliding the
									// first pushes it right.
									if (secondLayout == drawerView) {
										mainLayout.setTranslationX(-Math
												.abs(drawerView.getWidth()
														* slideOffset));
									} else {
										mainLayout.setTranslationX(Math
												.abs(drawerView.getWidth()
														* slideOffset));
									}
								}
								// Style TOGGLE grows the drawer from scale 0.5 to 1 and fades it
								// in, while the main view shrinks to 0.8 height. At offset 0.5 that
								// gives drawer scale 0.75, alpha 0.5 and main scaleY 0.9.
								if (meta.getStyle() == SlidingStyleType.TOGGLE) {
									drawerView
											.setScaleY(0.5f + 1f * slideOffset
													/ 2);
									drawerView
											.setScaleX(0.5f + 1f * slideOffset
													/ 2);
									drawerView.setAlpha(slideOffset);
									mainLayout
											.setScaleY(1f - 1f * slideOffset
													/ 5);
								}
							}
						}
					});
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.SLIDINGLAYOUTPANEL;
	}

	@Override
	protected void onBindImpl(@NonNull ISlidingLayoutImpl impl) {
		// Children bind to the views found by their tags before this panel's own binding runs in
		// super.
		if (firstComponent != null) {
			firstComponent.bindView(impl.findViewWithTag(TAG_FIRST_LAYOUT));
		}
		if (secondComponent != null) {
			secondComponent.bindView(impl.findViewWithTag(TAG_SECOND_LAYOUT));
		}
		if (mainComponent != null) {
			mainComponent.bindView(impl.findViewWithTag(TAG_MAIN_LAYOUT));
		}
		super.onBindImpl(impl);
	}

	@Override
	protected void onUnBindImpl(@NonNull ISlidingLayoutImpl impl) {
		// Children are unbound before this panel, the same children-first order as binding.
		if (mainComponent != null) {
			mainComponent.unBindImpl();
		}
		if (firstComponent != null) {
			firstComponent.unBindImpl();
		}
		if (secondComponent != null) {
			secondComponent.unBindImpl();
		}
		super.onUnBindImpl(impl);
	}

	@Override
	protected void onLoadMeta(@NonNull ISlidingLayoutImpl impl, MetaSlidingLayoutPanel meta) throws Exception {
		// Each child loads its metadata into the view found by its tag, and only then does this
		// panel load its own.
		if (mainComponent != null) {
			mainComponent.loadMeta((View) impl.findViewWithTag(TAG_MAIN_LAYOUT));
		}
		if (firstComponent != null) {
			firstComponent.loadMeta((View) impl.findViewWithTag(TAG_FIRST_LAYOUT));
		}
		if (secondComponent != null) {
			secondComponent.loadMeta((View) impl.findViewWithTag(TAG_SECOND_LAYOUT));
		}
		super.onLoadMeta(impl, meta);
	}

	@Override
	protected void beforeRefreshImpl() {
		// Passes a refresh on to each child that exists.
		if (mainComponent != null) {
			mainComponent.refreshImpl();
		}
		if (firstComponent != null) {
			firstComponent.refreshImpl();
		}
		if (secondComponent != null) {
			secondComponent.refreshImpl();
		}

	}

	/**
	 * The main view goes in first with full-size params, so DrawerLayout treats it as the content
	 * and the drawers added after it are drawn above it. setClickable makes an open drawer take
	 * the touches that land on it instead of letting them reach the main view beneath. Drawer
	 * gravity and width are set later, in initParams.
	 */
	private void initLayout(@NonNull ISlidingLayoutImpl impl, @Nullable View mainPanelView, @Nullable View firstPanelView,
			@Nullable View secondPanelView) {
		if (mainPanelView != null) {
			mainPanelView.setTag(TAG_MAIN_LAYOUT);
			DrawerLayout.LayoutParams mainParams = new DrawerLayout.LayoutParams(
					DrawerLayout.LayoutParams.MATCH_PARENT,
					DrawerLayout.LayoutParams.MATCH_PARENT);
			mainPanelView.setLayoutParams(mainParams);
			impl.addView(mainPanelView);
		}
		if (secondPanelView != null && secondComponent != null) {
			secondPanelView.setTag(TAG_SECOND_LAYOUT);
			secondPanelView.setClickable(true);
			impl.addView(secondPanelView);
		}
		if (firstPanelView != null && firstComponent != null) {
			firstPanelView.setTag(TAG_FIRST_LAYOUT);
			firstPanelView.setClickable(true);
			impl.addView(firstPanelView);
		}
	}

	/**
	 * Both widths start as WRAP_CONTENT and stay that way if getView() is null.
	 */
	private void initParams(@NonNull ISlidingLayoutImpl impl) {
		DrawerLayout.LayoutParams leftParams = null;
		DrawerLayout.LayoutParams rightParams = null;
		DefSize tempLeftWidth = meta.getLeftWidth();
		DefSize tempRightWidth = meta.getRightWidth();
		int leftWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		int rightWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		View view = getView();
		if (view != null) {
			// 尺寸类型 1 按父视图宽度的百分比计算
			if (tempLeftWidth != null && tempLeftWidth.getSizeType() == DefSize.Ratio) {
				// For example, a 1080 px wide panel with size 80 gives a drawer 864 px wide.
				leftWidth = (view.getWidth() * tempLeftWidth.getSize()) / 100;
			} else {
				leftWidth = ViewAttrsUtils.getSize(tempLeftWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				// MATCH_PARENT is replaced by the panel's width in pixels, so the drawer gets a
				// concrete width.
				leftWidth = leftWidth == ViewGroup.LayoutParams.MATCH_PARENT ? view.getWidth() : leftWidth;
			}
			if (tempRightWidth != null && tempRightWidth.getSizeType() == DefSize.Ratio) {
				rightWidth = (view.getWidth() * tempRightWidth.getSize()) / 100;
			} else {
				rightWidth = ViewAttrsUtils.getSize(tempRightWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				rightWidth = rightWidth == ViewGroup.LayoutParams.MATCH_PARENT ? view.getWidth() : rightWidth;
			}
		}

		// With a single drawer the first view is always the drawer. slipPosition 2 places it at
		// START with the left width; any other value places it at END with the right width.
		if (secondComponent == null) {
			int slipPosition = meta.getSlipPosition();
			if (slipPosition == 2) {
				// 只有左边滑动测构造参数
				leftParams = new DrawerLayout.LayoutParams(leftWidth,
						DrawerLayout.LayoutParams.MATCH_PARENT);
				leftParams.gravity = Gravity.START;
			} else {
				// 只有右边滑动测构造参数
				leftParams = new DrawerLayout.LayoutParams(rightWidth,
						DrawerLayout.LayoutParams.MATCH_PARENT);
				leftParams.gravity = Gravity.END;
			}
		} else {
			// With two drawers the first view goes to START with the left width and the second to
			// END with the right width.
			View secondLayout = impl
					.findViewWithTag(TAG_SECOND_LAYOUT);
			leftParams = new DrawerLayout.LayoutParams(leftWidth,
					DrawerLayout.LayoutParams.MATCH_PARENT);
			leftParams.gravity = Gravity.START;
			rightParams = new DrawerLayout.LayoutParams(rightWidth,
					DrawerLayout.LayoutParams.MATCH_PARENT);
			rightParams.gravity = Gravity.END;
			secondLayout.setLayoutParams(rightParams);
		}
		View firstLayout = impl.findViewWithTag(TAG_FIRST_LAYOUT);
		if (firstLayout != null) {
			firstLayout.setLayoutParams(leftParams);
		}
		// Lays the views out again so that the new params take effect.
		impl.requestLayout();
	}

	/**
	 * Opens the drawer on one side if it is closed, or closes it if it is open. "Left" selects
	 * START and any other string selects END. Nothing happens until the view exists.
	 */
	public void slidingSwitch(String position) {
		ISlidingLayoutImpl impl = getImpl();
		if (impl != null) {
			int left = -1;
			if (position.equals("Left")) {
				left = Gravity.START;
			} else {
				left = Gravity.END;
			}
			if (impl.isDrawerOpen(left)) {
				impl.closeDrawer(left);
			} else {
				impl.openDrawer(left);
			}
		}
	}

	@Override
	public void onGlobalLayout() {
		ISlidingLayoutImpl impl = getImpl();
		if (impl != null) {
			// The listener is removed before sizing, so initParams runs only on the first layout
			// pass and not on every later one.
			impl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			initParams(impl);
		}
	}
}
