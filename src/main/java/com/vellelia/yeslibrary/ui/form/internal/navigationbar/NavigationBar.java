/*
 * Holds one form's navigation bar settings, filled in through chained setters, and applies them to
 * the activity's shared Toolbar in initView. initView sets the title, background, title colour,
 * left navigation button, right overflow icon or standalone right button, and custom component
 * views, then the elevation. NavigationBarHelper calls initView and then refreshView.
 * refreshOperation later updates the overflow icon as the form's operations change, and unBindView
 * detaches components and the right button's listener. Clicks either close the form or post the
 * button's metadata script as a ChainTaskQueueEntry bound to the form.
 */
package com.vellelia.yeslibrary.ui.form.internal.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarLeftButton;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarRightButton;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.util.List;

public class NavigationBar {
	
	private final IForm form;
	
	private String title;
	
	/**
	 * Chooses whether NavigationBarHelper.refreshTitle fills the title from the form's caption or
	 * its abbreviated caption; a bar whose type is null gets no title text from refreshTitle.
	 */
	public enum FormulaTitleType { CAPTION, ABBR_CAPTION }
	
	private FormulaTitleType formulaTitleType;

	private Integer backColor;
	private Integer foreColor;

	/**
	 * Tri-state: null keeps the default behaviour (back arrow when canBack, overflow icon when the
	 * form has operations), false hides the button, and true uses leftBtn/rightBtn, which must
	 * then be set because their content is read.
	 */
	private Boolean hasLeftBtn, hasRightBtn;
	private MetaNavigationBarLeftButton leftBtn;
	private String leftButtonIcon;
	private MetaNavigationBarRightButton rightBtn;
	private String rightButtonIcon;

	/**
	 * Each pair is a component and the Toolbar.LayoutParams gravity it is placed with; initView,
	 * refreshView and unBindView read this list without a null check, so it must be set first.
	 */
	private List<Pair<IComponent, Integer>> components;
	private Integer elevation;
	private String backImage;
	
	public NavigationBar(IForm form) {
		this.form = form;
	}
	
	public NavigationBar setTitle(String value) {
		this.title = value;
		return this;
	}

	public FormulaTitleType getFormulaTitleType() {
		return formulaTitleType;
	}

	public NavigationBar setFormulaTitleType(FormulaTitleType value) {
		this.formulaTitleType = value;
		return this;
	}

	@Nullable public Integer getBackColor() {
		return backColor;
	}

	public NavigationBar setBackColor(Integer value) {
		this.backColor = value;
		return this;
	}

	@Nullable public Integer getForeColor() {
		return foreColor;
	}

	public NavigationBar setForeColor(Integer foreColor) {
		this.foreColor = foreColor;
		return this;
	}

	public NavigationBar setHasLeftBtn(Boolean value) {
		this.hasLeftBtn = value;
		return this;
	}

	public NavigationBar setHasRightBtn(Boolean value) {
		this.hasRightBtn = value;
		return this;
	}

	public NavigationBar setLeftBtn(MetaNavigationBarLeftButton leftBtn) {
		this.leftBtn = leftBtn;
		return this;
	}

	public NavigationBar setLeftButtonIcon(String value) {
		this.leftButtonIcon = value;
		return this;
	}

	public NavigationBar setRightBtn(MetaNavigationBarRightButton rightBtn) {
		this.rightBtn = rightBtn;
		return this;
	}

	public NavigationBar setRightButtonIcon(String value) {
		this.rightButtonIcon = value;
		return this;
	}

	public NavigationBar setComponents(List<Pair<IComponent, Integer>> components) {
		this.components = components;
		return this;
	}

	@Nullable public Integer getElevation() {
		return elevation;
	}

	public NavigationBar setElevation(Integer value) {
		this.elevation = value;
		return this;
	}

	@Nullable public String getBackImage() {
		return backImage;
	}

	public NavigationBar setBackImage(String backImage) {
		this.backImage = backImage;
		return this;
	}

	@Nullable public String getLeftIcon() {
		return this.leftButtonIcon;
	}

