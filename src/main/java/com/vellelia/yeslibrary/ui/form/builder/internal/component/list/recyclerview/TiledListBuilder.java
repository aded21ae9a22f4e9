/*
 * Builds the TiledList control, a grid list laid out by a GridLayoutManagerCompat with
 * meta.getCount() spans. Its metadata behavior's progress step stores a view handler and the row
 * and cell gaps in pixels. Load for the component hands over the handler, and load for the view
 * adds a GridItemDecoration built from the stored gaps and the meta's count and orientation. The
 * gaps hold their values only after progress has run.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.GridLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.GridItemDecoration;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.TiledList;

/**
 * 平铺列表
 */
public class TiledListBuilder extends
		BaseRecyclerViewBuilder<TiledList, MetaTiledList, IRecyclerViewImpl> {
	@Override
	protected TiledList create(MetaTiledList meta, IForm form, IListComponent parent) {
		return new TiledList(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent,
			final MetaTiledList meta,
			ComponentMetaData<TiledList, IRecyclerViewImpl> cmd) throws Exception {
		// Base processing runs first, then the tiled-list behavior is appended.
		super.onProcessMetaData(form, parent, meta, cmd);
		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<TiledList, IRecyclerViewImpl>() {

			private IViewHandler<IRecyclerViewImpl, MetaTiledList> viewHandler;
			private int rowGap;
			private int cellGap;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IRecyclerViewImpl, MetaTiledList>() {
					@Override
					public IRecyclerViewImpl createImpl(Context context, MetaTiledList meta, ComponentMetaData metaData) {
						// There is no snapping or indicator here; each call builds a plain view
						// with a grid manager. A count of 4 in vertical orientation therefore
						// gives 4 columns.
						RecyclerViewImpl impl = new RecyclerViewImpl(context);
						final GridLayoutManager layoutManager = new GridLayoutManagerCompat(context, meta.getCount());
						layoutManager.setOrientation(meta.getOrientation());
						impl.setLayoutManager(layoutManager);
						impl.setBackgroundColor(Color.WHITE);
						return impl;
					}
				};
				final MetaTiledList tiledList = (MetaTiledList) metadata.getMeta();
				// Gaps are converted through MetricsUtil.dip2px once here and kept for the
				// decoration rather than passed to the component.
				rowGap = MetricsUtil.dip2px(tiledList.getRowGap());
				cellGap = MetricsUtil.dip2px(tiledList.getCellGap());
			}

			@Override
			public void load(ComponentMetaData metadata, TiledList comp) {
				comp.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
				final MetaTiledList tiledList = (MetaTiledList) metadata.getMeta();
				// Span count and orientation are read again from the meta, so the decoration's
				// spacing matches the layout manager's grid.
				impl.addItemDecoration(new GridItemDecoration(tiledList.getCount(), rowGap, cellGap, tiledList.getOrientation()));
			}
		});
	}

	@Override
	@NonNull
	protected String getRowCSSTag() {
		// Cells of this control are styled under the tiled-list-cell CSS tag.
		return "tiled-list-cell";
	}
}
