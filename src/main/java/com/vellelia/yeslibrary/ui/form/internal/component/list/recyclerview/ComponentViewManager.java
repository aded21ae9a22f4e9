/*
 * Assigns an adapter view type to each row that has a component view name, keyed by the row's
 * bookmark so the assignment follows the row rather than its index. Each distinct name gets one
 * positive type from a counter starting at 1, and a per-type bookmark set counts the rows that use
 * it. When the last row leaves a type, the name and the type are dropped. Type 0 means no
 * component view, which is what the SparseIntArray lookups return for unknown bookmarks. getLayout
 * then picks the layout of a row's component view, or a default layout built from the columns.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;

import java.util.HashMap;
import java.util.HashSet;

class ComponentViewManager implements IComponentViewManager {
  private BaseRecyclerView         component;
  /**
   * Maps each view type to the bookmarks of the rows using it.
   */
  private SparseArray<HashSet<Integer>> bookmarkArray     = new SparseArray<>();
  /**
   * Maps each view type to its component view name; viewTypeMap holds the reverse.
   */
  private SparseArray<String>      componentViewArray = new SparseArray<>();
  private HashMap<String, Integer> viewTypeMap        = new HashMap<>();

  /**
   * Maps each bookmark to its view type; a missing bookmark reads as 0.
   */
  private SparseIntArray viewTypeArray = new SparseIntArray();
  /**
   * Next view type to hand out; types of dropped names are not reused until clear().
   */
  private int            type          = 1;

  private MetaLinearLayout defaultLayout;

  ComponentViewManager(BaseRecyclerView component) {
    this.component = component;
  }

  @Override
  public void setComponentView(int index, @Nullable String componentView) {
    // An empty or null name removes the row's assignment.
    if (TextUtils.isEmpty(componentView)) {
      this.deleteComponentView(index);
      return;
    }
    int bookmark = this.component.getRowInfo(index).getBookmark();
    int viewType = this.viewTypeArray.get(bookmark);
    // Worked example: rows with bookmarks 5 and 7 set to "A" share type 1 with set {5,7}. Setting
    // row 7 to "B" drops 7 from type 1 and creates type 2.
    if (viewType > 0) {
      String old = this.componentViewArray.get(viewType);
      // Setting the same name again changes nothing.
      if (!old.equals(componentView)) {
        this.removeBookmark(bookmark, viewType);
        Integer curViewType = this.viewTypeMap.get(componentView);
        if (curViewType == null) {
          this.addNewComponentView(bookmark, componentView);
        } else {
          HashSet<Integer> set = this.bookmarkArray.get(curViewType);
          set.add(bookmark);
          this.viewTypeArray.put(bookmark, curViewType);
        }
      }
    } else {
      Integer curViewType = this.viewTypeMap.get(componentView);
      if (curViewType == null) {
        this.addNewComponentView(bookmark, componentView);
      } else {
        this.bookmarkArray.get(curViewType).add(bookmark);
        this.viewTypeArray.put(bookmark, curViewType);
      }
    }
  }

  private void addNewComponentView(int bookmark, String componentView) {
    int viewType = type++;
    HashSet<Integer> set = new HashSet<>();
    set.add(bookmark);
    this.bookmarkArray.append(viewType, set);
    this.componentViewArray.append(viewType, componentView);
    this.viewTypeMap.put(componentView, viewType);
    this.viewTypeArray.put(bookmark, viewType);
  }

  private void removeBookmark(int bookmark, int viewType) {
    HashSet<Integer> set = this.bookmarkArray.get(viewType);
    set.remove(bookmark);
    // When no row uses the type, its name and type are forgotten, so a later use of the same name
    // gets a new type.
    if (set.isEmpty()) {
      this.bookmarkArray.remove(viewType);
      this.viewTypeMap.remove(this.componentViewArray.get(viewType));
      this.componentViewArray.remove(viewType);
    }
  }

  @Override
  public void deleteComponentView(int index) {
    int bookmark = this.component.getRowInfo(index).getBookmark();
    int viewType = this.viewTypeArray.get(bookmark);
    if (viewType > 0) {
      this.viewTypeArray.delete(bookmark);
      this.removeBookmark(bookmark, viewType);
    }
  }

  @Override
  public int getViewType(int index) {
    // Returns 0 for a row without a component view.
    return this.viewTypeArray.get(this.component.getRowInfo(index).getBookmark());
  }

  @Override
  public String getComponentView(int index) {
    // Yields null for a row without a component view, since type 0 is never assigned.
    return this.componentViewArray.get(this.viewTypeArray.get(this.component.getRowInfo(index).getBookmark()));
  }

  @Override
  public MetaComponentView getMetaComponentView(int viewType) {
    return ComponentHelper.getComponentView(this.component, this.componentViewArray.get(viewType));
  }

  @Override
  public MetaComponentLayout getLayout(@Nullable MetaComponentView metaComponentView) {
    // Static-item lists always use the default layout; otherwise the layout is the entry that the
    // component view stores under its own key.
    return (metaComponentView != null && !this.component.hasStaticItem) ? (MetaComponentLayout) metaComponentView.get(metaComponentView.getKey()) : this.getDefaultLayout();
  }

  public void clear() {
    this.bookmarkArray.clear();
    this.componentViewArray.clear();
    this.viewTypeMap.clear();
    this.viewTypeArray.clear();
    this.type = 1;
  }


  private MetaLinearLayout getDefaultLayout() {
    // Built once and kept; clear() does not reset it, so later column changes do not reach it.
    if (this.defaultLayout == null) {
      this.defaultLayout = new MetaLinearLayout();
      this.defaultLayout.setKey("DefaultLinearLayout");
      MetaRecyclerView meta = (MetaRecyclerView) this.component.getMetaComp();
      // Items run across the list direction, for example horizontally inside a vertical list.
      this.defaultLayout.setOrientation(meta.getOrientation() == OrientationType.Vertical ? OrientationType.Horizontal : OrientationType.Vertical);

      // With static items only the first child column is laid out; otherwise there is one item per
      // meta column, copying its key, width and weight.
      if (this.component.hasStaticItem && this.component.getColumnCount() > 0) {
        MetaComponent childMeta = this.component.getChildMetaData(0).getMeta();
        MetaLinearItem item = new MetaLinearItem();
        item.setKey(childMeta.getKey());
        item.setWidth(childMeta.getWidth());
        item.setWeight(childMeta.getWeight());
        this.defaultLayout.add(item);
      } else {
        for (MetaListViewColumn column : meta.getColumnCollection()) {
          MetaLinearItem item = new MetaLinearItem();
          MetaComponent component = column.getComponent();
          item.setKey(component.getKey());
          item.setWidth(component.getWidth());
          item.setWeight(component.getWeight());
          this.defaultLayout.add(item);
        }
      }

    }
    return defaultLayout;
  }
}
