/*
 * Creates the view group for a layout's metadata and walks built layouts to apply work to each
 * component. newInstance picks a builder by layout type and may wrap the result in a horizontal or
 * vertical scroll container. loadMeta, bindImpl and unbindImpl share handleLayout. It steps into a
 * scroll wrapper's first child, then recurses through child views, telling components from nested
 * layouts by tags stored on each child. Components are resolved by key through the form. The small
 * child-access helpers route through the tab layout's own child methods whenever the parent is a
 * tab layout, instead of the plain ViewGroup ones.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.HorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IHorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.INestedScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.NestedScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;

public class LayoutBuilderHelper {
    /**
     * Called for each layout view visited. key is the layout's key, or the passed entity test ID
     * at the top level. rootEntityTestID is the test ID read from the outermost view. The flag is
     * true only for an unwrapped top layout.
     */
    private interface LayoutConsumer {

        void accept(View view, String key, String rootEntityTestID, boolean b) throws Exception;
    }

    /**
     * Called for each component child, with its view and the component the form finds under the
     * child's key.
     */
    private interface ComponentConsumer {
        void accept(View view, IComponent component) throws Exception;
    }

    /**
     * The ordinal of these constants is what is stored in the layout_item_type tag and decoded
     * with values()[ordinal]. Reordering them would make existing tags read as the wrong type.
     */
    enum LAYOUT_ITEM_TYPE {
        COMPONENT,
        LAYOUT
    }

    /**
     * A view hosted in a tab carries its tab layout in the component_tab_parent tag, and that tag
     * wins over the real parent. An untagged, detached view gives null.
     */
    public static ViewGroup getParentView(View view) {
        Object parent = view.getTag(R.id.component_tab_parent);
        if (parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return (ViewGroup) view.getParent();
    }

    /**
     * For a tab layout this is the index in its own child list, which can differ from its raw
     * child index.
     */
    public static int indexOfChild(ViewGroup parent, View view) {
        if (parent instanceof ITabLayoutImpl) {
            return ((ITabLayoutImpl) parent).indexOfChildView(view);
        }
        return parent.indexOfChild(view);
    }

    private static View getViewAt(IViewGroupImpl parent, int index) {
        if (parent instanceof ITabLayoutImpl) {
            return ((ITabLayoutImpl) parent).getChildViewAt(index);
        }
        return parent.getChildAt(index);
    }

    /**
     * tabCaption is passed on only to tab layouts; other parents ignore it.
     */
    public static void addView(ViewGroup parent, View view, int index, @Nullable String tabCaption) {
        if (parent instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) parent).addView(view, index, tabCaption);
        } else {
            parent.addView(view, index);
        }
    }

    public static void removeView(ViewGroup parent, View view) {
        if (parent instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) parent).removeChildView(view);
        } else {
            parent.removeView(view);
        }
    }

    /**
     * A tab layout is emptied through its own clear, so its tab bookkeeping is reset along with
     * the views.
     */
    public static void removeAllView(ViewGroup parent) {
        if (parent instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) parent).clear();
        } else {
            parent.removeAllViews();
        }
    }

    private static int getChildCount(IViewGroupImpl impl) {
        if (impl instanceof ITabLayoutImpl) {
            return ((ITabLayoutImpl) impl).getChildViewCount();
        }
        return impl.getChildCount();
    }


    /**
     * isScrollX wins: when both flags are true, only a horizontal wrapper is made. With a wrapper,
     * the caller gets the scroll view, not the layout. handleLayout and the panel's
     * layout-animation setup unwrap child 0 to reach the layout.
     */
    public static IViewGroupImpl newInstance(Context context, IFindComponent formComp, @NonNull MetaComponentLayout<?> metaLayout, @Nullable MetaComponentView compView, boolean isScrollX, boolean isScrollY, boolean isInRecyclerView) {
        IViewGroupImpl layout = newLayout(context, formComp, metaLayout, compView, isInRecyclerView);
        if (isScrollX) {
            HorizontalScrollViewImpl horizontalScrollView = new HorizontalScrollViewImpl(context);
            horizontalScrollView.setFillViewport(true);
            // Fill-viewport with match_parent lets the layout stretch to at least the scroll
            // view's size when its content is smaller.
            horizontalScrollView.addView((View) layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return horizontalScrollView;
        } else if (isScrollY) {
            // The vertical container is inflated from a layout resource without a parent, while
            // the horizontal one is constructed directly. The cast requires that resource's root
            // to be a NestedScrollViewImpl.
            NestedScrollViewImpl nestedScrollView = (NestedScrollViewImpl) LayoutInflater.from(context).inflate(R.layout.component_scroll_y, null);
            nestedScrollView.setFillViewport(true);
            nestedScrollView.addView((View) layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return nestedScrollView;
        }
        return layout;
    }


    /**
     * Chooses a builder from the metadata's layout type. Any type not listed throws ViewException
     * carrying the layout's key.
     */
    static IViewGroupImpl newLayout(Context context, IFindComponent formComp, @NonNull MetaComponentLayout<?> metaLayout, @Nullable MetaComponentView compView, boolean isInRecyclerView) {
        switch (metaLayout.getLayoutType()) {
            case LayoutType.LAYOUT_BORDER:
                return new BorderLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_COLUMN:
                return new ColumnLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_GRID:
                return new GridLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_SPLIT:
                return new SplitLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_FLOW:
                return new FlowLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_FLEXFLOW:
                return new FlexFlowLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_TAB:
                return new TabLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_FLUIDTABLE:
                return new FluidTableLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            case LayoutType.LAYOUT_LINEAR:
                return new LinearLayoutBuilder().create(context, formComp, metaLayout, compView, isInRecyclerView);
            default:
                throw new ViewException(ViewException.LAYOUT_BUILDER_NOT_DEFINED, new ErrorInfo(R.string.LayoutBuilderNotDefined, metaLayout.getKey()));
        }
    }


    /**
     * Only components are visited, since no layout consumer is given. Exceptions reach the caller
     * here, unlike bindImpl and unbindImpl, which show them in an error dialog.
     */
    public static void loadMeta(IFindComponent formComp, IViewGroupImpl impl) throws Exception {
        handleLayout(formComp, impl, "", new ComponentConsumer() {
            @Override
            public void accept(View view, IComponent component) throws Exception {
                component.loadMeta(view);
            }
        }, null);
    }

    /**
     * Binds each component to its child view and refreshes it when refresh is true. Every non-root
     * layout gets a test view ID built from rootEntityTestID and its key.
     */
    public static void bindImpl(IFindComponent formComp, IViewGroupImpl impl, String entityTestID, boolean refresh) {
        try {
            handleLayout(formComp, impl, entityTestID, new ComponentConsumer() {
                @Override
                public void accept(View view, IComponent component) throws Exception {
                    component.bindView(view);

                    if (refresh) {
                        component.refreshImpl();
                    }
                }
            }, new LayoutConsumer() {
                @Override
                public void accept(View view, String key, String rootEntityTestID, boolean root) throws Exception {
                    if (!root) {
                        TestIDUtils.setTestViewID(view, rootEntityTestID, key);
                    }
                }
            });
        } catch (Exception e) {
            DialogHelper.showError(impl.getContext(), e);
        }
    }

    /**
     * A component is unbound only if its current view is this child view, so a component already
     * bound to a different view is left alone. Non-root layouts have their test IDs cleared.
     */
    public static void unbindImpl(IFindComponent formComp, IViewGroupImpl impl) {
        try {
            handleLayout(formComp, impl, "", new ComponentConsumer() {
                @Override
                public void accept(View view, IComponent component) throws Exception {
                    if (view == component.getView()) {
                        component.unBindImpl();
                    }
                }
            }, new LayoutConsumer() {
                @Override
                public void accept(View view, String key, String rootEntityTestID, boolean root) throws Exception {
                    if (!root) {
                        TestIDUtils.clearTestViewID(view);
                    }
                }
            });
        } catch (Exception e) {
            DialogHelper.showError(impl.getContext(), e);
        }
    }

    /**
     * The root test ID is read from the outer view, which may be the wrapper, before unwrapping. A
     * wrapped layout is walked with root false, so the layout consumer also sets or clears the
     * inner layout's own test ID, using entityTestID as its key. If the wrapper's first child is
     * not a layout, nothing is visited.
     */
    private static void handleLayout(IFindComponent formComp, IViewGroupImpl impl, String entityTestID, @Nullable ComponentConsumer fncComp, @Nullable LayoutConsumer fncLayout) throws Exception {
        String rootEntityTestID = TestIDUtils.getTestViewID((View) impl);
        // A scroll container holds the actual layout as its first child
        boolean root = !(impl instanceof IHorizontalScrollViewImpl) && !(impl instanceof INestedScrollViewImpl);
        if (!root) {
            View view = impl.getChildAt(0);
            if (view instanceof IViewGroupImpl) {
                impl = (IViewGroupImpl) view;
            } else {
                return;
            }
        }
        handleLayoutInner(formComp, impl, entityTestID, rootEntityTestID, root, fncComp, fncLayout);
    }

    private static void handleLayoutInner(IFindComponent formComp, IViewGroupImpl baseLayout, String entityTestID, String rootEntityTestID, boolean root, @Nullable ComponentConsumer fncComp, @Nullable LayoutConsumer fncLayout) throws Exception {
        if (fncLayout != null) {
            fncLayout.accept((View) baseLayout, entityTestID, rootEntityTestID, root);
        }
        // The count is read once, so consumers must not add or remove this layout's children
        // during the walk.
        int count = getChildCount(baseLayout);
        for (int i = 0; i < count; i++) {

            View childView = getViewAt(baseLayout, i);

            // Every child must carry both tags. A missing type tag fails unboxing with a
            // NullPointerException, and an out-of-range value fails the array lookup.
            String key = (String) childView.getTag(R.id.layout_item_key);
            LAYOUT_ITEM_TYPE type = LAYOUT_ITEM_TYPE.values()[(int) childView.getTag(R.id.layout_item_type)];
            switch (type) {
                case COMPONENT:
                    IComponent component = formComp.findComponent(key);
                    if (fncComp != null) {
                        fncComp.accept(childView, component);
                    }
                    break;
                case LAYOUT:
                    if (fncLayout != null) {
                        fncLayout.accept(childView, key, rootEntityTestID, false);
                    }
                    // Nested layouts are walked depth-first, with their own key passed as the
                    // entity test ID for their level.
                    handleLayoutInner(formComp, (IViewGroupImpl) childView, key, rootEntityTestID, false, fncComp, fncLayout);
                    break;

            }

        }
    }
}