	/**
	 * The right button is added to the toolbar before the custom components, so it precedes them
	 * among the child views. Returns the same toolbar it was given.
	 */
	Toolbar initView(final FormActivity act, final IAppProxy proxy, final Toolbar tb, boolean canBack) {
		tb.setTitle(title);

		NavigationBarHelper.setToolbarBack(tb, backColor, backImage);

		if (foreColor == null) {
			tb.setTitleTextColor(ContextCompat.getColor(act, R.color.toolbar_text));
		} else {
			tb.setTitleTextColor(foreColor);
		}

		initLeftButton(proxy, tb, this.hasLeftBtn, this.leftBtn, canBack);
		initRightButton(act, proxy, tb, this.hasRightBtn, this.rightBtn);
		initComponents(act, tb, this.components);

		// An unset elevation means a flat toolbar (0), matching the default path in
		// NavigationBarHelper.
		ViewCompat.setElevation(tb, this.elevation == null ? 0 : this.elevation);

		TestIDUtils.setTestViewID(tb, "LeftButton", true);

		return tb;
	}

	/**
	 * Meant to run after initView has created and bound each component's view.
	 */
	public void refreshView() {
		for (Pair<IComponent, Integer> pair : this.components) {
			final IComponent cmp = pair.first;
			cmp.refreshImpl();
		}
	}

	/**
	 * Only the standalone right button (non-empty content) had a listener set on a child view, so
	 * only that mode needs clearing here; the left navigation listener is cleared by
	 * NavigationBarHelper.unbindToolbar.
	 */
	public void unBindView(Toolbar tb) {
		for (Pair<IComponent, Integer> pair : this.components) {
			final IComponent cmp = pair.first;
			cmp.unBindImpl();
		}

		if (this.hasRightBtn != null) {	// 有右边按钮
			if (this.hasRightBtn) {
				if (!TextUtils.isEmpty(this.rightBtn.getContent())) {	// 单独的按钮
					for(int i=0; i<tb.getChildCount(); i++) {
						final View childView = tb.getChildAt(i);
						if (childView.getTag(R.id.navigation_bar_right) != null) {
							childView.setOnClickListener(null);
						}
					}
				}
			}
		}
	}

