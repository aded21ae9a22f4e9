/*
 * Drives a RecyclerView-backed list component. Rows live in the base list, and each row insert,
 * delete, component-view change or enable change becomes the matching adapter notification, with
 * data row indexes turned into adapter positions through viewIndexMap. Binding attaches a
 * RecyclerAdapter owned by this component, the last-position manager and, for DB paging, a scroll
 * listener that loads further pages. Unbinding releases these and the child components of every
 * row. ComponentViewManager assigns per-row view types, and the create*View methods build the
 * header, empty, loading-footer and prompt-image views.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutAnimHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;

public abstract class BaseRecyclerView<M extends MetaRecyclerView, I extends IRecyclerViewImpl> extends BaseListComponent<M, I> {
  /**
   * Holds the row-to-component-view assignments and their view types, and is exposed to the
   * package through getComponentViewManager.
   */
  private final ComponentViewManager compViewManager = new ComponentViewManager(this);
  private final RecyclerSelectManager selectManager = new RecyclerSelectManager(this);
  private final RecyclerViewLastPositionManager lastPositionManager = new RecyclerViewLastPositionManager();
  /**
   * Translates data row indexes to adapter positions, and every notify and scroll call below goes
   * through it. It is built through createViewIndexMap, so a subclass can supply its own mapping.
   */
  final RecyclerViewIndexMap     viewIndexMap = createViewIndexMap();

  //extra
  @Nullable
  Integer rowWidth, rowHeight, rowMargin;
  /**
   * Created only when the meta page load type is DB and null otherwise, so every use is
   * null-checked.
   */
  private final DBPageLoadScrollListener dBPageLoadScrollListener;
  @Nullable
  Drawable promptImage;
  /**
   * Remembers that a prompt image was configured, even after clearPromptImageFlag sets promptImage
   * to null.
   */
  private boolean hadPromptImage;
  boolean        hasStaticItem;


  public BaseRecyclerView(M meta, IForm form, @Nullable IListComponent parent) {
    super(meta, form, parent);
    // A negative default select row leaves the selection untouched.
    int defaultSelectRow = meta.getDefaultSelectRow();
    if (defaultSelectRow >= 0) {
      this.getListSelectManager().setSelectPosition(defaultSelectRow);
    }
    if (isDBPageLoadType()) {
      dBPageLoadScrollListener = new DBPageLoadScrollListener(this);
    } else {
      dBPageLoadScrollListener = null;
    }

    //staticItem
    if (this.hasStaticItem) {
      int size = meta.getItemCollection().size();
      for (int i = 0; i < size; i++) {
        this.insertRow(-1);
      }
    }
  }

  @Override
  protected void onRefreshImpl(@NonNull I impl) {
    super.onRefreshImpl(impl);
    // A refresh ends in a full adapter reload plus a last-position update.
    this.notifyDataSetChanged(impl);
  }

  @Override
  protected void onBindImpl(@NonNull I impl) {
    super.onBindImpl(impl);
    // Keeps the existing adapter when it is already a RecyclerAdapter of this component, so
    // binding the same view again does not recreate it.
    if (this.needRefreshAdapter(impl)) {
      impl.setAdapter(this.createAdapter(impl.getContext()));
    }
    this.lastPositionManager.bindImpl(impl);
    // Paired with the removal in onUnBindImpl, so a view that is bound again does not get the
    // listener twice.
    if (dBPageLoadScrollListener != null) {
      impl.addOnScrollListener(dBPageLoadScrollListener);
    }
    // The prompt image was cleared while no impl was attached, so clearPromptImageFlag could not
    // re-enable scrolling; it is done here instead.
    if (promptImage == null && hadPromptImage) {
      ViewAttrsUtils.setScrollEnabled(impl.getLayoutManager(), true);
    }
  }

  @Override
  protected void onUnBindImpl(@NonNull I impl) {
    super.onUnBindImpl(impl);
    // Child components are unbound row by row before the position manager and scroll listener are
    // released.
    for (IRowInfo rowInfo : this) {
      for (IComponent comp : rowInfo) {
        comp.unBindImpl();
      }
    }
    this.lastPositionManager.unBindImpl(impl);
    if (dBPageLoadScrollListener != null) {
      impl.removeOnScrollListener(dBPageLoadScrollListener);
    }
  }

  @Override
  public boolean setEnable(boolean enable) {
    boolean ret = super.setEnable(enable);
    // Reloads all rows only when the base call returns true.
    if (ret) {
      this.notifyDataSetChanged();
    }
    return ret;
  }

  @Override
  public void onLoadDataTable(DataTable dataTable) {
    super.onLoadDataTable(dataTable);
    if (this.dBPageLoadScrollListener != null) {
      // A newly loaded table may have further pages, so paging by scroll is allowed again.
      this.dBPageLoadScrollListener.isDataFinish = false;
    }
  }

  @Override
  public IListSelectManager getListSelectManager() {
    return selectManager;
  }


  @Nullable
  @Override
  public String getComponentView(int index) {
    return compViewManager.getComponentView(index);
  }

  @Override
  public void setComponentView(int index, @Nullable String componentView) {
    compViewManager.setComponentView(index, componentView);
    // index is a data row index; notifyItemChanged maps it to the adapter position.
    this.notifyItemChanged(index);
  }

  @Override
  public int insertRow(int index) {
    int ret = super.insertRow(index);
    // Notifies with the index the base insert returns, not with the requested one.
    this.notifyItemInserted(ret);
    return ret;
  }

  @Override
  public boolean deleteRow(int index) {
    if (!super.deleteRow(index)) {
      return false;
    }
    // Runs after the row is gone, so notifyItemRemoved sees the reduced size; deleting the only
    // row gives size 0 and a full refresh.
    this.notifyItemRemoved(index);
    return true;
  }

  @Override
  public void scrollTo(int row) {
    this.scrollTo(row, false);
  }

  @Override
  public void scrollTo(int row, boolean completelyVisibleNeed) {
    IRecyclerViewImpl impl = (IRecyclerViewImpl) getImpl();
    if (impl != null) {
      // Converts the data row to its adapter position before scrolling; with no attached impl the
      // call does nothing.
      row = this.viewIndexMap.getViewRowIndex(this, row);
      ListViewHelper.scrollTo(impl, row, completelyVisibleNeed);
    }
  }


  /**
   * Orientation Vertical stacks rows vertically, so each row fills the width. Orientation
   * Horizontal makes rows fill the height instead.
   */
  protected boolean isChildWidthMatchParent() {
    return ((MetaRecyclerView) this.meta).getOrientation() == OrientationType.Vertical;
  }

  protected boolean isChildHeightMatchParent() {
    return ((MetaRecyclerView) this.meta).getOrientation() == OrientationType.Horizontal;
  }

  protected boolean isChildVertical() {
    return ((MetaRecyclerView) this.meta).getOrientation() == OrientationType.Vertical;
  }

  public void setRowWidth(@Nullable Integer rowWidth) {
    this.rowWidth = rowWidth;
  }

  public void setRowHeight(@Nullable Integer rowHeight) {
    this.rowHeight = rowHeight;
  }

  public void setBaseRecyclerViewInfo(@Nullable Integer rowMargin, @Nullable Drawable promptImage, boolean hasStaticItem) {
    this.rowMargin = rowMargin;
    this.promptImage = promptImage;
    this.hadPromptImage = promptImage != null;
    this.hasStaticItem = hasStaticItem;
  }

  @Override
  protected void onCreateRowInfo(RowInfo row) {
    for (ComponentMetaData cmd : this.cmdArray) {
      MetaComponent meta = cmd.getMeta();
      BaseComponent comp = (BaseComponent) UIBuilderMap.getBuilder(meta).build(meta, this.form, this);
      row.addComponent(comp);
    }
  }

  @Override
  protected void clearPromptImageFlag() {
    if (promptImage != null) {
      promptImage = null;
      IRecyclerViewImpl impl = (IRecyclerViewImpl) this.getImpl();
      if (impl != null) {
        ViewAttrsUtils.setScrollEnabled(impl.getLayoutManager(), true);
      }
    }
  }


  @Override
  protected void setLayoutAnimation() {
    if (getImpl() != null) {
      IRecyclerViewImpl impl = (IRecyclerViewImpl) getImpl();
      // Does nothing until an impl is attached; the controller is loaded from the meta layout
      // animation setting.
      LayoutAnimationController controller = LayoutAnimHelper.loadLayoutAnim(impl.getContext(), form, ((MetaRecyclerView) meta).getLayoutAnim());
      impl.setLayoutAnimation(controller);
    }
  }


  protected RecyclerView.Adapter createAdapter(Context context) {
    return new RecyclerAdapter(this, context);
  }

  protected boolean needRefreshAdapter(IRecyclerViewImpl impl) {
    // True when the view has no RecyclerAdapter yet, or has one built for another component.
    RecyclerView.Adapter adapter = impl.getAdapter();
    return !(adapter instanceof RecyclerAdapter)// 原先没有创建
        || ((RecyclerAdapter) adapter).comp != this;// 或者原先创建的不是本对象的
  }

  protected final void notifyDataSetChanged() {
    IRecyclerViewImpl impl = (IRecyclerViewImpl) getImpl();
    if (impl != null) {
      this.notifyDataSetChanged(impl);
    }
  }


  protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
    // Assumes the impl already has an adapter, which onBindImpl sets.
    impl.getAdapter().notifyDataSetChanged();
    this.lastPositionManager.notifyLastPositionChanged(impl);
  }

  @Override
  protected void notifyItemChanged(int position) {
    IRecyclerViewImpl impl = (IRecyclerViewImpl) getImpl();
    if (impl != null) {
      impl.getAdapter().notifyItemChanged(this.viewIndexMap.getViewRowIndex(this, position));
    }
  }

  protected void notifyItemInserted(int position) {
    IRecyclerViewImpl impl = (IRecyclerViewImpl) getImpl();
    if (impl != null) {
      RecyclerView.Adapter adapter = impl.getAdapter();
      // A list that has just gone from zero rows to one is fully reloaded instead of getting a
      // positional insert.
      if (this.size() == 1) {// just only add one row
        this.notifyDataSetChanged(impl);
      } else {// more row
        int insertedViewPosition = this.viewIndexMap.getViewRowIndex(this, position);
        adapter.notifyItemInserted(insertedViewPosition);
        // Rows from the insert point on are rebound so their positions are current; with 10
        // adapter items and an insert at view position 3, positions 3 to 9 (7 items) are marked
        // changed.
        adapter.notifyItemRangeChanged(insertedViewPosition, adapter.getItemCount() - insertedViewPosition);
        this.lastPositionManager.notifyLastPositionChanged(impl);
      }
    }
  }

  protected void notifyItemRemoved(int position) {
    IRecyclerViewImpl impl = (IRecyclerViewImpl) getImpl();
    if (impl != null) {
      RecyclerView.Adapter adapter = impl.getAdapter();
      // size() is already the count after removal, so 0 means the last row was deleted and
      // everything is reloaded.
      if (this.size() == 0) {// no row left
        this.notifyDataSetChanged(impl);
      } else {// more row
        int removedViewPosition = this.viewIndexMap.getViewRowIndex(this, position);
        adapter.notifyItemRemoved(removedViewPosition);
        // Same range rebind as for inserts, starting at the removed position.
        adapter.notifyItemRangeChanged(removedViewPosition, adapter.getItemCount() - removedViewPosition);
        this.lastPositionManager.notifyLastPositionChanged(impl);
      }
    }
  }

  protected RecyclerViewIndexMap createViewIndexMap() {
    return new RecyclerViewIndexMap(this);
  }

  IComponentViewManager getComponentViewManager() {
    return compViewManager;
  }

  protected boolean isDBPageLoadType() {
    return ((MetaRecyclerView) this.meta).getPageLoadType() == PageLoadType.DB;
  }

  protected boolean hasEmptyView() {
    // An empty view is offered only when the meta has a non-empty prompt text.
    return !TextUtils.isEmpty(((MetaRecyclerView) this.meta).getPromptText());
  }


  View createHeadView(Context context) {
    LinearLayoutCompat layout = new LinearLayoutCompat(context);
    // In a vertical list (orientation Vertical) the header lays its column captions side by side.
    layout.setOrientation(((MetaRecyclerView) this.meta).getOrientation() == OrientationType.Vertical ? LinearLayoutCompat.HORIZONTAL : LinearLayoutCompat.VERTICAL);
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(lp);

    // One centered caption per meta column, in column order.
    for (MetaListViewColumn column : ((MetaRecyclerView) this.meta).getColumnCollection()) {
      AppCompatTextView tv = new AppCompatTextView(context);
      tv.setGravity(Gravity.CENTER);
      tv.setText(column.getComponent().getCaption());
      layout.addView(tv, ViewAttrsUtils.getSize(column.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    return layout;
  }

  View createFootView(Context context) {
    throw new UnsupportedOperationException();
  }

  View createEmptyView(Context context) {
    AppCompatTextView textView = new AppCompatTextView(context);
    String promptText = ((MetaRecyclerView) this.meta).getPromptText();
    if (!TextUtils.isEmpty(promptText)) {
      textView.setText(promptText);
    }
    // Fills the list so the prompt text is centered in it.
    textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    textView.setGravity(Gravity.CENTER);
    return textView;
  }


  View createFootLoadingView(Context context) {
    View view;
    // The footer starts collapsed to 1 pixel along the scroll direction. DBPageLoadScrollListener
    // expands it to WRAP_CONTENT while a page loads and collapses it again afterwards.
    if (((MetaRecyclerView) this.meta).getOrientation() == OrientationType.Vertical) {
      view = View.inflate(context, R.layout.recyclerview_foot_loading_horizontal, null);
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    } else {
      view = View.inflate(context, R.layout.recyclerview_foot_loading_vertical, null);
      view.setLayoutParams(new RecyclerView.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return view;
  }


  View createPromptImageView(Context context) {
    // The prompt image is stretched (FIT_XY) into the same layout params a row gets from
    // generateLayoutParams.
    AppCompatImageView imageView = new AppCompatImageView(context);
    imageView.setImageDrawable(promptImage);
    imageView.setAdjustViewBounds(true);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setLayoutParams(this.generateLayoutParams());
    this.loadRowViewInfo(-1, imageView);
    return imageView;
  }


  @NonNull
  RecyclerView.LayoutParams generateLayoutParams() {
    // Worked example: in a vertical list, rowWidth null, rowHeight 120 and rowMargin 8 give width
    // MATCH_PARENT, height 120 and topMargin 8; a horizontal list puts the margin on the left
    // instead.
    int width = this.isChildWidthMatchParent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = this.isChildHeightMatchParent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
    if (this.rowWidth != null) {
      lp.width = this.rowWidth;
    }
    if (this.rowHeight != null) {
      lp.height = this.rowHeight;
    }
    if (this.rowMargin != null) {
      if (isChildVertical()) {
        lp.topMargin = this.rowMargin;
      } else {
        lp.leftMargin = this.rowMargin;
      }
    }
    return lp;
  }

}
