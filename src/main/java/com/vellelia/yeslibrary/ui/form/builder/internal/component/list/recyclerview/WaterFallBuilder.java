/*
 * Builds the WaterFall control, a staggered grid list. Its metadata behavior's progress step only
 * stores a view handler, which on each createImpl call builds a plain view with a
 * StaggeredGridLayoutManagerCompat using the meta's count and orientation and a white background.
 * Load for the component passes that handler on, and load for the view applies nothing further.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.compat.StaggeredGridLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.WaterFall;

/**
 * 瀑布流列表控件的构造器
 */
public class WaterFallBuilder extends
		BaseRecyclerViewBuilder<WaterFall, MetaWaterFall, IRecyclerViewImpl> {
	@Override
	protected WaterFall create(MetaWaterFall meta, IForm form,
			IListComponent parent) {
		return new WaterFall(meta, form, parent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaWaterFall meta, ComponentMetaData<WaterFall, IRecyclerViewImpl> cmd) throws Exception {
		// Base processing runs first, then the waterfall behavior is appended.
		super.onProcessMetaData(form, parent, meta, cmd);
		cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<WaterFall, IRecyclerViewImpl>() {

			private IViewHandler<IRecyclerViewImpl, MetaWaterFall> viewHandler;

			@Override
			public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<IRecyclerViewImpl, MetaWaterFall>() {
					@Override
					public IRecyclerViewImpl createImpl(Context context, MetaWaterFall meta, ComponentMetaData metaData) {
						// Column count and orientation are fixed here at creation, and no gap
						// values are read for this control.
						final RecyclerViewImpl recyclerView = new RecyclerViewImpl(context);
						recyclerView.setLayoutManager(new StaggeredGridLayoutManagerCompat(meta.getCount(), meta.getOrientation()));
						recyclerView.setBackgroundColor(Color.WHITE);
						return recyclerView;
					}
				};
			}

			@Override
			public void load(ComponentMetaData metadata, WaterFall comp) {
				// The component receives only the handler, which is null unless progress has
				// already run on this behavior.
				comp.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {

			}
		});
	}

	@Override
	@NonNull
	protected String getRowCSSTag() {
		// Cells of this control are styled under the water-fall-cell CSS tag.
		return "water-fall-cell";
	}
}
