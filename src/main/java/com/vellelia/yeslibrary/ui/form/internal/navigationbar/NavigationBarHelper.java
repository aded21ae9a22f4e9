/*
 * Static routines apply a form's navigation settings to the activity's Toolbar while tracking
 * which form currently owns it. Each public entry point first calls isToolBarShowChildForm, which
 * either records the calling form's id on the toolbar tag or reports that the toolbar belongs to
 * another form, in which case the call does nothing. refreshToolBar applies caption-based defaults
 * or delegates to NavigationBar.initView. refreshOperation and refreshMenu keep the overflow icon
 * and the menu in step. refreshTitle fills a formula caption through a callback, and unbindToolbar
 * clears listeners.
 */
package com.vellelia.yeslibrary.ui.form.internal.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;

/**
 * The Toolbar belongs to the activity and is shared by every form shown in it, so each refresh
 * that takes the toolbar first removes views added for the previous form.
 */
public class NavigationBarHelper {
	
	/**
	 * The ownership check comes before view removal so that another form's views are kept. A
	 * hidden bar returns only after the old custom views are gone.
	 */
	public static void refreshToolBar(final FormActivity act, final IForm form, final boolean canBack) {
		final Toolbar tb = act.getToolbar();
		final Boolean hasBar = form.getHasNavigationBar();

		if (isToolBarShowChildForm(tb, form)) { return; }
		// The views stay while the toolbar is left to a child form.
		removeAllCustomViewsInToolBar(tb);

		// Only an explicit false hides the bar; null counts as shown.
		if (hasBar != null && !hasBar) {
			// 隐藏
			tb.setVisibility(View.GONE);
			return;
		}

		tb.setVisibility(View.VISIBLE);
		final NavigationBar bar = form.getNavigationBar();
		if (bar == null) {
			// Yields an empty title when a formula caption exists; refreshTitle sets that title
			// later.
			tb.setTitle(getTitleByFormCaption(form));
			tb.setBackgroundColor(ContextCompat.getColor(act, R.color.toolbar_bg));
			tb.setTitleTextColor(ContextCompat.getColor(act, R.color.toolbar_text));

			if (canBack) {
				tb.setNavigationIcon(R.drawable.ic_ab_back_material);
				tb.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						form.fireClose();
					}
				});
			} else {
				tb.setNavigationIcon(null);
			}
			// 更新菜单
			if (form.getOperationAdapter().size() > 0) {
				tb.setOverflowIcon(ContextCompat.getDrawable(act, R.drawable.ic_menu_overflow_material));
			} else {
				tb.setOverflowIcon(null);
			}
			ViewCompat.setElevation(tb, 0);

			TestIDUtils.setTestViewID(tb, "LeftButton", true);
		} else {
			bar.initView(act, form.getAppProxy(), tb, canBack);
			bar.refreshView();
		}
	}
	
	/**
	 * Returns early when the form has no activity. The menu is reloaded even when the bar is
	 * hidden.
	 */
	public static void refreshOperation(IForm form, boolean result) {
		FormActivity act = form.getAndroidProxy().getActivity();
		if (act == null) {
			return;
		}
		final Toolbar tb = act.getToolbar();
		if (isToolBarShowChildForm(tb, form)) { return; }

		final Boolean hasBar = form.getHasNavigationBar();
		if (hasBar == null || hasBar) {
			final NavigationBar bar = form.getNavigationBar();
			if (bar == null) {
				Drawable overflowIcon = null;
				if (result) {
					overflowIcon = ContextCompat.getDrawable(act, R.drawable.ic_menu_overflow_material);
				}
				tb.setOverflowIcon(overflowIcon);
			} else {
				bar.refreshOperation(act, tb, result);
			}
		}
		// Must follow the icon update because refreshMenu derives hasCommand from whether an
		// overflow icon is set.
		refreshMenu(act, form);
	}
	
	public static void refreshMenu(FormActivity act, IForm form) {
		final Toolbar tb = act.getToolbar();
		if (isToolBarShowChildForm(tb, form)) { return; }
		
		IOperationAdapter adapter = form.getOperationAdapter();
		
		// hasCommand follows the overflow icon chosen earlier, so a hidden or cleared icon loads
		// the menu as having no commands.
		final Menu menu = tb.getMenu();
		if (menu != null) {
			final boolean hasCommand = tb.getOverflowIcon() != null;
			adapter.loadMenu(menu, hasCommand);
			TestIDUtils.setTestViewID(tb, "LeftButton", hasCommand);
		}
	}
	
	/**
	 * The plain caption is used only when no formula caption is defined; otherwise the empty
	 * string is returned.
	 */
	private static String getTitleByFormCaption(IForm form) {
		String title = "";
		if (TextUtils.isEmpty(form.getMetaForm().getFormulaCaption())) {
			title = form.getCaption();
		}
		return title;
	}
	
	/**
	 * Does nothing when neither formula caption is set, when the bar is hidden, or when the form's
	 * NavigationBar has a null title type. A form without a NavigationBar defaults to CAPTION.
	 */
	public static void refreshTitle(final IForm form) {
		FormActivity act = form.getAndroidProxy().getActivity();
		if (act == null) {
			return;
		}
		if (isToolBarShowChildForm(act.getToolbar(), form)) { return; }
		
		String formulaCaption = form.getMetaForm().getFormulaCaption();
		String formulaAbbrCaption = form.getMetaForm().getFormulaAbbrCaption();
		if (TextUtils.isEmpty(formulaCaption) && TextUtils.isEmpty(formulaAbbrCaption)) {
			// 说明没有设置公式表标题
			return;
		}
		final Boolean hasBar = form.getHasNavigationBar();
		if (hasBar != null && !hasBar) {
			// 标题栏隐藏
			return;
		}
		NavigationBar.FormulaTitleType formulaTitleType = NavigationBar.FormulaTitleType.CAPTION;
		if (form.getNavigationBar() != null) {
			formulaTitleType = form.getNavigationBar().getFormulaTitleType();
			if (formulaTitleType == null) {
				// 标题设置为空，不显示标题文字
				return;
			}
		}

		// Looks up the activity again when the caption arrives, so the title goes to the form's
		// current activity or is dropped if there is none.
		Consumer<String> consumer = new Consumer<String>() {
			@Override
			public void accept(String s) {
				FormActivity act = form.getAndroidProxy().getActivity();
				if (act != null) {
					act.getToolbar().setTitle(s);
				}
			}
		};
		switch (formulaTitleType) {
			case CAPTION:
				form.getCaption(consumer);
				break;
			case ABBR_CAPTION:
				form.getAbbrCaption(consumer);
				break;
			default:
				break;
		}
	}

	private static void removeAllCustomViewsInToolBar(Toolbar toolbar) {
		// Iterates backwards because removeView shifts the indices of the children after the
		// removed one.
		for (int i=toolbar.getChildCount()-1; i>=0; i--) {
			View v = toolbar.getChildAt(i);
			if (v.getTag(R.id.navigation_bar_custom) != null || v.getTag(R.id.navigation_bar_right) != null) {
				toolbar.removeView(v);
			}
		}
	}

	/**
	 * The navigation listener is cleared only when a navigation icon is present.
	 */
	public static void unbindToolbar(FormActivity act, IForm form) {
		final Toolbar tb = act.getToolbar();
		if (isToolBarShowChildForm(act.getToolbar(), form)) { return; }

		NavigationBar bar = form.getNavigationBar();
		if (bar != null) {
			bar.unBindView(tb);
		}

		if (tb.getNavigationIcon() != null) {
			tb.setNavigationOnClickListener(null);
		}
	}

	/**
	 * No colour and no image gives the theme's toolbar background; a colour alone gives a solid
	 * background. An image becomes the background, tinted with the colour when one is given.
	 */
	public static void setToolbarBack(final Toolbar tb, @Nullable final Integer backColor, @Nullable final String backImage) {
		final Context context = tb.getContext();
		final IAppProxy proxy = DefaultApplication.getAppProxy(context);
		final Drawable backDrawable = AppProxyHelper.getDrawable(proxy, backImage);
		if (backColor == null) {
			if (backDrawable == null) {
				tb.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar_bg));
			}
		} else {
			if (backDrawable == null) {
				tb.setBackgroundColor(backColor);
			} else {
				DrawableCompat.setTint(backDrawable, backColor);
			}
		}
		if (backDrawable != null) {
			ViewCompat.setBackground(tb, backDrawable);
		}
	}
	
	/**
	 * Has a side effect: when it returns false, it tags the toolbar with this form's id. Example:
	 * tag 7, form 3, hasContainerForm(7) false, so the tag becomes 3 and false is returned. When
	 * the tag passes hasContainerForm, it returns true and leaves the tag unchanged.
	 */
	private static boolean isToolBarShowChildForm(Toolbar tb, IForm form) {
		final Object toolBarFormID = tb.getTag(R.id.form_id);
		if (!(toolBarFormID instanceof Integer)) {
			tb.setTag(R.id.form_id, form.getId());
			return false;
		}
		if (!form.hasContainerForm((Integer) toolBarFormID)) {
			// 说明当前的tb并没有显示子容器表单的标题等
			tb.setTag(R.id.form_id, form.getId());
			return false;
		}
		return true;
	}
}
