/*
 * Turns component metadata into runtime form components in two phases. processMetaData runs per
 * component: it decides whether the component acts as a list, links it to the nearest list
 * metadata above it, localizes its caption and error text, and registers a ComponentMetaData with
 * the form's ID lookup. It then lets each attached behavior read the attribute map in progress.
 * Behaviors later apply what they gathered in their load methods; the shared base behavior sets
 * size, margins, minimum height and background on the view. Subclasses pick the component class in
 * create and add behaviors through onProcessMetaData.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

public abstract class BaseComponentBuilder<C extends BaseComponent<M, I, ?>, M extends MetaComponent, I extends IComponentImpl>
    implements
    IComponentBuilder<M> {

  @Override
  public final C build(M meta, IForm form, IListComponent parent) {
    C comp = create(meta, form, parent);
    // Only a component with no enclosing list component is added to the form directly; components
    // inside a list are not added here.
    if (parent == null) {
      form.addComponent(comp);
    }
    return comp;
  }

  protected abstract C create(M meta, IForm form, IListComponent parent);


  @Override
  public final ComponentMetaData processMetaData(IForm form, MetaComponent parent,
      M meta) throws Exception {
    IDLookup idLookup = form.getIDLookup();
    boolean isList = false;
    // List-style control types are lists outright; for any other type the metadata class decides
    // below.
    switch (meta.getControlType()) {
      case ControlType.LISTVIEW:
      case ControlType.ROTATOR:
      case ControlType.GALLERY:
      case ControlType.TILEDLIST:
      case ControlType.WATERFALL:
      case ControlType.ROTATORLIST:
        isList = true;
        break;
      default:
        if (meta instanceof MetaTableRow) {
          switch (((MetaTableRow) meta).getRowType()) {
            case TableViewRowType.Group:
            case TableViewRowType.Detail:
            case TableViewRowType.GroupTail:
              //table row is a list
              isList = true;
              break;
          }
        } else if (meta instanceof MetaWizardItemList) {
          //WizardItemList is a list
          isList = true;
        }else if(meta instanceof MetaGridRow){
          MetaGridRow metaRow = (MetaGridRow)meta;
          // A Group grid row is a list only when it is a group head or tail. A Detail row is
          // always a list.
          switch(metaRow.getRowType()){
            case RowType.Group:
              if(metaRow.isGroupHead() || metaRow.isGroupTail())
                isList = true;
              break;
            case RowType.Detail:
              isList = true;
          }
        }

    }
    // The new metadata points at a list metadata: the parent's own if the parent is a list,
    // otherwise the parent's parent metadata, which is only one level up. It stays null for a
    // top-level component. The parent must already be registered in the ID lookup, so parents are
    // processed before their children.
    ComponentMetaData componentMetaData = null;
    if (parent != null) {
      ComponentMetaData pmd = idLookup.getMetaData(parent.getKey());
      if (pmd.isList()) {
        componentMetaData = pmd;
      } else {
        componentMetaData = pmd.getParentMetaData();
      }
    }
    // The caption is looked up under a localization group that depends on the parent:
    // ListViewColumn inside a recycler view, Cell inside a grid row, otherwise the UI group.
    if(parent instanceof MetaRecyclerView){
      meta.setCaption(ViewI18NUtil.checkString(form,"ListViewColumn",meta.getKey(),meta.getCaption()));
    }else if(parent instanceof MetaGridRow){
      meta.setCaption(ViewI18NUtil.checkString(form,"Cell",meta.getKey(),meta.getCaption()));
    }else{
      meta.setCaption(ViewI18NUtil.checkComponentCaption(form,meta,"UI",meta.getKey(),meta.getCaption()));
    }
    // Only data-bound components get a localized error text, read from the form's Error strings
    // for the app's current locale.
    if(meta.getDataBinding() != null){
      IAppProxy proxy = form.getAppProxy();
      meta.setErrorInfo(MetaUtil.getFormLocaleString(proxy.getMetaFactory(),proxy.getAppData().getLocale(), form.getKey(),"Error",meta.getKey(),meta.getErrorInfo()));
    }
    ComponentMetaData<C, I> md = new ComponentMetaData<>(
        meta.getKey(), meta, form, isList, componentMetaData);
    // Registration happens before onProcessMetaData, so child metadata processed from within the
    // hook, as containers do for tab groups, can already find this entry by key.
    idLookup.registerComponentMetaData(md);
    // The base behavior is attached before any behavior a subclass adds in the hook below.
    md.addMetaDataBehavior(new BaseComponentBehavior<>());
    onProcessMetaData(form, parent, meta, md);

    AttrsMap attrsMap = md.getAttrsMap();
    // Each behavior reads the finished attribute map here, once. Subclasses add their behaviors in
    // onProcessMetaData because behaviors added after this loop are not progressed by it.
    for (ComponentMetaDataBehavior<C, I> behavior : md) {
      behavior.progress(md, form, attrsMap);
    }
    return md;
  }

  protected void onProcessMetaData(IForm form, MetaComponent parent, M meta,
      ComponentMetaData<C, I> cmd) throws Exception {
  }


  /**
   * Subclasses can override this to change when the CSS view info is applied; by default it is
   * applied unless the metadata is marked to update its attribute map.
   */
  protected boolean loadBaseViewInfoOnLoadMeta(ComponentMetaData metadata) {
    return !metadata.isUpdateAttrsMap();
  }

  /**
   * Collects layout values from the metadata in progress and applies them to the view in the view
   * load step; the component load step does nothing.
   */
  private class BaseComponentBehavior<C extends BaseComponent<M, I, ?>, I extends IComponentImpl> implements
      ComponentMetaDataBehavior<C, I> {

    /**
     * WRAP_CONTENT stays when the metadata gives no size. A null margin or minimum height means
     * the view's current value is kept.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    @Nullable
    private Integer leftMargin;
    @Nullable
    private Integer topMargin;
    @Nullable
    private Integer rightMargin;
    @Nullable
    private Integer bottomMargin;
    @Nullable
    private Integer minHeight;
    @Nullable
    private CSSViewInfo viewInfo;

    @Override
    public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap)
        throws Exception {
      MetaComponent meta = metadata.getMeta();
      initWidth(meta);
      initHeight(meta);
      initMargin(meta);
      minHeight = ViewAttrsUtils.getFixSize(meta.getMinHeight());
      // ========== background ========
      viewInfo = CSSAttrsHelper
          .newBaseViewInfo(metadata.getAppProxy().getResourceManager(), attrsMap);
    }

    @Override
    public void load(ComponentMetaData metadata, C comp) {


    }

    @Override
    public void load(ComponentMetaData metadata, I impl) {
      setLayoutParamsValues(impl, width, height,
          leftMargin, topMargin, rightMargin, bottomMargin);
      if (minHeight != null) {
        impl.setMinimumHeight(minHeight);
      }
      if (loadBaseViewInfoOnLoadMeta(metadata)) {
        // The flag tells the helper whether this metadata has a parent list metadata.
        CSSAttrsHelper.loadBaseViewInfo(impl, viewInfo, metadata.getParentMetaData() != null);
      }
    }

    private void initWidth(MetaComponent meta) {
      Integer width = ViewAttrsUtils.getSize(meta.getWidth());
      if (width != null) {
        this.width = width;
      }
    }

    private void initHeight(MetaComponent meta) {
      Integer height = ViewAttrsUtils.getSize(meta.getHeight());
      if (height != null) {
        this.height = height;
      }
    }

    private void initMargin(MetaComponent meta) {
      // The returned array combines the shorthand margin with the per-side values and is read as
      // left, top, right, bottom.
      Integer[] margins = ViewAttrsUtils.parseFixDefSizeStr(meta.getMargin(), meta.getLeftMargin(),
          meta.getTopMargin(), meta.getRightMargin(), meta.getBottomMargin());
      leftMargin = margins[0];
      topMargin = margins[1];
      rightMargin = margins[2];
      bottomMargin = margins[3];
    }

    private void setLayoutParamsValues(I view, int width, int height, @Nullable Integer left,
        @Nullable Integer top, @Nullable Integer right,
        @Nullable Integer bottom) {
      ViewGroup.LayoutParams oldLp = view.getLayoutParams();
      ViewGroup.MarginLayoutParams params;

      // Existing layout params are reused, wrapped in MarginLayoutParams if needed. The metadata
      // width and height only replace values that are WRAP_CONTENT, so an explicit size already on
      // the view wins: a view at 200 px wide keeps 200 even if the metadata says 100.
      if (oldLp != null) {
        if (oldLp instanceof ViewGroup.MarginLayoutParams) {
          params = (ViewGroup.MarginLayoutParams) oldLp;
        } else {
          params = new ViewGroup.MarginLayoutParams(oldLp);
        }
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
          params.width = width;
        }
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
          params.height = height;
        }
      } else {
        params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(width, height));
      }
      // A null side keeps the margin the params already carry, which is 0 for freshly built
      // params.
      params.setMargins(left == null ? params.leftMargin : left,
          top == null ? params.topMargin : top,
          right == null ? params.rightMargin : right,
          bottom == null ? params.bottomMargin : bottom);

      ViewParent parentView = view.getParent();

      // A view already inside a RelativeLayout gets RelativeLayout.LayoutParams; the copy keeps
      // the width, height and margins set above.
      if (parentView != null && parentView instanceof RelativeLayout
          && (!(params instanceof RelativeLayout.LayoutParams))) {

        params = new RelativeLayout.LayoutParams(params);
      }

      view.setLayoutParams(params);
    }

  }
}
