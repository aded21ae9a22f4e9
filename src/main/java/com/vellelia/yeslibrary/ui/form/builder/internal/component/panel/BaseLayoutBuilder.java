/*
 * Builds a container view from layout metadata. create asks the subclass for the container and
 * lets it configure it, then walks the layout's items in order. When a component is found for an
 * item key, it becomes a view that the subclass's add places, optionally with a buddy view beside
 * it. An item with no component is built as a nested layout through LayoutBuilderHelper. Each
 * placed view is tagged with its item key and item type, and afterAddAll runs once every item has
 * been handled.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutItem;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public abstract class BaseLayoutBuilder<I extends MetaLayoutItem, L extends MetaComponentLayout<I>, V extends IViewGroupImpl> implements ILayoutBuilder {
    @Override
    public IViewGroupImpl create(Context context, IFindComponent find, MetaComponentLayout<?> layout, @Nullable MetaComponentView componentView, boolean recyclerChild) {
        V impl = this.createImpl(context, (L) layout);
        this.initImpl(impl, (L) layout);
        for (MetaLayoutItem item : layout) {
            String childKey = item.getKey();
            IComponent child = find.findComponent(childKey);
            if (child != null) {
                try {
                    View view = getChildView(child, context, recyclerChild);
                    // A component that yields no view is skipped entirely: nothing is added,
                    // tagged or paired with a buddy.
                    if (view == null) {
                        continue;
                    }
                    add(impl, view, (I) item);
                    addIndex(view, childKey, LayoutBuilderHelper.LAYOUT_ITEM_TYPE.COMPONENT);

                    // The buddy is tagged under its own key, while the primary view above keeps
                    // the item key.
                    Pair<IComponent, View> buddy = addBuddy(impl, context, child, find, recyclerChild);
                    if (buddy != null) {
                        addIndex(buddy.second, buddy.first.getKey(), LayoutBuilderHelper.LAYOUT_ITEM_TYPE.COMPONENT);
                    }
                } catch (Exception e) {
                    // A failure while adding a component shows an error dialog and returns the
                    // container with only the views added so far; afterAddAll is not called.
                    DialogHelper.showError(context, e);
                    return impl;
                }

            } else {
                // An item key with no matching component must name a nested layout in
                // componentView; with no componentView to search, it is reported as a missing
                // layout.
                if (componentView == null) {
                    DialogHelper.showError(context, new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, childKey)));
                    return impl;
                }
                MetaComponentLayout childLayout = (MetaComponentLayout) componentView.get(childKey);
                if (childLayout == null) {
                    DialogHelper.showError(context, new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, childKey)));
                    return impl;
                }

                // The nested layout is built recursively with the same finder and recycling flag
                // and is added as a single child. Errors inside it are reported by that nested
                // build.
                IViewGroupImpl childImpl = LayoutBuilderHelper.newLayout(context, find, childLayout, componentView, recyclerChild);
                add(impl, (View) childImpl, (I) item);
                addIndex((View) childImpl, childKey, LayoutBuilderHelper.LAYOUT_ITEM_TYPE.LAYOUT);
            }
        }
        afterAddAll(impl);
        return impl;
    }

    protected abstract V createImpl(Context context, L layout);

    protected void initImpl(V impl, L layout) {

    }

    protected abstract void add(V parent, View child, I item);


    /**
     * Returns null by default, so no buddy view is added. An override that adds a view returns the
     * buddy component and its view so that create can tag them.
     */
    protected Pair<IComponent, View> addBuddy(V parent, Context context, IComponent component, IFindComponent find, boolean recyclerChild) throws Exception {
        return null;
    }

    protected void afterAddAll(V parent) {

    }

    @Nullable
    final View getChildView(IComponent child, Context context, boolean recyclerChild) throws Exception {
        View view = null;
        if (recyclerChild) {
            view = child.getView();
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        if (view == null) {
            view = child.createView(context);
        }

        return view;
    }

    /**
     * The type is stored as its enum ordinal, so reordering LAYOUT_ITEM_TYPE changes the values
     * read back from existing tags.
     */
    private void addIndex(View view, String layoutItemKey, LayoutBuilderHelper.LAYOUT_ITEM_TYPE type) {
        view.setTag(R.id.layout_item_key, layoutItemKey);
        view.setTag(R.id.layout_item_type, type.ordinal());
    }
}
