/*
 * Hosts one non-repeating table row by building a single child component from the row meta's root
 * and placing that child's view inside a RelativeLayoutTouchImpl container. onCreateImpl creates
 * the child's view and tags it with this component's tag, and onBindImpl and onLoadMeta find it
 * again by that tag, so creation has to happen before bind or meta loading. Focus and
 * component-view calls go straight to the child. Enable and visibility changes ask the owning
 * table view to refresh, so setTableView must run before those setters are used.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.RelativeLayoutTouchImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class TableViewFixRow extends BaseComponent<MetaTableRow, IComponentImpl, Void> {
	/**
	 * Child built from the meta root; create, bind, unbind, meta loading and refresh here all pass
	 * on to it.
	 */
	private final BaseComponent rootComp;
	private String TAG_RELATIVE_LAYOUT;
	private TableView tableView;
	public TableViewFixRow(MetaTableRow meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		MetaComponent rootMetaComp = meta.getRoot();
		// The child is built with the same form and parent this row received, not with this row as
		// its parent.
		rootComp = (BaseComponent) UIBuilderMap.getBuilder(rootMetaComp).build(rootMetaComp, form, parent);
		setViewHandler(new IViewHandler<IComponentImpl, MetaTableRow>() {
			@Override
			public IComponentImpl createImpl(Context context, MetaTableRow meta, ComponentMetaData metaData) {
				return new RelativeLayoutTouchImpl(context);
			}
		});
		// The component tag also serves as the marker that onBindImpl and onLoadMeta use to find
		// the child's view inside the container.
		TAG_RELATIVE_LAYOUT = getTag();
	}

	@Override
	protected void onCreateImpl(@NonNull IComponentImpl impl) throws Exception {
		super.onCreateImpl(impl);
		View view = rootComp.createView(impl.getContext());
		// When the child yields no view, nothing is added to the container, and onLoadMeta then
		// skips the child because the tag lookup finds nothing.
		if(view != null){
			view.setTag(TAG_RELATIVE_LAYOUT);
			((IViewGroupImpl)impl).addView(view);
		}
	}

	@Override
	protected void onBindImpl(@NonNull IComponentImpl impl) {
		super.onBindImpl(impl);
		rootComp.bindView(impl.findViewWithTag(TAG_RELATIVE_LAYOUT));
	}

	@Override
	protected void onRefreshImpl(@NonNull IComponentImpl impl) {
		super.onRefreshImpl(impl);
	}

	@Override
	protected void onUnBindImpl(@NonNull IComponentImpl impl) {
		super.onUnBindImpl(impl);
		rootComp.unBindImpl();
	}

	@Override
	protected void onLoadMeta(@NonNull IComponentImpl impl, MetaTableRow meta) throws Exception {
		super.onLoadMeta(impl, meta);
		View rootCompView = impl.findViewWithTag(TAG_RELATIVE_LAYOUT);
		if(rootCompView != null){
			rootComp.loadMeta(rootCompView);
			ViewGroup.LayoutParams oldLp = rootCompView.getLayoutParams();
			// The child's existing params are converted to RelativeLayout params so they suit the
			// container, and the width is then forced to fill the row.
			RelativeLayout.LayoutParams rootLp = ViewAttrsUtils.generateRelativeLayoutLayoutParams(oldLp);
			rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			rootCompView.setLayoutParams(rootLp);
		}
	}

	@Override
	protected void beforeRefreshImpl() {
		// Refreshes the child in the hook that runs before this component's own refresh.
		rootComp.refreshImpl();
	}

	@Override
	public void requestFocus() {
		rootComp.requestFocus();
	}

	@Nullable
	@Override
	public String getComponentView() {
		return rootComp.getComponentView();
	}

	@Override
	public boolean setComponentView(@Nullable String componentView) {
		return rootComp.setComponentView(componentView);
	}

	@Override
	public int getComponentType() {
		return ControlType.OTHER;
	}

	@Override
	public boolean setEnable(boolean enable) {
		boolean ret = super.setEnable(enable);
		// Only an actual state change (ret true) triggers a full table refresh, which needs the
		// table view set through setTableView.
		if(ret){
			tableView.refreshImpl();
		}
		return ret;
	}

	@Override
	public boolean setVisible(boolean visible) {
		boolean ret = super.setVisible(visible);
		if(ret){
			tableView.refreshImpl();
		}
		return ret;
	}

	void setTableView(TableView tableView) {
		this.tableView = tableView;
	}
}
