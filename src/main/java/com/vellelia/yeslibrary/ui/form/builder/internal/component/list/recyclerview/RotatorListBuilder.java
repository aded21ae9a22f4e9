/*
 * Builds the RotatorList control from MetaRotatorList: a snapping, paged list whose page size is a
 * grid of columns by rows, plus an optional more footer item. onProcessMetaData registers one
 * behavior whose progress step reads the meta into fields: the view handler, row and cell gaps in
 * pixels, footer icon and flag, cells per page, and indicator gravity and styles. Its two load
 * overloads pass these to the component and style its recycler view. progress must run first,
 * since both load methods only read fields it fills. Indicator handling follows RotatorBuilder
 * apart from its CSS tag.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaMoreItem;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;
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
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.RotatorList;

public class RotatorListBuilder extends
		BaseRecyclerViewBuilder<RotatorList, MetaRotatorList, IRecyclerViewImpl> {
	@Override
	protected RotatorList create(MetaRotatorList meta, IForm form,
			IListComponent parent) {
		return new RotatorList(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaRotatorList meta, ComponentMetaData<RotatorList, IRecyclerViewImpl> cmd) throws Exception {
		// Base processing runs first, then the rotator-list behavior is appended.
		super.onProcessMetaData(form, parent, meta, cmd);
		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<RotatorList, IRecyclerViewImpl>() {

			private IViewHandler<IRecyclerViewImpl, MetaRotatorList> viewHandler;
			private int rowGap;
			private int cellGap;
			private Drawable icon;
			private boolean hasFoot;
			private int maxCountPerPage;
			@Nullable
			private Integer indicatorGravity;
			@Nullable
			private CSSRecyclerViewIndicatorInfo indicatorInfo;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IRecyclerViewImpl, MetaRotatorList>() {
					@Override
					public IRecyclerViewImpl createImpl(Context context, MetaRotatorList meta, ComponentMetaData metaData) {
						IRecyclerViewImpl impl;
						// Either flag selects the indicator view and turns on only the features
						// requested. Otherwise a plain view is built, and load for the view later
						// skips it.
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

						// Unlike RotatorBuilder, no smooth-scroll duration is set here, so the
						// compat manager keeps its default.
						final LinearLayoutManager layoutManager = new LinearLayoutManagerCompat(context);
						layoutManager.setOrientation(meta.getOrientation());
						impl.setLayoutManager(layoutManager);
						// The snap helper settles each fling on a single page.
						PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
						pagerSnapHelper.attachToRecyclerView(impl.getRecyclerView());
						impl.setBackgroundColor(Color.WHITE);
						return impl;
					}
				};
				final MetaRotatorList rotatorList = ((MetaRotatorList) metadata.getMeta());
				// Both gaps are converted once through MetricsUtil.dip2px and stored as int values
				// for the component.
				rowGap = MetricsUtil.dip2px(rotatorList.getRowGap());
				cellGap = MetricsUtil.dip2px(rotatorList.getCellGap());
				MetaMoreItem moreItem = rotatorList.getMoreItem();
				final IAppProxy appProxy = metadata.getAppProxy();
				// The footer is shown only when a more item exists and its content text is
				// non-empty. A null item or empty content leaves hasFoot false and icon null.
				hasFoot = moreItem != null && !TextUtils.isEmpty(moreItem.getContent());
				if (hasFoot) {
					// The meta icon is resolved through the app proxy. When that lookup returns
					// null, the library's bundled more-item drawable is used instead.
					icon = AppProxyHelper.getDrawable(appProxy, moreItem.getIcon());
					if (icon == null) {
						icon = ContextCompat.getDrawable(metadata.getAppProxy().getContext(), R.drawable.rotator_list_more_item);
					}
				}

				// Cells per page are columns times rows, so 3 columns and 2 rows give 6. A zero in
				// either count gives 0.
				maxCountPerPage = rotatorList.getColumnCount() * rotatorList.getRowCount();

				if (rotatorList.isIndicator()) {
					// Without a parsable location the gravity stays null and the view keeps its
					// own. Otherwise Gravity.BOTTOM is added to the horizontal value.
					indicatorGravity = ViewAttrsUtils.parseHAlignment(rotatorList.getIndicatorLocation());
					if (indicatorGravity != null) {
						indicatorGravity = indicatorGravity | Gravity.BOTTOM;
					}
				}

				if (rotatorList.isIndicator() || rotatorList.isPagination()) {
					// Styles come from the rotator-list-indicator CSS entry and stay null when
					// neither indicator nor pagination is enabled.
					AttrsMap attrsMap1 = CSSAttrsHelper.newAttrsMap(form, "rotator-list-indicator");
					indicatorInfo = CSSAttrsHelper.newRecyclerViewIndicatorInfo(appProxy.getResourceManager(), attrsMap1);
				}
			}

			@Override
			public void load(ComponentMetaData metadata, RotatorList comp) {
				comp.setViewHandler(viewHandler);
				// All page layout values reach the component in one call, in the order row gap,
				// cell gap, icon, footer flag, page size.
				comp.setRotatorListInfo(rowGap, cellGap, icon, hasFoot, maxCountPerPage);

			}

			@Override
			public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
				// Plain views are skipped. Indicator views get the gravity only when one was
				// parsed, then the CSS styles.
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
		// Cells of this control are styled under the rotator-list-cell CSS tag.
		return "rotator-list-cell";
	}
}