	/**
	 * result says whether there are operations to show; a null overflow icon is what refreshMenu
	 * reads as having no commands. With a standalone right button, or hasRightBtn false, the
	 * overflow icon stays as initRightButton left it (null).
	 */
	public void refreshOperation(Context context, Toolbar tb, boolean result) {
		if (this.hasRightBtn == null) {	// 右边按钮
			Drawable overflowIcon = null;
			if (result) {
				overflowIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material);
			}
			tb.setOverflowIcon(overflowIcon);
		} else {
			if (this.hasRightBtn) {
				if (TextUtils.isEmpty(this.rightBtn.getContent())) {
					Drawable overflowIcon = null;
					if (result) {
						overflowIcon = AppProxyHelper.getDrawable(this.form.getAppProxy(), this.rightButtonIcon);
						if (overflowIcon == null) {
							overflowIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material);
						}
					}
					tb.setOverflowIcon(overflowIcon);
				}
			}
		}
	}

	/**
	 * Example: hasLeftBtn true, empty content, leftButtonIcon unresolved, canBack false: no
	 * navigation icon. With non-empty content the button is always shown, falling back to the back
	 * arrow, and it posts leftBtn's script instead of closing.
	 */
	private void initLeftButton(final IAppProxy proxy, final Toolbar tb, Boolean hasLeftBtn, MetaNavigationBarLeftButton leftBtn, boolean canBack) {
		if (hasLeftBtn == null) {	// 左边按钮
			if (canBack) {
				tb.setNavigationIcon(R.drawable.ic_ab_back_material);
				tb.setNavigationOnClickListener(new LeftBtnCloseClickListener());
			} else {
				tb.setNavigationIcon(null);
			}
		} else {
			if (hasLeftBtn) {
				// Empty content means the button only closes the form, using the custom icon when
				// it resolves.
				if (TextUtils.isEmpty(leftBtn.getContent())) {
					final Drawable icon = AppProxyHelper.getDrawable(proxy, this.leftButtonIcon);
					if (icon != null) {
						tb.setNavigationIcon(icon);
						tb.setNavigationOnClickListener(new LeftBtnCloseClickListener());
					} else {
						if (canBack) {
							tb.setNavigationIcon(R.drawable.ic_ab_back_material);
							tb.setNavigationOnClickListener(new LeftBtnCloseClickListener());
						} else {
							tb.setNavigationIcon(null);
						}
					}
				} else {
					Drawable icon = AppProxyHelper.getDrawable(proxy, leftButtonIcon);
					if (icon == null) {
						tb.setNavigationIcon(R.drawable.ic_ab_back_material);
					} else {
						tb.setNavigationIcon(icon);
					}
					tb.setNavigationOnClickListener(new LeftBtnClickListener());
				}
			} else {
				tb.setNavigationIcon(null);
			}
		}
	}

	/**
	 * With null or an icon-only right button, an overflow icon appears only when the form's
	 * operation adapter has entries. With non-empty content the overflow icon is cleared and a
	 * separate image button runs rightBtn's script.
	 */
	private void initRightButton(Context context, IAppProxy proxy, Toolbar tb, Boolean hasRightBtn, MetaNavigationBarRightButton rightBtn) {
		if (hasRightBtn == null) {	// 右边按钮
			if (this.form.getOperationAdapter().size() > 0) {
				tb.setOverflowIcon(ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material));
			} else {
				tb.setOverflowIcon(null);
			}
		} else {
			if (hasRightBtn) {
				if (TextUtils.isEmpty(rightBtn.getContent())) {
					Drawable icon = null;
					if (this.form.getOperationAdapter().size() > 0) {
						icon = AppProxyHelper.getDrawable(proxy, this.rightButtonIcon);
						if (icon == null) {
							icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material);
						}
					}
					tb.setOverflowIcon(icon);
				} else {
					tb.setOverflowIcon(null);

					// Inflated with a null root, so the layout's root layout attributes are
					// ignored; the params passed to addView below decide its placement.
					AppCompatImageView ivButton = (AppCompatImageView) View.inflate(context, R.layout.navigation_bar_right_button, null);

					Drawable icon = AppProxyHelper.getDrawable(proxy, this.rightButtonIcon);
					if (icon == null) {
						ivButton.setImageResource(R.drawable.ic_menu_overflow_material);
					} else {
						ivButton.setImageDrawable(icon);
					}
					ivButton.setOnClickListener(new RightBtnClickListener());

					Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);

					tb.addView(ivButton, lp);

					// This tag lets unBindView find the button to clear its listener and lets
					// removeAllCustomViewsInToolBar remove it on the next refresh.
					ivButton.setTag(R.id.navigation_bar_right, true);

					TestIDUtils.setTestViewID(ivButton, "$NavigationBar", "RightButton");
				}
			} else {
				tb.setOverflowIcon(null);
			}
		}
	}

	/**
	 * A null view or an exception from createView/loadMeta ends the loop, so later components in
	 * the list are not added; an exception is also shown in an error dialog.
	 */
	private void initComponents(Context context, Toolbar tb, List<Pair<IComponent, Integer>> components) {
		final int componentCount = components.size();
		for (int i=0; i<componentCount; i++) {
			Pair<IComponent, Integer> pair = components.get(i);
			final IComponent comp = pair.first;

			final View v;
			try {
				v = comp.createView(context);
				if (v == null) {
					return;
				}
				comp.loadMeta(v);
			} catch (Exception e) {
				DialogHelper.showError(context, e);
				return;
			}

			// Existing Toolbar params are reused and only their gravity is overwritten. ActionBar
			// and margin params are copied with their margins kept; any other params are copied as
			// plain width/height.
			ViewGroup.LayoutParams oldLp = v.getLayoutParams();
			Toolbar.LayoutParams lp;
			if (oldLp instanceof Toolbar.LayoutParams) {
				lp = (Toolbar.LayoutParams) oldLp;
			} else if (oldLp instanceof ActionBar.LayoutParams) {
				lp = new Toolbar.LayoutParams((ActionBar.LayoutParams) oldLp);
			} else if (oldLp instanceof ViewGroup.MarginLayoutParams) {
				lp = new Toolbar.LayoutParams((ViewGroup.MarginLayoutParams) oldLp);
			} else {
				lp = new Toolbar.LayoutParams(v.getLayoutParams());
			}

			lp.gravity = pair.second;
			tb.addView(v, lp);

			comp.bindView(v);
			
			// Marks the view for removal by NavigationBarHelper.removeAllCustomViewsInToolBar when
			// the toolbar is refreshed.
			v.setTag(R.id.navigation_bar_custom, true);
		}
	}
	
	/**
	 * Used for the default back arrow and for an icon-only left button.
	 */
	private class LeftBtnCloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			form.fireClose();
		}
	}

	/**
	 * Reads leftBtn at click time, so a later setLeftBtn changes which script runs; the clicked
	 * view and the form are passed to the chain entry.
	 */
	private class LeftBtnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setForm(form);
			entry.addBaseScript(leftBtn, null, null);
			entry.post();
		}
	}

	/**
	 * Like the left listener, but runs rightBtn's script; attached only to the standalone right
	 * button.
	 */
	private class RightBtnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setForm(form);
			entry.addBaseScript(rightBtn, null, null);
			entry.post();
		}
	}
}
