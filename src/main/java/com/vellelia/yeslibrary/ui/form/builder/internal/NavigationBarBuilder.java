/*
 * Merges up to three navigation bar definitions into one NavigationBar. The constructor applies
 * the form, project and common definitions in that order. Each init step fills only a property
 * that is still unset, so the first definition supplying a value wins and later ones only fill
 * gaps. The has-button flags are then reconciled with the button definitions. build hands every
 * merged value to a new NavigationBar for the form.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.vellelia.yeslibrary.common.def.BarItemLocation;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarItem;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarLeftButton;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarRightButton;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.List;

class NavigationBarBuilder {
	private final IForm form;

	@Nullable private String title;
	@Nullable private NavigationBar.FormulaTitleType formulaTitleType;
	@Nullable private Integer backColor;
	@Nullable private Integer foreColor;
	@Nullable private Boolean hasLeftButton;
	@Nullable private MetaNavigationBarLeftButton leftButton;
	@Nullable private String leftButtonIcon;
	@Nullable private Boolean hasRightButton;
	@Nullable private MetaNavigationBarRightButton rightButton;
	@Nullable private String rightButtonIcon;
	/**
	 * Taken whole from the first definition applied, even one with no items, because
	 * initComponents skips once the list exists.
	 */
	private List<Pair<IComponent, Integer>> components;
	@Nullable private Integer elevation;
	@Nullable private String backImage;

	/**
	 * @param form 控件所属 Form
	 * @param meta 按优先级给出
	 * @throws Exception 构造过程可能出现异常
	 */
	NavigationBarBuilder(
			IForm form,
			@Nullable MetaNavigationBar meta,
			@Nullable MetaNavigationBar projectMeta,
			@Nullable MetaNavigationBar commonMeta
			) throws Exception {
		this.form = form;
		if (meta != null) {
			init(meta);
		}
		if (projectMeta != null) {
			init(projectMeta);
		}
		if (commonMeta != null) {
			init(commonMeta);
		}

		// With no explicit flag, a button definition turns the flag on. An explicit true with no
		// button definition resets it to null. An explicit false stays false. The right button
		// follows the same rules.
		if (hasLeftButton == null) {
			if (leftButton != null) {
				hasLeftButton = true;
			}
		} else {
			if (hasLeftButton) {
				if (leftButton == null) {
					hasLeftButton = null;
				}
			}
		}
		if (hasRightButton == null) {
			if (rightButton != null) {
				hasRightButton = true;
			}
		} else {
			if (hasRightButton) {
				if (rightButton == null) {
					hasRightButton = null;
				}
			}
		}
	}

	private void init(MetaNavigationBar meta) throws Exception {
		initTitle(meta);
		initBackColor(meta);
		initForeColor(meta);
		initLeftButton(meta);
		initHasLeftButton(meta);
		initRightButton(meta);
		initHasRightButton(meta);
		initComponents(meta);
		initElevation(meta);
		initBackImage(meta);
	}

	/**
	 * An empty title or "Caption" means the form caption, "None" an empty title, and "AbbrCaption"
	 * the abbreviated caption; anything else is used literally. Once a non-null title is set,
	 * including the empty one from "None", later definitions cannot change it.
	 */
	private void initTitle(MetaNavigationBar meta) {
		if (this.title != null) {
			return;
		}
		String title = meta.getTitle();

		if (TextUtils.isEmpty(title) || "Caption".equalsIgnoreCase(title)) {
			// default title
			initTitleTypeCaption();
		} else if ("None".equalsIgnoreCase(title)) {
			this.title = "";
		} else if ("AbbrCaption".equalsIgnoreCase(title)) {
			// AbbrCaption
			if (TextUtils.isEmpty(form.getMetaForm().getFormulaAbbrCaption())) {
				// Without an abbr-caption formula, the plain abbreviated caption is used, or the
				// caption path when that is empty.
				String abbrCaption = form.getAbbrCaption();
				if (TextUtils.isEmpty(abbrCaption)) {
					initTitleTypeCaption();
				} else {
					this.title = abbrCaption;
				}
			} else {
				// With a formula, the text stays empty and only the formula title type is
				// recorded.
				this.title = "";
				this.formulaTitleType = NavigationBar.FormulaTitleType.ABBR_CAPTION;
			}
		} else {
			this.title = title;
		}
	}

	private void initTitleTypeCaption() {
		// Sets the title to whatever getCaption returns. If that is null, a later definition can
		// still supply a title.
		if (TextUtils.isEmpty(form.getMetaForm().getFormulaCaption())) {
			this.title = form.getCaption();
		} else {
			this.title = "";
			this.formulaTitleType = NavigationBar.FormulaTitleType.CAPTION;
		}
	}

	private void initBackColor(MetaNavigationBar meta) {
		if (this.backColor != null) {
			return;
		}
		String backColor = meta.getBackColor();
		// A later definition is consulted only while the parsed result is still null.
		this.backColor = ViewAttrsUtils.parseColor(backColor);
	}

	private void initForeColor(MetaNavigationBar meta) {
		if (this.foreColor != null) {
			return;
		}
		String foreColor = meta.getForeColor();
		this.foreColor = ViewAttrsUtils.parseColor(foreColor);
	}

	private void initLeftButton(MetaNavigationBar meta) {
		// Button and icon fill separately, so the icon can come from a later definition whose
		// button has one when the first button's icon is null.
		@Nullable MetaNavigationBarLeftButton metaLeftButton = meta.getLeftButton();
		if (metaLeftButton != null) {
			if (leftButton == null) {
				leftButton = metaLeftButton;
			}
			if (leftButtonIcon == null) {
				leftButtonIcon = metaLeftButton.getIcon();
			}
		}
	}

	private void initHasLeftButton(MetaNavigationBar meta) {
		if (this.hasLeftButton != null) {
			return;
		}
		this.hasLeftButton = MetaUtil.toBoolean(meta.getHasLeftButton());
	}

	private void initRightButton(MetaNavigationBar meta) {
		@Nullable MetaNavigationBarRightButton metaRightButton = meta.getRightButton();
		if (metaRightButton != null) {
			if (rightButton == null) {
				rightButton = metaRightButton;
			}
			if (rightButtonIcon == null) {
				rightButtonIcon = metaRightButton.getIcon();
			}
		}
	}

	private void initHasRightButton(MetaNavigationBar meta) {
		if (this.hasRightButton != null) {
			return;
		}
		this.hasRightButton = MetaUtil.toBoolean(meta.getHasRightButton());
	}

	private void initComponents(MetaNavigationBar meta) throws Exception {
		if (this.components != null) {
			return;
		}
		this.components = new ArrayList<>(meta.size());
		for (MetaNavigationBarItem item : meta) {
			MetaComponent metaComp = item.getRoot();
			// An item without a root ends the loop, keeping the components collected so far and
			// skipping the rest.
			if (metaComp == null) {
				return;
			}
			IComponentBuilder builder = UIBuilderMap.getBuilder(metaComp);
			builder.processMetaData(this.form, null, metaComp);
			IComponent component = builder.build(metaComp, this.form, null);
			int gravity;
			// location: 0 left, 1 center, 2 right
			switch (item.getLocation()) {
				case BarItemLocation.LEFT:
					gravity = Gravity.START | Gravity.CENTER_VERTICAL;
					break;
				case BarItemLocation.CENTER:
					gravity = Gravity.CENTER;
					break;
				case BarItemLocation.RIGHT:
					gravity = Gravity.END | Gravity.CENTER_VERTICAL;
					break;
				default:
					gravity = Gravity.START | Gravity.CENTER_VERTICAL;
			}
			components.add(new Pair<>(component, gravity));
		}
	}

	private void initElevation(MetaNavigationBar meta) {
		if (this.elevation != null) {
			return;
		}
		@Nullable Integer elevation = meta.getElevation();
		if (elevation != null) {
			// Zero or negative values clamp to 0, for example -3 becomes 0; positive values are
			// converted from dip to pixels.
			if (elevation <= 0) {
				elevation = 0;
			} else {
				elevation = MetricsUtil.dip2px(elevation);
			}
		}
		this.elevation = elevation;
	}

	private void initBackImage(MetaNavigationBar meta) {
		if (this.backImage != null) {
			return;
		}
		String backImage = meta.getBackImage();
		// An empty string counts as absent, so a later definition may still supply the image.
		if (!TextUtils.isEmpty(backImage)) {
			this.backImage = backImage;
		}
	}

	public NavigationBar build() {
		// Passes every merged value as it stands, nulls included, after all merging is done.
		return new NavigationBar(form)
				.setTitle(this.title)
				.setFormulaTitleType(this.formulaTitleType)
				.setBackColor(this.backColor)
				.setForeColor(this.foreColor)
				.setHasLeftBtn(this.hasLeftButton)
				.setHasRightBtn(this.hasRightButton)
				.setLeftBtn(this.leftButton)
				.setLeftButtonIcon(this.leftButtonIcon)
				.setRightBtn(this.rightButton)
				.setRightButtonIcon(this.rightButtonIcon)
				.setComponents(this.components)
				.setElevation(this.elevation)
				.setBackImage(this.backImage);
	}
}
