/*
 * Builds the Rotator list control from its MetaRotator description: create makes the component,
 * and onProcessMetaData registers one metadata behavior for it. The behavior's progress step reads
 * the meta once and stores a view handler, the interval in milliseconds, an optional indicator
 * gravity and optional indicator styles in its fields. Its two load overloads then push those
 * values onto the component and onto its recycler view. Both load methods only read fields that
 * progress fills, so progress must run on the same behavior first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSRecyclerViewIndicatorInfo;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.Rotator;

/**
 * Rotator控件的构造器
 */
public class RotatorBuilder extends
		BaseRecyclerViewBuilder<Rotator, MetaRotator, IRecyclerViewImpl> {
	@Override
	protected Rotator create(MetaRotator meta, IForm form, IListComponent parent) {
		return new Rotator(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaRotator meta, ComponentMetaData<Rotator, IRecyclerViewImpl> cmd) throws Exception {
		// The base builder's processing runs before the rotator-specific behavior is appended.
		super.onProcessMetaData(form, parent, meta, cmd);
		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Rotator, IRecyclerViewImpl>() {

			private IViewHandler<IRecyclerViewImpl, MetaRotator> viewHandler;
			private long intervalTime;
			@Nullable
			private Integer indicatorGravity;
			@Nullable
			private CSSRecyclerViewIndicatorInfo indicatorInfo;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				// The handler defers view creation, building a new view each time createImpl is
				// called with a context and meta.
				viewHandler = new IViewHandler<IRecyclerViewImpl, MetaRotator>() {
					@Override
					public IRecyclerViewImpl createImpl(Context context, MetaRotator meta, ComponentMetaData metaData) {
						IRecyclerViewImpl impl;
						// Either flag selects the indicator-capable view, and each flag switches
						// on only its own feature. With both off a plain view is built, which load
						// for the view later skips because it is not an
						// IRecyclerViewIndicatorImpl.
						if (meta.isIndicator() || meta.isPagination()) {
							RecyclerViewIndicatorImpl indicatorImpl = new RecyclerViewIndicatorImpl(context);
							impl = indicatorImpl;
							if (meta.isIndicator()) {
								indicatorImpl.enableIndicator();
							}
							if (meta.isPagination()) {
								indicatorImpl.enablePagination();
							}
						} else {
							impl = new RecyclerViewImpl(context);
						}

						LinearLayoutManagerCompat compat = new LinearLayoutManagerCompat(context);
						compat.setOrientation(meta.getOrientation());

						// The meta animation time is multiplied by 1000 and truncated to int, so
						// 0.35 gives 350. Zero or negative values leave the compat manager's own
						// smooth-scroll duration.
						if (meta.getAnimTime() > 0) {

							final double animTime = 1000 * meta.getAnimTime();

							compat.setSmoothScrollDuration((int) animTime);
						}

						final LinearLayoutManager layoutManager = compat;
						impl.setLayoutManager(layoutManager);
						// The snap helper settles scrolling on one item at a time, which gives the
						// rotator its page-by-page movement.
						PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
						pagerSnapHelper.attachToRecyclerView(impl.getRecyclerView());
						impl.setBackgroundColor(Color.WHITE);
						return impl;
					}
				};

				final MetaRotator meta = (MetaRotator) metadata.getMeta();
				// Uses the same scaling as the animation time but is kept as a long, so 3 gives
				// 3000 and 2.5 gives 2500.
				intervalTime = new Double(1000 * meta.getIntervalTime()).longValue();
				if (meta.isIndicator()) {
					// A null parse result leaves indicatorGravity null, so load keeps the view's
					// own gravity. Otherwise the horizontal value is combined with Gravity.BOTTOM,
					// placing the indicator along the bottom edge.
					indicatorGravity = ViewAttrsUtils.parseHAlignment(meta.getIndicatorLocation());
					if (indicatorGravity != null) {
						indicatorGravity = indicatorGravity | Gravity.BOTTOM;
					}
				}

				if (meta.isIndicator() || meta.isPagination()) {
					// Indicator styles come from the form's rotator-indicator CSS entry and are
					// resolved against the app's resource manager. When neither flag is set,
					// indicatorInfo stays null.
					AttrsMap attrsMap1 = CSSAttrsHelper.newAttrsMap(form, "rotator-indicator");
					indicatorInfo = CSSAttrsHelper.newRecyclerViewIndicatorInfo(metadata.getAppProxy().getResourceManager(), attrsMap1);
				}
			}

			@Override
			public void load(ComponentMetaData metadata, Rotator comp) {
				// Handing over the handler lets the component build its view later through
				// createImpl.
				comp.setViewHandler(viewHandler);
				comp.setIntervalTime(intervalTime);

			}

			@Override
			public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
				// Only indicator-capable views get the gravity and styles. The same isIndicator or
				// isPagination test that chose that view type also filled indicatorInfo.
				if (impl instanceof IRecyclerViewIndicatorImpl) {
					final IRecyclerViewIndicatorImpl indicatorImpl = (IRecyclerViewIndicatorImpl) impl;
					if (indicatorGravity != null) {
						indicatorImpl.setIndicatorGravity(indicatorGravity);
					}

					CSSAttrsHelper.loadIndicatorItem(indicatorImpl, indicatorInfo);
				}
			}
		});

	}

	@Override
	@NonNull
	protected String getRowCSSTag() {
		// Rows of this control are styled under the rotator-row CSS tag.
		return "rotator-row";
	}
}
